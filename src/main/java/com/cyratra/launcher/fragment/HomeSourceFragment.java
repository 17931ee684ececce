/*
 * Builds a three-column grid of the home page's content sources and starts the matching screen
 * when one is tapped. initSourceRV needs the view inflated by createView, which holds the
 * show_all_source RecyclerView. It pairs the label array from resources with a fixed icon array
 * into a HomeSourceAdapter. The shared click listener switches on the item position. That means
 * the label array, the icon array and the switch cases must stay in the same order.
 */
package com.cyratra.launcher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.launcher.ItemDecoration;
import com.cyratra.launcher.MorePageActivity;
import com.cyratra.launcher.adapter.HomeSourceAdapter;
import com.cyratra.music.R;
import com.cyratra.music.activity.SceneMusicActivity;
import com.cyratra.music.activity.online.OnlineMusicActivity;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.localMusic.fragment.LocalMusicActivity;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.qqMusic.tools.QQMusicControl;

public class HomeSourceFragment extends LauncherBaseFragment{
    private static final String TAG = "HomeSourceFragment";

    private RecyclerView sourceRV;
    private HomeSourceAdapter homeSourceAdapter;
    /**
     * Parallel to icons. Entry i of each array describes the same grid cell and the same case in
     * the click switch.
     */
    private String[] names;
    private Integer[] icons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreateFinish(View view) {
        initSourceRV(view);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_source, container, false);
    }

    public void initSourceRV(View view){
        sourceRV = (RecyclerView) view.findViewById(R.id.show_all_source);
        names = getResources().getStringArray(R.array.home_source);
        // Nine icons, in the same order as the home_source string array. If an item is added or
        // moved here, the array and the switch below must change with it.
        icons = new Integer[]{R.mipmap.home_migu_icon, R.mipmap.home_qq_icon,
                                R.mipmap.home_xmly_icon, R.mipmap.home_child_icon,
                                R.mipmap.home_buddhism_icon, R.mipmap.home_radio_icon,
                                R.mipmap.home_scene_icon, R.mipmap.home_local_icon,
                                R.mipmap.home_bt_icon
        };
        homeSourceAdapter = new HomeSourceAdapter(names, icons);
        // The click listener is a field that is set at construction time, so it is already
        // non-null when handed over here.
        homeSourceAdapter.setOnItemClickListener(onItemClickListener);

        //采用GridView的布局，其中列数为3，不支持逆序
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
        sourceRV.setLayoutManager(gridLayoutManager);
        sourceRV.addItemDecoration(new ItemDecoration(10));
        sourceRV.setAdapter(homeSourceAdapter);
    }

    private BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int pos) {
            // pos is the adapter index. Each case depends on the order of the names and icons
            // arrays.
            switch (pos) {
                case 0: { //咪咕音乐
                    Intent startMigu = new Intent(getActivity(), OnlineMusicActivity.class);
                    // The online entries all open OnlineMusicActivity. They differ only in the
                    // integer passed as ONLINE_MUSIC_FLAG.
                    startMigu.putExtra("ONLINE_MUSIC_FLAG", 19);
                    getActivity().startActivity(startMigu);
                }
                break;

                case 1: //QQ音乐，进行跳转
                    // QQ is not started through an intent here; the launch is handed to the
                    // QQMusicControl singleton.
                    QQMusicControl.getInstance().openQQMusic(getActivity());
                    break;

                case 2: // 喜马拉雅
                {
                    Intent startXmly = new Intent(getActivity(), OnlineMusicActivity.class);
                    startXmly.putExtra("ONLINE_MUSIC_FLAG", 7);
                    getActivity().startActivity(startXmly);
                }
                break;

                case 3: // 儿歌点播
                {
                    Intent startChild = new Intent(getActivity(), OnlineMusicActivity.class);
                    startChild.putExtra("ONLINE_MUSIC_FLAG", 17);
                    getActivity().startActivity(startChild);
                }
                break;

                case 4: // 佛音梵音
                {
                    Intent startBuddhism = new Intent(getActivity(), OnlineMusicActivity.class);
                    startBuddhism.putExtra("ONLINE_MUSIC_FLAG", 15);
                    getActivity().startActivity(startBuddhism);
                }
                break;

                case 5: {//网络电台
                    Intent startRadio = new Intent(getActivity(), OnlineMusicActivity.class);
                    startRadio.putExtra("ONLINE_MUSIC_FLAG", 18);
                    getActivity().startActivity(startRadio);
                }
                break;

                case 6: //场景控制
                {
                    Intent startScene = new Intent(getActivity(), SceneMusicActivity.class);
                    getActivity().startActivity(startScene);
                }
                break;

                case 7: // 本地音乐
                {
                    Intent startLocal = new Intent(getActivity(), LocalMusicActivity.class);
                    getActivity().startActivity(startLocal);
                }
                break;

                case 8: { //蓝牙
                    // The playback source is switched first, before MorePageActivity is started
                    // with OPTION set to PLAY_PAGE.
                    MusicOptionDefault.getInstance(getActivity()).doSwitchSource(5);
                    Intent startPlayPage = new Intent(getActivity(), MorePageActivity.class);
                    startPlayPage.putExtra("OPTION","PLAY_PAGE");
                    getActivity().startActivity(startPlayPage);
                }
                break;
                // Any position past 8 does nothing.
                default:
                    break;
            }
        }
    };

}
