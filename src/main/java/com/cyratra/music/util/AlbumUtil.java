/*
 * Reads embedded cover art from MP3 files and returns it as an Android Bitmap, either as stored or
 * redrawn with rounded corners. scanAlbumImage and the private getAlbumImage use the same
 * extraction steps. They check that the path is an MP3 through TypeFilter and open it with
 * jaudiotagger. They take the first artwork from the tag returned by getTag() when an ID3v1 tag is
 * present, or else from the ID3v2 tag, and decode its bytes. GetRoundedCornerAlbumImage starts
 * from getAlbumImage and masks the decoded image onto a new bitmap. Each path returns null rather
 * than throwing when no image can be produced.
 */
package com.cyratra.music.util;

import com.cyratra.music.utils.TypeFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.cyratra.music.config.Config;

import java.io.File;

import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.images.Artwork;

/**
 * 提取专辑封面的工具类
 *
 */
public class AlbumUtil {

    /**
     * 提取专辑封面信息
     *
     * @param path 专辑文件地址
     * @return 专辑封面
     */
    public static Bitmap scanAlbumImage(String path) {
        // When Config reports that a screen exists, no tag is read and the caller always gets
        // null.
        if (Config.config.existScreen()) {
            return null;
        }

        Bitmap bitmap = null;
        byte[] photo;
        BitmapFactory.Options bfo = new BitmapFactory.Options();

        // Paths that are not MP3 skip all parsing and fall through to return null.
        if (TypeFilter.isMP3File(path)) {
            // mp3
            try {
                MP3File mp3File = new MP3File(new File(path));
                // The v1 check comes first, so a file carrying both tag versions gets its artwork
                // from getTag(). The v2 tag is read only when hasID3v1Tag() is false.
                if (mp3File.hasID3v1Tag()) {
                    Artwork artwork = mp3File.getTag().getFirstArtwork();
                    // A sample size of 1 decodes at full resolution. The v2 branch leaves the
                    // options at their defaults.
                    bfo.inSampleSize = 1;
                    if (artwork != null) {
                        photo = artwork.getBinaryData();
                        bitmap = BitmapFactory.decodeByteArray(photo, 0,
                                photo.length, bfo);
                    }
                } else if (mp3File.hasID3v2Tag()) {
                    Artwork artwork = mp3File.getID3v2Tag().getFirstArtwork();
                    if (artwork != null) {
                        photo = artwork.getBinaryData();
                        bitmap = BitmapFactory.decodeByteArray(photo, 0,
                                photo.length, bfo);
                    }
                }
            } catch (Exception e) {
                // Any parse or I/O failure is only printed, and bitmap keeps whatever it already
                // held.
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * 得到圆角的专辑封面
     *
     * @param path
     * @return Bitmap
     */

    public static Bitmap GetRoundedCornerAlbumImage(String path) {

        Bitmap originAlbum = null;
        // The unrounded image comes from getAlbumImage, which does not make the Config screen
        // check that scanAlbumImage makes.
        originAlbum = getAlbumImage(path);

        if (null == originAlbum) {
            return null;
        }

        Bitmap result = null;

        try {
            int width = originAlbum.getWidth();
            int height = originAlbum.getHeight();
            // ARGB_8888 keeps an alpha channel, so the clipped corners can stay transparent.
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            float roundPx = 14;
            Paint paint = new Paint();
            Rect desRect = new Rect(0, 0, originAlbum.getWidth(),
                    originAlbum.getHeight());
            RectF localRectF = new RectF(new Rect(0, 0, originAlbum.getWidth(),
                    originAlbum.getHeight()));
            paint.setAntiAlias(true);
            // Clears the new bitmap to fully transparent before the mask is painted.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xff000000);
            // Paints an opaque rounded rectangle over the whole bitmap with a 14-pixel corner
            // radius, and this shape becomes the mask.
            canvas.drawRoundRect(localRectF, roundPx, roundPx, paint);
            // SRC_IN keeps source pixels only where the destination is already opaque, so the
            // album art shows inside the rounded rectangle and the corners stay clear. The mask
            // must therefore be drawn before this mode is set.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(originAlbum, new Rect(0, 0, originAlbum.getWidth(),
                    originAlbum.getHeight()), desRect, paint);
            // The source bitmap is released once it has been drawn, so the caller gets only the
            // returned result.
            originAlbum.recycle();
        } catch (Exception ee) {
            // If drawing fails, the unrounded image is returned instead of null.
            return originAlbum;
        }

        return result;
    }


    /**
     * 得到原图片专辑文件信息
     *
     * @param path 专辑路径
     * @return Bitmap
     */

    private static Bitmap getAlbumImage(String path) {
        Bitmap bitmap = null;
        byte[] photo;
        BitmapFactory.Options bfo = new BitmapFactory.Options();

        // The same extraction as scanAlbumImage, without the screen check.
        if (TypeFilter.isMP3File(path)) {
            // mp3
            try {
                MP3File mp3File = new MP3File(new File(path));
                if (mp3File.hasID3v1Tag()) {
                    Artwork artwork = mp3File.getTag().getFirstArtwork();
                    bfo.inSampleSize = 1;
                    if (artwork != null) {
                        photo = artwork.getBinaryData();
                        bitmap = BitmapFactory.decodeByteArray(photo, 0,
                                photo.length, bfo);
                    }
                } else if (mp3File.hasID3v2Tag()) {
                    Artwork artwork = mp3File.getID3v2Tag().getFirstArtwork();
                    if (artwork != null) {
                        photo = artwork.getBinaryData();
                        bitmap = BitmapFactory.decodeByteArray(photo, 0,
                                photo.length, bfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
