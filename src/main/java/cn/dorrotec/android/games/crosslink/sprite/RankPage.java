/*
 * One leaderboard page: a title image over ten RankItem rows, filled by init() from the list that
 * matches the title. The title string is both the sprite frame name and the key compared with
 * RankLayer's page constants.
 */
package cn.dorrotec.android.games.crosslink.sprite;

import cn.dorrotec.android.games.crosslink.core.rank.RankHelper;
import cn.dorrotec.android.games.crosslink.entity.RankInfo;
import cn.dorrotec.android.games.crosslink.layer.menu.RankLayer;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

import java.util.ArrayList;
import java.util.List;

public class RankPage extends Node {
	private List<RankItem> items = new ArrayList<RankItem>();
	private String title;

	public RankPage(String title) {
		this.title = title;

		WYSize winSize = Director.getInstance().getWindowSize();

		Sprite sTitle = ZwoptexManager.makeSprite(title);
		sTitle.setPosition(0, winSize.height / 2 - 80);
		addChild(sTitle);
		sTitle.autoRelease();

		float startY = winSize.height / 2 - 150;
		// Ten rows 60 px apart, the first at height/2-150.
		for (int i = 1; i <= 10; i++) {
			RankItem item = new RankItem();
			item.setPosition(-winSize.width / 2, startY);
			addChild(item);
			items.add(item);
			item.autoRelease();

			startY -= 60;
		}
	}

	public void init() {
		List<RankInfo> ranks = null;
		// Top and Nearby show the stored list first and then ask RankHelper to sync.
		if (title.equals(RankLayer.Local)) {
			ranks = RankHelper.getLocalRank();
		} else if (title.equals(RankLayer.Top)) {
			ranks = RankHelper.getTop10Rank();
			RankHelper.syncTop10Rank();
		} else if (title.equals(RankLayer.Nearby)) {
			ranks = RankHelper.getNearbyRank();
			RankHelper.syncNearbyRank();
		}

		update(ranks);
	}

	/**
	 * Only the first min(10, ranks.size()) rows change; with five entries, rows six to ten keep
	 * their earlier text.
	 */
	public void update(List<RankInfo> ranks) {
		for (int i = 0; i < 10; i++) {
			if (i < ranks.size()) {
				RankItem item = items.get(i);
				item.update(ranks.get(i));
			}
		}
	}
}
