/*
 * Five-step level meter: a ProgressTimer over the level body sprite with a background sprite,
 * where setLevel turns a level into a percentage.
 */
package cn.dorrotec.android.games.crosslink.sprite;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.ZwoptexManager;

public class StoreItemLevelBar extends Node {
	private ProgressTimer levelBar;

	public StoreItemLevelBar() {
		Sprite levelBody = ZwoptexManager.makeSprite("item_level_body.png");

		levelBar = ProgressTimer.make(levelBody);
		levelBar.setStyle(3);
		levelBar.setPercentage(20);
		addChild(levelBar);
		levelBar.autoRelease();
		levelBody.autoRelease();

		Sprite levelBg = ZwoptexManager.makeSprite("item_level_bg.png");
		addChild(levelBg);
		levelBg.autoRelease();
	}

	public void setLevel(int level) {
		// Clamps to 0..5 and gives 20% per level, so level 3 shows 60% and level 7 shows 100%.
		level = Math.min(5, Math.max(0, level));
		levelBar.setPercentage(level * 20);
	}
}
