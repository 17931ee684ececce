/*
 * Lists recommended songs in the settings screens and turns a tapped song into a track list for
 * the next screen. initDate asks the shared mdata helper for the list under callback key 4.
 * OnRequestFinish reads mdata.RecommendList and binds it, and OnRequestFailure shows the
 * network-error panel, whose retry link repeats the request. Where the track list opens depends on
 * the host activity: ClockHomeActivity shows it through its own fragment switching, SceneActvity
 * through SceneFragFactory, and any other host replaces music_select_frag_container and adds a
 * back-stack entry.
 */
package com.cyratra.settings.fragment.cloud;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.adapter.RecommendAdapter;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.cloudmusic.bean.RecommendBean;
import com.cyratra.music.cloudmusic.constants.Constants;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.ui.scene.fragment.SceneFragFactory;
import com.cyratra.music.ui.scene.fragment.cloud.SceneCloudMusicListFragment;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.FragmentFactory;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

import java.util.ArrayList;

/**
 * 设置-》云音乐-》推荐播放列表
 **/
public class SettingsCloudMusicRecommendFragment extends SettingsBackBaseFragment implements RequestInterfaceCallBack {
    private View RecommendItemView;
    private RecyclerView recommend_item_list;
    /**
     * Replaced by every successful load; the click handler reads the parameter captured in
     * initadapter, which holds the same list.
     */
    public ArrayList<RecommendBean> recommendList;
    private RecommendAdapter adapter;
    private RelativeLayout netWork_error;
    /**
     * Collects the beans built from taps; initadapter decides when it is emptied.
     */
    private ArrayList<MusicBean> MusicList;
    private ProgressBar pr_loading;
    private TextView btn_reset_loading;

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated once and reused on later calls.
        if (RecommendItemView == null) {
            RecommendItemView = inflater.inflate(R.layout.recommend_fragment, null);
        }
        return RecommendItemView;
    }

    @Override
    public void initWidget(View view) {
        recommend_item_list = (RecyclerView) view.findViewById(R.id.recommend_item_list);
        btn_reset_loading = (TextView) view.findViewById(R.id.btn_reset_loading);
        netWork_error = (RelativeLayout) view.findViewById(R.id.network_error);
        pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
        mdata.registerCallback(4, this);
        btn_reset_loading.getPaint().setColor(Color.argb(0xff, 0x00, 0x64, 0xff));
        // setFlags clears every other paint flag, so anti-aliasing is switched on afterwards.
        btn_reset_loading.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);    //下划线
        btn_reset_loading.getPaint().setAntiAlias(true);
        btn_reset_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error panel is hidden before retrying, and initDate shows the progress bar
                // again.
                netWork_error.setVisibility(View.GONE);
                initDate();
            }

        });
    }

    @Override
    public void initDate() {
        pr_loading.setVisibility(View.VISIBLE);
        // Constants.path is put in front of the method string to form the full request URL.
        String recommendUrl = Constants.path + MethodUtils.getRecommandSongListMethod(14880013, 30);
        mdata.getRecommendDate(recommendUrl, 4, 0);
        setTitle(Utils.getString(R.string.recommend_list));
    }

    private void initadapter(ArrayList<RecommendBean> recommendList) {
        // Created on the first load and emptied on every load, but not between taps: tapping item
        // 3 and then item 5 with no new load in between leaves two beans in the list, and both are
        // handed on.
        if (MusicList == null) {
            MusicList = new ArrayList<>();
        }
        MusicList.clear();
        // The layout manager and spacing decoration are added only with the first adapter, so
        // repeat loads don't stack decorations; later loads just swap the data in.
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            recommend_item_list.setLayoutManager(manager);
            recommend_item_list.addItemDecoration(new Distance(10));
            adapter = new RecommendAdapter(recommendList, mActivity);
            recommend_item_list.setAdapter(adapter);
        } else {
            adapter.setRecommendList(recommendList);
        }
        // Registered again on every load; pos indexes result.list of the first response element.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int pos) {
                MusicBean bean = new MusicBean();
                bean.setAlbum_title(recommendList.get(0).result.list.get(pos).album_title);
                bean.setSong_id(recommendList.get(0).result.list.get(pos).song_id);
                bean.setTitle(recommendList.get(0).result.list.get(pos).title);
                bean.setPic_bg(recommendList.get(0).result.list.get(pos).pic_big);
                // Each bean starts as not playing, and only the album title, song id, title and
                // large picture are copied from the entry.
                bean.setPlayer_status(false);
                MusicList.add(bean);
                if (mActivity instanceof ClockHomeActivity) {
                    // This branch configures the fragment from FragmentFactory index 5 and then
                    // asks the activity to show index 5.
                    SettingsCloudMusicListFragment fragment = (SettingsCloudMusicListFragment) FragmentFactory.CreateFragment(5);
                    fragment.setMusicList(MusicList,null,0);
                    fragment.setMusicSourceType(mcCacheUtils.getType());
                    ((ClockHomeActivity) mActivity).showFragment(5);
                }else if (mActivity instanceof SceneActvity){
                    // 加载场景
                    SceneCloudMusicListFragment cloudListFrag=(SceneCloudMusicListFragment) SceneFragFactory.getFragment(13);
                    // The scene branch sets the list but not the music source type, unlike the
                    // other two branches.
                    cloudListFrag.setMusicList(MusicList,null,0);
                    SceneFragFactory.showBackFragment(mActivity,13);

                }else {
                    SettingsCloudMusicListFragment fragment = (SettingsCloudMusicListFragment) FragmentFactory.CreateFragment(5);
                    fragment.setMusicList(MusicList,null,0);
                    fragment.setMusicSourceType(mcCacheUtils.getType());
                    ft = fm.beginTransaction();
                    ft.replace(R.id.music_select_frag_container, fragment);
                    // The back-stack entry lets the back button return to this list.
                    ft.addToBackStack(null);
                    ft.commit();
                }
            }
        });
    }

    @Override
    public void OnRequestFinish() {
        recommendList = mdata.RecommendList;
        // A null or empty result leaves the progress bar showing and the list unchanged.
        if (recommendList != null && recommendList.size() > 0) {
            pr_loading.setVisibility(View.GONE);
            netWork_error.setVisibility(View.GONE);
            initadapter(recommendList);
        }
    }

    @Override
    public void OnRequestFailure() {
        pr_loading.setVisibility(View.GONE);
        netWork_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mdata.unRegisterCallback(4);
    }

    @Override
    public void UpdateView(String path) {

    }
}
