/*
 * Checks RankHelper's local and online ranking rules against a loopback HTTP server started once
 * per class, whose address reaches the game through the crosslink.rank.url property. The server
 * answers 12 to /getMyRank.php and the shared reply text to every other path. When reply is null
 * it answers status 500 with no body. requests counts answered exchanges so a test can wait for
 * background syncs that fail, and text renders a list as a compact string.
 */
package cn.dorrotec.android.games.crosslink;

import static org.junit.Assert.assertEquals;

import cn.dorrotec.android.games.crosslink.core.rank.RankHelper;
import cn.dorrotec.android.games.crosslink.entity.RankInfo;
import cn.dorrotec.android.games.crosslink.util.DC;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Test;

public class RankRulesTest extends GameTestBase {
	/** What the rank lists answer (the player's rank is always 12); null answers 500. */
	static volatile String reply;
	/**
	 * Written on the server's thread and read by the test thread, hence volatile.
	 */
	static volatile int requests;
	static {
		try {
			// Port 0 lets the system pick a free port, which is read back through getAddress.
			HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			s.createContext("/", ex -> {
				String r = ex.getRequestURI().getPath().equals("/getMyRank.php") ? "12" : reply;
				byte[] b = r == null ? new byte[0] : r.getBytes("UTF-8");
				// A length of -1 means no body, which covers both the 500 answer and an empty
				// reply.
				ex.sendResponseHeaders(r == null ? 500 : 200, b.length == 0 ? -1 : b.length);
				ex.getResponseBody().write(b);
				ex.close();
				requests++;
			});
			s.start();
			// Set in the static initializer so the URL is in place before any test reaches the
			// rank service.
			System.setProperty("crosslink.rank.url", "http://127.0.0.1:" + s.getAddress().getPort());
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Test
	public void localRankPutsTiesBelowKeepsTenAndGivesTheGapToTheNextPlace() throws Exception {
		// Ten scores fill the list, so the next two submissions test the cut-off.
		for (int s : new int[] { 900, 100, 500, 700, 300, 800, 200, 600, 400, 1000 })
			RankHelper.submitScore("p" + s, s);
		RankHelper.submitScore("tie", 500); // 100 drops off
		RankHelper.submitScore("low", 200); // not above the last
		set(RankHelper.class, "localRank", null); // read back what was saved
		assertEquals("1.p1000:1000 2.p900:900 3.p800:800 4.p700:700 5.p600:600 6.p500:500 7.tie:500 "
				+ "8.p400:400 9.p300:300 10.p200:200 ", text(RankHelper.getLocalRank()));

		// 580 sits below 600 in 6th place, so the gap is 20. A score of 0 needs 200 to pass the
		// last place, and the top score needs 0.
		assertEquals(20, RankHelper.getNextRankScoreDiff(580));
		assertEquals(200, RankHelper.getNextRankScoreDiff(0));
		assertEquals(0, RankHelper.getNextRankScoreDiff(1000));
	}

	@Test
	public void rankRepliesSkipBadLinesAndAFailedRequestKeepsTheCache() throws Exception {
		// Lines with too few or too many fields, or with a score that is not a number, are
		// dropped. The last line's id is the local user's, so it is marked as self.
		reply = "a,x,90\nshort,80\nb,y,bad\nc,d,60,e\nme," + DC.getUser().getId() + ",70\n";
		RankHelper.syncTop10Rank();
		RankHelper.syncNearbyRank();
		// Lines keep their places in the numbering; the nearby list starts four above rank 12.
		waitFor(() -> text(RankHelper.getTop10Rank()).equals("1.a:90 5.me:70! ")
				&& text(RankHelper.getNearbyRank()).equals("9.a:90 13.me:70! "));

		reply = null;
		int before = requests;
		RankHelper.syncTop10Rank();
		RankHelper.syncNearbyRank();
		// The top-10 sync makes one request and the nearby sync makes two (my rank, then the
		// range), so three answers mean both have finished.
		waitFor(() -> requests == before + 3);
		// The sleep and the frame let any late result arrive before the caches are checked.
		Thread.sleep(200);
		advance(0.1);
		assertEquals("1.a:90 5.me:70! ", text(RankHelper.getTop10Rank()));
		assertEquals("9.a:90 13.me:70! ", text(RankHelper.getNearbyRank()));
	}

	/** "no.name:score" for each entry, "!" marking the player's own. */
	static String text(List<RankInfo> list) {
		StringBuilder sb = new StringBuilder();
		for (RankInfo r : list)
			sb.append(r.getNo()).append('.').append(r.getName()).append(':').append(r.getScore())
					.append(r.isSelf() ? "! " : " ");
		return sb.toString();
	}
}
