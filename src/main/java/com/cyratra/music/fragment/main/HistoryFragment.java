/*
 * Lists the play history and plays the tapped song through the host MainActivity's MusicOption,
 * the same way as the favorites list. setDataList must run before onCreate so the adapter is built
 * with the list. Unlike the favorites list, adapter updates from setPlayMusicId and
 * notifyDataChanged are applied only while the fragment is resumed. Taps stop AirPlay and switch
 * the source when the stored flag is 7, 5 or 3.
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
import com.cyratra.music.R;
import com.cyratra.music.activity.MainActivity;
import com.cyratra.music.adapter.MusicListAdapter;
import com.cyratra.util.FontHelper;
import com.cyratra.util.SPUtil;

import java.util.List;
import java.util.Map;

public class HistoryFragment extends Fragment implements MusicListAdapter.OnListPositionChangedListener {
    private ListView lv;
    private List<Map<String, Object>> dataList;
    public MusicListAdapter adapter;
    private int flag;
    private SPUtil saveUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        adapter = new MusicListAdapter(getActivity(), dataList,this);
        saveUtil = SPUtil.getIntance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.history_frag_layout, container, false);
        lv = (ListView) view.findViewById(R.id.list_content);
        FontHelper.applyFont(getActivity(),view,"fonts/font_1.TTF");
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    AirplayModule.getInstance(getActivity()).stopAirPlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The saved source flag is read fresh on each tap before deciding whether a source
                // switch is needed.
                flag = saveUtil.getInt("music_flg_value", 0);
                // external, bluetooth and airplay sources need a source switch first
                if(flag==7||
                        flag==5||
                        flag==3){
                    ((MainActivity)getActivity()).doSwitchSourceByFragment();
                }
                ((MainActivity) getActivity()).musicOption.play(position, dataList);
            }
        });
        return view;
    }

    public void setPlayMusicId(int playMusicId) {
        // The highlight is skipped when the fragment is not resumed.
        if(isResumed())adapter.setPlayMusicId(playMusicId);
    }

    public void setDataList(List<Map<String, Object>> dataList) {
        this.dataList = dataList;
    }

    /**
     * The field is always updated, so taps play from the newest list. The adapter is refreshed
     * only while resumed.
     */
    public void notifyDataChanged(List<Map<String, Object>> dataList) {
        this.dataList = dataList;
        if (isResumed()) {
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPositionChangeg() {
        // Keeps the adapter's current row in view.
        lv.setSelection(adapter.currentPosition);
    }
}
