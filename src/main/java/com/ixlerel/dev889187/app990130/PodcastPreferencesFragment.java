package com.ixlerel.dev889187.app990130;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

/** The podcast settings, stored in the default shared preferences. */
public class PodcastPreferencesFragment extends PreferenceFragmentCompat {
	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		addPreferencesFromResource(R.xml.podcast_preferences);
	}
}
