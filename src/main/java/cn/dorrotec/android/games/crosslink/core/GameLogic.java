/*
 * Runs the game's rules on shared static state: gameInfo holds score, combo, ratio, level and item
 * counts, and GameState is the same static field that code reads as GameSystem.GameState, since
 * GameSystem extends this class. A tap goes through tryMatch, which destroys the matched blocks
 * behind particle effects, raises the combo, may award an item and adds score. It then either
 * grants the level reward when no match is left on the board or refreshes the hint.
 * showNextLevelScene pauses play, and gotoNextLevel refills the map and sets Start again. timeTick
 * ends a combo once more than COMBO_INTERVAL seconds pass in Start with no clear.
 */
package cn.dorrotec.android.games.crosslink.core;

import cn.dorrotec.android.games.crosslink.R;
import cn.dorrotec.android.games.crosslink.core.task.EventType;
import cn.dorrotec.android.games.crosslink.core.task.TaskManager;
import cn.dorrotec.android.games.crosslink.core.task.impl.DestoryBlockParam;
import cn.dorrotec.android.games.crosslink.entity.GameInfo;
import cn.dorrotec.android.games.crosslink.entity.GameStates;
import cn.dorrotec.android.games.crosslink.entity.Location;
import cn.dorrotec.android.games.crosslink.entity.MatchResult;
import cn.dorrotec.android.games.crosslink.scene.GameScene;
import cn.dorrotec.android.games.crosslink.sprite.Block;
import cn.dorrotec.android.games.crosslink.sprite.effect.ParticleDisappear;

import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYPoint;

public class GameLogic {

	public static GameInfo gameInfo = new GameInfo();
	public static GameStates GameState = GameStates.Ready;

	/**
	 * Seconds since the last clear; every clear resets it to 0 and timeTick adds the frame time to
	 * it.
	 */
	private static float comboInterval = 0;

	/**
	 * Combo window in seconds; timeTick drops the combo to 0 once comboInterval exceeds it.
	 */
	private static float COMBO_INTERVAL = 1.8f;

	/**
	 * Coin and fill rates are percentages passed to GameMap.initMap; gotoNextLevel adds the span
	 * once per level and caps the result at the max.
	 */
	public static final int MaxCoinRate = 20;
	public static final int CoinRateBase = 10;
	public static final int CoinRateSpan = 4;
	public static final int FillRateBase = 50;
	private static final int FillRateSpan = 5;
	private static final int MaxFillRate = 80;

	/**
	 * Particle travel speed in pixels per second, so a 96 pixel flight takes 0.12 s.
	 */
	private static final float DisappearSpeed = 800f;

	/**
	 * 关卡奖励
	 */
	private static final int LevelUpRewardScore = 500;
	private static final float LevelUpRewardTime = 15.0f;

	/**
	 * Passed to addTime, so a failed match costs 5 seconds on the titlebar timer.
	 */
	private static final float WrongMatchSubTime = -5f;

	private static final int BaseScore = 2;

	/**
	 * Resets gameInfo first, then fires GameStart and takes the ratio from the task level, all
	 * before the scene starts with that info.
	 */
	public static void initGame() {
		gameInfo.init();
		TaskManager.action(EventType.GameStart, null);
		// 设置当前比率
		gameInfo.setRatio(TaskManager.getTaskLevel());
		// 开始游戏
		GameScene.getInstance().startGame(gameInfo);
	}

	/**
	 * 游戏结束，设置状态,并显示结束界面
	 */
	public static void endGame() {
		// Setting Stop keeps timeTick from counting the combo window; progress is saved after the
		// end screen is shown.
		GameSystem.GameState = GameStates.Stop;
		GameScene.getInstance().endGame(gameInfo);
		// 保存当前关卡进度
		TaskManager.saveCurrentTask();

	}

	/**
	 * 获得炸开的位置
	 */
	public static Location getBombLocation() {
		// Picks uniformly among the non-empty blocks and returns null on a cleared board.
		Block b = GameScene.getInstance().getGameLayer().getMap()
				.getARandNoneEmptyBlock();
		if (b != null)
			return b.getLocation();
		return null;
	}

	/**
	 * 爆破 location 周围的区域
	 * 
	 * @param size
	 *            爆炸范围的大小
	 */
	public static void destoryAreaBlock(Location location, int size) {
		// The box is size cells a side, split around the centre and clamped to the map. Size 3
		// gives less 1 and big 1, so rows run from row-1 to row+1; size 2 runs from row-1 to row.
		int less = size / 2;
		int big = size - less - 1;
		int startRow = Math.max(0, location.row - less);
		int startCol = Math.max(0, location.col - less);
		int endRow = Math.min(GameMap.ROW_COUNT - 1, location.row + big);
		int endCol = Math.min(GameMap.COL_COUNT - 1, location.col + big);
		// count only includes blocks whose destory call returned true; empty cells are skipped
		// before their block is touched.
		int count = 0;
		GameMap map = GameScene.getInstance().getGameLayer().getMap();
		for (int i = startRow; i <= endRow; i++) {
			for (int j = startCol; j <= endCol; j++) {
				Block b = map.getBlock(i, j);
				if (!map.isEmpty(i, j) && b.destory(true, 0.5f)) {
					++count;
				}
			}
		}

		// Any destruction counts as one clear, e.g. combo 2 with 4 blocks and ratio 1 gives 2 * 2
		// * 12 * 1 = 48 points.
		if (count > 0) {
			gameInfo.combo();
			comboInterval = 0;
			calcScore(GameMap.getPointByLocation(location), count);
		} else {
			// A blast that hits nothing still restarts the combo window, but without raising the
			// combo.
			comboInterval = 0;
		}

		// A blast can remove the last possible match, so the level check runs here as it does in
		// tryMatch.
		if (!map.hasMatchItem()) {
			// 进行关卡处理
			showNextLevelScene();
		} else {
			showGoldFingerTip(map);
		}

	}

	/**
	 * 尝试匹配，成功返回true，否则返回false
	 */
	public static boolean tryMatch(GameMap map, int row, int col) {
		// The tapped cell is the origin; each matched block is destroyed after a particle flies
		// from there to it.
		MatchResult result = MatchAlgorithm.isMatch(map, new Location(row, col));
		if(result.isMatch()){
			// 能消除，播放完动画后再取消显示
			for(Block b: result.getMatchBlocks()){
				// One DestoryBlock event per block, carrying its type, for task progress.
				TaskManager.action(EventType.DestoryBlock, new DestoryBlockParam(b.getType(), 1));
				// The delay is the flight time less 0.1 s, so each block vanishes just before its
				// particle arrives.
				b.destory(false,
						GameLogic.playDisappearAnimation(
								new Location(row, col), b.getLocation()) - 0.1f);
			}
			
			// combo() runs before genItem and calcScore, and both read the raised combo.
			gameInfo.combo();
			comboInterval = 0;
			
			// 生成道具
			genItem(GameMap.getPointByLocation(new Location(row, col)));
			// 积分
			calcScore(GameMap
					.getPointByLocation(new Location(row, col)),
					result.getMatchBlocks().size());

			if (!map.hasMatchItem()) {
				// 进行关卡处理
				showNextLevelScene();
			} else {
				showGoldFingerTip(map);
			}
		} else{
			// A miss plays the wrong sound and takes time off the titlebar; the combo itself is
			// left as it was.
			GameSystem.playEffect(R.raw.wrong);// 匹配失败
			GameScene.getInstance().getGameLayer().getTitlebar().addTime(WrongMatchSubTime);
		}
		
		return result.isMatch();
	}

	/**
	 * 显示提示
	 */
	public static void showGoldFingerTip(GameMap map) {
		// The hint shows a random match found from an empty cell, and is hidden when the option is
		// off or no match exists.
		if (gameInfo.isShowGoldFingerTip()) {
			MatchResult matchResult = map.randAMatch();
			if (matchResult != null)
				GameScene.getInstance().getGameLayer().showMatchTip(matchResult);
			else
				GameScene.getInstance().getGameLayer().hideMatchTip();
		} else {
			GameScene.getInstance().getGameLayer().hideMatchTip();
		}
	}

	/**
	 * 显示下级关卡界面
	 */
	private static void showNextLevelScene() {
		// The Pause guard keeps the reward from being granted twice before gotoNextLevel sets
		// Start again.
		if(GameSystem.GameState==GameStates.Pause)
			return;
		GameSystem.GameState=GameStates.Pause;
		// 这里处理下关卡奖励
		gameInfo.addScore(gameInfo.getRatio() * LevelUpRewardScore);
		GameScene.getInstance().getGameLayer().getTitlebar()
				.addTime(LevelUpRewardTime);
		GameScene.getInstance().getGameLayer().update(gameInfo);
		GameScene.getInstance().levelup();
	}

	/**
	 * 进入下一关
	 */
	public static void gotoNextLevel() {
		// Level 1 gives fill 55 and coin 14; coin hits its cap of 20 from level 3 (10 + 12 = 22),
		// fill reaches 80 at level 6.
		int levelCount = gameInfo.getLevelCount() + 1;
		gameInfo.setLevelCount(levelCount);
		int fillRate = FillRateBase + levelCount * FillRateSpan;
		fillRate = Math.min(fillRate, MaxFillRate);

		int coinRate = CoinRateBase + levelCount * CoinRateSpan;
		coinRate = Math.min(coinRate, MaxCoinRate);

		// The new blocks take types 1 to 9.
		GameScene.getInstance().getGameLayer().getMap()
				.initMap(Block.MAX_TYPE_COUNT, fillRate, coinRate);
		// Start is set only after the map is rebuilt, so timeTick resumes counting the combo
		// window on the new board.
		GameSystem.GameState = GameStates.Start;
		// 显示提示
		showGoldFingerTip(GameScene.getInstance().getGameLayer().getMap());
	}

	/**
	 * 播放消失动画
	 * 
	 * @return 动画时长
	 */
	private static float playDisappearAnimation(Location src, Location des) {
		WYPoint srcPointTemp = GameMap.getPointByLocation(src);
		WYPoint desPointTemp = GameMap.getPointByLocation(des);
		ParticleSystem ps = ParticleDisappear.make();
		ps.setAutoRemoveOnFinish(true);
		ps.setPosition(srcPointTemp.x, srcPointTemp.y);
		GameScene.getInstance().getGameLayer().addChild(ps, 3);
		// Duration is pixel distance over DisappearSpeed, e.g. two cells apart in a row is 96 /
		// 800 = 0.12 s; it also sets the particle run time.
		float duration = WYPoint.distance(srcPointTemp, desPointTemp)
				/ DisappearSpeed;
		ps.setDuration(duration);
		ps.runAction(MoveTo
				.make(duration, srcPointTemp.x, srcPointTemp.y, desPointTemp.x,
						desPointTemp.y).autoRelease());
		return duration;
	}

	private static int getScoreByBlockCount(int count) {
		// Blocks score count * (count - 1), with a single block worth 1: 1 gives 1, 2 gives 2, 3
		// gives 6, 4 gives 12.
		int score = 1;
		if (count != 1) {
			score = (count - 1) * count;
		}
		return score;
	}

	/**
	 * 积分, 连击计算
	 */
	private static void calcScore(WYPoint location, int blockCount) {
		// Score is combo * 2 * block score * ratio, e.g. combo 3, 3 blocks, ratio 1 gives 36;
		// showCombo gets the value before the combo factor, 12.
		int score = gameInfo.getCurCombo() * BaseScore
				* getScoreByBlockCount(blockCount) * gameInfo.getRatio();
		gameInfo.addScore(score);
		GameScene.getInstance().getGameLayer().update(gameInfo);
		GameScene.getInstance()
				.getGameLayer()
				.showCombo(location, score / gameInfo.getCurCombo(),
						gameInfo.getCurCombo());
	}

	/**
	 * 生成道具
	 */
	private static void genItem(WYPoint location) {
		// Combos 5, 15, 25 award a bomb and combos 10, 20, 30 a meteor, so no combo gets both.
		int curCombo = gameInfo.getCurCombo();
		if (curCombo % 5 == 0 && curCombo % 10 != 0) {
			gameInfo.setBombItemCount(gameInfo.getBombItemCount() + 1);
			// 2: 炸弹
			GameScene.getInstance()
					.getGameLayer()
					.showGetItemAnimation(location, 2);
		} else if (curCombo % 10 == 0) {
			gameInfo.setMeteorItemCount(gameInfo.getMeteorItemCount() + 1);
			// 3: 流星
			GameScene.getInstance()
					.getGameLayer()
					.showGetItemAnimation(location, 3);
		}

		// Refreshes the display even when no item was awarded.
		GameScene.getInstance().getGameLayer().update(gameInfo);
	}

	/**
	 * 计算时间， 连击
	 * 
	 * @param time
	 *            经过的时间
	 */
	public static void timeTick(float time) {
		// Outside Start, for instance during the level-up Pause, the combo window is frozen.
		if (GameSystem.GameState == GameStates.Start) {
			comboInterval += time;
			if (comboInterval > COMBO_INTERVAL) {
				gameInfo.setCurCombo(0);
				comboInterval = 0;
			}
		}
	}

}
