package cn.dorrotec.android.games.crosslink.entity;

/**
 * A cell on the board: row counts up from the bottom, col from the left.
 */
public class Location {
	public int row;
	public int col;

	public Location(int row, int col) {
		this.row = row;
		this.col = col;
	}

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}
}
