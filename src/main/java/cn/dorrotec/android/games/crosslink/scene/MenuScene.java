/*
 * Keeps one menu scene with the menu layer under a mask layer and three panels (task, rank and
 * store) on top. Opening a panel calls showMask, which turns off the menu layer's touches and
 * raises the mask, then shows and refreshes that panel; hideMask undoes the mask step. init hides
 * every panel and the mask, switches off the panels' touches, hides the ad, and on its first run
 * sets up the push-ad SDK. Back closes whichever panel is visible or, with none open, asks to
 * exit.
 */
package cn.dorrotec.android.games.crosslink.scene;

import android.view.KeyEvent;

import cn.dorrotec.android.games.crosslink.MainActivity;
import cn.dorrotec.android.games.crosslink.layer.MaskLayer;
import cn.dorrotec.android.games.crosslink.layer.menu.MenuLayer;
import cn.dorrotec.android.games.crosslink.layer.menu.RankLayer;
import cn.dorrotec.android.games.crosslink.layer.menu.StoreLayer;
import cn.dorrotec.android.games.crosslink.layer.menu.TaskLayer;
import cn.dorrotec.android.games.crosslink.util.ad.ADHelper;

import com.kuguo.ad.KuguoAdsManager;
import com.wiyun.engine.nodes.Scene;

public class MenuScene extends Scene {
    private MenuLayer menuLayer = new MenuLayer();
    private MaskLayer maskLayer;
    private TaskLayer taskLayer;
    private StoreLayer storeLayer;
    private RankLayer rankLayer;
    /**
     * False until the first init call and true from then on, so the ad SDK setup runs once per
     * singleton.
     */
    private boolean isFirstInit = false;

    public static Scene make(){
        return makeInstance();
    }

    /**
     * All five layers are built once here and kept; init and the show methods only toggle
     * visibility and touch.
     */
    protected MenuScene(){
        this.addChild(menuLayer, MenuIndex);
        menuLayer.autoRelease();
        menuLayer.setTouchEnabled(true);

        maskLayer = new MaskLayer();
        this.addChild(maskLayer, MaskIndex);
        maskLayer.autoRelease();

        taskLayer = new TaskLayer();
        this.addChild(taskLayer, OtherIndex);
        taskLayer.autoRelease();

        rankLayer = new RankLayer();
        this.addChild(rankLayer, OtherIndex);
        rankLayer.autoRelease();

        storeLayer = new StoreLayer();
        this.addChild(storeLayer, OtherIndex);
        storeLayer.autoRelease();
    }

    /**
     * Called after each switch to this scene, from the loading scene and from GameScene's Back
     * handling, so no panel left open earlier is still showing.
     */
    public void init(){
        taskLayer.setVisible(false);
        rankLayer.setVisible(false);
        storeLayer.setVisible(false);
        maskLayer.setVisible(false);

        taskLayer.setTouchEnabled(false);
        rankLayer.setTouchEnabled(false);
        storeLayer.setTouchEnabled(false);

        ADHelper.hideAd();

        // The ad SDK is set up on the first init only. It goes through runOnUiThread because init
        // runs on the engine's thread.
        if(!isFirstInit){
            isFirstInit = true;

            MainActivity.Instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KuguoAdsManager.getInstance().setCooId(MainActivity.Instance, "YOUR_KUGUO_COO_ID");
                    KuguoAdsManager.getInstance().receivePushMessage(MainActivity.Instance, true);
                }
            });
        }
    }

    public void showMask(){
        menuLayer.setTouchEnabled(false);
        maskLayer.setVisible(true);
        maskLayer.showNormal();
    }

    public void hideMask(){
        maskLayer.setVisible(false);
        menuLayer.setTouchEnabled(true);
    }

    public void showTaskLayer(){
        showMask();
        taskLayer.setVisible(true);
        taskLayer.update();
    }

    public void showStoreLayer(){
        showMask();
        storeLayer.setVisible(true);
        storeLayer.update();
    }

    public void showRankLayer(){
        showMask();
        rankLayer.setVisible(true);
        rankLayer.init();
    }

    public TaskLayer getTaskLayer(){
        return taskLayer;
    }

    public StoreLayer getStoreLayer(){
        return storeLayer;
    }

    public RankLayer getRankLayer(){
        return rankLayer;
    }

    private static Object syncObj = new Object();

    private static MenuScene scene = null;

    public static MenuScene getInstance(){
        return makeInstance();
    }

    public static MenuScene makeInstance(){
        if(scene == null){
            synchronized(syncObj){
                if(scene == null){
                    scene = new MenuScene();
                    scene.autoRelease(true);
                }
            }
        }

        return scene;
    }

    /**
     * The three panels share z 3, so each draws above the mask at 2, which in turn covers the menu
     * at 1.
     */
    private static final int MenuIndex = 1;
    private static final int MaskIndex = 2;
    private static final int OtherIndex = 3;

    /**
     * Panels are checked in the order task, rank, store, and only the first visible one is closed
     * per press.
     */
    @Override
    public boolean wyKeyDown(KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if(taskLayer.isVisible()){
                taskLayer.close();
            }
            else if(rankLayer.isVisible()){
                rankLayer.close();
            }
            else if(storeLayer.isVisible()){
                storeLayer.close();
            }
            else {
                MainActivity.Instance.showExitTips();
            }


            return true;
        }

        return super.wyKeyDown(event);
    }
}
