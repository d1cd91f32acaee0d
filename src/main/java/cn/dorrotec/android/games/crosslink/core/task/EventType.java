/*
 * Names the game events that task objects receive through action and may count toward their goals.
 */
package cn.dorrotec.android.games.crosslink.core.task;

public enum EventType
{
	GameStart, GameEnd,
	AddScore,
	AddCoins, UseCoins,
	DestoryBlock,
	UseItem, GetItem,
	Combo,
}
