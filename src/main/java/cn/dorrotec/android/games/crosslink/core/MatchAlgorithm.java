/*
 * Works out which blocks a tap on an empty cell would clear. It takes the nearest block in each of
 * the four straight directions from the tapped cell and keeps those whose type equals at least one
 * other of them. The four private scanners walk outward through GameMap until they hit a block or
 * the board edge. isMatch combines what they find.
 */
package cn.dorrotec.android.games.crosslink.core;

import cn.dorrotec.android.games.crosslink.entity.Location;
import cn.dorrotec.android.games.crosslink.entity.MatchResult;
import cn.dorrotec.android.games.crosslink.sprite.Block;

import java.util.ArrayList;
import java.util.List;

public class MatchAlgorithm {
	/**
	 * Returns a result that always carries the touch location; match blocks are set only when the
	 * tapped cell is empty. Example: left A, right A, top B, no bottom gives [left A, right A].
	 * Three blocks of one type give all three. Four distinct types give an empty list.
	 */
	public static MatchResult isMatch(GameMap gameMap, Location touchLocation) {
		MatchResult matchResult = new MatchResult();
		matchResult.setTouchLocation(touchLocation);
		// A tap on an occupied cell matches nothing, so the result goes back without a match list.
		if (gameMap.isEmpty(touchLocation)) {
			List<Block> totalBlocks = new ArrayList<Block>();
			List<Block> matchBlocks = new ArrayList<Block>();
			Block matchBlock = getLeftBlock(gameMap, touchLocation);
			if (matchBlock != null) {
				totalBlocks.add(matchBlock);
			}
			matchBlock = getRightBlock(gameMap, touchLocation);
			if (matchBlock != null) {
				totalBlocks.add(matchBlock);
			}
			matchBlock = getTopBlock(gameMap, touchLocation);
			if (matchBlock != null) {
				totalBlocks.add(matchBlock);
			}
			matchBlock = getBottomBlock(gameMap, touchLocation);
			if (matchBlock != null) {
				totalBlocks.add(matchBlock);
			}
			// Each collected block is compared against every other one and added at most once,
			// because the break stops at its first partner. The output keeps the left, right, top,
			// bottom order.
			for (int i = 0; i < totalBlocks.size(); i++) {
				Block block1 = totalBlocks.get(i);
				for (int j = 0; j < totalBlocks.size(); j++) {
					if (i == j) {
						continue;
					} else {
						Block block2 = totalBlocks.get(j);
						if (block1.getType() == block2.getType()) {
							matchBlocks.add(block1);
							break;
						}
					}
				}
			}
			matchResult.setMatchBlocks(matchBlocks);
			return matchResult;
		} else {
			return matchResult;
		}
	}

	private static Block getLeftBlock(GameMap gameMap, Location touchLocation) {
		int row = touchLocation.row;
		// Scans the same row from the column just left of the tap down to column 0. It returns the
		// first occupied cell, or null if the row is empty on that side.
		for (int i = touchLocation.col - 1; i >= 0; i--) {
			if (!gameMap.isEmpty(row, i)) {
				return gameMap.getBlock(row, i);
			}
		}
		return null;
	}

	private static Block getRightBlock(GameMap gameMap, Location touchLocation) {
		int row = touchLocation.row;
		// Stops before GameMap.COL_COUNT, so only cells on the board are read.
		for (int i = touchLocation.col + 1; i < GameMap.COL_COUNT; i++) {
			if (!gameMap.isEmpty(row, i)) {
				return gameMap.getBlock(row, i);
			}
		}
		return null;
	}

	private static Block getTopBlock(GameMap gameMap, Location touchLocation) {
		int col = touchLocation.col;
		// Walks up the column from the row above the tap to row 0.
		for (int i = touchLocation.row - 1; i >= 0; i--) {
			if (!gameMap.isEmpty(i, col)) {
				return gameMap.getBlock(i, col);
			}
		}
		return null;
	}

	private static Block getBottomBlock(GameMap gameMap, Location touchLocation) {
		int col = touchLocation.col;
		// Walks down the column, stopping before GameMap.ROW_COUNT.
		for (int i = touchLocation.row + 1; i < GameMap.ROW_COUNT; i++) {
			if (!gameMap.isEmpty(i, col)) {
				return gameMap.getBlock(i, col);
			}
		}
		return null;
	}
}
