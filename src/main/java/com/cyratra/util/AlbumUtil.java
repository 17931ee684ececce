/*
 * Reads embedded cover art from MP3 files through jaudiotagger and decodes it into an Android
 * Bitmap. scanAlbumImage returns the plain cover, but skips all work and returns null when Config
 * reports the A33 platform. GetRoundedCornerAlbumImage gets the same cover through the private
 * getAlbumImage and redraws it with rounded corners. Every path returns null when the file is not
 * an MP3, has no artwork, or cannot be parsed or decoded, so callers must handle null.
 */
package com.cyratra.util;

import com.cyratra.music.utils.TypeFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.cyratra.config.Config;

import java.io.File;

import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.id3.AbstractID3v2Tag;
import org.jaudiotagger.tag.images.Artwork;

public class AlbumUtil {
	
	//　返回专辑封面图片，A33 平台不读取
	public static Bitmap scanAlbumImage(String pPath) {

		// This check runs before any file access, so on A33 the method returns null even for MP3s
		// that have artwork.
		if(Config.config.isA33())
			return null;
		
		
		Bitmap bitmap = null;
		BitmapFactory.Options albumopt = new BitmapFactory.Options();

		// Only paths accepted by TypeFilter.isMP3File are opened; any other path falls through to
		// return null.
		if (TypeFilter.isMP3File(pPath)) {
			try {
				File file = new File(pPath);
				MP3File musicFile = new MP3File(file);
				// The ID3v1 branch wins when both tag versions exist, so the ID3v2 tag is read
				// only when no v1 tag is present. An inSampleSize of 1 decodes the image at full
				// size.
				if (musicFile.hasID3v1Tag()) {
					Tag tag = musicFile.getTag();
					Artwork coverArt = tag.getFirstArtwork();
					albumopt.inSampleSize = 1;
					if (coverArt != null) {
						byte[] imageByte = coverArt.getBinaryData();
						// decodeByteArray returns null for bytes it cannot decode, which also
						// makes the method return null.
						bitmap = BitmapFactory.decodeByteArray(imageByte,
								0, imageByte.length, albumopt);
					}
				} else if (musicFile.hasID3v2Tag()) {
					AbstractID3v2Tag tag1 = musicFile.getID3v2Tag();
					Artwork coverArt = tag1.getFirstArtwork();
					if (coverArt != null) {
						byte[] imageByte = coverArt.getBinaryData();
						bitmap = BitmapFactory.decodeByteArray(imageByte,
								0, imageByte.length, albumopt);
					}
				}

			} catch (Exception ex) {
				// Parse and I/O failures are printed and swallowed, leaving bitmap null.
				ex.printStackTrace();
			}
		}

		return bitmap;

	}
	
	//　返回图片,做成圆角图
	public static Bitmap GetRoundedCornerAlbumImage(String pPath)
	{
	      // getAlbumImage has no A33 guard, so this path reads covers on every platform.
	      Bitmap bitmap = getAlbumImage(pPath);  
	      if(bitmap == null)
	    	  return bitmap;

	      try
		  {
		      Bitmap roundconerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);  
		      Canvas canvas = new Canvas(roundconerBitmap);  
		      Paint paint = new Paint();  
		      Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());  
		      RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));  
		      float roundPx = 14;  
		      paint.setAntiAlias(true);  
		      // Clears the canvas to fully transparent, so the corners outside the rounded
		      // rectangle stay see-through.
		      canvas.drawARGB(0, 0, 0, 0);  
		      paint.setColor(Color.BLACK);  
		      // Draws the black rounded rectangle that acts as the mask. The radius is a fixed 14
		      // px whatever the image size, so a 300x300 cover and a 1000x1000 cover both get 14
		      // px corners.
		      canvas.drawRoundRect(rectF, roundPx, roundPx, paint);        
		      // SRC_IN keeps source pixels only where the mask already has alpha, which clips the
		      // cover to the rounded shape.
		      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));  
		      canvas.drawBitmap(bitmap, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);     
		      // The source bitmap is recycled once it has been copied, so only the returned bitmap
		      // may be used afterwards.
		      bitmap.recycle();
		      return roundconerBitmap;
		  }
	      catch(Exception e){
	    	  // If drawing fails, the original square cover is returned instead of the rounded
	    	  // one.
	    	  return bitmap;
	      }
	}
	
	/**
	 * Performs the same tag lookup and decode as scanAlbumImage, without the A33 check.
	 */
	private static Bitmap getAlbumImage(String pPath)
	{
		Bitmap bitmap = null;
		  BitmapFactory.Options albumopt = new BitmapFactory.Options();  
	      if (TypeFilter.isMP3File(pPath)) {  
	          try {  
	              File file = new File(pPath);  
	              MP3File musicFile = new MP3File(file);  
	              if (musicFile.hasID3v1Tag()) {  
	                  Tag tag = musicFile.getTag();  
	                  Artwork coverArt = tag.getFirstArtwork();  
	                  albumopt.inSampleSize = 1;  
	                  if (coverArt != null) {  
	                      byte[] imageByte = coverArt.getBinaryData();  
	                      bitmap = BitmapFactory.decodeByteArray(imageByte,  
	                              0, imageByte.length, albumopt);  
	                  } 
	              } else if (musicFile.hasID3v2Tag()) {  
	                  AbstractID3v2Tag tag1 = musicFile.getID3v2Tag();  
	                  Artwork coverArt = tag1.getFirstArtwork();  
	                  if (coverArt != null) {  
	                      byte[] imageByte = coverArt.getBinaryData();  
	                      bitmap = BitmapFactory.decodeByteArray(imageByte,  
	                              0, imageByte.length, albumopt);  
	                  }  
	              }  
	          } catch (Exception ex) {   
	              ex.printStackTrace();  
	          }  
	      }  
	      return bitmap;
	}
}
