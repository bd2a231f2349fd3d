package ru.pelraro.android.adman.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded banner images in memory, by URL, up to a quarter of the app's memory.
 */
public class ImageCache {

	private static ImageCache cache;

	private final LruCache<String, Bitmap> images = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 4)) {
		@Override
		protected int sizeOf(String url, Bitmap image) {
			return image.getByteCount();
		}
	};

	public static synchronized ImageCache getCache() {
		if (cache == null) {
			cache = new ImageCache();
		}
		return cache;
	}

	public Bitmap get(String url) {
		return images.get(url);
	}

	public void put(String url, Bitmap image) {
		images.put(url, image);
	}
}
