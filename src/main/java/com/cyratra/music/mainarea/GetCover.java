/*
 * Fetches the cover image at coverUrl through Glide on whatever thread runs it, blocking until the
 * load ends, then converts the Drawable to a Bitmap with ImageUtil. Only for the
 * CONTROL_POWER_TYPE_AREA1 type is the result published: the bitmap goes into the shared
 * MusicPlayStatusDefault singleton and the URL is recorded on its current Music. Because run()
 * blocks on the future, it is meant to be handed to a worker thread rather than called on the main
 * thread.
 */
package com.cyratra.music.mainarea;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.cyratra.music.GlideApp;
import com.bumptech.glide.request.FutureTarget;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.util.ImageUtil;
import com.cyratra.utils.LogUtil;

import java.util.concurrent.ExecutionException;

public class GetCover implements Runnable {

    private static final String TAG = "GetCover";

    /**
     * Decides whether run() publishes anything; any other type still downloads the image but
     * discards it.
     */
    private ControlPowerType type;

    private String coverUrl; //图片url

    private MusicPlayStatusDefault musicPlayStatusDefault = null; //音乐默认值

    public GetCover(String coverUrl,  ControlPowerType type) {
        LogUtil.logd(TAG, "图片链接：" + coverUrl);
        this.coverUrl =coverUrl;
        this.type = type;
        // The singleton is captured at construction, so run() writes into the instance that
        // existed when this task was created.
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();

    }

    @Override
    public void run() {
        //获取图片
        LogUtil.logd(this, TAG, "bitmap获取成功：" + coverUrl);
        // override(400, 400) asks Glide for a 400 by 400 pixel target, and submit() starts the
        // load and returns a future without waiting.
        FutureTarget<Drawable> coverFutureTarget = GlideApp.with(MusicApplication.getInstance()).load(coverUrl)
                .override(400, 400)
                .submit();
        Bitmap coverBitmap = null;
        try {

            // get() blocks until the load finishes; a failed or interrupted load lands in a catch
            // block and leaves coverBitmap null.
            coverBitmap = ImageUtil.drawableToBitmap(coverFutureTarget.get());
            LogUtil.logd(this, TAG, "bitmap的大小  w" + coverBitmap.getWidth()+"   h:"+coverBitmap.getHeight());

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (type == ControlPowerType.CONTROL_POWER_TYPE_AREA1) {
            if (coverBitmap != null) {
                musicPlayStatusDefault.setBitmap(coverBitmap);
                Music currentM = musicPlayStatusDefault.getMusic();
                if (currentM != null) {
                    currentM.setCoverUrl(coverUrl);
                }
            } else {
                // On failure the shared bitmap is set to null instead of being left as it was.
                musicPlayStatusDefault.setBitmap(null);
                LogUtil.logd(this, TAG, "房间一    bitmap获取失败"+coverUrl);

            }
        }
    }

}
