/*
 * Builds the task dialog: a small background, a close button, a title and one TaskItem per task
 * slot in a group. Items are numbered from 1 and stacked downward from y 520 in steps of 140.
 * update gives each current task to the item at the same index, so the task list must not be
 * longer than TaskInGroupCount. close hides the layer and asks MenuScene to hide its mask.
 */
package cn.dorrotec.android.games.crosslink.layer.menu;

import cn.dorrotec.android.games.crosslink.R;
import cn.dorrotec.android.games.crosslink.core.task.Task;
import cn.dorrotec.android.games.crosslink.core.task.TaskManager;
import cn.dorrotec.android.games.crosslink.scene.MenuScene;
import cn.dorrotec.android.games.crosslink.sprite.TaskItem;
import cn.dorrotec.android.games.crosslink.util.GameUtil;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

import java.util.ArrayList;
import java.util.List;

public class TaskLayer extends Layer {
	private List<TaskItem> taskItems = new ArrayList<TaskItem>();

	public TaskLayer() {
		WYSize size = Director.getInstance().getWindowSize();
		Sprite bg = Sprite.make(R.drawable.dialog_bg_small);
		bg.setPosition(size.width / 2, size.height / 2);
		addChild(bg);
		bg.autoRelease();
		
		Button btnClose = GameUtil.createBtnByZwoptex("btn_close_normal.png", "btn_close_active.png", this, "close");
		btnClose.setPosition((size.width + bg.getWidth()) / 2 - 25, (size.height + bg.getHeight()) / 2 - 25);
		addChild(btnClose);
		btnClose.autoRelease();
		
		Sprite title = ZwoptexManager.makeSprite("title_task.png");
		title.setPosition(190, 615);
		addChild(title);
		title.autoRelease();
		
		float x = size.width / 2;
		float y = 520;
		float h = 140;
		
		// With three slots, the items sit at y 520, 380 and 240.
		for (int i = 0; i < TaskManager.TaskInGroupCount; i++) {
			TaskItem item = new TaskItem(i + 1);
			item.setPosition(x, y);
			addChild(item);
			item.autoRelease();
			y -= h;
			taskItems.add(item);
		}
	}
	
	public void update(){
		List<Task> tasks = TaskManager.getCurrentTasks();
		// Indexes taskItems by the task list's size, so more tasks than items would throw an
		// IndexOutOfBoundsException.
		for (int i = 0; i < tasks.size(); i++) {
			taskItems.get(i).update(tasks.get(i));
		}
	}
	
	public void close() {
		setVisible(false);
		MenuScene.getInstance().hideMask();
	}
}
