/*
 * Lists songs held as maps and plays a tapped entry through MusicOption. The adapter is built in
 * onCreate around an empty list and reused by every view this fragment creates. The owner pushes
 * new lists through notifyDataChanged and the current title through updatePlayingFlag. Both update
 * the adapter only while the fragment is resumed.
 */
package com.cyratra.music.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.adapter.TmpMusicListAdapter;
import com.cyratra.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SceneMusicFragment extends Fragment implements AdapterView.OnItemClickListener {

    private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
    private MusicOption musicOption;
    public TmpMusicListAdapter adapter;

    private ListView list_content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The adapter starts with the empty dataList, and onCreateView attaches this same instance
        // again each time the view is recreated.
        musicOption = MusicOption.getInstance(getActivity());
        adapter = new TmpMusicListAdapter(getActivity(), dataList);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tmp_frag_layout, container, false);
        Log.i("testFragment", "onCreateView");

        list_content = (ListView) rootView.findViewById(R.id.tmp_list_content);
        list_content.setAdapter(adapter);
        list_content.setOnItemClickListener(this);
        return rootView;
    }

    public void updatePlayingFlag(String playMusicTitle) {
        // While the fragment is not resumed, the title is dropped and not kept for later.
        if (isResumed()) {
            adapter.setPlayMusicTitle(playMusicTitle);
            adapter.notifyDataSetChanged();
        }

    }

    public void notifyDataChanged(List<Map<String, Object>> dataList) {
        LogUtil.logd(this, "TmpMusicFragment notifyDataChanged  size=" + dataList.size());
        // The field is replaced even when the fragment is not resumed, and onResume hands the
        // newest list to the adapter.
        this.dataList = dataList;
        if (isResumed()) {
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.setDataList(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The whole list is passed with the tapped position, so the player picks the entry itself.
        musicOption.play(position, dataList);
    }

}
