/*
 * Builds the ranking dialog: a large background, a close button and a PageControl with three
 * RankPage pages (local, top, nearby) plus a dot indicator. init calls init on all three pages,
 * while updateTopRank and updateNearbyRank push a list into only their own page; the local page is
 * touched only by init. close hides the layer and asks MenuScene to hide its mask.
 */
package cn.dorrotec.android.games.crosslink.layer.menu;

import cn.dorrotec.android.games.crosslink.R;
import cn.dorrotec.android.games.crosslink.entity.RankInfo;
import cn.dorrotec.android.games.crosslink.scene.MenuScene;
import cn.dorrotec.android.games.crosslink.sprite.RankPage;
import cn.dorrotec.android.games.crosslink.util.GameUtil;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.DotPageIndicator;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

import java.util.List;

public class RankLayer extends Layer {
	/**
	 * Image names given to each RankPage; the pages are added in the order local, top, nearby.
	 */
	public static final String Local = "rank_title_local.png";
	public static final String Top = "rank_title_top.png";
	public static final String Nearby = "rank_title_nearby.png";

	private RankPage localRankPage;
	private RankPage topRankPage;
	private RankPage nearbyRankPage;

	private PageControl pageControl = null;

	public RankLayer() {
		WYSize size = Director.getInstance().getWindowSize();
		Sprite bg = Sprite.make(R.drawable.dialog_bg_big);
		bg.setPosition(size.width / 2, size.height / 2);
		addChild(bg);
		bg.autoRelease();

		Button btnClose = GameUtil.createBtnByZwoptex("btn_close_normal.png", "btn_close_active.png", this, "close");
		// (size.width + bg width) / 2 is the right edge of the centred background, so the button
		// sits 25 inside its top-right corner; for example a width of 480 and a background of 440
		// give x = 435.
		btnClose.setPosition((size.width + bg.getWidth()) / 2 - 25, (size.height + bg.getHeight()) / 2 - 25);
		// Z order 1 keeps the close button from being covered by the page control, which is added
		// afterwards.
		addChild(btnClose, 1);
		btnClose.autoRelease();

		pageControl = PageControl.make();
		// Spacing equal to the window width places each page one screen apart.
		pageControl.setPageSpacing(size.width);

		localRankPage = new RankPage(Local);
		pageControl.addPage(localRankPage);
		localRankPage.autoRelease();

		topRankPage = new RankPage(Top);
		pageControl.addPage(topRankPage);
		topRankPage.autoRelease();

		nearbyRankPage = new RankPage(Nearby);
		pageControl.addPage(nearbyRankPage);
		nearbyRankPage.autoRelease();

		// Index 0 is the first page added, the local ranking.
		pageControl.setInitialPage(0);

		addChild(pageControl);
		pageControl.autoRelease();

		DotPageIndicator pageIndicator = DotPageIndicator.make(Texture2D.makePNG(R.drawable.indicator_normal),
				Texture2D.makePNG(R.drawable.indicator_selected));

		pageIndicator.setPosition(size.width / 2, 60);
		// The indicator is positioned at y 60 and handed to the page control.
		pageControl.setPageIndicator(pageIndicator);
	}

	public void init() {
		localRankPage.init();
		topRankPage.init();
		nearbyRankPage.init();
	}

	public void updateTopRank(List<RankInfo> list) {
		topRankPage.update(list);
	}

	public void updateNearbyRank(List<RankInfo> list) {
		nearbyRankPage.update(list);
	}

	public void close() {
		setVisible(false);
		MenuScene.getInstance().hideMask();
	}
}
