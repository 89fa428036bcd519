package com.ixlerel.dev889187.app990130;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {
	private Photogallery_1603898703_9e3773a39d index;

	@Before
	public void startLauncher() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ixlerel.dev889187.app990130");
		Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		index = (Photogallery_1603898703_9e3773a39d) Robolectric.buildActivity(launcherClass, launcher).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void gridShowsOneDecodedThumbnailPerPhoto() {
		RecyclerView grid = index.findViewById(R.id.recycler);
		assertTrue(grid instanceof DetachingRecyclerView);
		assertEquals(3, grid.getChildCount());
		System.out.println("Started " + index.getClass().getSimpleName() + " \"" + index.getSupportActionBar().getTitle()
				+ "\": a grid of " + grid.getChildCount() + " tiles");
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
		Photogallery_1603898703_9e3773a39d_Content content =
				Robolectric.buildActivity(Photogallery_1603898703_9e3773a39d_Content.class, started).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View page = TestSupport.page(content, content.pager.getCurrentItem());
		assertEquals("Green square", ((TextView) page.findViewById(R.id.title)).getText().toString());
	}

	private View tile(int position) {
		return ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(position);
	}

	@Test
	public void shareFromContextMenuSendsFileAssetProviderUri() throws Exception {
		index.onContextItemSelected(TestSupport.contextItem(tile(0), 3));
		Intent send = shadowOf(index).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content://com.ixlerel.dev889187.app990130.provider.FileAssetProvider/"
				+ TestSupport.GALLERY + "photo_1.jpg", stream.toString());
		assertArrayEquals(TestSupport.photoBytes("photo_1.jpg"),
				TestSupport.readAll(index.getContentResolver().openInputStream(stream)));
	}

	@Test
	public void wallpaperFromContextMenuCopiesAndOffersSetAs() throws Exception {
		index.onContextItemSelected(TestSupport.contextItem(tile(1), 1));
		TestSupport.answerStorageRequest(index, PackageManager.PERMISSION_GRANTED);
		TestSupport.assertOffersSetAs(index, "photo_2.jpg");
		File treasure = TestSupport.treasure();

		index.onContextItemSelected(TestSupport.contextItem(tile(1), 1));
		assertTrue(new File(treasure, "wallpaper1.jpg").exists());
	}

	@Test
	public void withoutSetAsAppTheWallpaperIsSetDirectlyAndToasted() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		index.onContextItemSelected(TestSupport.contextItem(tile(2), 1));
		assertNull(shadowOf(index).getNextStartedActivity());
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(index);
		assertEquals(320, shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

		index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(index.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deniedPermissionStartsNothing() {
		index.onContextItemSelected(TestSupport.contextItem(tile(0), 1));
		TestSupport.answerStorageRequest(index, PackageManager.PERMISSION_DENIED);
		assertNull(shadowOf(index).getNextStartedActivity());
	}

	@Test
	public void recyclerDropsItsAdapterOnceDetached() {
		RecyclerView grid = index.findViewById(R.id.recycler);
		((ViewGroup) grid.getParent()).removeView(grid);
		assertNull(grid.getAdapter());
	}
}
