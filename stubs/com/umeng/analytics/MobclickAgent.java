/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), an outside service that can't be had
 * here. It sends nothing; it writes each event to Android's log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Counts game events; here each one is only logged.
 */
public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onEvent(Context context, String eventId, String label) {
		Log.i(TAG, eventId + ": " + label);
	}
}
