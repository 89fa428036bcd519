package com.ixlerel.dev889187.app990130;

/** Features switched on or off for this build. */
public final class FeatureFlags {
	private FeatureFlags() {
	}

	public static boolean isWallpaperDisabled() {
		return false;
	}
}
