/*
 * One leaderboard row: a rank-and-name label on the left, a score label on the right and a divider
 * below; update(RankInfo) fills it and colours the player's own row.
 */
package cn.dorrotec.android.games.crosslink.sprite;

import cn.dorrotec.android.games.crosslink.entity.RankInfo;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

public class RankItem extends Node {
	private Label lbName;
	private Label lbScore;

	private static WYColor3B fontColorNormal = WYColor3B.make(0, 0x13, 0x43);
	private static WYColor3B fontColorSelf = WYColor3B.make(250, 0, 0);

	public RankItem() {
		WYSize winSize = Director.getInstance().getWindowSize();

		lbName = Label.make("", 36f);
		lbName.setColor(fontColorNormal);
		// The name grows rightward from x 40 while the score ends at width-40; RankPage shifts
		// each row left by half the window width so the two labels span the screen.
		lbName.setAnchorX(0.0f);
		lbName.setPosition(40, 4);
		addChild(lbName);
		lbName.autoRelease();
		lbScore = Label.make("", 36f);
		lbScore.setColor(fontColorNormal);
		lbScore.setAnchorX(1.0f);
		lbScore.setPosition(winSize.width - 40, 4);
		addChild(lbScore);
		lbScore.autoRelease();

		Sprite line = ZwoptexManager.makeSprite("line_long.png");
		line.setPosition(winSize.width / 2, -24);
		addChild(line);
		line.autoRelease();
	}

	public void update(RankInfo rankInfo) {
		// A null entry leaves the row as it was.
		if (rankInfo != null) {
			// With no name, only the rank number shows and the score is blanked.
			if (rankInfo.getName() == null) {
				lbName.setText(rankInfo.getNo() + ".");
				lbScore.setText("");
			} else {
				lbName.setText(rankInfo.getNo() + "." + rankInfo.getName());
				lbScore.setText("" + rankInfo.getScore());
			}
			// Both branches set colours, because a row reused for another entry must lose the
			// highlight.
			if (rankInfo.isSelf()) {
				lbName.setColor(fontColorSelf);
				lbScore.setColor(fontColorSelf);
			} else {
				lbName.setColor(fontColorNormal);
				lbScore.setColor(fontColorNormal);
			}
		}
	}
}
