package com.ixlerel.dev889187.app990130;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<Photogallery_1603898703_9e3773a39d_Content> controller;
	private Photogallery_1603898703_9e3773a39d_Content content;

	@Before
	public void openThirdPhoto() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		open(2);
	}

	private void open(int position) {
		Intent intent = new Intent(app, Photogallery_1603898703_9e3773a39d_Content.class).putExtra("index_position", position);
		controller = Robolectric.buildActivity(Photogallery_1603898703_9e3773a39d_Content.class, intent).setup();
		content = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View page(int position) {
		return TestSupport.page(content, position);
	}

	private String text(int position, int id) {
		return ((TextView) page(position).findViewById(id)).getText().toString();
	}

	private int captionVisibility(int position) {
		return page(position).findViewById(R.id.caption).getVisibility();
	}

	@Test
	public void opensOnIndexPositionWithPhotoTitleAndCaption() {
		assertEquals(2, content.pager.getCurrentItem());
		assertEquals("Blue triangle", text(2, R.id.title));
		assertEquals("A blue triangle on grey.", text(2, R.id.caption));
		ImageView photo = page(2).findViewById(R.id.photo);
		assertEquals(320, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());

		content.pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Green square", text(1, R.id.title));
	}

	@Test
	public void captionsToggleOnLivePagesAndSurviveRecreation() {
		shadowOf(content).clickMenuItem(R.id.captions);
		assertEquals(View.GONE, captionVisibility(2));
		assertEquals(View.GONE, captionVisibility(1));
		shadowOf(content).clickMenuItem(R.id.captions);
		assertEquals(View.VISIBLE, captionVisibility(2));

		shadowOf(content).clickMenuItem(R.id.captions);
		controller.recreate();
		content = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, captionVisibility(2));
		content.pager.setCurrentItem(0, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, captionVisibility(0));
	}

	@Test
	public void upGoesBackToTheIndex() {
		shadowOf(content).clickMenuItem(android.R.id.home);
		Intent started = shadowOf(content).getNextStartedActivity();
		assertEquals(Photogallery_1603898703_9e3773a39d.class.getName(), started.getComponent().getClassName());
		assertTrue(content.isFinishing());
	}

	private void assertSharesPhoto3(Intent chooser) throws Exception {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("com.ixlerel.dev889187.app990130.provider", stream.getAuthority());
		assertArrayEquals(TestSupport.photoBytes("photo_3.jpg"),
				TestSupport.readAll(app.getContentResolver().openInputStream(stream)));
	}

	@Test
	public void shareFromOptionsAndContextMenuSendsFileProviderUri() throws Exception {
		shadowOf(content).clickMenuItem(R.id.share);
		assertSharesPhoto3(shadowOf(content).getNextStartedActivity());

		content.onContextItemSelected(TestSupport.contextItem(page(2).findViewById(R.id.photo), 3));
		assertSharesPhoto3(shadowOf(content).getNextStartedActivity());
	}

	@Test
	public void wallpaperFromOptionsAsksPermissionThenCopiesAndOffersSetAs() throws Exception {
		shadowOf(content).clickMenuItem(R.id.set_as_wallpaper);
		TestSupport.answerStorageRequest(content, PackageManager.PERMISSION_GRANTED);
		TestSupport.assertOffersSetAs(content, "photo_3.jpg");
		File treasure = TestSupport.treasure();

		content.onContextItemSelected(TestSupport.contextItem(page(2).findViewById(R.id.photo), 1));
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(content).getNextStartedActivity().getAction());
		assertTrue(new File(treasure, "wallpaper1.jpg").exists());
	}

	@Test
	public void rationaleDialogAsksAgainAndDenialStartsNothing() {
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
				Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
		shadowOf(content).clickMenuItem(R.id.set_as_wallpaper);
		assertNull(shadowOf(content).getLastRequestedPermission());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TestSupport.answerStorageRequest(content, PackageManager.PERMISSION_DENIED);
		assertNull(shadowOf(content).getNextStartedActivity());
	}
}
