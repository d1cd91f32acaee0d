/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.utils;

import android.content.Context;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sprite atlases by name. An atlas is a Zwoptex plist (a raw resource); each frame's size comes
 * from its "frame" rectangle {{x,y},{w,h}}. Safe to use from any thread.
 */
public class ZwoptexManager {
	/** A key followed by a dict that holds no dict: a frame (or the metadata). */
	private static final Pattern ENTRY = Pattern.compile("<key>([^<]+)</key>\\s*<dict>([^<]*(?:<(?!/?dict\\b)[^<]*)*)</dict>");
	private static final Pattern FRAME = Pattern.compile("<key>frame</key>\\s*<string>([^<]*)</string>");
	private static final Pattern NUMBER = Pattern.compile("-?\\d+(?:\\.\\d+)?");

	private static final Map<String, Map<String, float[]>> atlases = new ConcurrentHashMap<>();

	private ZwoptexManager() {
	}

	public static void addZwoptex(String name, int plistId, Texture2D texture) {
		Context c = Director.getInstance().getContext();
		if (c == null)
			throw new IllegalStateException("No view attached to the Director: cannot read atlas " + name);
		String text;
		try (InputStream in = c.getResources().openRawResource(plistId)) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read atlas " + name, e);
		}
		Map<String, float[]> frames = new HashMap<>();
		Matcher entry = ENTRY.matcher(text);
		while (entry.find()) {
			Matcher frame = FRAME.matcher(entry.group(2));
			if (!frame.find())
				continue;
			Matcher number = NUMBER.matcher(frame.group(1));
			float[] v = new float[4];
			for (int i = 0; i < 4 && number.find(); i++)
				v[i] = Float.parseFloat(number.group());
			frames.put(entry.group(1), new float[] { v[2], v[3] });
		}
		atlases.put(name, frames);
	}

	public static void removeZwoptex(String name) {
		atlases.remove(name);
	}

	/** A sprite of the frame's size, or null if no registered atlas holds the frame. */
	public static Sprite makeSprite(String frameName) {
		for (Map<String, float[]> frames : atlases.values()) {
			float[] size = frames.get(frameName);
			if (size != null) {
				Sprite s = new Sprite();
				s.setContentSize(size[0], size[1]);
				return s;
			}
		}
		return null;
	}
}
