/*
 * Holds the process-wide karaoke on or off flag and carries out the switch: opening first closes
 * an active input through MusicOption and then sends YZ_KARAOKE_1, closing sends YZ_KARAOKE_0.
 */
package com.cyratra.music.karaoke;

import android.content.Context;

import com.cyratra.knob.utils.Utils;
import com.cyratra.music.MusicOption;

public class KaraokeState {

    public static final String YZ_KARAOKE_ = "YZ_KARAOKE_";
    private Context mContext;
    private MusicOption musicOption;
    private boolean karaokeIsOpen = false;
    private static KaraokeState kState = null;
    
    private KaraokeState(Context context){
        mContext = context;
        musicOption = MusicOption.getInstance(context);
    }
    
    /**
     * Double-checked lazy creation; the context from the first call is kept for the life of the
     * singleton, and contexts passed later are ignored.
     */
    public static KaraokeState getInstance(Context context){
        if(kState == null){
            synchronized(KaraokeState.class){
                if(kState == null){
                    kState = new KaraokeState(context);
                }
            }
        }
        
        return kState;
    }

    public void setKaraokeIsOpen(boolean open){
        if(open){
            // close bluetooth (5) or aux (3) input before karaoke starts
            if(musicOption.getFlg()==5) musicOption.closeBt();
            else if(musicOption.getFlg()==3) musicOption.closeAux();
            Utils.sendMsg(YZ_KARAOKE_+1);
        }else{
            Utils.sendMsg(YZ_KARAOKE_+0);
        }
        // Stored after the message is sent, so getKaraokeIsOpen reports the new state only once
        // this method has returned.
        karaokeIsOpen = open;
    }
    
    public boolean getKaraokeIsOpen(){
        return karaokeIsOpen;
    }
}
