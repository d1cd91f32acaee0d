/*
 * A goal to destroy a number of blocks, either of any type or of one colour, counted within one
 * game or in total. blockType 0 means any block, and 1 to 9 select an entry in colors, one-based,
 * for the text. Fields are saved as four dash-separated values and reloaded by init. Progress
 * grows on DestoryBlock events whose type matches the goal.
 */
package cn.dorrotec.android.games.crosslink.core.task.impl;

import cn.dorrotec.android.games.crosslink.core.task.EventType;
import cn.dorrotec.android.games.crosslink.core.task.Task;
import cn.dorrotec.android.games.crosslink.util.GameUtil;

public class DestoryCountTask extends Task {
	private int blockType;
	private int goal;
	private int count = 0;

	private static final int BlockTypeAll = 0;
	/**
	 * Indexed by blockType - 1, so its length sets the highest colour type that can be drawn.
	 */
	private static final String[] colors = { "橙色", "绿色", "红色", "蓝色", "灰色", "粉色", "青色", "褐色", "黄色" };

	public DestoryCountTask(int taskType) {
		this.taskType = taskType;
	}

	@Override
	public void init(String[] paramsStr) {
		isOneGame = false;
		goal = 0;
		blockType = BlockTypeAll;
		count = 0;
		isCompleted = false;
		// With any other field count these defaults stay: a type-0 goal of 0 that is not yet
		// complete.
		if (paramsStr != null && paramsStr.length == 4) {
			isOneGame = Boolean.parseBoolean(paramsStr[0]);
			goal = Integer.parseInt(paramsStr[1]);
			blockType = Integer.parseInt(paramsStr[2]);
			count = Integer.parseInt(paramsStr[3]);
			isCompleted = goal <= count;
		}
	}

	@Override
	public String save() {
		return isOneGame + SplitChar + goal + SplitChar + blockType + SplitChar + count;
	}

	@Override
	public void genNewTaskGoal() {
		isCompleted = false;
		count = 0;
		// Half of the goals accept any block; the rest pick a colour type from 1 to colors.length.
		if (GameUtil.randBoolean()) {
			blockType = BlockTypeAll;
		} else {
			blockType = GameUtil.getRand().nextInt(colors.length) + 1;
		}
		isOneGame = GameUtil.randBoolean();
		if (isOneGame) {
			// At level 2 in one game: any block needs 100 + 50*2 = 200, and one colour needs 15 +
			// 5*2 = 25.
			goal = (blockType == BlockTypeAll ? 100 : 15) + (blockType == BlockTypeAll ? 50 : 5) * taskLevel;
		} else {
			// At level 2 in total: any block needs 5*100*2 = 1000, and one colour needs 1*100*2 =
			// 200.
			goal = (blockType == BlockTypeAll ? 5 : 1) * 100 * taskLevel;
		}
	}

	@Override
	public void action(EventType type, Object value) {
		if (!isCompleted) {
			switch (type) {
			case DestoryBlock:
				if (value != null) {
					DestoryBlockParam param = (DestoryBlockParam) value;
					// A type-0 goal counts every block; otherwise only events with the same
					// blockType add to the count.
					if (param != null && (blockType == param.blockType || blockType == BlockTypeAll)) {
						count += param.count;
					}
				}
				break;
			case GameStart:
				if (isOneGame)
					count = 0;
				break;
			default:
				break;
			}
			isCompleted = goal <= count;
		}
	}

	@Override
	public String getTaskDesc() {
		// Type 0 adds no colour word; other values have to lie between 1 and colors.length to
		// index the array.
		return new StringBuilder().append(isOneGame ? "一局游戏" : "累计").append("消除(").append(count).append("/").append(goal).append(")个")
				.append(blockType == BlockTypeAll ? "" : colors[blockType - 1]).append("方块").toString();
	}

	@Override
	public String getTaskSummany() {
		return new StringBuilder().append("消除").append(goal).append("个").append(blockType == BlockTypeAll ? "" : colors[blockType - 1])
				.append("方块").toString();
	}

	@Override
	public void forceComplete() {
		// Setting count to goal keeps the saved fields consistent with the completed state on
		// reload.
		count = goal;
		super.forceComplete();
	}
}
