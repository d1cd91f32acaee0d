package cn.dorrotec.android.games.crosslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.dorrotec.android.games.crosslink.core.GameSystem;
import cn.dorrotec.android.games.crosslink.core.task.TaskManager;
import cn.dorrotec.android.games.crosslink.scene.GameLoadingScene;
import cn.dorrotec.android.games.crosslink.scene.MenuScene;

import com.wiyun.engine.nodes.Director;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends GameTestBase {
	@Test
	public void loadingSceneGivesWayToTheMenuOnceResourcesAreLoaded() throws Exception {
		// A second start: the loading scene shows first, then the menu with what was loaded.
		set(MenuScene.class, "scene", null);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(Director.getInstance().getRunningScene() instanceof GameLoadingScene);
		// The loading thread leaves the menu to the engine's frames: it builds none of it.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getName().startsWith(GameLoadingScene.class.getName()))
				t.join();
		Field menu = MenuScene.class.getDeclaredField("scene");
		menu.setAccessible(true);
		assertNull(menu.get(null));
		waitFor(() -> Director.getInstance().getRunningScene() instanceof MenuScene);
		assertNotNull(GameSystem.CharMap_White_36);
		assertEquals(3, TaskManager.getCurrentTasks().size());
	}
}
