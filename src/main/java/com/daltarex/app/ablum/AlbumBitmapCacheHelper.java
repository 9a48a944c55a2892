/*
 * Loads local images for grid thumbnails. Each call runs on a two-thread pool and looks up the
 * path in an LRU cache. On a miss it reads only the image bounds, picks a power-of-two sample size
 * against the screen width, and decodes and caches the result. The bitmap is then posted to the
 * main thread, and the callback gets the path and the caller's extra objects back. One shared
 * instance is created lazily under a lock.
 */
package com.daltarex.app.ablum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;

import com.daltarex.app.utils.ScreenUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程按屏幕宽度缩小解码本地图片并缓存，解码完成后在UI线程回调
 */
public class AlbumBitmapCacheHelper {
	private static AlbumBitmapCacheHelper instance;
	private LruCache<String, Bitmap> cache;
	private ExecutorService executor = Executors.newFixedThreadPool(2);
	private Handler handler = new Handler(Looper.getMainLooper());

	private AlbumBitmapCacheHelper() {
		// The cache limit is one eighth of the heap limit, counted in bytes, to match sizeOf
		// below.
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		cache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Each entry's size is its pixel data in bytes, so the LRU evicts by memory use,
				// not by entry count.
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public static synchronized AlbumBitmapCacheHelper getInstance() {
		if (instance == null) {
			instance = new AlbumBitmapCacheHelper();
		}
		return instance;
	}

	/**
	 * objects原样传回回调
	 */
	public void decodeBitmapFromPath(Context context, final String path,
			final ILoadImageCallback callback, final Object... objects) {
		// The screen width is read on the calling thread and used as the target for the longest
		// side.
		final int maxSide = ScreenUtils.getScreenW(context);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Entries are keyed by path only, so a cached bitmap is reused whatever size the
				// caller needs.
				Bitmap bitmap = cache.get(path);
				if (bitmap == null) {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path, opts);
					int sample = 1;
					// Example: a 4000x3000 photo with maxSide 1080. Since 4000/2=2000≥1080, sample
					// becomes 2. Then 4000/4=1000<1080 stops the loop, so it decodes at 2000x1500.
					// If the bounds read fails, outWidth is -1, the test is false and sample stays
					// 1.
					while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= maxSide) {
						sample *= 2;
					}
					opts.inJustDecodeBounds = false;
					opts.inSampleSize = sample;
					bitmap = BitmapFactory.decodeFile(path, opts);
					if (bitmap == null) {
						// When decoding fails, no callback is made, so the caller keeps whatever
						// placeholder it set.
						return;
					}
					cache.put(path, bitmap);
				}
				final Bitmap result = bitmap;
				// The handler uses the main looper, so the callback can touch views directly.
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onLoadImageCallBack(result, path, objects);
					}
				});
			}
		});
	}

	public interface ILoadImageCallback {
		void onLoadImageCallBack(Bitmap bitmap, String path, Object... objects);
	}
}
