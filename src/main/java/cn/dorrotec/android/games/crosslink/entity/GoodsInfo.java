package cn.dorrotec.android.games.crosslink.entity;

/**
 * 商品信息. A consumable is bought one at a time for price; any other goods is an upgrade whose
 * next level costs price × (level + 1), up to MaxLevel.
 */
public class GoodsInfo {
	/**
	 * StoreItem hides the price from this level on.
	 */
	public static final int MaxLevel = 5;

	private int id;
	private String title;
	private String desc;
	private String icon;
	private String summary;
	private int price;
	private int level;
	private boolean consumable;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isConsumable() {
		return consumable;
	}

	public void setConsumable(boolean consumable) {
		this.consumable = consumable;
	}

	/**
	 * What the next level costs: price at level 0, twice the price at level 1, and so on.
	 */
	public int getUpgradePrice() {
		return price * (level + 1);
	}

	public boolean canBuy() {
		return consumable || level < MaxLevel;
	}
}
