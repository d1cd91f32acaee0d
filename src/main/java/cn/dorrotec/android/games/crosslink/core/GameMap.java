/*
 * Holds the 11 by 10 grid of Block sprites for a board, fills it with random block types and coin
 * flags, maps grid cells to screen points and finds the matches available from empty cells. Blocks
 * are created and added to the layer once, then reused by later fills. isEmpty treats hidden
 * blocks as empty, so destroyed blocks free their cells, and hasMatchItem and randAMatch both scan
 * every empty cell through MatchAlgorithm.
 */
package cn.dorrotec.android.games.crosslink.core;

import cn.dorrotec.android.games.crosslink.entity.Location;
import cn.dorrotec.android.games.crosslink.entity.MatchResult;
import cn.dorrotec.android.games.crosslink.layer.GameLayer;
import cn.dorrotec.android.games.crosslink.sprite.Block;
import cn.dorrotec.android.games.crosslink.util.GameUtil;

import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图
 */
public class GameMap {

	public static final int BLOCK_WIDTH = 48;
	public static final int BLOCK_HEIGHT = 48;

	public static final int MAP_OFFSET_X = 24;
	public static final int MAP_OFFSET_Y = 200;

	// 代表每个block之间的间隔
	public static final int MAP_SPAN_X = 0;
	public static final int MAP_SPAN_Y = 0;

	public static final int ROW_COUNT = 11;
	public static final int COL_COUNT = 10;

	/**
	 * Indexed [row][col]; cells stay null until the first initMap call.
	 */
	private Block[][] blocks;
	private GameLayer layer;

	public GameMap(GameLayer l) {
		layer = l;
		blocks = new Block[ROW_COUNT][COL_COUNT];
	}

	public Block getBlock(Location loc) {
		return getBlock(loc.row, loc.col);
	}

	/**
	 * Out-of-range cells return null rather than throwing.
	 */
	public Block getBlock(int Row, int Col) {
		if (Row < 0 || Row >= ROW_COUNT || Col < 0 || Col >= COL_COUNT)
			return null;
		return blocks[Row][Col];
	}

	public Block[][] getBlocks() {
		return blocks;
	}

	/**
	 * 初始化一个新地图
	 * 
	 * @param typeCount
	 *            使用的方块总数
	 * @param fillRate
	 *            填补方块比率
	 * @param coinRate
	 *            出现金币比率
	 */
	public void initMap(int typeCount, int fillRate, int coinRate) {
		int[][] locations = new int[ROW_COUNT][COL_COUNT];
		// 生成地图
		for (int i = 0; i < ROW_COUNT; i++) {
			for (int j = 0; j < COL_COUNT; j++) {
				// Each cell is filled with chance fillRate percent, with a type from 1 to
				// typeCount; unfilled cells keep the array default 0.
				if (GameUtil.getRand().nextInt(100) < fillRate) {
					int value = GameUtil.getRand().nextInt(typeCount) + 1;
					locations[i][j] = value;
				}
			}
		}
		initMap(locations, coinRate);
	}

	public void initMap(int[][] locations, int coinRate) {
		// 生成地图
		for (int i = 0; i < ROW_COUNT; i++) {
			for (int j = 0; j < COL_COUNT; j++) {

				// The first fill creates each block and adds it to the layer; later fills only
				// retype and reshow the same sprites.
				if (blocks[i][j] == null) {
					Block b = new Block();
					blocks[i][j] = b;
					b.setLocation(new Location(i, j));
					layer.addChild(b, GameLayer.BLOCK_ZINDEX);
					b.autoRelease();
				}

				blocks[i][j].setType(locations[i][j]);
				// The coin flag is rolled for every cell, empty ones included.
				blocks[i][j].setCoinBlock(GameUtil.getRand().nextInt(100) < coinRate);
				// 没有设置颜色,不显示
				if (locations[i][j] != Block.BLOCK_NONE_TYPE) {
					blocks[i][j].show();
				} else {
					blocks[i][j].setVisible(false);
				}
			}
		}
	}

	public boolean isInMap(Location loc) {
		return isInMap(loc.row, loc.col);
	}

	public boolean isInMap(int Row, int Col) {
		return !(Row < 0 || Row >= ROW_COUNT || Col < 0 || Col >= COL_COUNT);
	}

	/**
	 * 是否是空的
	 */
	public boolean isEmpty(Location loc) {
		return isEmpty(loc.row, loc.col);
	}

	/**
	 * No bounds check: row and col must lie in the map and initMap must have run, or the lookup
	 * throws.
	 */
	public boolean isEmpty(int row, int col) {
		return blocks[row][col].getType() == Block.BLOCK_NONE_TYPE || !getBlocks()[row][col].isShow();
	}

	public Block getARandNoneEmptyBlock() {
		List<Block> blocks = new ArrayList<Block>();
		for (int i = 0; i < ROW_COUNT; i++) {
			for (int j = 0; j < COL_COUNT; j++) {
				if (!isEmpty(i, j))
					blocks.add(this.blocks[i][j]);
			}
		}
		// Uniform random pick; null when every cell is empty.
		return blocks.size() > 0 ? blocks
				.get(GameUtil.getRand().nextInt(blocks.size())) : null;
	}

	public static WYPoint getPointByLocation(Location location) {
		// Cell (row 3, col 2) maps to (2 * 48 + 24, 3 * 48 + 200) = (120, 344).
		return WYPoint.make(location.getCol() * BLOCK_WIDTH + MAP_OFFSET_X,
				location.getRow() * BLOCK_HEIGHT + MAP_OFFSET_Y);
	}

	/**
	 * 所有能在空位上成立的匹配
	 */
	private List<MatchResult> getAllMatchs() {
		List<MatchResult> temp = new ArrayList<MatchResult>();
		for (int i = 0; i < GameMap.ROW_COUNT; i++) {
			for (int j = 0; j < GameMap.COL_COUNT; j++) {
				// Only empty cells are tested, since matches are looked up from an empty cell.
				if (!isEmpty(i, j))
					continue;
				MatchResult result = MatchAlgorithm.isMatch(this, new Location(i,
						j));
				if (result.isMatch()) {
					temp.add(result);
				}
			}
		}
		return temp;
	}

	public MatchResult randAMatch() {
		List<MatchResult> matchResults = getAllMatchs();
		return matchResults.size() > 0 ? matchResults.get(GameUtil.getRand()
				.nextInt(matchResults.size())) : null;
	}

	/**
	 * Rescans the whole board through MatchAlgorithm on every call.
	 */
	public boolean hasMatchItem() {
		return getAllMatchs().size() > 0;
	}
}
