/*
 * Fragment for LAN playback that shows a DLNA or AirPlay icon and, when the player flag is 16, the
 * album text. The source must be set through setLANMusicSource before the view is created, since
 * onCreateView binds the views and initData then reads flag. The fragment listens to
 * MusicOptionDefault while its view exists, and onDestroyView removes that listener and releases
 * LANMusicPageUtils.
 */
package com.cyratra.music.lanmusic;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;

public class DlnaAndAirplayFragment extends Fragment implements MusicOptionDefault.OnPlayMusicInfoChangedListener {
    private static final String TAG = DlnaAndAirplayFragment.class.getName();

    Unbinder unbinder;
    /**
     * Stays 0 until setLANMusicSource is called; 16 shows the AirPlay icon, 4 the DLNA icon, and
     * any other value leaves the layout's icon unchanged.
     */
    private int flag = 0;
    private MusicOptionDefault musicOptionDefault;

    ImageView lanSourceIcon;
    TextView musicLrc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlna_airplay_fragment, container, false);
        // Binding has to come before initData, which writes to lanSourceIcon.
        unbinder = ButterKnife.bind(this,view);
        Log.d(TAG,"DlnaAndAirplayFragment ："  );
        initData();
        return view;
    }


    public void initData(){
        musicOptionDefault = MusicOptionDefault.getInstance(getActivity());
        switch (flag){
            case 16:
                lanSourceIcon.setImageResource(R.mipmap.airplay_icon);
                break;
            case 4:
                lanSourceIcon.setImageResource(R.mipmap.dlna_icon);
                break;
        }
        musicOptionDefault.addPlayMusicInfoChangeListener(this);
    }

    /**
     * 记录当前是DLNA 还是AIRPLAY
     * */
    public void setLANMusicSource(int source){
        flag = source;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        LANMusicPageUtils.getInstance().release();
        // Matches the add in initData, so the player stops calling back into musicLrc after unbind
        // has set it to null.
        musicOptionDefault.removePlayMusicInfoChangeListener(this);
        Log.d(TAG,"DlnaAndAirplayFragment:onDestroyView");
    }

    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType area) {
    }

    @Override
    public void OnArea1PlayInfoChange() {
        // Tests the player's current flag rather than the local one: with 16 the album goes into
        // musicLrc, and otherwise the text is cleared.
        if (MusicOptionDefault.getInstance(getActivity()).getFlag() == 16){
            Music music  = MusicPlayStatusDefault.getInstance().getMusic();
            if (music != null){
                musicLrc.setText(music.getAlbum());
            }
        }else {
            musicLrc.setText("");
        }
    }

    @Override
    public void OnArea1PlayProgressChange() {

    }

    @Override
    public void OnArea1CoverChanged() {

    }

    @Override
    public void onArea1MusicSourceChanged(int source) {

    }

    @Override
    public void onArea1MusicRemoteSourceChanged(int source) {

    }

    @Override
    public void onArea1FocusChanged() {

    }
}
