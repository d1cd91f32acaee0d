/*
 * Carries the outcome of one touch: the touched location and the blocks to eliminate.
 */
package cn.dorrotec.android.games.crosslink.entity;

import cn.dorrotec.android.games.crosslink.sprite.Block;

import java.util.List;

public class MatchResult {
	/**
	 * 一次点击后，要消除的块
	 */
	private List<Block> matchBlocks; 
	
	private Location touchLocation;
	
	/**
	 * Returns false both when no block list was set and when the list is empty.
	 */
	public boolean isMatch(){
		return matchBlocks != null && matchBlocks.size() > 0;
	}

	public Location getTouchLocation() {
		return touchLocation;
	}

	public void setTouchLocation(Location touchLocation) {
		this.touchLocation = touchLocation;
	}

	public List<Block> getMatchBlocks() {
		return matchBlocks;
	}

	public void setMatchBlocks(List<Block> matchBlocks) {
		this.matchBlocks = matchBlocks;
	}
	
	
}
