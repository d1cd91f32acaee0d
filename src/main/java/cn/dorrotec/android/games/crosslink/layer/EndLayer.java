/*
 * Builds one dialog layer that serves as both the pause panel and the end-of-game panel. The
 * constructor creates every sprite, label and button once. pauseGame and endGame then only switch
 * which buttons and the name box are visible, and they refill the labels from a GameInfo and the
 * saved user. Buttons name their callback methods as strings, so renaming resume, submitScore,
 * restart, retry or menu means changing those strings too. Submitting reads the shared
 * GameSystem.gameInfo, not the object passed to endGame.
 */
package cn.dorrotec.android.games.crosslink.layer;

import cn.dorrotec.android.games.crosslink.MainActivity;
import cn.dorrotec.android.games.crosslink.R;
import cn.dorrotec.android.games.crosslink.core.GameSystem;
import cn.dorrotec.android.games.crosslink.core.rank.RankHelper;
import cn.dorrotec.android.games.crosslink.entity.GameInfo;
import cn.dorrotec.android.games.crosslink.scene.GameScene;
import cn.dorrotec.android.games.crosslink.scene.MenuScene;
import cn.dorrotec.android.games.crosslink.util.DC;
import cn.dorrotec.android.games.crosslink.util.GameUtil;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TextBox;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

public class EndLayer extends Layer{
	private Button btnSubmit;
	private Button btnRestart;
	private Button btnRetry;
	private Button btnResume;
	private Button btnMenu;
	private TextBox tbName;
	private Label lbName;
	private Label lbTip;
	private AtlasLabel lbScore;
	private AtlasLabel lbCoins;
	private AtlasLabel lbTotalCoins;
	
	public EndLayer(){
		final WYSize size = Director.getInstance().getWindowSize();
		final float centerX = size.width / 2;
		final float centerY = size.height / 2;
		
		Sprite bg = Sprite.make(R.drawable.dialog_bg_small);
		bg.setPosition(centerX, centerY);
		addChild(bg);
		bg.autoRelease();
		
		Sprite board = ZwoptexManager.makeSprite("board_game_end.png");
		// Anchored at its bottom edge, so the board extends upward from the screen centre.
		board.setAnchorY(0);
		board.setPosition(centerX, centerY);
		addChild(board);
		board.autoRelease();
		
		Sprite lineTop = ZwoptexManager.makeSprite("line_short.png");
		lineTop.setPosition(centerX, 600);
		addChild(lineTop);
		lineTop.autoRelease();
		
		Sprite lineBottom = ZwoptexManager.makeSprite("line_short.png");
		lineBottom.setPosition(centerX, 190);
		addChild(lineBottom);
		lineBottom.autoRelease();
		
		Sprite imgCoin = ZwoptexManager.makeSprite("coin.png");
		imgCoin.setPosition(280, 630);
		addChild(imgCoin);
		imgCoin.autoRelease();
		
		Texture2D texWhite = Texture2D.makePNG(R.drawable.charmap_white_36);
		// The text of all three atlas labels is overwritten by initUIValue each time pauseGame or
		// endGame runs.
		lbTotalCoins = AtlasLabel.make("", texWhite, GameSystem.CharMap_White_36);
		lbTotalCoins.setAnchorX(0);
		lbTotalCoins.setColor(WYColor3B.make(86, 79, 38));
		lbTotalCoins.setPosition(300, imgCoin.getPositionY());
		addChild(lbTotalCoins);
		lbTotalCoins.autoRelease();
		
		lbScore = AtlasLabel.make("12623", texWhite, GameSystem.CharMap_White_36);
		lbScore.setPosition(centerX, 490);
		addChild(lbScore);
		lbScore.autoRelease();
		
		lbCoins = AtlasLabel.make("123", texWhite, GameSystem.CharMap_White_36);
		lbCoins.setPosition(centerX, 440);
		addChild(lbCoins);
		lbCoins.autoRelease();
		
		lbTip = Label.make("", 24);
		lbTip.setColor(WYColor3B.make(250, 0, 0));
		lbTip.setPosition(centerX, 160);
		addChild(lbTip);
		lbTip.autoRelease();
		
		// Resume shares y = 350 with the name box and the submit button; pauseGame and endGame
		// keep only one group visible.
		btnResume = GameUtil.createBtnByZwoptex("btn_game_resume.png", this, "resume");
		btnResume.setPosition(centerX, 350);
		addChild(btnResume);
		btnResume.autoRelease();
		
		// Displays the entered name, and submitScore reads the name from this label, not from the
		// text box.
		lbName = Label.make("playername", 36);
		lbName.setColor(WYColor3B.make(45, 105, 157));
		lbName.setPosition(4, 4);
		lbName.autoRelease();
		
		Sprite bgTextBox = ZwoptexManager.makeSprite("bg_textbox.png");
		bgTextBox.autoRelease();
		tbName = TextBox.make(bgTextBox, null, null, null, lbName);
		// Right-anchored at the centre, with the submit button left-anchored 20 pixels to its
		// right, so the two sit side by side on the end panel.
		tbName.setAnchorX(1);
		tbName.setPosition(centerX, 350);
		tbName.setPositiveButton("确定");
		tbName.setNegativeButton("取消");
		tbName.setTitle("设置名字");
		addChild(tbName);
		tbName.autoRelease();
		
		btnSubmit = GameUtil.createBtnByZwoptex("btn_game_submit.png", this, "submitScore");
		btnSubmit.setPosition(centerX + 20, 350);
		btnSubmit.setAnchorX(0);
		addChild(btnSubmit);
		btnSubmit.autoRelease();
		
		/**
		 * 重新开始按钮(显示在暂停面板)
		 */
		btnRestart = GameUtil.createBtnByZwoptex("btn_game_restart.png", this, "restart");
		btnRestart.setPosition(centerX, 290);
		addChild(btnRestart);
		btnRestart.autoRelease();
		
		/**
		 * 重新开始按钮(显示在结束面板)
		 */
		btnRetry = GameUtil.createBtnByZwoptex("btn_game_retry.png", this, "retry");
		btnRetry.setPosition(centerX, 290);
		addChild(btnRetry);
		btnRetry.autoRelease();
		
		/**
		 * 主菜单按钮
		 */
		btnMenu = GameUtil.createBtnByZwoptex("btn_game_menu.png", this, "menu");
		btnMenu.setPosition(centerX, 230);
		addChild(btnMenu);
		btnMenu.autoRelease();
	}
	
	private void initUIValue(GameInfo gameInfo){
		lbName.setText(DC.getUser().getLastRankName());
		lbScore.setText(gameInfo.getScore()+"");
		lbCoins.setText(gameInfo.getCoins()+"");
		lbTotalCoins.setText(DC.getUser().getCoins()+"");
		
		// A difference of zero is treated as a new record; any other value is shown as the points
		// needed to pass the rank above.
		int scoreDiff = RankHelper.getNextRankScoreDiff(gameInfo.getScore());
		if(scoreDiff == 0){
			lbTip.setText("恭喜打破记录,去挑战世界高手吧");
		}else{
			lbTip.setText("加油!离上一名只有" + scoreDiff + "分啦");
		}
	}
	
	public void endGame(GameInfo gameInfo){
		// End panel: shows submit, retry and the name box, and hides the pause-only buttons.
		btnSubmit.setVisible(true);
		btnRetry.setVisible(true);
		
		btnResume.setVisible(false);
		btnRestart.setVisible(false);
		tbName.setVisible(true);
		
		initUIValue(gameInfo);
	}
	
	public void pauseGame(GameInfo gameInfo){
		btnSubmit.setVisible(false);
		btnRetry.setVisible(false);
		
		btnResume.setVisible(true);
		btnRestart.setVisible(true);
		tbName.setVisible(false);
		
		initUIValue(gameInfo);
	}
	
	/**
	 * 提交分数到积分排行
	 */
	public void submitScore(){
		GameUtil.playButtonClickEffect(btnSubmit);
		// The shared flag allows only one submission until GameInfo.init clears it.
		if(!GameSystem.gameInfo.isSubmit()){
			GameSystem.gameInfo.setSubmit(true);
			// Semicolons are removed and the name is cut to 10 characters before submitting; for
			// example, "a;b" becomes "ab".
			String name = lbName.getText().replace(";", "");
			if(name.length() > 10){
				name = name.substring(0, 10);
			}
			RankHelper.submitScore(name,GameSystem.gameInfo.getScore());
		} else {
			MainActivity.Instance.showTip("请勿重复提交分数");
		}
	}
	
	public void menu(){
		GameUtil.playButtonClickEffect(btnMenu);
		MenuScene.getInstance().init();
		GameUtil.switchScene(MenuScene.getInstance());
	}
	
	public void restart(){
		GameUtil.playButtonClickEffect(btnRestart);
		// The pause panel's restart and the end panel's retry both end here and restart the game
		// through GameSystem.initGame.
		GameSystem.initGame();
	}
	
	public void retry(){
		restart();
	}
	
	/**
	 * Shown only on the pause panel; it continues the paused game through GameScene.
	 */
	public void resume(){
		GameUtil.playButtonClickEffect(btnResume);
		GameScene.getInstance().resumeGame();
	}
}
