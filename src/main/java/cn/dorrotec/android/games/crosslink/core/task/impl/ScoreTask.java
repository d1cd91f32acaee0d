/*
 * Tracks a score goal, either within one game or accumulated across games. genNewTaskGoal picks
 * the mode and the goal, action updates progress from game events, and save and init write and
 * read back the mode, goal and score as three fields.
 */
package cn.dorrotec.android.games.crosslink.core.task.impl;

import cn.dorrotec.android.games.crosslink.core.task.EventType;
import cn.dorrotec.android.games.crosslink.core.task.Task;
import cn.dorrotec.android.games.crosslink.util.GameUtil;

/**
 * 分数任务。此类主要有两种模式，单局任务、累计任务。
 * 单局任务只关心当前局的积分，累计任务累加所有局获得的积分。
 */
public class ScoreTask extends Task {
	private int score = 0;
	private int goal = 0;
	
	public ScoreTask(int taskType){
		this.taskType = taskType;
	}

	@Override
	public void init(String[] para) {
		// Resets to defaults first, so a null or wrongly sized parameter array leaves an empty,
		// uncompleted task.
		this.isOneGame = false;
		this.goal = 0;
		this.score = 0;
		this.isCompleted = false;
		
		if(para != null && para.length == 3){
			// Fields are read in the same order that save writes them: mode, goal, score.
			isOneGame = Boolean.parseBoolean(para[0]);
			goal = Integer.parseInt(para[1]);
			score =  Integer.parseInt(para[2]);
			isCompleted = goal <= score;
		}
	}

	@Override
	public String save() {
		return new StringBuilder().append(isOneGame).append(SplitChar).append(goal).append(SplitChar).append(score).toString();
	}

	@Override
	public void genNewTaskGoal() {
		isCompleted = false;
		score = 0;
		isOneGame = GameUtil.randBoolean();
		if(isOneGame){
			// For taskLevel 2 this gives 2*1000 + 2*2*500 = 4000 in one game, while the cumulative
			// branch gives 2*20000 = 40000.
			this.goal = taskLevel * 1000 + taskLevel * taskLevel * 500; //一局累计分数
		} else {
			this.goal = taskLevel * 20000;
		}
	}
	
	@Override
	public void action(EventType taskType, Object data) {
		if(isCompleted){
			return;
		}
		switch (taskType) {
		case GameStart:
			// Only single-game tasks restart their count at each game start; cumulative tasks keep
			// counting.
			if(isOneGame){
				score = 0;
			}
			break;
		case AddScore:
			score += (Integer)data;
			isCompleted = score >= goal;
			break;
		default:
			break;
		}
	}
	
	@Override
	public void forceComplete(){
		score = goal;
		super.forceComplete();
	}

	@Override
	public String getTaskDesc() {
		return new StringBuilder().append(isOneGame ? "一局游戏" : "累计").append("获得").append("(").append(score).append("/").append(goal).append(")").append("分").toString();
	}

	@Override
	public String getTaskSummany() {
		return new StringBuilder().append(isOneGame ? "一局" : "累计").append("获得").append(goal).append("分").toString();
	}
}
