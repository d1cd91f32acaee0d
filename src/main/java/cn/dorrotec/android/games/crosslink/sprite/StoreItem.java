/*
 * One store entry that can be expanded to show a description and buy button, and that buys or
 * upgrades its goods. The constructor lays out a collapsed row with icon, title and price, plus
 * either a summary for consumable goods or a StoreItemLevelBar for the others. expand() toggles
 * between the 116 and 180 px states reported by getHeight(), collapsing other items through the
 * store layer first. buy() takes the price from the user's coins, applies the effect chosen by
 * goods id, saves, refreshes the store layer, and reports the spend to TaskManager and the
 * analytics agent.
 */
package cn.dorrotec.android.games.crosslink.sprite;

import cn.dorrotec.android.games.crosslink.MainActivity;
import cn.dorrotec.android.games.crosslink.R;
import cn.dorrotec.android.games.crosslink.core.GameSystem;
import cn.dorrotec.android.games.crosslink.core.task.EventType;
import cn.dorrotec.android.games.crosslink.core.task.TaskManager;
import cn.dorrotec.android.games.crosslink.entity.GoodsInfo;
import cn.dorrotec.android.games.crosslink.entity.UserInfo;
import cn.dorrotec.android.games.crosslink.scene.MenuScene;
import cn.dorrotec.android.games.crosslink.util.DC;
import cn.dorrotec.android.games.crosslink.util.GameUtil;

import com.umeng.analytics.MobclickAgent;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

public class StoreItem extends Node {
	private boolean isExpand = false;
	private GoodsInfo goodsInfo;
	private Sprite bgSmall;
	private Sprite bgBig;
	private Sprite icon;
	private Label lbTitle;
	private Sprite coin;
	private AtlasLabel lbCoins;
	private Label lbSummary;
	private Button btnExpand;

	private Button btnBuy;
	private Label lbDesc;
	private StoreItemLevelBar bar;

	public StoreItem(GoodsInfo goodsInfo) {
		this.goodsInfo = goodsInfo;

		// Shifts every child by the same offsets so the row's layout moves as one.
		float offsetX = -20, offsetY = 58;

		WYSize winSize = Director.getInstance().getWindowSize();

		bgSmall = ZwoptexManager.makeSprite("bg_store_itemline.png");
		bgSmall.setPosition(winSize.width / 2 + offsetX, 0 + offsetY);
		addChild(bgSmall);
		bgSmall.autoRelease();
		bgBig = ZwoptexManager.makeSprite("bg_store_itemline_expand.png");
		// The expanded background sits 32 px lower so it covers the extra description area.
		bgBig.setPosition(winSize.width / 2 + offsetX, -58 + 26 + offsetY);
		addChild(bgBig);
		bgBig.autoRelease();
		bgBig.setVisible(false);

		icon = ZwoptexManager.makeSprite(goodsInfo.getIcon());
		icon.setPosition(20 + 56 + offsetX, 0 + offsetY);
		addChild(icon);
		icon.autoRelease();

		WYColor3B fontColor = WYColor3B.make(0xff, 0xb4, 0x00);

		lbTitle = Label.make(goodsInfo.getTitle(), 40);
		lbTitle.setColor(fontColor);
		lbTitle.setAnchorX(0.0f);
		lbTitle.setPosition(112 + offsetX, 20 + offsetY);
		addChild(lbTitle);
		lbTitle.autoRelease();

		// Goods id 1 shows the user's current gold finger item count after its title.
		if (goodsInfo.getId() == 1) {
			lbTitle.setText(goodsInfo.getTitle() + "("
					+ DC.getUser().getGoldFingerItemCount() + ")");
		}

		coin = ZwoptexManager.makeSprite("coin.png");
		coin.setPosition(80 + 340 + offsetX, 20 + offsetY);
		addChild(coin);
		coin.autoRelease();

		Texture2D tex = Texture2D.makePNG(R.drawable.charmap_white_36);
		lbCoins = AtlasLabel.make("" + goodsInfo.getPrice(), tex,
				GameSystem.CharMap_White_36);
		lbCoins.setAnchorX(1.0f);
		lbCoins.setPosition(322 + 80 + offsetX, 20 + offsetY);
		addChild(lbCoins);
		lbCoins.autoRelease();

		if (goodsInfo.isConsumable()) {
			lbSummary = Label.make(goodsInfo.getSummary(), 24);
			lbSummary.setColor(fontColor);
			lbSummary.setAnchorX(0.0f);
			lbSummary.setPosition(112 + offsetX, -24 + offsetY);
			addChild(lbSummary);
			lbSummary.autoRelease();
		} else {
			// The bar exists only for non-consumable goods; updateLevel relies on that null check.
			bar = new StoreItemLevelBar();
			bar.setPosition(182 + offsetX, -24 + offsetY);
			addChild(bar);
			bar.autoRelease();

			bar.setLevel(goodsInfo.getLevel());
			// At max level no upgrade price is shown; otherwise the label switches from the base
			// price to the upgrade price.
			if (goodsInfo.getLevel() >= GoodsInfo.MaxLevel) {
				lbCoins.setVisible(false);
				coin.setVisible(false);
			} else {
				lbCoins.setText("" + goodsInfo.getUpgradePrice());
			}
		}

		btnExpand = GameUtil.createBtnByZwoptex("btn_store_expand.png", this,
				"expand");
		btnExpand.setPosition(370 + offsetX, -34 + offsetY);
		addChild(btnExpand);
		btnExpand.autoRelease();

		btnBuy = GameUtil.createBtnByZwoptex("btn_store_buy_normal.png",
				"btn_store_buy_active.png", this, "buy");
		btnBuy.setPosition(380 + offsetX, -70 + offsetY);
		addChild(btnBuy);
		btnBuy.autoRelease();
		// The buy button and description start hidden and appear only when the item is expanded.
		btnBuy.setVisible(false);

		lbDesc = Label.make(goodsInfo.getDesc(), 24);
		lbDesc.setColor(WYColor3B.make(0xff, 0xff, 0xff));
		lbDesc.setAnchorX(0.0f);
		lbDesc.setPosition(50 + offsetX, -70 + offsetY);
		lbDesc.setLineWidth(240);
		addChild(lbDesc);
		lbDesc.autoRelease();
		lbDesc.setVisible(false);
	}

	@Override
	public float getHeight() {
		// Height the store layer can lay out by; it changes only with isExpand.
		return isExpand ? 180 : 116;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public void expand() {
		// Other expanded items are collapsed first, and only when this one is opening.
		if (!isExpand) {
			MenuScene.getInstance().getStoreLayer().unExpandAll();
		}
		this.isExpand = !isExpand;
		bgBig.setVisible(this.isExpand);
		bgSmall.setVisible(!this.isExpand);
		btnExpand.setVisible(!this.isExpand);
		// The buy button also needs goodsInfo.canBuy().
		btnBuy.setVisible(this.isExpand && goodsInfo.canBuy());
		lbDesc.setVisible(this.isExpand);
		// The refresh happens after the flag flips, so getHeight() already returns 180.
		if (isExpand) {
			MenuScene.getInstance().getStoreLayer().refreshLayer();
		}
	}

	public void buy() {
		GameSystem.playButtonClickEffect();

		UserInfo user = DC.getUser();

		int price;
		// Consumables cost their price; levelled goods cost their upgrade price.
		if (goodsInfo.isConsumable()) {
			price = goodsInfo.getPrice();
		} else {
			price = goodsInfo.getUpgradePrice();
		}

		// 金币足够
		if (user.getCoins() >= price) {
			switch (goodsInfo.getId()) {
			case 1:
				user.setGoldFingerItemCount(user.getGoldFingerItemCount() + 1);
				lbTitle.setText(goodsInfo.getTitle() + "("
						+ DC.getUser().getGoldFingerItemCount() + ")");
				break;
			case 2:
			case 3:
			// Levelled goods: increments the level on the record from DC.getGoodsInfo, saves it,
			// and redraws the bar and price.
			case 4: {
				GoodsInfo goods = DC.getGoodsInfo(goodsInfo.getId());
				goods.setLevel(goods.getLevel() + 1);
				DC.saveGoodsInfo(goods);
				this.updateLevel(goods.getLevel());
			}
				break;

			case 11:
			case 12:
			case 13:
				// Ids 11, 12 and 13 complete tasks 0, 1 and 2, then the store layer is updated.
				TaskManager.completeTaskByItem(goodsInfo.getId() - 11);
				MenuScene.getInstance().getStoreLayer().update();
				break;
			default:
				break;
			}

			// Coins are deducted after the effect, for every id that reaches this point.
			user.setCoins(user.getCoins() - price);
			DC.saveUser(user);

			MenuScene.getInstance().getStoreLayer().updateCoins();

			// Reports the amount spent so coin-based tasks can progress.
			TaskManager.action(EventType.UseCoins, price);

			MobclickAgent.onEvent(MainActivity.Instance, "buyItem",
					goodsInfo.getTitle());
		} else {
			// When coins are short, only a tip shows and nothing changes.
			MainActivity.Instance.showTip("金币不足");
		}
	}

	/**
	 * Keeps goodsInfo, the bar and the price labels in step with a new level; at MaxLevel the
	 * coin, price and buy button are hidden.
	 */
	public void updateLevel(int level) {
		if (bar != null && !goodsInfo.isConsumable()) {
			goodsInfo.setLevel(level);
			bar.setLevel(level);
			if (level >= GoodsInfo.MaxLevel) {
				coin.setVisible(false);
				lbCoins.setVisible(false);
				btnBuy.setVisible(false);
			} else {
				coin.setVisible(true);
				lbCoins.setText("" + goodsInfo.getUpgradePrice());
				lbCoins.setVisible(true);
			}
		}
	}
}
