/*
 * A bound service that carries commands from a Tmall voice client over the ITmallService binder
 * interface to the local player, the music search, the volume and the equalizer. Each call takes a
 * JSON string, parses it with GsonUtil and maps numeric codes to PlayHelper, VoiceControl or
 * VolumeOperationImp calls. Volume and equalizer changes are posted to mHandler so they run on the
 * thread that created the service, while the binder call returns at once. onVolume still computes
 * and returns the expected level synchronously. Pending posts are dropped when the client unbinds.
 */
package com.cyratra.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.voice.VoiceControl;
import com.cyratra.tmall.ITmallService;
import com.cyratra.tmall.PlayHelper;
import com.cyratra.tmall.TmallPlayBean;
import com.cyratra.volume.IVolumeOperation;
import com.cyratra.volume.VolumeOperationImp;

import java.util.Map;

public class TmallService extends Service{

    private static final String TAG = TmallService.class.getCanonicalName();
    private VoiceControl voiceControl;
    private PlayHelper playHelper;
    private AreaManager areaManager;
    private IVolumeOperation volumeOperationImp;

    /**
     * Bound to the looper of the thread that builds the service, which for an Android service is
     * the main thread. Binder calls arrive on binder threads and post their work here.
     */
    private Handler mHandler = new Handler();

    /**
     * All collaborators are shared singletons, fetched once before any bind.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate:");
        voiceControl = VoiceControl.getInstance(this.getApplicationContext());
        playHelper = PlayHelper.getInstance();
        areaManager = AreaManager.getInstance();
        volumeOperationImp = VolumeOperationImp.getInstance();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind: [intent]");
        return tmallService;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "onUnbind: [conn]");
        // Drops volume and equalizer changes still queued when the client leaves.
        mHandler.removeCallbacksAndMessages(null);
        return super.onUnbind(intent);
    }

    private final ITmallService.Stub tmallService = new ITmallService.Stub() {
        @Override
        public void playControllerOfTmall(String musicName) throws RemoteException {
            Log.d(TAG, "playMusicOfTmall: [musicName]" + musicName.toString());
            TmallPlayBean tmallPlayBean = GsonUtil.fromJson(musicName, TmallPlayBean.class);
            Log.d(TAG, "tmallPlayBean:" + tmallPlayBean.toString());
            // playType codes: 0 stops, 1 searches and plays, 2 pauses, 3 calls pauseAndPlay; other
            // codes are ignored.
            switch (tmallPlayBean.getPlayType()){
                case 0:
                    playHelper.stop();
                    break;
                case 1:
                    // An empty music name means an artist-only request. A null name is not equal
                    // to the empty string, so it goes down the song branch.
                    if("".equals(tmallPlayBean.getMusicName())){
                        voiceControl.playMusic("","SEARCH_ARTIST","",tmallPlayBean.getArtist(),"","");
                    }else{
                        voiceControl.playMusic("","SEARCH_SONG",tmallPlayBean.getMusicName(),tmallPlayBean.getArtist(),"","");
                    }


                    break;
                case 2:
                    playHelper.pause();
                    break;
                case 3:
                    playHelper.pauseAndPlay();
                    break;
            }

        }

        @Override
        public void selectMusic(String param) throws RemoteException {
            Log.d(TAG, "selectMusic: [param]；" + param);
            Map<String,Integer> paramMap = GsonUtil.fromJson(param, new TypeToken<Map<String, Integer>>(){}.getType());
            // Unboxing throws out of this method if MusicSelect is absent. A value of 1 goes to
            // the previous track, 2 to the next, and anything else does nothing.
            int type = paramMap.get("MusicSelect");
            Log.d(TAG, "selectMusic: [type]:" + type);
            switch (type){
                case 1:
                    playHelper.pre();
                    break;
                case 2:
                    playHelper.next();
                    break;
            }
        }

        @Override
        public void sequence(String param) throws RemoteException {
            Log.d(TAG, "sequence: [param]；" + param);
            Map<String,Integer> paramMap = GsonUtil.fromJson(param, new TypeToken<Map<String, Integer>>(){}.getType());
            int type = paramMap.get("RepeatType");
            Log.d(TAG, "sequence: [type]:" + type);
            // RepeatType is remapped, not passed through: 1 becomes mode 2, 2 becomes 3, 3 becomes
            // 1, and 4 becomes 0.
            switch (type){
                case 1:
                    playHelper.setPlayMode(2);
                    break;
                case 2:
                    playHelper.setPlayMode(3);
                    break;
                case 3:
                    playHelper.setPlayMode(1);
                    break;
                case 4:
                    playHelper.setPlayMode(0);
                    break;
            }
        }

        @Override
        public int onVolume(String param) throws RemoteException {

            // Any parse or lookup error is caught, and the call returns 0 without posting a
            // change. A missing volumeValue key fails only a command that sets the level.
            try {
                Map<String,Integer> paramMap = GsonUtil.fromJson(param, new TypeToken<Map<String, Integer>>(){}.getType());
                int area1Volume = volumeOperationImp.getArea1Volume();
                int area2Volume = volumeOperationImp.getArea2Volume();
                Integer expresValue = paramMap.get("volumeValue");
                if(paramMap.containsKey("volume")){
                    // volume 0 mutes, 1 steps up, 2 steps down, and 3 sets both areas to
                    // volumeValue. Example: area 1 at 10 with {volume:1, volumeValue:5} becomes
                    // 11, while volumeValue 30 jumps straight to the area maximum. Stepping down
                    // with volumeValue 1 pins both areas at 1.
                    switch (paramMap.get("volume")){
                        case 0:
                            area1Volume = 0;
                            area2Volume = 0;
                            break;
                        case 1:
                            Log.d(TAG, "expresValue: [param]" + expresValue);
                            Log.d(TAG, "expresValue: [param]" + volumeOperationImp.getArea1MaxVolume());
                            if(expresValue != null && expresValue == 30){
                                area1Volume = volumeOperationImp.getArea1MaxVolume();
                                area2Volume = volumeOperationImp.getArea2MaxVolume();
                            }else{
                                area1Volume++;
                                area2Volume++;
                            }

                            break;
                        case 2:
                            if(expresValue != null && expresValue == 1){
                                area1Volume = 1;
                                area2Volume = 1;
                            }else{
                                area1Volume = Math.max(0, area1Volume - 1);
                                area2Volume = Math.max(0, area2Volume - 1);
                            }
                            break;
                        case 3:
                            area1Volume = expresValue;
                            area2Volume = expresValue;
                            break;
                    }
                }else if(paramMap.containsKey("volumeValue")){
                    if(paramMap.get("volumeValue") != null){
                        area1Volume = paramMap.get("volumeValue");
                    }
                    if(paramMap.get("volumeValue") != null)
                        area2Volume = paramMap.get("volumeValue");
                }

                // Copied to final locals so the posted Runnable can capture them.
                final int finalArea1Volume = area1Volume;
                final int finalArea2Volume = area2Volume;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only one area is written: area 1 when it or synchronized control is
                        // active, otherwise area 2. With neither active, nothing is set.
                        if(areaManager.isArea1Control()||areaManager.isSynControl()){
                            volumeOperationImp.setArea1Volume(finalArea1Volume);
                        }else if(areaManager.isArea2Control()){
                            volumeOperationImp.setArea2Volume(finalArea2Volume);
                        }
                    }
                });
                // The returned level is capped at the area maximum, so max 15 and a computed 16
                // gives 15; the posted value is not capped here. With no area active, the method
                // falls through to 0.
                if(areaManager.isArea1Control()||areaManager.isSynControl()){
                    return area1Volume > volumeOperationImp.getArea1MaxVolume()?volumeOperationImp.getArea1MaxVolume():area1Volume;
                }else if(areaManager.isArea2Control()){
                    return area2Volume > volumeOperationImp.getArea2MaxVolume()?volumeOperationImp.getArea2MaxVolume():area2Volume;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        public void onEQMode(String param) throws RemoteException {
            Log.d(TAG, "onEQMode: [param]；" + param);
            Map<String,Integer> paramMap = GsonUtil.fromJson(param, new TypeToken<Map<String, Integer>>(){}.getType());
            // Read before posting, so a missing key throws here rather than on the main thread.
            final int type = paramMap.get("EqualizerType");
            Log.d(TAG, "onEQMode: [type]:" + type);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // EqualizerType is remapped: 1 becomes mode 4, 2 becomes 2, 3 becomes 1, 4
                    // becomes 3, and 5 becomes 0; other values are ignored.
                    switch (type){
                        case 1:
                            playHelper.setEQMode(4);
                            break;
                        case 2:
                            playHelper.setEQMode(2);
                            break;
                        case 3:
                            playHelper.setEQMode(1);
                            break;
                        case 4:
                            playHelper.setEQMode(3);
                            break;
                        case 5:
                            playHelper.setEQMode(0);
                            break;
                    }
                }
            });
        }
    };
}
