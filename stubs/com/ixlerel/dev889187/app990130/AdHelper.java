// Stand-in for the ad service, which is not rebuilt here: it takes the calls and shows no ad.
package com.ixlerel.dev889187.app990130;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdHelper {
	private AdHelper() {
	}

	public static void loadContentAd(Activity activity, LinearLayout adLayout) {
	}

	public static void setupBanner(Activity activity, LinearLayout adLayout, AdConfig.Position position) {
	}

	public static void onActivityStop(Activity activity) {
	}
}
