package com.ixlerel.dev889187.app990130;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Base of the app's screens: the screen sets its own layout in setContentView(), the layout's
 * toolbar becomes the action bar, detail screens get their overrides style, and Up leads to the
 * first class of getParentClassNamesArray().
 */
public abstract class AndromoActivity extends AppCompatActivity {

	protected abstract boolean isDetailActivity();

	protected abstract boolean isParentReachable();

	public abstract String[] getParentClassNamesArray();

	protected abstract boolean getHandleCustomWindowColor();

	protected abstract boolean isToolbarEnabled();

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	/** Sets the screen's layout. */
	protected abstract void setContentView();

	/** Called when the ads are to be loaded again. */
	public void onDelayedAdLoad() {
	}

	/** The style laid over the theme of a detail screen. */
	protected int getDetailOverridesResId() {
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (isDetailActivity()) {
			getTheme().applyStyle(getDetailOverridesResId(), true);
		}
		super.onCreate(savedInstanceState);
		setContentView();

		Toolbar toolbar = findViewById(R.id.toolbar);
		if (isToolbarEnabled() && toolbar != null) {
			setSupportActionBar(toolbar);
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
		}
	}

	protected void setToolbarTitle(int resId) {
		setTitle(resId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home && isParentReachable()) {
			try {
				Intent intent = new Intent(this, Class.forName(getParentClassNamesArray()[0]));
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				return true;
			} catch (ClassNotFoundException e) {
				// no such parent screen in this app
			}
		}
		return super.onOptionsItemSelected(item);
	}

	public static class NavigationHelper {
		/**
		 * The parent is reachable when the activity names a parent screen other than itself. The
		 * navigation style ("material") has no drawer, so Up is the only way there.
		 */
		public boolean isParentReachable(Activity activity, String navigationStyle) {
			String[] parents = ((AndromoActivity) activity).getParentClassNamesArray();
			return parents != null && parents.length > 0
					&& !activity.getClass().getName().equals(parents[0]);
		}
	}
}
