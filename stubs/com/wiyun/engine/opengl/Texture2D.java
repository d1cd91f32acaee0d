/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.opengl;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

/** An image; only its size, read from the PNG drawable, is kept. */
public class Texture2D {
	private final float width;
	private final float height;

	private Texture2D(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** Size 0 x 0 while no view gives the Director a context. */
	public static Texture2D makePNG(int drawableId) {
		Context c = Director.getInstance().getContext();
		if (c == null)
			return new Texture2D(0, 0);
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		o.inScaled = false;
		BitmapFactory.decodeResource(c.getResources(), drawableId, o);
		return new Texture2D(Math.max(0, o.outWidth), Math.max(0, o.outHeight));
	}

	/** Nothing to upload here; callable from any thread. */
	public void loadTexture() {
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
