/*
 * Loads Drawables from URLs off the calling thread and caches them as soft references in the map
 * shared through XMLYSource.getInstance().imageMap2. On a cache hit, loadImage runs the callback
 * right away and returns the image. On a miss it returns null, downloads on a pool thread and
 * later delivers the result through a Handler on the caller's thread.
 */
package com.cyratra.ximalaya.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.cyratra.ximalaya.entity.XMLYSource;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageTask{
	/**
	 * A cached pool starts new threads as needed, so many misses at once download in parallel with
	 * no fixed limit.
	 */
	ExecutorService executorService = Executors.newCachedThreadPool();
	private Map<String ,SoftReference<Drawable>> imageMap = XMLYSource.getInstance().imageMap2;

	/**
	 * 异步加载图片
	 * 
	 * @param imageUrl
	 *            图片的网络路径
	 * @param callback
	 *            回调接口
	 * @return 返回内存中缓存的图片
	 */
	public Drawable loadImage(final String imageUrl, final ImageCallback callback) {
		// 如果缓存过就会从缓存中取出数据
		SoftReference<Drawable> softReference = imageMap.get(imageUrl);
		if (softReference != null) {
			Drawable drawable = softReference.get();
			if (drawable != null) {
				callback.imageLoaded(drawable, imageUrl);
				return drawable;
			}
		}		
		// new Handler() binds to the calling thread's Looper, so loadImage must be called from a
		// thread that has one, and the callback runs on that thread.
		final Handler handler = new Handler() {
			public void handleMessage(Message message) {
				callback.imageLoaded((Drawable) message.obj, imageUrl);
			}
		};
		// 缓存中没有图像，则从网络上取出数据，并将取出的数据缓存到内存中
		executorService.submit(new Runnable() {
			public void run() {
				Drawable drawable = loadImageByUrl(imageUrl);
				// A failed download stores a soft reference to null. The next call then finds no
				// image and fetches again, and the callback receives null this time.
				imageMap.put(imageUrl, new SoftReference<Drawable>(drawable));
				Message message = handler.obtainMessage(0, drawable);
				handler.sendMessage(message);
			}
		});
		return null;
	}

	/**
	 * Returns null on any exception, and the finally block closes the stream in every case.
	 */
	public Drawable loadImageByUrl(String imageUrl) {
		URL m;
		InputStream i = null;
		try {
			m = new URL(imageUrl);
			i = (InputStream) m.getContent();
			Drawable d = Drawable.createFromStream(i, "src");
			return d;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (i != null) {
				try {
					i.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 对外界开放的回调接口
	public interface ImageCallback {
		// 注意 此方法是用来设置目标对象的图像资源
		public void imageLoaded(Drawable imageDrawable, String imageUrl);
	}
}
