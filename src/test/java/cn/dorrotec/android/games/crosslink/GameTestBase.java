package cn.dorrotec.android.games.crosslink;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import cn.dorrotec.android.games.crosslink.core.GameMap;
import cn.dorrotec.android.games.crosslink.core.rank.RankHelper;
import cn.dorrotec.android.games.crosslink.entity.UserInfo;
import cn.dorrotec.android.games.crosslink.layer.GameLayer;
import cn.dorrotec.android.games.crosslink.scene.GameScene;
import cn.dorrotec.android.games.crosslink.scene.MenuScene;
import cn.dorrotec.android.games.crosslink.util.DC;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.sound.AudioManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the game as the phone does and drives it as a player: touches at design points (the
 * 480 x 800 screen, y up), Back, and time through the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public abstract class GameTestBase {
	protected MainActivity activity;

	@Before
	public void launch() throws Exception {
		// The game keeps singletons and caches in static fields; each test starts from a fresh app.
		set(MenuScene.class, "scene", null);
		set(GameScene.class, "scene", null);
		set(DC.class, "user", null);
		for (String list : new String[] { "top10Rank", "nearbyRank", "localRank" })
			set(RankHelper.class, list, null);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Once loading is done, a frame puts the menu in and runs its init.
		waitFor(() -> Director.getInstance().getRunningScene() instanceof MenuScene && menuReady());
	}

	private static boolean menuReady() {
		try {
			return get(MenuScene.getInstance(), "isFirstInit");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	protected static void set(Class<?> type, String name, Object value) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** A private field of obj (or of its superclasses). */
	@SuppressWarnings("unchecked")
	protected static <T> T get(Object obj, String name) throws Exception {
		for (Class<?> c = obj.getClass();; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(obj);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null)
					throw e;
			}
		}
	}

	/** Runs the main looper (and with it the engine's frames) for the given seconds. */
	protected static void advance(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Waits, running frames, for work on other threads (loading, rank requests) to show. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
			advance(0.02);
			Thread.sleep(10);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	protected View view() {
		return activity.findViewById(android.R.id.content);
	}

	/** A touch at the design point (x, y), then a frame. */
	protected void tap(float x, float y) {
		View v = view();
		float px = x * v.getWidth() / 480f, py = (800 - y) * v.getHeight() / 800f;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent e = MotionEvent.obtain(now, now, action, px, py, 0);
			v.dispatchTouchEvent(e);
			e.recycle();
		}
		advance(0.02);
	}

	/** Touches the board cell at row, col. */
	protected void tapCell(int row, int col) {
		tap(col * 48 + 24, row * 48 + 200);
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		advance(0.02);
	}

	/** Starts a game past the first-play tips. */
	protected void startGame() {
		UserInfo u = DC.getUser();
		u.setFirstPlay(false);
		DC.saveUser(u);
		tap(240, 464);
		advance(0.5);
		assertTrue(Director.getInstance().getRunningScene() instanceof GameScene);
	}

	protected static GameLayer layer() {
		return GameScene.getInstance().getGameLayer();
	}

	protected static GameMap map() {
		return layer().getMap();
	}

	/** A board holding only the given (row, col, colour) triples. */
	protected static void board(int coinRate, int... cells) {
		int[][] b = new int[11][10];
		for (int i = 0; i < cells.length; i += 3)
			b[cells[i]][cells[i + 1]] = cells[i + 2];
		map().initMap(b, coinRate);
	}

	/** The text of owner's label field. */
	protected static String text(Object owner, String field) throws Exception {
		return GameTestBase.<Label>get(owner, field).getText();
	}

	protected static boolean played(int rawId) {
		return shadowOf(AudioManager.getSoundPool()).wasResourcePlayed(rawId);
	}
}
