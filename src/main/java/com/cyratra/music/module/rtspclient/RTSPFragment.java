/*
 * Fragment that shows the song name and artist of the remote device this device's RtspClient is
 * receiving from. It registers itself with RemoteDeviceManager.ma for device callbacks on create
 * and unregisters on destroy. A device counts as the source when its host IP ends with the last
 * dot-separated part of the client's address and MusicOption's flag equals 12. When that device
 * reports a network error and is no longer link-controlled, the option's RTSP state is reset.
 */
package com.cyratra.music.module.rtspclient;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.module.rtspclient.client.RDevice;
import com.cyratra.music.module.rtspclient.client.RemoteDeviceManager;

public class RTSPFragment extends Fragment implements RemoteDeviceManager.OnDeviceStateListener{
    TextView name, artist;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RemoteDeviceManager.ma.setOnDeviceStateListener(this, true);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops callbacks from reaching this fragment once it
        // is gone.
        RemoteDeviceManager.ma.setOnDeviceStateListener(this, false);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.rtsp_frag_layout, container, false);
        name = (TextView) v.findViewById(R.id.rtsp_name);
        artist = (TextView) v.findViewById(R.id.rtsp_artist);
        return v;
    }

    @Override
    public void onDeviceNew(RDevice d) {

    }

    @Override
    public void onDeviceGetXMLYPlayState(RDevice d) {

    }

    @Override
    public void onDeviceGetXMLYProgress(RDevice d) {

    }

    @Override
    public void onDeviceMusicCover(RDevice d) {
        Bitmap bm = d.mPlayState.mFileCover;
    }

    @Override
    public void onDeviceAppStatusChange(RDevice d) {

    }

    @Override
    public void onDeviceMusicPlayState(RDevice d) {
        MusicOption option = MusicOption.getInstance(getActivity());
        RtspClient client = RtspClient.getInstatce(getActivity(), option);
        String addr = client.getmAddr();
        if(addr.equals(""))
            return;
        String dip = d.mStatus.mHostIP;
        // Takes the part from the last dot onward; for example, an address ending in .23 gives
        // ".23", which is then matched against the end of the device's host IP.
        String ip = addr.substring(addr.lastIndexOf("."));
        if(dip.endsWith(ip) && option.getFlg() == 12) {
            name.setText(d.mPlayState.music_name);
            artist.setText(d.mPlayState.music_artist);
        }
    }

    @Override
    public void onDevicePlayNewMusic(RDevice d) {

    }

    @Override
    public void onDeviceNetErrorState(RDevice d) {
        // Acts only once the device no longer reports itself as link-controlled.
        if(!d.mStatus.mIsLinkCtrl) {
            MusicOption option = MusicOption.getInstance(getActivity());
            RtspClient client = RtspClient.getInstatce(getActivity(), option);
            String addr = client.getmAddr();
            // An address that is null or empty means no source is set, so there is nothing to
            // reset.
            if(addr == null || addr.equals(""))
                return;
            String dip = d.mStatus.mHostIP;
            String ip = addr.substring(addr.lastIndexOf("."));
            if(dip.endsWith(ip) && option.getFlg() == 12) {
                option.resetRTSP();
            }
        }
    }
}
