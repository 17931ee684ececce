/*
 * Loads a recommended song list and shows it in a RecyclerView; tapping a song opens the cloud
 * music list screen. Every initData call shows the spinner and sends the request through mdata
 * under callback id 1. OnRequestFinish reads mdata.RecommendList and builds or refreshes the
 * adapter, while OnRequestFailure shows the error panel, whose reload link calls initData again.
 * The songs are read from the first element's result.list. A tap copies one entry into a
 * MusicBean, adds it to MusicList and hands that list to CloudMusicListFragment.
 */
package com.cyratra.music.cloudmusic.fragment;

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

import java.util.ArrayList;

public class RecommendFragment extends CloudMusicBaseFragment implements RequestInterfaceCallBack {

    //根布局
    private View RecommendItemView;

    //歌单Item数据
    public ArrayList<RecommendBean> recommendList;

    //歌单列表
    private RecyclerView recommend_item_list;

    //进度条
    private ProgressBar pr_loading;

    //网络失败
    private RelativeLayout netWork_error;
    //加载失败时的"重新加载"按钮
    private TextView btn_reset_loading;

    //歌曲列表的数据，用来传给CloudMusicListFragment的；
    private ArrayList<MusicBean> MusicList;
    /**
     * Holds the most recently tapped song and is cleared in onDestroy.
     */
    private MusicBean bean;
    private RecommendAdapter adapter;

    @Override
    public View initViews(LayoutInflater inflater) {
        // Only the first call inflates; later calls return the same View.
        if ( RecommendItemView == null ) {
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
        // The id 1 must match the id used by getRecommendDate in initData and by
        // unRegisterCallback.
        mdata.registerCallback(1, this);

        // The reload text is drawn opaque blue (alpha 255, red 0, green 100, blue 255), underlined
        // and anti-aliased.
        btn_reset_loading.getPaint().setColor(Color.argb(255, 0, 100, 255));
        btn_reset_loading.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btn_reset_loading.getPaint().setAntiAlias(true);

        btn_reset_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                netWork_error.setVisibility(View.GONE);
                initData();
            }
        });
    }

    @Override
    public void initData() {
        //显示正在加载进度条
        pr_loading.setVisibility(View.VISIBLE);
        // The request URL is Constants.path followed by the method string. The request uses
        // callback id 1 and offset 0.
        String path = Constants.path + MethodUtils.getRecommandSongListMethod(14880013, 30);
        mdata.getRecommendDate(path, 1, 0);
        setTitle(Utils.getString(R.string.recommend_list));
    }

    /**
     * 初始化adapter
     *
     * @param recommendList
     */
    private void initadapter(final ArrayList<RecommendBean> recommendList) {
        // MusicList is kept across results and emptied each time a new result arrives.
        if ( MusicList == null ) {
            MusicList = new ArrayList<>();
        } else {
            //清空list
            MusicList.clear();
        }

        if ( adapter == null ) {
            // The adapter is created only when the first element has at least one song; otherwise
            // adapter stays null.
            if ( recommendList != null && recommendList.size() > 0 && recommendList.get(0).result.list.size() > 0 ) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
                recommend_item_list.setLayoutManager(layoutManager);
                recommend_item_list.addItemDecoration(new Distance(0));
                adapter = new RecommendAdapter(recommendList, mActivity);
                recommend_item_list.setAdapter(adapter);

            }
        } else {
            //更新数据
            if ( recommendList != null && recommendList.size() > 0 && recommendList.get(0).result.list.size() > 0 ) {
                // An empty result does not overwrite the data already shown.
                adapter.setRecommendList(recommendList);
            }
        }

        if ( adapter == null ) {
            return;
        }

        // The listener reads the recommendList passed to this call, not the field, so taps use the
        // data this adapter was built from.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // The position is checked against the first element's song count, and taps past
                // that count are ignored.
                if ( recommendList != null && recommendList.size() > 0 && position < recommendList.get(0).result.list
                        .size() ) {
                    bean = new MusicBean();
                    bean.setAlbum_title(recommendList.get(0).result.list.get(position).album_title);
                    bean.setSong_id(recommendList.get(0).result.list.get(position).song_id);
                    bean.setTitle(recommendList.get(0).result.list.get(position).title);
                    // The entry's pic_big value is stored through setPic_bg.
                    bean.setPic_bg(recommendList.get(0).result.list.get(position).pic_big);

                    // A newly added song always starts marked as not playing.
                    bean.setPlayer_status(false);

                    //放入列表中
                    MusicList.add(bean);

                    //加载歌单歌曲FrameLayout
                    CloudMusicListFragment fragment = (CloudMusicListFragment) FragmentFactory.CreateFragment(10);
                    // MusicList is cleared only in initadapter, so it holds every song tapped
                    // since the last result arrived.
                    fragment.setMusicList(MusicList);

                    ft = fm.beginTransaction();
                    ft.replace(R.id.FrameLayout_content, FragmentFactory.CreateFragment(10));

                    ft.addToBackStack(null);
                    ft.commit();
                }
            }
        });
    }

    @Override
    public void OnRequestFinish() {
        // The field is replaced even with a null or empty list; in that case the spinner stays
        // visible and nothing else changes.
        recommendList = mdata.RecommendList;

        if ( recommendList != null && recommendList.size() > 0 ) {
            pr_loading.setVisibility(View.GONE);
            netWork_error.setVisibility(View.GONE);
            initadapter(recommendList);
        }
    }

    @Override
    public void OnRequestFailure() {
        // On failure the spinner is swapped for the error panel and its reload link.
        pr_loading.setVisibility(View.GONE);
        netWork_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mdata.unRegisterCallback(1);
        // Drops the reference to the last tapped song.
        bean = null;
    }

    @Override
    public void UpdateView(String key) {

    }
}
