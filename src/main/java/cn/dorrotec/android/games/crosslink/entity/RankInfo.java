package cn.dorrotec.android.games.crosslink.entity;

/**
 * One row of a rank list. self marks the row that belongs to this player.
 */
public class RankInfo {
	private int no;
	private String name;
	private int score;
	private boolean self;

	public int getNo() {
		return no;
	}

	public void setNo(int no) {
		this.no = no;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean isSelf() {
		return self;
	}

	public void setSelf(boolean self) {
		this.self = self;
	}
}
