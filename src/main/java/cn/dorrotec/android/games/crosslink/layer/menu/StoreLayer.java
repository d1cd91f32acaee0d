/*
 * Builds the store dialog: background, close button, coin display and a vertical ScrollableLayer
 * of StoreItem rows ending in an EmptyArea. update rebuilds the list by removing every old row and
 * the EmptyArea, then adding one row per normal good from DC and one task-skip row per uncompleted
 * current task. refreshLayer restacks the rows by their current heights and adds the EmptyArea
 * below them if it is absent. unExpandAll collapses any expanded rows.
 */
package cn.dorrotec.android.games.crosslink.layer.menu;

import cn.dorrotec.android.games.crosslink.R;
import cn.dorrotec.android.games.crosslink.core.task.Task;
import cn.dorrotec.android.games.crosslink.core.task.TaskManager;
import cn.dorrotec.android.games.crosslink.entity.GoodsInfo;
import cn.dorrotec.android.games.crosslink.scene.MenuScene;
import cn.dorrotec.android.games.crosslink.sprite.CoinItem;
import cn.dorrotec.android.games.crosslink.sprite.EmptyArea;
import cn.dorrotec.android.games.crosslink.sprite.StoreItem;
import cn.dorrotec.android.games.crosslink.util.DC;
import cn.dorrotec.android.games.crosslink.util.GameUtil;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

public class StoreLayer extends Layer {
	private ScrollableLayer layer = null;
	/**
	 * Rows in display order, matching the store rows added to the scrollable layer.
	 */
	private List<StoreItem> items = new ArrayList<StoreItem>();
	private CoinItem coinsItem;
	/**
	 * Trailing spacer; null means it is not currently in the scrollable layer.
	 */
	EmptyArea area = null;

	public StoreLayer() {
		WYSize size = Director.getInstance().getWindowSize();
		Sprite bg = Sprite.make(R.drawable.dialog_bg_big);
		bg.setPosition(size.width / 2, size.height / 2);
		addChild(bg);
		bg.autoRelease();

		Button btnClose = GameUtil.createBtnByZwoptex("btn_close_normal.png", "btn_close_active.png", this, "close");
		btnClose.setPosition((size.width + bg.getWidth()) / 2 - 25, (size.height + bg.getHeight()) / 2 - 25);
		addChild(btnClose);
		btnClose.autoRelease();

		coinsItem = new CoinItem();
		coinsItem.setPosition(140, 712);
		addChild(coinsItem);
		coinsItem.autoRelease();

		layer = ScrollableLayer.make();
		layer.setContentSize(size.width - 40, size.height - 170);
		layer.setRelativeAnchorPoint(true);
		// With a relative anchor at (0.5, 1), the position names the top centre, so the list
		// starts 130 below the window top and, being 170 shorter than the window, ends 40 above
		// the bottom.
		layer.setAnchor(0.5f, 1);
		layer.setPosition(size.width / 2, size.height - 130);
		layer.setVertical(true);
		addChild(layer);
		layer.autoRelease();

		NinePatchSprite vThumb = NinePatchSprite.make(Texture2D.makePNG(R.drawable.vertical_thumb),
				WYRect.make(5, 7, 1, 1));
		layer.setVerticalThumb(vThumb);
		layer.setThumbFadeOutTime(2);
	}

	public void unExpandAll() {
		for (int i = 0; i < items.size(); i++) {
			// expand() is called only on rows that report isExpand(), so collapsed rows stay as
			// they are.
			if (items.get(i).isExpand()) {
				items.get(i).expand();
			}
		}
	}

	public void refreshLayer() {
		float offsetY = 0;
		for (int i = 0; i < items.size(); i++) {
			// Rows are stacked downward by their actual heights: heights 100 and 150 put rows at 0
			// and -100 and the spacer at -250.
			items.get(i).setPosition(0, offsetY);
			offsetY -= items.get(i).getHeight();
		}

		// The spacer is created only when absent; update() removes it and resets it to null so the
		// next refresh makes a new one.
		if (area == null) {
			area = new EmptyArea();
			area.setPosition(0, offsetY);
			area.setContentSize(440, 0);

			area.autoRelease();
			layer.addScrollableChild(area);
		}
	}

	public void updateCoins() {
		coinsItem.updateCoins();
	}

	public void update() {
		updateCoins();
		if (area != null) {
			layer.removeScrollableChild(area, true);
			area = null;
		}

		WYSize size = Director.getInstance().getWindowSize();
		for (StoreItem item : items) {
			layer.removeScrollableChild(item, true);
		}
		items.clear();
		List<GoodsInfo> list = DC.getAllNormalGoodsInfo();
		for (GoodsInfo goodsInfo : list) {
			StoreItem item = new StoreItem(goodsInfo);
			item.setContentSize(size.width - 40, item.getHeight());
			// Offset is the row count so far times this row's height: the third row of height 120
			// goes to -240.
			item.setPosition(0, -item.getHeight() * items.size());
			item.autoRelease();
			items.add(item);
			layer.addScrollableChild(item);
		}

		List<Task> tasks = TaskManager.getCurrentTasks();
		// i advances for every task, completed or not, so ids and icons follow the task's
		// position: an uncompleted second task gets id 12 and icon_item_skip2.png at price 2000.
		int i = 1;
		for (Task task : tasks) {
			if (!task.isCompleted()) {
				GoodsInfo good = new GoodsInfo();
				good.setId(10 + i);
				good.setConsumable(true);
				good.setDesc("直接完成任务" + i);
				good.setIcon("icon_item_skip" + i + ".png");
				good.setLevel(0);
				good.setPrice(2000);
				good.setSummary(task.getTaskSummany());
				good.setTitle("跳过任务" + i);
				StoreItem item = new StoreItem(good);

				item.setContentSize(size.width - 40, item.getHeight());
				item.setPosition(0, -item.getHeight() * items.size());
				item.autoRelease();
				items.add(item);
				layer.addScrollableChild(item);
			}
			i++;
		}
	}

	public void close() {
		setVisible(false);
		MenuScene.getInstance().hideMask();
	}
}
