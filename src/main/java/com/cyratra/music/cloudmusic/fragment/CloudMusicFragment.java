/*
 * Shows the cloud-music home list and routes each tapped row to a screen opened by numeric id
 * through mFragmentUtils. The row texts come from the cloud_music_item array. The header is set
 * through the base setTitle, which works here because initData runs after the views are found.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.activity.CloudMusicBaseActivity;
import com.cyratra.music.cloudmusic.adapter.CloudMusicAdapter;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.util.UITools;

/**
 *@类名：网络音乐
 */

public class CloudMusicFragment extends CloudMusicBaseFragment {
     /**
      * These values are row positions in R.array.cloud_music_item, and the switch depends on that
      * order.
      */
     public static final int Classification = 0;   //分类音乐
     public static final int SINGER = 1;           //歌手列表
     public static final int LIST = 2;             //音乐榜单
     public static final int RADIO = 3;            //音乐电台
     public static final int NEW_MUSIC = 4;        //最新音乐（新歌）
     public static final int NEW_DVD = 5;          //最新碟片

    private String[] musicItem;
    private CloudMusicAdapter musicAdapter;
    private RecyclerView ClodMusicList;
    private View view;
    /**
     * This field is separate from the private activity field in the base class, which only the
     * back button uses.
     */
    private CloudMusicBaseActivity activity;

    @Override
    public View initViews(LayoutInflater inflater) {
        // Inflated once per instance and reused on later onCreateView calls.
        if(view == null){
            view = inflater.inflate(R.layout.cloudmusic_fragment,null);
        }
        return view;
    }

    @Override
    public void initWidget(View view) {
        activity = (CloudMusicBaseActivity) this.getActivity();
        ClodMusicList = (RecyclerView) view.findViewById(R.id.cloud_music_List);
    }

    @Override
    public void initData() {
        musicItem = UITools.getStringArray(R.array.cloud_music_item);
        setTitle(Utils.getString(R.string.cloud_music));

        // The first call sets up the layout manager, one spacing decoration and the adapter. Later
        // calls only hand the adapter a freshly loaded array, so the decoration is never added
        // twice and the spacing does not grow each time the screen returns.
        if (musicAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false);
            ClodMusicList.setLayoutManager(linearLayoutManager);
            ClodMusicList.addItemDecoration(new Distance(0));
            musicAdapter = new CloudMusicAdapter(musicItem,mActivity,false);
            ClodMusicList.setAdapter(musicAdapter);
        } else {
            musicAdapter.setDate(musicItem);
        }
        // The listener is set on every call, including when the adapter is reused.
        musicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Each row maps to a fixed id passed to showFragment; a position without a case
                // does nothing.
                switch (position) {
                    case Classification:
                        //分类音乐
                        mFragmentUtils.showFragment(30);
                        break;
                    case SINGER:
                        //歌手列表
                        mFragmentUtils.showFragment(3);
                        break;
                    case LIST:
                        //音乐榜单
                        mFragmentUtils.showFragment(4);
                        break;
                    case RADIO:
                        //音乐电台
                        mFragmentUtils.showFragment(5);
                        break;
                    case NEW_MUSIC:
                        //最新音乐
                        mFragmentUtils.showFragment(6);
                        break;
                    case NEW_DVD:
                        //最新碟片
                        mFragmentUtils.showFragment(7);
                        break;
                }
            }
        });
    }
}
