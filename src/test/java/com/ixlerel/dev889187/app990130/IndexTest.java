package com.ixlerel.dev889187.app990130;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {
	private Photogallery_1603898703_9e3773a39d index;

	@Before
	public void startLauncher() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ixlerel.dev889187.app990130");
		index = Robolectric.buildActivity(Photogallery_1603898703_9e3773a39d.class, launcher).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void gridShowsOneDecodedThumbnailPerPhoto() {
		RecyclerView grid = index.findViewById(R.id.recycler);
		assertTrue(grid instanceof DetachingRecyclerView);
		assertEquals(3, grid.getChildCount());
		for (int i = 0; i < 3; i++) {
			ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
			assertEquals(320, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
		}
	}

	@Test
	public void tapOnSecondTileOpensContentOnSecondPhoto() {
		RecyclerView grid = index.findViewById(R.id.recycler);
		grid.getChildAt(1).performClick();
		Intent started = shadowOf(index).getNextStartedActivity();
		assertEquals(Photogallery_1603898703_9e3773a39d_Content.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("index_position", -1));
	}

	@Test
	public void recyclerDropsItsAdapterOnceDetached() {
		RecyclerView grid = index.findViewById(R.id.recycler);
		((ViewGroup) grid.getParent()).removeView(grid);
		assertNull(grid.getAdapter());
	}
}
