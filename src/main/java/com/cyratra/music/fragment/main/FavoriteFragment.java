/*
 * Lists the favorite songs and plays the tapped one through the host MainActivity's MusicOption.
 * setDataList must run before onCreate, because the adapter is built there from the current list;
 * later updates go through notifyDataChanged. A tap stops AirPlay, switches the source first when
 * the stored flag is 7, 5 or 3, and then plays the position. The adapter reports its current
 * position back through onPositionChangeg, which scrolls the list to it.
 */
package com.cyratra.music.fragment.main;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.MainActivity;
import com.cyratra.music.adapter.MusicListAdapter;
import com.cyratra.util.FontHelper;
import com.cyratra.util.SPUtil;

import java.util.List;
import java.util.Map;

/**
 * 收藏歌曲碎片
 */
public class FavoriteFragment extends Fragment implements MusicListAdapter.OnListPositionChangedListener {
    private ListView lv;
    private List<Map<String, Object>> dataList; 
    public MusicListAdapter adapter;
    private MusicOption musicOption; 
    private int flag;
    private SPUtil saveUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host must be a MainActivity, because its musicOption field is read here.
        musicOption = ((MainActivity)getActivity()).musicOption;
        adapter = new MusicListAdapter(getActivity(), dataList,this);
        saveUtil = SPUtil.getIntance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorite_frag_layout, container, false);
        FontHelper.applyFont(getActivity(),view,"fonts/font_1.TTF");
        lv = (ListView) view.findViewById(R.id.list_content);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An AirPlay failure is only logged, so playback still starts.
                try {
                    AirplayModule.getInstance(getActivity()).stopAirPlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The source flag is read from preferences at every tap, so the check uses the
                // latest saved value.
                flag = saveUtil.getInt("music_flg_value", 0);
                // external, bluetooth and airplay sources need a source switch first
                if(flag==7||
                        flag==5||
                        flag==3){
                    ((MainActivity)getActivity()).doSwitchSourceByFragment();
                }
                musicOption.play(position,dataList);
            }
        });
        return view;
    }

    public void setPlayMusicId(int playMusicId){
        adapter.setPlayMusicId(playMusicId);
    }

    public void setDataList(List<Map<String, Object>> dataList) {
        this.dataList = dataList;
    }

    /**
     * Replaces the list in both this fragment and the adapter, so taps and rows index the same
     * list.
     */
    public void notifyDataChanged(List<Map<String, Object>> dataList){
        this.dataList = dataList;
        adapter.setDataList(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPositionChangeg() {
        // Scrolls to the row the adapter marks as current.
        lv.setSelection(adapter.currentPosition);
    }
}
