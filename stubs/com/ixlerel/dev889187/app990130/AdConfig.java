// Stand-in for the ad service's configuration: only the placement that the screens name.
package com.ixlerel.dev889187.app990130;

public final class AdConfig {
	private AdConfig() {
	}

	public enum Position {
		CONTENT
	}
}
