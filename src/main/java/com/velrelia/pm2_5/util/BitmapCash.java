/*
 * Gives Volley's ImageLoader a memory cache keyed by URL, evicting the least recently used bitmaps
 * once their total byte size passes the limit.
 */
package com.velrelia.pm2_5.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * ImageLoader的图片缓存，最多占用10M
 */
public class BitmapCash implements ImageLoader.ImageCache {
	/**
	 * The capacity counts bytes because sizeOf returns each bitmap's byte count: a 1000x1000
	 * ARGB_8888 bitmap counts 4,000,000, so two such bitmaps fit in 10,485,760.
	 */
	private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(10 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
