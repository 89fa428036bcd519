package com.ixlerel.dev889187.app990130;

import android.app.Activity;
import android.content.Intent;

/** Starts the screens that the app opens from its own. */
public final class IntentLauncher {
	private IntentLauncher() {
	}

	public static void launch(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
}
