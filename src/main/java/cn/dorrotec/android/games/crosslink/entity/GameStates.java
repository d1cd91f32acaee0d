/*
 * Names the game phases: Ready, Start, Pause and Stop.
 */
package cn.dorrotec.android.games.crosslink.entity;

/**
 * 游戏状态定义
 */
public enum GameStates {
	Ready, Start, Pause, Stop
}
