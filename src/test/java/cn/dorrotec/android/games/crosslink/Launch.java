package cn.dorrotec.android.games.crosslink;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.dorrotec.android.games.crosslink.scene.MenuScene;

import com.wiyun.engine.nodes.Director;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): Robolectric plays the phone, creates MainActivity and runs the main looper
 * until the loading scene has given way to the menu, printing the running scene as it changes.
 * Run with `mvn test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		Object shown = null;
		for (int i = 0; i < 600 && !(shown instanceof MenuScene); i++) {
			Object running = Director.getInstance().getRunningScene();
			if (running != shown) {
				shown = running;
				System.out.println("Running scene: " + (shown == null ? "none" : shown.getClass().getSimpleName()));
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		if (!(shown instanceof MenuScene))
			throw new AssertionError("the menu never came up");
	}
}
