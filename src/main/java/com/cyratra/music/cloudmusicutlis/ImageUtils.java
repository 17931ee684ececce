/*
 * Downloads an image over HTTP off the main thread and sets it on a MyImageviews once decoded.
 * Each setBitmapFromNet call starts a new AsyncTask whose background step fetches and decodes the
 * bytes and whose completion step applies the bitmap.
 */
package com.cyratra.music.cloudmusicutlis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.cyratra.music.view.MyImageviews;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/***
 * 在线获取图片的方法
 ***/
public class ImageUtils {
	private static ImageUtils Instance;

	private ImageUtils() {
	}

	public static ImageUtils getInstance() {
		if (Instance == null) {
			Instance = new ImageUtils();
		}
		return Instance;
	}

	public void setBitmapFromNet(String url, MyImageviews ivPic) {
		BitmapTask task = new BitmapTask();
		// Order matters: doInBackground casts params[0] to String and params[1] to MyImageviews.
		task.execute(url, ivPic);

	}

	class BitmapTask extends AsyncTask<Object, Void, Bitmap> {

		private MyImageviews ivPic;
		private String url;

		@Override
		protected Bitmap doInBackground(Object... params) {
			ivPic = (MyImageviews) params[1];
			url = (String) params[0];

			return downloadBitmap(url);
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// A null result from a bad URL, an I/O error or undecodable data skips the update, so
			// the view keeps its previous image.
			if (result != null) {
				ivPic.setImageBitmap(result);
			}
		}

	}

	/**
	 * <p>
	 * 从指定地址加载图片
	 * 
	 * @param urlString
	 *            图片地址
	 * @return
	 */
	private Bitmap downloadBitmap(String urlString) {
		Bitmap bitmap = null;
		URL url = null;
		try {
			url = new URL(urlString);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		if (url == null) {
			// A malformed URL only prints its trace and ends the download with null here.
			return null;
		}
		try {
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.connect();
			InputStream is = con.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
