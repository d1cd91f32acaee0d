/*
 * Exercises the rank features end to end against a RankServer started on a free port, whose URL
 * reaches the game through the crosslink.rank.url property. fetch reads a server path directly, so
 * the tests can both seed scores and check what the game sent. The tests cover the end panel's
 * name dialog and submit button, the menu's three-page rank panel paged by synthetic swipes, and a
 * run with no active network. row reads the labels of the RankItems on the page shown, by
 * reflection.
 */
package cn.dorrotec.android.games.crosslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import cn.dorrotec.android.games.crosslink.core.rank.RankHelper;
import cn.dorrotec.android.games.crosslink.scene.GameScene;
import cn.dorrotec.android.games.crosslink.scene.MenuScene;
import cn.dorrotec.android.games.crosslink.sprite.RankItem;
import cn.dorrotec.android.games.crosslink.util.DC;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.PageControl;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import rankserver.RankServer;

public class RankTest extends GameTestBase {
	static final RankServer server;
	static {
		try {
			server = RankServer.start(0);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
		System.setProperty("crosslink.rank.url", server.getUrl());
	}

	static String fetch(String path) throws IOException {
		// Reads the whole body and decodes it as UTF-8.
		try (InputStream in = new URL(server.getUrl() + path).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	@Test
	public void theEndPanelSubmitsTheTypedNameOnce() throws Exception {
		startGame();
		board(0, 0, 0, 1, 0, 2, 1, 0, 4, 2, 0, 6, 2); // a match left, so no level-up
		tapCell(0, 1); // 2 blocks at combo 1: 4 points
		advance(93); // time runs out, then the banner
		assertEquals("4", text(GameScene.getInstance().getEndLayer(), "lbScore"));

		// This point opens the name dialog, which is then read back as the latest AlertDialog.
		tap(140, 350);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Bo;b_0123456789"); // ';' dropped, cut to 10
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A frame lets the chosen name reach the panel before submit is tapped.
		advance(0.02);
		// This is the submit button. Tapping the same point again later gives the toast against
		// submitting twice.
		tap(340, 350);
		waitFor(() -> "分数提交成功".equals(ShadowToast.getTextOfLatestToast()));
		SharedPreferences rank = activity.getSharedPreferences("Rank", 0);
		// The submission also enters the local list, stored in the Rank preferences.
		assertEquals("Bob_012345", rank.getString("local_name_1", null));
		assertEquals(4, rank.getInt("local_score_1", 0));
		// The server lists entries as name,id,score lines.
		assertTrue(fetch("/getRankInRange.php?type=1&start=0&count=99")
				.contains("Bob_012345," + DC.getUser().getId() + ",4\n"));

		tap(340, 350);
		assertEquals("请勿重复提交分数", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rankPanelPagesShowLocalTopAndNearbyRanks() throws Exception {
		// Fourteen players run from 99000 down to 86000 in steps of 1000. 88500 falls between p11
		// (89000) and p12 (88000), so the player ranks 12th.
		for (int i = 1; i <= 14; i++)
			fetch("/submitScore.php?type=1&id=p" + i + "&name=p" + i + "&score=" + (100000 - i * 1000));
		RankHelper.submitScore("me", 88500); // 12th on the server, behind p11
		waitFor(() -> "分数提交成功".equals(ShadowToast.getTextOfLatestToast()));

		// Opens the rank panel on its local page, which holds only the player's entry; row 1 is an
		// empty slot.
		tap(240, 176);
		assertEquals("1.me 88500", row(0));
		assertEquals("2. ", row(1));
		// Each swipe moves to the next page, whose data arrive in the background, hence waitFor.
		swipeLeft();
		waitFor(() -> "1.p1 99000".equals(row(0)));
		assertEquals("10.p10 90000", row(9));
		swipeLeft();
		// The ten from four places above the player.
		waitFor(() -> "9.p9 91000".equals(row(0)));
		// The player is row 3, so the page begins at rank 12 - 3 = 9.
		assertEquals("12.me 88500", row(3));
	}

	@Test
	public void withoutNetworkNoRequestReachesTheServer() throws Exception {
		// Seeds the server so the top page would not be empty if a request got through.
		fetch("/submitScore.php?type=1&id=low&name=low&score=1");
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		RankHelper.submitScore("me", 10);
		assertEquals("无法连接到网络，请检查网络设置", ShadowToast.getTextOfLatestToast());
		tap(240, 176);
		swipeLeft();
		// The sleep and the frame give any stray request time to land before the rows are read.
		Thread.sleep(300);
		advance(0.1);
		assertEquals("1. ", row(0)); // the top page keeps its empty cache
		// An empty answer shows the server holds no score for this user's id.
		assertEquals("", fetch("/getMyRank.php?type=1&id=" + DC.getUser().getId()));
	}

	/** Row i of the rank page on screen: "no.name score". */
	String row(int i) {
		try {
			PageControl pages = get(MenuScene.getInstance().getRankLayer(), "pageControl");
			List<Node> list = get(pages, "pages");
			List<RankItem> items = get(list.get(pages.getCurrentPage()), "items");
			return text(items.get(i), "lbName") + " " + text(items.get(i), "lbScore");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	void swipeLeft() {
		long t = SystemClock.uptimeMillis();
		// A right-to-left drag at y 400: down at x 400, moves to 250 and 100, up at 100, all with
		// one timestamp.
		int[][] steps = { { MotionEvent.ACTION_DOWN, 400 }, { MotionEvent.ACTION_MOVE, 250 },
				{ MotionEvent.ACTION_MOVE, 100 }, { MotionEvent.ACTION_UP, 100 } };
		for (int[] s : steps) {
			MotionEvent e = MotionEvent.obtain(t, t, s[0], s[1], 400, 0);
			view().dispatchTouchEvent(e);
			e.recycle();
		}
		// A frame lets the engine handle the drag and turn the page.
		advance(0.02);
	}
}
