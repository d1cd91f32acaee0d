/*
 * One task row: a number badge that is swapped for a completed icon, and a wrapped description;
 * update(Task) switches between the two and sets the text.
 */
package cn.dorrotec.android.games.crosslink.sprite;

import cn.dorrotec.android.games.crosslink.R;
import cn.dorrotec.android.games.crosslink.core.GameSystem;
import cn.dorrotec.android.games.crosslink.core.task.Task;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.ZwoptexManager;

public class TaskItem extends Node {
	private AtlasLabel lbNo;
	private Sprite iconCompeted;
	private Label lbDesc;

	public TaskItem(int no) {
		Sprite line = ZwoptexManager.makeSprite("line_short.png");
		line.setPosition(0, 50);
		addChild(line);
		line.autoRelease();

		Sprite noBg = ZwoptexManager.makeSprite("task_no_bg.png");
		noBg.setPosition(-140, 0);
		addChild(noBg);
		noBg.autoRelease();

		Texture2D tex = Texture2D.makePNG(R.drawable.charmap_darkblue_36);
		lbNo = AtlasLabel.make("" + no, tex, GameSystem.CharMap_DrakBlue_36);
		// The number and the completed icon share the badge's spot at (-140, 0), so update shows
		// only one of them.
		lbNo.setPosition(-140, 0);
		addChild(lbNo);
		lbNo.autoRelease();

		iconCompeted = ZwoptexManager.makeSprite("icon_task_completed.png");
		iconCompeted.setPosition(-140, 0);
		addChild(iconCompeted);
		iconCompeted.autoRelease();

		lbDesc = Label.make("", 36);
		lbDesc.setColor(WYColor3B.make(0, 0, 0));
		// Anchored top-left and wrapped at 270 px, the description grows downward from y 44.
		lbDesc.setAnchor(0, 1);
		lbDesc.setPosition(-90, 44);
		lbDesc.setLineWidth(270);
		addChild(lbDesc);
		lbDesc.autoRelease();

		// Both badge contents stay hidden until update() is first called.
		lbNo.setVisible(false);
		iconCompeted.setVisible(false);
	}

	public void update(Task task) {
		lbNo.setVisible(!task.isCompleted());
		iconCompeted.setVisible(task.isCompleted());
		lbDesc.setText(task.getTaskDesc());
	}
}
