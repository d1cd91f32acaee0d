package cn.dorrotec.android.games.crosslink;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import cn.dorrotec.android.games.crosslink.core.GameSystem;
import cn.dorrotec.android.games.crosslink.scene.GameLoadingScene;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

/**
 * The game's only activity. It shows the engine's view, with a 480 x 800 design size, and starts
 * on the loading scene. Instance lets the game reach it for preferences, tips and the UI thread.
 */
public class MainActivity extends Activity {
	public static MainActivity Instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Instance = this;

		WYGLSurfaceView view = new WYGLSurfaceView(this);
		setContentView(view);

		Director director = Director.getInstance();
		director.setDesignSize(480, 800);
		director.attachInView(view);
		director.runWithScene(GameLoadingScene.make());
	}

	@Override
	protected void onPause() {
		super.onPause();
		Director.getInstance().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Director.getInstance().resume();
	}

	@Override
	protected void onDestroy() {
		Director.getInstance().end();
		super.onDestroy();
	}

	/**
	 * Shows a short toast. It may be called from any thread.
	 */
	public void showTip(final String tip) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MainActivity.this, tip, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Asks whether to leave the game. OK saves through GameSystem.dispose and closes the activity;
	 * cancel only closes the dialog.
	 */
	public void showExitTips() {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("确定要退出游戏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						GameSystem.dispose();
						finish();
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
}
