package com.ixlerel.dev889187.app990130;

import android.content.Context;
import android.support.v7.preference.PreferenceManager;

/** The app's persisted settings. */
public final class AppSettings {
	private AppSettings() {
	}

	/** The persisted settings value, 0 while none is stored. */
	public static int getSettingsValue(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("settings_value", 0);
	}
}
