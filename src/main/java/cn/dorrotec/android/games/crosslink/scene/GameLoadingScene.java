/*
 * Shows a loading screen with a spinning image while the game's resources load on a background
 * thread, then swaps in the menu scene. Building the scene builds its one layer, whose constructor
 * starts the spinner and starts loading, and the switch to the menu is posted back to the engine's
 * GL thread. The Back key on this screen opens the exit prompt and does not reach the engine.
 */
package cn.dorrotec.android.games.crosslink.scene;

import android.view.KeyEvent;

import cn.dorrotec.android.games.crosslink.MainActivity;
import cn.dorrotec.android.games.crosslink.R;
import cn.dorrotec.android.games.crosslink.core.GameSystem;

import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;

public class GameLoadingScene extends Scene{
    protected GameLoadingScene(){
        GameLoadingLayer layer = new GameLoadingLayer();
        layer.autoRelease(true);
        this.addChild(layer);
    }

    /**
     * make and create both return a new auto-released scene; make only widens the return type to
     * Scene.
     */
    public static Scene make(){
        return create();
    }

    public static GameLoadingScene create(){
        GameLoadingScene scene = new GameLoadingScene();
        scene.autoRelease(true);
        return scene;
    }

    @Override
    public boolean wyKeyDown(KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            MainActivity.Instance.showExitTips();
            return true;
        }

        return super.wyKeyDown(event);
    }

    class GameLoadingLayer extends ColorLayer{
        public GameLoadingLayer(){
            final WYSize size = Director.getInstance().getWindowSize();
            final Sprite loading = Sprite.make(R.drawable.loading);
            addChild(loading);
            loading.setPosition(size.width / 2, size.height / 2);
            loading.autoRelease();
            // The spinner sits at the window centre, for example 240,400 in a 480x800 window, and
            // turns a full 360 degrees every 2 seconds until the scene is replaced.
            loading.runAction(RepeatForever.make((RotateTo)RotateTo.make(2f, 0.0f, 360f).autoRelease()).autoRelease());

            loadResource();
        }

        public void loadResource(){
            // Loading runs on its own thread so the constructor returns and the spinner keeps
            // turning. The menu is built and shown on the engine's thread only after
            // loadAllResource returns.
            new Thread(){
                @Override
                public void run() {
                    GameSystem.loadAllResource();
                    Director.getInstance().runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            gotoGameMenu();
                        }
                    });
                }
            }.start();
        }

        /**
         * makeInstance returns the same menu singleton both times, so init resets the scene that
         * replaceScene has just put up.
         */
        public void gotoGameMenu(){
            Director.getInstance().replaceScene(MenuScene.makeInstance());
            MenuScene.makeInstance().init();
        }
    }
}
