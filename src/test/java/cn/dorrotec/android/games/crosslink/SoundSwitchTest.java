package cn.dorrotec.android.games.crosslink;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.dorrotec.android.games.crosslink.scene.MenuScene;

import org.junit.Test;

public class SoundSwitchTest extends GameTestBase {
	@Test
	public void theSoundButtonIsSavedAndEffectsPlayOnlyWhileItIsOn() throws Exception {
		tap(432, 752); // the "on" icon turns sound off
		assertFalse(activity.getSharedPreferences("User", 0).getBoolean("isMusicOn", true));
		tap(240, 368); // the task panel opens without a click
		assertTrue(MenuScene.getInstance().getTaskLayer().isVisible());
		assertFalse(played(R.raw.click));

		back();
		tap(432, 752); // now the "off" icon, in the same spot, turns it on again
		assertTrue(activity.getSharedPreferences("User", 0).getBoolean("isMusicOn", false));
		tap(240, 368);
		assertTrue(played(R.raw.click));
	}
}
