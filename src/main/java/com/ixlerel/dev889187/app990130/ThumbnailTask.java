package com.ixlerel.dev889187.app990130;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Decodes one asset off the main thread, caches it, and shows it on the view only while the
 * view's tag still names that asset (a recycled view may be waiting for another one by then).
 */
public class ThumbnailTask extends AsyncTask<ImageCache, Void, BitmapDrawable> {
	private final WeakReference<ImageView> viewRef;
	private final String asset;
	private ImageCache cache;

	public ThumbnailTask(ImageView view, String asset) {
		this.viewRef = new WeakReference<ImageView>(view);
		this.asset = asset;
	}

	@Override
	protected BitmapDrawable doInBackground(ImageCache... caches) {
		cache = caches[0];
		try {
			InputStream in = cache.context.getAssets().open(asset);
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				return bitmap == null ? null : new BitmapDrawable(cache.context.getResources(), bitmap);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(BitmapDrawable drawable) {
		if (drawable == null) {
			return;
		}
		cache.put(asset, drawable);
		ImageView view = viewRef.get();
		if (view != null && asset.equals(view.getTag())) {
			view.setImageDrawable(drawable);
		}
	}
}
