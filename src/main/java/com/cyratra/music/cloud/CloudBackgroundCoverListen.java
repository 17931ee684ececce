/*
 * Relays a cover-change notice from any caller of setCover to the single UpdateCloudCover listener
 * held by a lazily created singleton. Registering a listener replaces the earlier one.
 */
package com.cyratra.music.cloud;

import android.graphics.Bitmap;

import com.cyratra.util.LogUtil;

public class CloudBackgroundCoverListen {
    private static CloudBackgroundCoverListen listen;
    private UpdateCloudCover cloudCover;
    private CloudBackgroundCoverListen(){}
    public static CloudBackgroundCoverListen getInstance(){
        if(listen==null){
            synchronized (CloudBackgroundCoverListen.class){
                if(listen==null){
                    listen=new CloudBackgroundCoverListen();
                }
            }
        }
        return listen;
    }
    /**
     * Nothing happens while no listener is set, but the call is still logged along with whether a
     * listener exists.
     */
    public void setCover(Bitmap bm,int position){
        LogUtil.logd(this,"TAG_zero","调用setCover："+(cloudCover!=null));
        if(cloudCover!=null){
            cloudCover.updateCover(position);
        }
    }

    /**
     * Passing null clears the listener, which makes later setCover calls do nothing.
     */
    public void setListen(UpdateCloudCover cloudCover) {
        this.cloudCover = cloudCover;
    }

    public interface UpdateCloudCover{
        void updateCover(int position);
    }
}
