/*
 * Serves files packed in the app's assets through a content provider, treating the URI path
 * without its leading slash as the asset name. onCreate must run first, since it caches the
 * AssetManager that query and both open methods read. query returns a one-row cursor with the
 * display name, the size when it is known, a fixed image/jpeg type and a _data value. The open
 * methods return the asset's descriptor, or throw FileNotFoundException with a localized message.
 * Delete, insert and update change nothing.
 */
package com.ixlerel.dev889187.app990130;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
	private AssetManager assetManager;

	@Override
	public int delete(Uri in_uri, String in_selection,
			String[] in_selection_args) {
		return 0;
	}

	@Override
	public String getType(Uri in_uri) {
		// Every URI reports image/jpeg, whatever the asset actually holds.
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues in_contentvalues) {
		return null;
	}

	@Override
	public boolean onCreate() {
		assetManager = getContext().getAssets();
		
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return null;
	}

	@Override
	public Cursor query(Uri in_uri, String[] in_projection,
			String in_selection, String[] in_selection_args,
			String in_sort_order) {
		// Strips the leading slash, so "/img/a.jpg" becomes the asset name "img/a.jpg".
		String path = in_uri.getPath().substring(1);

		// Size stays 0 when openFd throws, and the cursor then carries no size column.
		long size = 0;

		if (path != null) {
			try {
				AssetFileDescriptor fd = assetManager.openFd(path);

				if (fd != null) {
					size = fd.getLength();

					try {
						fd.close();
					} catch (IOException e) {
					}
				}
			} catch (IOException e) {
			}
		}

		// A size of 0 drops the SIZE column, giving 3 columns instead of 4, so each row below has
		// to match the chosen layout.
		String col_names[] = size == 0 ? new String[] { OpenableColumns.DISPLAY_NAME,
				"mime_type", "_data" } : new String[] { OpenableColumns.DISPLAY_NAME,
				OpenableColumns.SIZE, "mime_type", "_data" };
		
		MatrixCursor ret = new MatrixCursor(col_names);

		if (size == 0) {
			// The last path segment is used as both the display name and the _data value.
			ret.addRow(new Object[] { in_uri.getLastPathSegment(), "image/jpeg",
					in_uri.getLastPathSegment() });
		} else {
			ret.addRow(new Object[] { in_uri.getLastPathSegment(), size, "image/jpeg",
					in_uri.getLastPathSegment() });
		}

		return ret;
	}

	@Override
	public int update(Uri in_uri, ContentValues in_contentvalues,
			String in_selection, String[] in_selection_args) {
		return 0;
	}
  
	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		String path = uri.getPath().substring(1);

		if (path != null) {
			try {
				return assetManager.openFd(path);
			} catch (IOException e) {
			}
		}
		
		throw new FileNotFoundException(buildErrorMessage(uri));
	}
	
	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
		// mimeTypeFilter and opts are ignored, and the lookup is the same as in openAssetFile.
		String path = uri.getPath().substring(1);

		if (path != null) {
			try {
				return assetManager.openFd(path);
			} catch (IOException e) {
			}
		}
		
		throw new FileNotFoundException(buildErrorMessage(uri));
	}

	private static String buildErrorMessage(Uri uri) {
		// The message comes from a string resource, with the URI as its format argument.
		AndromoApplication app = AndromoApplication.getInstance();
		return app.getString(R.string.unable_to_open_file, uri);
	}
}
