package com.ixlerel.dev889187.app990130;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
	private static final String BASE = "content://com.ixlerel.dev889187.app990130.provider.FileAssetProvider/";
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Test
	public void servesNameSizeTypeAndBytesOfAnAsset() throws Exception {
		Uri uri = Uri.parse(BASE + TestSupport.GALLERY + "photo_2.jpg");
		byte[] expected = TestSupport.photoBytes("photo_2.jpg");
		Cursor cursor = resolver.query(uri, null, null, null, null);
		assertTrue(cursor.moveToFirst());
		assertEquals("photo_2.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
		assertEquals(expected.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
		assertEquals("image/jpeg", resolver.getType(uri));
		assertArrayEquals(expected, TestSupport.readAll(resolver.openInputStream(uri)));
		assertArrayEquals(expected, TestSupport.readAll(
				resolver.openTypedAssetFileDescriptor(uri, "image/*", null).createInputStream()));
	}

	@Test
	public void missingAssetHasNoSizeAndFailsToOpenWithItsUri() throws Exception {
		Uri uri = Uri.parse(BASE + TestSupport.GALLERY + "missing.jpg");
		Cursor cursor = resolver.query(uri, null, null, null, null);
		assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
		assertTrue(cursor.moveToFirst());
		assertEquals("missing.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
		try {
			resolver.openInputStream(uri);
			fail();
		} catch (FileNotFoundException e) {
			assertEquals("Unable to open file: " + uri, e.getMessage());
		}
		try {
			resolver.openTypedAssetFileDescriptor(uri, "image/*", null);
			fail();
		} catch (FileNotFoundException e) {
			assertEquals("Unable to open file: " + uri, e.getMessage());
		}
	}
}
