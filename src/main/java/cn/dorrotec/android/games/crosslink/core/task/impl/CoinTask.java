/*
 * A coin goal that counts either coins gained (AddCoins) or coins spent (UseCoins), picked at
 * random when a goal is drawn, either within one game or in total. Goal and progress are saved as
 * four dash-separated fields and reloaded by init, and completion is recomputed after every event
 * until it is reached.
 */
package cn.dorrotec.android.games.crosslink.core.task.impl;

import cn.dorrotec.android.games.crosslink.core.task.EventType;
import cn.dorrotec.android.games.crosslink.core.task.Task;
import cn.dorrotec.android.games.crosslink.util.GameUtil;

public class CoinTask extends Task {
	private int goal;
	private int count;
	/**
	 * True counts UseCoins and false counts AddCoins; the other event is ignored.
	 */
	private boolean isUse;

	public CoinTask(int taskType) {
		this.taskType = taskType;
	}

	@Override
	public void init(String[] paramsStr) {
		isOneGame = false;
		goal = 0;
		isUse = false;
		count = 0;
		isCompleted = false;
		// With any other field count the defaults above stay, and isCompleted becomes true on the
		// first event, since 0 <= count.
		if (paramsStr != null && paramsStr.length == 4) {
			isOneGame = Boolean.parseBoolean(paramsStr[0]);
			goal = Integer.parseInt(paramsStr[1]);
			isUse = Boolean.parseBoolean(paramsStr[2]);
			count = Integer.parseInt(paramsStr[3]);
			isCompleted = goal <= count;
		}
	}

	@Override
	public String save() {
		// Same order that init reads: isOneGame, goal, isUse, count; for example
		// "false-3000-true-120".
		return isOneGame + SplitChar + goal + SplitChar + isUse + SplitChar + count;
	}

	@Override
	public void genNewTaskGoal() {
		isCompleted = false;
		count = 0;
		isUse = GameUtil.randBoolean();
		if (isUse) {
			isOneGame = false;
			// Spending goals are always counted in total; at level 2 the goal is 1000 + 2*1000 =
			// 3000.
			goal = 1000 + taskLevel * 1000;
		} else {
			isOneGame = GameUtil.randBoolean();
			if (isOneGame) {
				// At level 2 a single-game gain goal is 200 + 2*50 = 300, and a total gain goal is
				// 500 + 2*1000 = 2500.
				goal = 200 + taskLevel * 50;
			} else {
				goal = 500 + taskLevel * 1000;
			}
		}
	}

	@Override
	public void action(EventType type, Object value) {
		if (!isCompleted) {
			switch (type) {
			case AddCoins:
				if (!isUse) {
					// The event value has to be an Integer coin amount, or the cast throws.
					Integer addCoin = (Integer) value;
					count += addCoin;
				}
				break;
			case UseCoins:
				if (isUse) {
					Integer useCoin = (Integer) value;
					count += useCoin;
				}
				break;
			case GameStart:
				// Clearing the count at game start limits progress to the current game.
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
		return new StringBuilder().append(isOneGame ? "一局游戏" : "累计").append(isUse ? "使用(" : "获得(").append(count).append("/").append(goal).append(")个")
				.append("金币").toString();
	}

	@Override
	public String getTaskSummany() {
		return new StringBuilder().append(isUse ? "使用" : "获得").append(goal).append("个").append("金币").toString();
	}

	@Override
	public void forceComplete() {
		// Making count equal to goal means init marks the task completed again when it is
		// reloaded.
		count = goal;
		super.forceComplete();
	}

}
