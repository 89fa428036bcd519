/*
 * Hosts the podcast settings screen: it puts a PodcastPreferencesFragment into the layout's
 * content container and sets up the toolbar as the action bar, with an Up button that finishes the
 * activity. The static getPlayMode lets other code read the saved default play mode from the
 * default shared preferences.
 */
package com.ixlerel.dev889187.app990130;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

public class PodcastPreferences extends AppCompatActivity {

	protected Toolbar toolbar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.podcast_preferences_layout);

		getSupportFragmentManager().beginTransaction()
			.replace(R.id.podcast_pref_content, new PodcastPreferencesFragment())
			.commit();
		
		toolbar = findViewById(R.id.toolbar);
		// Set our Toolbar for this Activity
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.show();
			supportActionBar.setDisplayShowCustomEnabled(false);
			supportActionBar.setDisplayShowTitleEnabled(true);

			supportActionBar.setDisplayHomeAsUpEnabled(true);
			supportActionBar.setHomeButtonEnabled(true);

			supportActionBar.setTitle(R.string.options_menu_preferences);
		}
	}

public static PlayMode getPlayMode(Context context) {
	PlayMode playMode = PlayMode.STREAM;
	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	if (prefs != null) {
		// The stored string must be the name of a PlayMode constant; STREAM is used when the key
		// is absent, and an unknown name makes valueOf throw IllegalArgumentException.
		playMode = PlayMode.valueOf(prefs.getString("DEFAULT_PLAY_MODE", PlayMode.STREAM.name()));
	}
	return playMode;
}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

		// Respond to the action bar's Up/Home button
		case android.R.id.home: {
			// Up just closes this screen and returns to whatever activity opened it.
			finish();
			break;
		}

        }
        return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
	    super.onStart();
	}

	@Override
	public void onStop() {
	    super.onStop();

		// Notifies the ad helper each time this screen stops.
		AdHelper.onActivityStop(this);

	}
	@Override
	public void onResume() {
	    super.onResume();

	}

}
