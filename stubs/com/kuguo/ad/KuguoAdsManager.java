/*
 * Stand-in for the Kuguo ad SDK (com.kuguo.ad), an outside service that can't be had here. It
 * shows and receives nothing; it keeps what it is given and writes it to Android's log.
 */
package com.kuguo.ad;

import android.content.Context;
import android.util.Log;

/**
 * The ad SDK's entry point: the publisher id and whether push messages are wanted.
 */
public class KuguoAdsManager {
	private static final String TAG = "KuguoAdsManager";
	private static final KuguoAdsManager instance = new KuguoAdsManager();

	private String cooId;
	private boolean receivePush;

	public static KuguoAdsManager getInstance() {
		return instance;
	}

	public void setCooId(Context context, String cooId) {
		this.cooId = cooId;
		Log.i(TAG, "cooId " + cooId);
	}

	public void receivePushMessage(Context context, boolean receive) {
		this.receivePush = receive;
		Log.i(TAG, "receivePushMessage " + receive + " (cooId " + cooId + ")");
	}
}
