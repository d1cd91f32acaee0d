/*
 * Stand-in for the game's rank server, which can't be had here. A small HTTP server on
 * 127.0.0.1 that answers the four .php paths SAEHelper names, with the scores kept in memory.
 * Point the game at it with -Dcrosslink.rank.url=<its URL>.
 */
package rankserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each id's best score per rank type with its latest name. Lists are "name,id,score" lines,
 * best first; equal scores keep the order of their first submit.
 */
public class RankServer {
	/**
	 * One id's entry in one rank type.
	 */
	private static class Entry {
		String id;
		String name;
		int score;
	}

	private final HttpServer server;
	/** Rank type -> id -> entry. Touched only by the server's one dispatch thread. */
	private final Map<Integer, Map<String, Entry>> ranks = new HashMap<Integer, Map<String, Entry>>();

	private RankServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/**
	 * Starts a server on 127.0.0.1; port 0 takes a free one.
	 */
	public static RankServer start(int port) throws IOException {
		return new RankServer(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		RankServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(server.getUrl());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		int code = 200;
		String body;
		try {
			body = answer(path, query);
			if (body == null) {
				code = 404;
				body = "";
			}
		} catch (IllegalArgumentException ex) {
			// A missing or bad value: a submit fails, a lookup answers nothing.
			body = path.equals("/submitScore.php") ? "false" : "";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * The reply for a path, or null for an unknown path.
	 */
	private String answer(String path, Map<String, String> query) {
		switch (path) {
		case "/submitScore.php": {
			String id = value(query, "id");
			String name = value(query, "name");
			int type = Integer.parseInt(value(query, "type"));
			int score = Integer.parseInt(value(query, "score"));
			Map<String, Entry> entries = ranks.computeIfAbsent(type, k -> new LinkedHashMap<String, Entry>());
			Entry entry = entries.get(id);
			if (entry == null) {
				entry = new Entry();
				entry.id = id;
				entry.score = score;
				entries.put(id, entry);
			}
			entry.name = name;
			entry.score = Math.max(entry.score, score);
			return "true";
		}
		case "/getTop10Rank.php":
			return lines(sorted(query), 0, 10);
		case "/getMyRank.php": {
			String id = value(query, "id");
			List<Entry> list = sorted(query);
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).id.equals(id)) {
					return (i + 1) + "\n";
				}
			}
			return "";
		}
		case "/getRankInRange.php":
			return lines(sorted(query), Integer.parseInt(value(query, "start")),
					Integer.parseInt(value(query, "count")));
		default:
			return null;
		}
	}

	private static String value(Map<String, String> query, String key) {
		String value = query.get(key);
		if (value == null) {
			throw new IllegalArgumentException("missing " + key);
		}
		return value;
	}

	/**
	 * The entries of the query's type, best first.
	 */
	private List<Entry> sorted(Map<String, String> query) {
		int type = Integer.parseInt(value(query, "type"));
		List<Entry> list = new ArrayList<Entry>();
		if (ranks.containsKey(type)) {
			list.addAll(ranks.get(type).values());
		}
		list.sort((a, b) -> Integer.compare(b.score, a.score));
		return list;
	}

	private static String lines(List<Entry> list, int start, int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = Math.max(start, 0); i < list.size() && i < start + count; i++) {
			Entry e = list.get(i);
			sb.append(e.name).append(',').append(e.id).append(',').append(e.score).append('\n');
		}
		return sb.toString();
	}
}
