/*
 * Counts items gained through GetItem or used through UseItem, either within one game or in total,
 * and completes once the count reaches the goal. Its state is saved as five dash-separated fields
 * and restored by init, which needs exactly five.
 */
package cn.dorrotec.android.games.crosslink.core.task.impl;

import cn.dorrotec.android.games.crosslink.core.task.EventType;
import cn.dorrotec.android.games.crosslink.core.task.Task;

public class ItemTask extends Task {
	private int goal;
	private int count;
	/**
	 * True counts UseItem and false counts GetItem; the other event is ignored.
	 */
	private boolean isUse;
	private int itemType = 0;

	public ItemTask(int taskType) {
		this.taskType = taskType;
	}

	@Override
	public void init(String[] paramsStr) {
		isOneGame = false;
		goal = 0;
		isUse = false;
		count = 0;
		isCompleted = false;
		// With any other field count the defaults above stay, and the first event marks the task
		// complete, since 0 <= count.
		if (paramsStr != null && paramsStr.length == 5) {
			isOneGame = Boolean.parseBoolean(paramsStr[0]);
			goal = Integer.parseInt(paramsStr[1]);
			isUse = Boolean.parseBoolean(paramsStr[2]);
			count = Integer.parseInt(paramsStr[3]);
			itemType = Integer.parseInt(paramsStr[4]);
			isCompleted = goal <= count;
		}
	}

	@Override
	public String save() {
		// Same order that init reads: isOneGame, goal, isUse, count, itemType.
		return isOneGame + SplitChar + goal + SplitChar + isUse + SplitChar + count + SplitChar + itemType;
	}

	@Override
	public void genNewTaskGoal() {
	}

	@Override
	public void action(EventType type, Object value) {
		if (!isCompleted) {
			switch (type) {
			case GetItem:
				if (!isUse) {
					// The event value has to be an Integer amount, or the cast throws.
					Integer addItem = (Integer) value;
					count += addItem;
				}
				break;
			case UseItem:
				if (isUse) {
					Integer useItem = (Integer) value;
					count += useItem;
				}
				break;
			case GameStart:
				// Clears the count at each game start for single-game goals.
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
		return null;
	}

	@Override
	public String getTaskSummany() {
		return null;
	}

	@Override
	public void forceComplete() {
		// Making count equal to goal means init marks the task completed again on reload.
		count = goal;
		super.forceComplete();
	}

}
