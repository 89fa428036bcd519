package com.ixlerel.dev889187.app990130;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PodcastPreferencesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void playModeChosenOnTheScreenIsReturnedAndUpCloses() {
		PodcastPreferences screen = Robolectric.buildActivity(PodcastPreferences.class).setup().get();
		assertEquals(app.getString(R.string.options_menu_preferences), screen.getSupportActionBar().getTitle());
		PodcastPreferencesFragment fragment = (PodcastPreferencesFragment) screen.getSupportFragmentManager()
				.findFragmentById(R.id.podcast_pref_content);
		ListPreference playMode = (ListPreference) fragment.findPreference("DEFAULT_PLAY_MODE");
		playMode.setValue(PlayMode.DOWNLOAD.name());
		assertEquals(PlayMode.DOWNLOAD, PodcastPreferences.getPlayMode(screen));

		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void playModeIsStreamWhenUnsetAndRejectsUnknownNames() {
		assertEquals(PlayMode.STREAM, PodcastPreferences.getPlayMode(app));
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("DEFAULT_PLAY_MODE", "RADIO").commit();
		try {
			PodcastPreferences.getPlayMode(app);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
