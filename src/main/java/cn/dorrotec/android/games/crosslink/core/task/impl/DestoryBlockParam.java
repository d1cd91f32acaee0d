/*
 * Event value for DestoryBlock, giving the destroyed block type and how many blocks were removed.
 */
package cn.dorrotec.android.games.crosslink.core.task.impl;

public class DestoryBlockParam
{
	public int blockType;
	public int count;
	public DestoryBlockParam(int blockType, int count){
		this.blockType = blockType;
		this.count = count;
	}
}
