package com.ixlerel.dev889187.app990130;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;

/**
 * The app's one cache of decoded photo assets, keyed by asset path and bounded to an eighth of
 * the heap.
 */
public class ImageCache {
	private static ImageCache instance;

	private final LruCache<String, BitmapDrawable> cache;

	final Context context;

	private ImageCache(Context context) {
		this.context = context.getApplicationContext();
		cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, BitmapDrawable value) {
				return value.getBitmap().getByteCount();
			}
		};
	}

	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache(context);
		}
		return instance;
	}

	/** The cached drawable of the asset; on a miss the task is started and null returned. */
	public BitmapDrawable getDrawable(String asset, ThumbnailTask task) {
		BitmapDrawable drawable = cache.get(asset);
		if (drawable == null) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
		}
		return drawable;
	}

	void put(String asset, BitmapDrawable drawable) {
		cache.put(asset, drawable);
	}
}
