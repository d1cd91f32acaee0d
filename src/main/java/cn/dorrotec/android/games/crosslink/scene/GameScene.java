/*
 * Holds one game scene that stacks the board layer, a mask layer and an end/pause layer, and
 * drives play through GameSystem.GameState and the board's touch flag. startGame prepares a level
 * and, on a user's first play, pauses behind a tip layer until showGameTipEnd records that the tip
 * was seen; otherwise it starts play and shows the ad. pauseGame, levelup and endGame block
 * touches and raise the mask, while resumeGame and gotoNextLevel lower it and turn touches back
 * on.
 */
package cn.dorrotec.android.games.crosslink.scene;

import android.view.KeyEvent;

import cn.dorrotec.android.games.crosslink.core.GameSystem;
import cn.dorrotec.android.games.crosslink.entity.GameInfo;
import cn.dorrotec.android.games.crosslink.entity.GameStates;
import cn.dorrotec.android.games.crosslink.entity.UserInfo;
import cn.dorrotec.android.games.crosslink.layer.EndLayer;
import cn.dorrotec.android.games.crosslink.layer.GameLayer;
import cn.dorrotec.android.games.crosslink.layer.GameTipLayer;
import cn.dorrotec.android.games.crosslink.layer.MaskLayer;
import cn.dorrotec.android.games.crosslink.util.DC;
import cn.dorrotec.android.games.crosslink.util.GameUtil;
import cn.dorrotec.android.games.crosslink.util.ad.ADHelper;

import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.utils.ZwoptexManager;

public class GameScene extends Scene {
    private static GameScene scene = null;
    private GameLayer gameLayer = new GameLayer();
    private EndLayer endLayer;
    private MaskLayer maskLayer;
    private GameTipLayer tipLayer;

    public static Scene make(){
        return makeInstance();
    }

    /**
     * Children are ordered by z: board 1, mask 2, end layer 3; the tip layer is added at 4 so it
     * covers all of them.
     */
    protected GameScene(){
        this.addChild(gameLayer, 1);


        maskLayer = new MaskLayer();
        this.addChild(maskLayer, 2);

        endLayer = new EndLayer();
        this.addChild(endLayer, 3);
    }

    /**
     * Does nothing unless the tip layer exists. Otherwise it saves first-play as false so later
     * startGame calls skip the tip, then removes the layer and its "tip" sprite sheet and starts
     * play.
     */
    public void showGameTipEnd(){
        if(tipLayer != null){
            final UserInfo user = DC.getUser();
            user.setFirstPlay(false);
            DC.saveUser(user);

            removeChild(tipLayer, true);
            tipLayer = null;
            ZwoptexManager.removeZwoptex("tip");

            GameSystem.GameState = GameStates.Start;
            enableTouch();
            ADHelper.showAd();
        }
    }

    public void startGame(GameInfo gameInfo){
        endLayer.setVisible(false);
        maskLayer.setVisible(false);

        gameLayer.init(gameInfo);

        if(DC.getUser().isFirstPlay()){
            GameSystem.GameState = GameStates.Pause;
            disableTouch();
            // The tip layer is made once and then reused by showing it again on later first-play
            // starts.
            if(tipLayer == null){
                tipLayer = new GameTipLayer();
                this.addChild(tipLayer, 4);
                tipLayer.autoRelease();
            }
            else
            tipLayer.setVisible(true);

            tipLayer.showTip();
        }
        else {
            if(tipLayer != null) tipLayer.setVisible(false);
            enableTouch();
            ADHelper.showAd();
            GameSystem.GameState = GameStates.Start;
        }
    }

    public void endGame(GameInfo gameInfo){
        // Touches stay off until a method such as startGame turns them back on.
        disableTouch();
        maskLayer.setVisible(true);
        maskLayer.showGameEnd();
        ADHelper.hideAd();
    }

    private void enableTouch(){
        gameLayer.setTouchEnabled(true);
    }

    private void disableTouch(){
        gameLayer.setTouchEnabled(false);
    }
    private static Object syncObj = new Object();
    public static GameScene getInstance(){ return makeInstance(); }

    /**
     * Checks for null outside and again inside the lock so two racing callers still get a single
     * scene.
     */
    public static GameScene makeInstance(){
        if(scene == null){
            synchronized(syncObj){
                if(scene == null){
                    scene = new GameScene();
                    scene.autoRelease(true);
                }
            }
        }

        return scene;
    }

    public GameLayer getGameLayer(){
        return gameLayer;
    }

    public EndLayer getEndLayer(){
        return endLayer;
    }

    public void resumeGame(){
        maskLayer.setVisible(false);
        endLayer.setVisible(false);
        enableTouch();
        GameSystem.GameState = GameStates.Start;
    }

    public void pauseGame(){
        // Pause state is set first, so a Back press while the end layer shows maps to resumeGame.
        GameSystem.GameState = GameStates.Pause;
        maskLayer.setVisible(true);
        maskLayer.showNormal();

        endLayer.setVisible(true);
        endLayer.pauseGame(GameSystem.gameInfo);

        disableTouch();
    }

    public void levelup(){
        disableTouch();
        maskLayer.setVisible(true);
        maskLayer.showLevelUp();
    }

    public void gotoNextLevel(){
        maskLayer.setVisible(false);
        GameSystem.gotoNextLevel();
        enableTouch();
    }

    @Override
    public boolean wyKeyDown(KeyEvent event) {
        // Order matters: a visible tip wins, then a visible end layer (a pause resumes, any other
        // state goes to the menu), and only then does Back pause a running game. The key is always
        // consumed.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){

            if(tipLayer != null && tipLayer.isShow()){
                tipLayer.setVisible(false);
                MenuScene.getInstance().init();
                GameUtil.switchScene(MenuScene.getInstance());
            }
            else
            if(endLayer.isVisible()){
                if(GameSystem.GameState == GameStates.Pause)
                    resumeGame();
                else{
                    MenuScene.getInstance().init();
                    GameUtil.switchScene(MenuScene.getInstance());
                }
            }
            else{
                pauseGame();
            }

            return true;
        }

        return super.wyKeyDown(event);
    }

}
