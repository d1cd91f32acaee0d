/*
 * Shared helpers for the game: one Random for the whole app, buttons built from Zwoptex frames
 * that call a named method on a target node, faded scene changes, a click sound with a pop
 * animation, and a network check.
 */
package cn.dorrotec.android.games.crosslink.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.dorrotec.android.games.crosslink.MainActivity;
import cn.dorrotec.android.games.crosslink.core.GameSystem;

import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.ZwoptexManager;

import java.util.Random;

public class GameUtil {

	private static Random rand = new Random();
	
	public static Random getRand() {
		return rand;
	}
	
	public static boolean randBoolean() {
		return rand.nextBoolean();
	}
	

	/**
	 * Uses the same frame for both states, so the button looks unchanged when pressed.
	 */
	public static Button createBtnByZwoptex(String normal, Node target, String method) {
		return createBtnByZwoptex(normal, normal, target, method);
	}
	
	public static Button createBtnByZwoptex(String normal_img, String selected_img,
			Node target, String method) {
		
		// The engine calls the method named by method on target when the button is tapped. The two
		// other state nodes are left null.
		return Button.make((Node) ZwoptexManager.makeSprite(normal_img).autoRelease(),
				(Node) ZwoptexManager.makeSprite(selected_img).autoRelease(),
				null, null, target, method);
	}
	
	public static void switchScene(Scene toScene) {
		// Fades through black over 0.3 seconds.
		Scene scene = ColorFadeTransition.make(0.3f, toScene, WYColor3B.make(0, 0, 0));
		Director.getInstance().replaceScene(scene);
	}
	
	public static void playButtonClickEffect(Button btn) {
		GameSystem.playButtonClickEffect();
		float duration = 0.2f;
		// The button grows to 1.2 times its size in 0.2 s, then shrinks back, for 0.4 s in all.
		ScaleTo scaleTo1 = (ScaleTo) ScaleTo.make(duration, 1, 1.2f).autoRelease();
		ScaleTo scaleTo2 = (ScaleTo) ScaleTo.make(duration, 1.2f, 1).autoRelease();
		btn.runAction(Sequence.make(scaleTo1, scaleTo2).autoRelease());
	}
	
	public static boolean canAccessInternet() {
		ConnectivityManager cm = 
				(ConnectivityManager) MainActivity.Instance.getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo info = cm.getActiveNetworkInfo();    
		// Returns false when there is no active network, when it is not connected, or when it is
		// roaming; otherwise returns true.
		if (info == null || !info.isConnected()) {
			return false;
		}
		if (info.isRoaming()) {
			// 当前连接的是漫游
			return false;
		}
		return true;
	}
}
