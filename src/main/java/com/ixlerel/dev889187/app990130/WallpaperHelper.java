package com.ixlerel.dev889187.app990130;

import android.app.Activity;
import android.content.Intent;

/**
 * How this build sets a wallpaper: through the "Set as" chooser, with the system's wallpaper
 * picker as a fallback that is not switched on.
 */
public final class WallpaperHelper {
	private WallpaperHelper() {
	}

	public static boolean prefersChooser() {
		return true;
	}

	public static boolean hasFallback() {
		return false;
	}

	public static void runFallback(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
