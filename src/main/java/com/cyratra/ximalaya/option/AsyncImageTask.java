/*
 * Loads images from URLs on a cached thread pool and keeps them in a soft-reference map shared
 * through XMLYSource. A cache hit calls the callback at once and returns the drawable. A miss
 * returns null, and the callback runs later on the thread that called loadImage.
 */
package com.cyratra.ximalaya.option;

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

public class AsyncImageTask {
	public Map<String, SoftReference<Drawable>> imageMap = XMLYSource.getInstance().imageMap2;
	
	ExecutorService executorService = Executors.newCachedThreadPool();

	public Drawable loadImage(final String imageUrl,
			final ImageCallback callback) {
		SoftReference<Drawable> softReference = imageMap.get(imageUrl);
		// A failed download stores a reference to null, so it counts as a miss here and the URL is
		// fetched again.
		if (softReference != null) {
			Drawable drawable = softReference.get();
			if (drawable != null) {
				callback.imageLoaded(drawable, imageUrl);
				return drawable;
			}
		}

		// The no-argument Handler binds to the calling thread's Looper, so loadImage must be
		// called from a thread that has one.
		final Handler handler= new Handler(){
			@Override
			public void handleMessage(Message msg) {
				callback.imageLoaded((Drawable)msg.obj, imageUrl);
			}
		};

		executorService.submit(new Runnable(){
			@Override
			public void run() {
				// Two misses for the same URL before either finishes both download it, and the
				// later put replaces the earlier entry.
				Drawable loadImageFromUrl = loadImageByUrl(imageUrl);
				imageMap.put(imageUrl, new SoftReference<Drawable>(loadImageFromUrl));
				Message message = handler.obtainMessage(0, loadImageFromUrl);	
				handler.sendMessage(message);
			}
		});
		return null;
	}

	public Drawable loadImageByUrl(String imageUrl) {
		InputStream is = null;
		try {
			is = (InputStream) new URL(imageUrl).getContent();
			Drawable d = Drawable.createFromStream(is, "src");
			return d;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}finally{
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String url);
	}
}
