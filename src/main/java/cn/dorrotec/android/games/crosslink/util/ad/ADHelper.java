package cn.dorrotec.android.games.crosslink.util.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dorrotec.android.games.crosslink.MainActivity;

/**
 * The ad banner shown during play, in the strip below the item bar (the bottom 100 of the 800
 * design pixels). No ad network can be had here, so the banner is a plain placeholder view,
 * tagged "ad_banner", laid over the bottom of the engine's view. The calls may come from any
 * thread; the view is touched on the UI thread only.
 */
public class ADHelper {
	private static TextView banner;

	public static void showAd() {
		setShown(true);
	}

	public static void hideAd() {
		setShown(false);
	}

	/**
	 * Removes the banner from the activity.
	 */
	public static void dispose(Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (banner != null && banner.getParent() != null) {
					((ViewGroup) banner.getParent()).removeView(banner);
				}
				banner = null;
			}
		});
	}

	private static void setShown(final boolean shown) {
		final Activity activity = MainActivity.Instance;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The banner is made on the first show, and again for a new activity.
				if (banner == null || banner.getContext() != activity) {
					if (!shown) {
						return;
					}
					banner = new TextView(activity);
					banner.setTag("ad_banner");
					banner.setText("广告位（占位）");
					banner.setGravity(Gravity.CENTER);
					banner.setBackgroundColor(Color.DKGRAY);
					banner.setTextColor(Color.WHITE);
					int height = activity.getResources().getDisplayMetrics().heightPixels * 100 / 800;
					activity.addContentView(banner, new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
				}
				banner.setVisibility(shown ? View.VISIBLE : View.GONE);
			}
		});
	}
}
