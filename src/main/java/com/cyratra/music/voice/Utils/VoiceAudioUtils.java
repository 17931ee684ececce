/*
 * Voice-triggered Ximalaya search helpers. Each search runs through RequestXmlySearchData and
 * reports back through a callback. On success, the music options are switched to the Ximalaya
 * source and XimalayaOption plays the result. On failure or an empty result, VoiceControl speaks
 * an error prompt instead. The instance is a lazily created singleton built from the first context
 * it receives.
 */
package com.cyratra.music.voice.Utils;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.music.R;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.voice.VoiceControl;
import com.cyratra.music.ximalaya.Utils.XimalayaOption;
import com.cyratra.music.ximalaya.dataUtils.RequestXmlySearchData;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.RandomUtils;

import java.util.List;

/**
 * 搜索音频操作层
 */

public class VoiceAudioUtils {

    private static  final  String TAG = "VoiceAudioUtils";

    /**
     * Lazily set by getInstance and never cleared, so the first caller's context is the one kept
     * for the life of the process.
     */
    private static VoiceAudioUtils voiceRadioUtils;

    private Context mContext;

    private XimalayaOption ximalayaOption;

    private MusicOptionDefault musicOptionDefault;

    private RandomUtils randomUtils;

    /**
     * Collects the shared singletons used by both searches so that the callbacks can reach them
     * without needing a context.
     */
    private VoiceAudioUtils(Context mContext) {
        this.mContext = mContext;
        ximalayaOption = XimalayaOption.getInstance(mContext);
        musicOptionDefault = MusicOptionDefault.getInstance(mContext);
        randomUtils = RandomUtils.getInstance();
    }

    public static VoiceAudioUtils getInstance(Context mContext) {
        // Double-checked creation; later calls ignore their context argument and return the
        // existing instance.
        if(voiceRadioUtils == null) {
            synchronized (VoiceAudioUtils.class) {
                if(voiceRadioUtils == null) {
                    voiceRadioUtils = new VoiceAudioUtils(mContext);

                }
            }
        }
        return voiceRadioUtils;
    }

    /**
     * 进行喜马拉雅相关节目的声音搜索，成功后随机播放其中一个
     * @param name 节目名称
     */
    public void searchTracks(final String name) {
        // The fixed numeric arguments are passed through as they stand; the result arrives
        // asynchronously in the listener below.
        RequestXmlySearchData.getXMLYSearchTracks(name, 4, 0, 1, 50, new RequestXmlySearchData.XMLYDataSearchtListener() {
            @Override
            public <T> void onRequestDataSuccess(@Nullable T t) {
                if(t != null) {
                    // A non-null result is cast to SearchTrackList, so the request must return
                    // that type for this search.
                    SearchTrackList mSearchTrack = (SearchTrackList)t;
                    List<Track> mTrackList = mSearchTrack.getTracks();
                    int position = 0;

                    if(mTrackList.size() > 0) {
                        // Picks a random start index bounded by the list size; for example, 12
                        // tracks gives a bound of 12, and playback then starts from that track
                        // within the full list.
                        position = randomUtils.getIntRandom(mTrackList.size());
                    }

                    if(mTrackList.size() > 0) {
                        for (Track mTrack: mTrackList) {
                            LogUtil.logd(this, TAG, "Track的名字为:"+mTrack.getTrackTitle());
                        }
                        // Source flags are set and the source is switched before playList, so the
                        // player is already on the Ximalaya source when the list starts.
                        musicOptionDefault.setClickXMLY(true);
                        musicOptionDefault.setClickNetMusicState(false);
                        musicOptionDefault.doSwitchIntentSource(7);
                        ximalayaOption.playList(mTrackList, position);
                    }else {
                        VoiceControl.getInstance(mContext).setPlayText("没有找到关于"+name+"的节目，请重试");
                    }
                } else {
                    VoiceControl.getInstance(mContext).setPlayText("没有找到关于"+name+"的节目，请重试");
                }

            }

            @Override
            public void onRequestDataError(int i, String s) {
                VoiceControl.getInstance(mContext).setPlayText("播放关于"+name+"的节目出错，请重试");
            }

        });

    }


    /**
     * 进行喜马拉雅的电台搜查
     * @param name 电台名称
     * @param playPosition 要播放的电台在结果中的位置
     */
    public void searchRadio(final String name,final int playPosition) {
        RequestXmlySearchData.getXMLYSearchRadio(name,0,1,10,new RequestXmlySearchData.XMLYDataSearchtListener(){

            @Override
            public <T> void onRequestDataSuccess(@Nullable T t) {
                // The result is cast and dereferenced without a null check, so this path assumes a
                // non-null RadioList.
                RadioList mRadioList = (RadioList) t;
                List<Radio> mRadios = mRadioList.getRadios();
                // An empty radio list plays nothing and speaks nothing; only the error callback
                // produces a prompt.
                if(mRadios.size() > playPosition ){
                    musicOptionDefault.setClickXMLY(true);
                    musicOptionDefault.setClickNetMusicState(false);
                    musicOptionDefault.doSwitchIntentSource(7);
                    // playPosition indexes the returned list directly and must be below its size;
                    // the same radio is also used to build the spoken announcement.
                    ximalayaOption.playRadio(mRadios.get(playPosition));
                    VoiceControl.getInstance(mContext).setPlayText("即将为您播放"+mRadios.get(playPosition).getRadioName());

                }
            }

            @Override
            public void onRequestDataError(int i, String s) {
                LogUtil.logd(this, TAG, "获取电台出错");
                VoiceControl.getInstance(mContext).setPlayText(mContext.getResources().getString(R.string.radio_play_err));
            }
        });
    }
}
