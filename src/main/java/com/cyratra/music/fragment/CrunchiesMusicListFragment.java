/*
 * Shows the songs of one chart in a list and starts cloud playback when a row is clicked. The song
 * list passed in is copied into MusicList as one map per song, holding its song id under "sing_id"
 * and kept in the same order, so a clicked row position doubles as an index into that playlist.
 * onCreate captures the activity and fragment manager, then onCreateView builds the list, hands
 * MusicList to MusicOption and wires the click and back-key listeners. A click stops AirPlay,
 * records the index and notifies the interfaces registered in Utils.
 */
package com.cyratra.music.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.music.Interface.CloudMusicInterface;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.CloudMusicActivity;
import com.cyratra.music.adapter.CrunchiesListAdapter;
import com.cyratra.music.bean.CloudMusicListInfos;
import com.cyratra.music.bean.MusicPlayerInfos;
import com.cyratra.music.cloudmusicutlis.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrunchiesMusicListFragment extends Fragment {
    private Activity mActivity;
    private ArrayList<CloudMusicListInfos> crunchiesList;
    private ListView mlv_list;
    private CrunchiesListAdapter adapter;
    private MusicOption musicOption;
    private CloudMusicInterface musicInterface;
    private MusicPlayerInfos infos;
    private HashMap<String, Object> map;
    private List<Map<String, Object>> MusicList = new ArrayList<Map<String, Object>>();
    private TextView tv_crunchies_name;

    /**
     * A null or empty list leaves MusicList empty, but initView later reads element 0 for the
     * title, so the view needs at least one song.
     */
    public CrunchiesMusicListFragment() {
        this(new ArrayList<CloudMusicListInfos>());
    }

    public CrunchiesMusicListFragment(ArrayList<CloudMusicListInfos> crunchiesList) {
        this.crunchiesList = crunchiesList;
        MusicList.clear();
        if (crunchiesList != null && crunchiesList.size() > 0) {
            for (int i = 0; i < crunchiesList.size(); i++) {
                map = new HashMap<String, Object>();
                map.put("sing_id", crunchiesList.get(i).getSong_id());
                MusicList.add(map);
            }
        }
    }

    /**
     * Rebuilds MusicList in place, clearing and refilling the same instance with the constructor's
     * one-map-per-song layout.
     */
    public void setDate(ArrayList<CloudMusicListInfos> crunchiesList) {
        this.crunchiesList = crunchiesList;
        MusicList.clear();
        if (crunchiesList != null && crunchiesList.size() > 0) {
            for (int i = 0; i < crunchiesList.size(); i++) {
                map = new HashMap<String, Object>();
                map.put("sing_id", crunchiesList.get(i).getSong_id());
                MusicList.add(map);
            }
        }
    }

    // Not yet attached at construction time; assigned in onCreate.
    private FragmentManager fm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.crunchies_music_list, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // mActivity is already set because onCreate runs before onCreateView; the playlist of id
        // maps is handed over before any click can select an index in it.
        musicOption = MusicOption.getInstance(mActivity);
        if (!MusicList.isEmpty()) {
            musicOption.setCloudMusic(MusicList);
        }
        mlv_list = (ListView) view.findViewById(R.id.lv_music_list);
        mlv_list.setVerticalScrollBarEnabled(false);
        tv_crunchies_name = (TextView) view.findViewById(R.id.tv_crunchies_name_name);
        if (crunchiesList != null && !crunchiesList.isEmpty()) {
            tv_crunchies_name.setText(crunchiesList.get(0).getTitle());
        }
        adapter = new CrunchiesListAdapter(getActivity(), crunchiesList);
        mlv_list.setAdapter(adapter);
        // The back key is caught on the list itself, which is why the list is made focusable just
        // below so it can receive key events.
        mlv_list.setOnKeyListener(backlistener);
        mlv_list.setFocusableInTouchMode(true);
        mlv_list.setFocusable(true);
        setOnListener();
    }

    private void setOnListener() {
        mlv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 /* First stop the playback of airplay */
                try {
                    // A failure while stopping AirPlay is only logged, so a click still goes on to
                    // cloud playback.
                    AirplayModule.getInstance(getActivity()).stopAirPlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The row position equals the MusicList index because both lists were built in the
                // same order.
                musicOption.setCloudMusicPlayerIndex(position);
                musicInterface = Utils.getCloudMusicInterface();
                if (musicInterface != null) {
                    musicInterface.OnMusicListClickListener(crunchiesList.get(position).getMusicName(), crunchiesList.get(position).getSingerName());
                }
                // The field is reused for a second lookup: the player interface first, then the
                // lyric interface, each told the song and singer only if one is registered.
                musicInterface = null;
                musicInterface = Utils.getCloudMusicLrcInterface();
                if (musicInterface != null) {
                    musicInterface.OnMusicListClickListener(crunchiesList.get(position).getMusicName(), crunchiesList.get(position).getSingerName());
                }
            }
        });
    }

    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                // Pops the back stack only on key down and consumes the event; key up and all
                // other keys fall through unhandled.
                fm.popBackStack();
                return true;
            }
            return false;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // Captured here, once the activity is attached, because the back-key listener relies on fm
        // to pop the back stack.
        fm = getFragmentManager();
        ((CloudMusicActivity) mActivity).CloseMuen();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
