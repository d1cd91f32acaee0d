/*
 * Builds the main menu screen: a full-window background, a title, a column of four buttons, a pair
 * of overlapping music toggles and a random scatter of decorative blocks. Every button callback
 * acts only while touch is enabled on this layer. Rank, store and task open overlays through the
 * MenuScene singleton, and start switches to the GameScene and then initialises the game. The
 * music flag is read from DC at construction and written back by setMusic, which also keeps the
 * two toggles in sync.
 */
package cn.dorrotec.android.games.crosslink.layer.menu;

import cn.dorrotec.android.games.crosslink.R;
import cn.dorrotec.android.games.crosslink.core.GameSystem;
import cn.dorrotec.android.games.crosslink.entity.Location;
import cn.dorrotec.android.games.crosslink.entity.UserInfo;
import cn.dorrotec.android.games.crosslink.scene.GameScene;
import cn.dorrotec.android.games.crosslink.scene.MenuScene;
import cn.dorrotec.android.games.crosslink.sprite.Block;
import cn.dorrotec.android.games.crosslink.util.DC;
import cn.dorrotec.android.games.crosslink.util.GameUtil;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

public class MenuLayer extends Layer {
	private Button btnRank;
	private Button btnStore;
	private Button btnTask;
	private Button btnStart;
	private Button btnGetCoins;

	private Button musicOn;
	private Button musicOff;

	public MenuLayer() {
		WYSize size = Director.getInstance().getWindowSize();
		Sprite bg = Sprite.make(R.drawable.bg);
		bg.setPosition(size.width / 2, size.height / 2);
		addChild(bg);
		bg.autoRelease();

		Sprite title = ZwoptexManager.makeSprite("menu_title.png");
		title.setPosition(size.width / 2, 608);
		addChild(title);
		title.autoRelease();

		Sprite btn_bg = ZwoptexManager.makeSprite("menu_btn_bg.png");
		btn_bg.setPosition(size.width / 2, 320);
		addChild(btn_bg);
		btn_bg.autoRelease();

		// Buttons stack from y 176 in 96 steps: rank 176, store 272, task 368, start 464.
		float posX = size.width / 2;
		float posBegin = 176;
		float posSpacing = 96;
		float posY = posBegin;
		btnRank = GameUtil.createBtnByZwoptex("menu_btn_rank.png", this, "showRank");
		btnRank.setPosition(posX, posY);
		addChild(btnRank);
		btnRank.autoRelease();

		posY += posSpacing;
		btnStore = GameUtil.createBtnByZwoptex("menu_btn_store.png", this, "showStore");
		btnStore.setPosition(posX, posY);
		addChild(btnStore);
		btnStore.autoRelease();

		posY += posSpacing;
		btnTask = GameUtil.createBtnByZwoptex("menu_btn_task.png", this, "showTask");
		btnTask.setPosition(posX, posY);
		addChild(btnTask);
		btnTask.autoRelease();
		
		posY += posSpacing;
		btnStart = GameUtil.createBtnByZwoptex("menu_btn_start.png", this, "startGame");
		btnStart.setPosition(posX, posY);
		addChild(btnStart);
		btnStart.autoRelease();

		// The "sound_on" image calls musicOff, so tapping the icon for the current state switches
		// to the other state; both toggles share one position and setMusic shows only one of them.
		musicOn = GameUtil.createBtnByZwoptex("sound_on.png", this, "musicOff");
		musicOn.setPosition(size.width - 48, size.height - 48);
		addChild(musicOn);
		musicOn.autoRelease();

		musicOff = GameUtil.createBtnByZwoptex("sound_off.png", this, "musicOn");
		musicOff.setPosition(size.width - 48, size.height - 48);
		addChild(musicOff);
		musicOff.autoRelease();

		// Must run after both toggle fields are assigned, because setMusic calls setVisible on
		// them; it also saves the user and starts or stops the background music at startup.
		setMusic(DC.getUser().isMusicOn());

		genBlocks();
	}

	public void showRank() {
		if (isTouchEnabled()) {
			GameUtil.playButtonClickEffect(btnRank);
			MenuScene.getInstance().showRankLayer();
		}
	}

	public void showStore() {
		if (isTouchEnabled()) {
			GameUtil.playButtonClickEffect(btnStore);
			MenuScene.getInstance().showStoreLayer();
		}
	}

	public void showTask() {
		if (isTouchEnabled()) {
			GameUtil.playButtonClickEffect(btnTask);
			MenuScene.getInstance().showTaskLayer();
		}
	}
	
	

	public void startGame() {
		if (isTouchEnabled()) {
			GameUtil.playButtonClickEffect(btnStart);
			// The scene is switched before GameSystem.initGame() runs.
			GameUtil.switchScene(GameScene.getInstance());
			GameSystem.initGame();
		}
	}

	public void getCoins() {
		if (isTouchEnabled()) {
			GameUtil.playButtonClickEffect(btnGetCoins);

		}
	}

	public void musicOn() {
		if (isTouchEnabled()) {
			setMusic(true);
		}
	}

	public void musicOff() {
		if (isTouchEnabled()) {
			setMusic(false);
		}
	}

	/**
	 * Stores the flag in the user record and saves it, then starts or stops background music and
	 * shows exactly one of the two toggle buttons.
	 */
	private void setMusic(boolean isMusicOn) {
		UserInfo userInfo = DC.getUser();
		userInfo.setMusicOn(isMusicOn);
		DC.saveUser(userInfo);

		if (isMusicOn) {
			GameSystem.playBGMusic();
		} else {
			GameSystem.stopBGMusic();
		}
		musicOn.setVisible(isMusicOn);
		musicOff.setVisible(!isMusicOn);
	}

	/**
	 * Two rows of 10 cells above (rows -4 and -3) and two rows of 8 below (rows 11 and 12), so 36
	 * cells, each filled with a 60 percent chance.
	 */
	private void genBlocks() {
		int fillWeight = 60;
		// 上方两行
		for (int row = -4; row < -2; row++) {
			for (int col = 0; col < 10; col++) {
				genBlock(row, col, fillWeight);
			}
		}

		// 下方两行
		for (int row = 11; row < 13; row++) {
			for (int col = 0; col < 8; col++) {
				genBlock(row, col, fillWeight);
			}
		}
	}

	private void genBlock(int row, int col, int fillWeight) {
		// 使用权重，fillWeight / 100的概率随即生成方块
		int randFill = GameUtil.getRand().nextInt(100);
		if (randFill < fillWeight) {
			// The +1 shifts the range to 1 through MAX_TYPE_COUNT inclusive.
			int type = GameUtil.getRand().nextInt(Block.MAX_TYPE_COUNT) + 1;
			Block block = new Block();
			block.setType(type);
			block.setLocation(new Location(row, col));
			addChild(block);
			block.autoRelease();
		}
	}
}
