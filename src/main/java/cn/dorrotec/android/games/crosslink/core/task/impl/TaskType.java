package cn.dorrotec.android.games.crosslink.core.task.impl;

/**
 * Task categories; Score covers both the single-game and cumulative modes of ScoreTask.
 */
public enum TaskType {
	Score,		//分数任务，包括一局的分数，累计分数
	DestoryCount,//消除粘连的个数
	Coin, 		//收集金币
	Item,		 //获得什么道具
}
