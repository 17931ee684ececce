/*
 * Shows one singer category as a paged list from the cloud-music service. Callers first pick the
 * category, a list of titles and an optional index filter with setType. initDate then registers
 * this fragment with mdata on channel 9 and asks for the first page of 50 singers. Scrolling to
 * the footer asks for the next page. mdata answers through OnRequestFinish, which fills or
 * refreshes the adapter, or through OnRequestFailure, which shows the error view with its reload
 * button. Tapping a singer opens that singer's song list, and how it opens depends on which
 * activity hosts the fragment.
 */
package com.cyratra.settings.fragment.cloud;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.SingerAdapter;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.cloudmusic.bean.SingerBean;
import com.cyratra.music.cloudmusic.constants.NewCloudMusicInterface;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.ui.scene.fragment.SceneFragFactory;
import com.cyratra.music.ui.scene.fragment.cloud.SceneCloudSingerMusicListFragment;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.FragmentFactory;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

import java.util.ArrayList;

/**
 * As the RequestInterfaceCallBack, this fragment is called back by mdata once a singer request
 * sent on channel 9 finishes or fails.
 */
public class SettingsSingerFragment extends SettingsBackBaseFragment implements RequestInterfaceCallBack {

    /**
     * A recycler view with a load-more footer. Reaching the footer fires the listener set in
     * initWidget.
     */
    private RefreshRecyclerView singer_list;
    private View SingerView;									//歌手分类页面对象
    private TextView btn_reset_loading;      //重新加载按钮
    private ProgressBar pr_loading;    //加载控件
    private RelativeLayout network_error;  //网络错误控件
    /**
     * Each category value is both a switch key in initDate and loadMore and an index into item for
     * the page title. The item array passed to setType must therefore be longer than the value
     * chosen.
     */
    public static final int CHINESE_MAN_SINGER = 0;  //华语男歌手传递过来的值
    public static final int CHINESE_GIRL_SINGER = 1; //华语女歌手
    public static final int CHINESE_GROUP_SINGER = 2; //华语组合
    public static final int EUROPE_AND_AMERICA_MAN_SINGER = 3; //欧美男歌手
    public static final int EUROPE_AND_AMERICA_GIRL_SINGER = 4; //欧美女歌手
    public static final int EUROPE_AND_AMERICA_GROUP_SINGER = 5; //欧美乐队/组合
    public static final int KOREA_MAN_SINGER = 6; //韩国男歌手
    public static final int KOREA_GIRL_SINGER = 7; //韩国女歌手
    public static final int KOREA_GROUP_SINGER = 8; //韩国组合
    public static final int JAPAN_MAN_SINGER = 9; //日本男歌手
    public static final int JAPAN_GIRL_SINGER = 10; //日本女歌手
    public static final int JAPAN_GROUP_SINGER = 11; //日本组合
    public static final int OTHER_SINGER = 12; //其他歌手
    /**
     * -1 matches no case, so until setType is called initDate and loadMore build no URL and send
     * no request.
     */
    private int Type = -1;
    /**
     * The start of the page being fetched. initDate sets it to 0 and each load-more adds limit to
     * it, giving 0, 50, 100 and so on.
     */
    private int offset;
    private String url = null;
    /**
     * The page size passed to every URL builder. It is also the step by which offset grows.
     */
    private int limit = 50;
    /**
     * The latest list read from mdata.SingerList in OnRequestFinish. The click handler reads the
     * artists of its first element.
     */
    private ArrayList<SingerBean> SingerList; //请求得到的歌手列表
    /**
     * The category titles. setTitle uses the entry at position Type.
     */
    private String[] item; //歌手分类标题
    private ArrayList<MusicBean> MusicList;
    /**
     * Null until the first successful response. After that the same adapter is kept and only its
     * data is swapped.
     */
    private SingerAdapter adapter;
    /**
     * An empty string means no index filter, so the not-index URL builder is used. Any other value
     * is passed to getNetSingerUrl. It must not be null, because every branch calls
     * Index.equals("").
     */
    private String Index = "";

    //设置歌手分类值
    public void setType(int Type, String[] item, String Index) {
        // Must run before initDate. The three values are read again on every reload and every
        // load-more.
        this.Type = Type;
        this.item = item;
        this.Index = Index;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated only once and then cached, so later calls return the same view, and the widgets
        // found in initWidget stay valid.
        if (SingerView == null) {
            SingerView = inflater.inflate(R.layout.singer_fragment, null);
        }
        return SingerView;
    }

    @Override
    public void initWidget(View view) {
        singer_list = (RefreshRecyclerView) view.findViewById(R.id.singer_list);
        pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
        network_error = (RelativeLayout) view.findViewById(R.id.network_error);
        btn_reset_loading = (TextView) view.findViewById(R.id.btn_reset_loading);
        btn_reset_loading.getPaint().setColor(Color.argb(255, 0, 100, 255));//设置画笔颜色
        btn_reset_loading.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//设置画笔效果：下划线
        btn_reset_loading.getPaint().setAntiAlias(true);//设置字体抗锯齿
        btn_reset_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads from scratch. initDate resets offset to 0 and sends a new first-page
                // request, so the page count is restarted after a failure.
                initDate();
            }
        });
        // Turns on paging. The footer layout is shown while the next page loads.
        singer_list.setLoadMoreEnable(true);
        singer_list.setFooterResource(R.layout.item_footer);
        singer_list.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Each case first adds limit to offset and then builds the URL with the category
                // code for that case. For example, with Type 3 and an empty Index, the second page
                // is offset 0+50=50 with code "2001". The request is sent with that offset.
                switch (Type) {
                    case CHINESE_MAN_SINGER:
                        if (Index.equals("")) {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerNotIndexUrl("1001", limit, offset);
                        } else {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerUrl("1001", limit, offset, Index);
                        }
                        // Channel 9 is the same value registered in initDate and unregistered in
                        // onDestroy, so the answer comes back to this fragment.
                        mdata.getSingerList(url, 9, offset);
                        break;
                    case CHINESE_GIRL_SINGER:
                        if (Index.equals("")) {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerNotIndexUrl("1002", limit, offset);
                        } else {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerUrl("1002", limit, offset, Index);
                        }
                        mdata.getSingerList(url, 9, offset);
                        break;
                    case CHINESE_GROUP_SINGER:
                        if (Index.equals("")) {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerNotIndexUrl("1003", limit, offset);
                        } else {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerUrl("1003", limit, offset, Index);
                        }
                        mdata.getSingerList(url, 9, offset);
                        break;
                    case EUROPE_AND_AMERICA_MAN_SINGER:
                        if (Index.equals("")) {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerNotIndexUrl("2001", limit, offset);
                        } else {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerUrl("2001", limit, offset, Index);
                        }
                        mdata.getSingerList(url, 9, offset);
                        break;
                    case EUROPE_AND_AMERICA_GIRL_SINGER:
                        if (Index.equals("")) {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerNotIndexUrl("2002", limit, offset);
                        } else {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerUrl("2002", limit, offset, Index);
                        }
                        mdata.getSingerList(url, 9, offset);
                        break;
                    case EUROPE_AND_AMERICA_GROUP_SINGER:
                        if (Index.equals("")) {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerNotIndexUrl("2003", limit, offset);
                        } else {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerUrl("2003", limit, offset, Index);
                        }
                        mdata.getSingerList(url, 9, offset);
                        break;
                    case KOREA_MAN_SINGER:
                        if (Index.equals("")) {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerNotIndexUrl("7001", limit, offset);
                        } else {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerUrl("7001", limit, offset, Index);
                        }
                        mdata.getSingerList(url, 9, offset);
                        break;
                    case KOREA_GIRL_SINGER:
                        if (Index.equals("")) {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerNotIndexUrl("7002", limit, offset);
                        } else {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerUrl("7002", limit, offset, Index);
                        }
                        mdata.getSingerList(url, 9, offset);
                        break;
                    case KOREA_GROUP_SINGER:
                        if (Index.equals("")) {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerNotIndexUrl("7003", limit, offset);
                        } else {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerUrl("7003", limit, offset, Index);
                        }
                        mdata.getSingerList(url, 9, offset);
                        break;
                    case JAPAN_MAN_SINGER:
                        if (Index.equals("")) {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerNotIndexUrl("6001", limit, offset);
                        } else {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerUrl("6001", limit, offset, Index);
                        }
                        mdata.getSingerList(url, 9, offset);
                        break;
                    case JAPAN_GIRL_SINGER:
                        if (Index.equals("")) {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerNotIndexUrl("6002", limit, offset);
                        } else {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerUrl("6002", limit, offset, Index);
                        }
                        mdata.getSingerList(url, 9, offset);
                        break;
                    case JAPAN_GROUP_SINGER:
                        if (Index.equals("")) {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerNotIndexUrl("6003", limit, offset);
                        } else {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerUrl("6003", limit, offset, Index);
                        }
                        mdata.getSingerList(url, 9, offset);
                        break;
                    case OTHER_SINGER:
                        if (Index.equals("")) {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerNotIndexUrl("4001", limit, offset);
                        } else {
                            offset += limit;
                            url = NewCloudMusicInterface.getNetSingerUrl("4001", limit, offset, Index);
                        }
                        mdata.getSingerList(url, 9, offset);
                        break;
                    // An unknown Type sends nothing, and offset is not changed.
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void initDate() {
        // Registers before any request is sent, so the response on channel 9 reaches
        // OnRequestFinish or OnRequestFailure here. A reload from the error button registers again
        // with the same channel.
        mdata.registerCallback(9, SettingsSingerFragment.this);
        // Shows loading and hides any earlier error. setAdapter or OnRequestFailure hides the
        // progress bar again.
        pr_loading.setVisibility(View.VISIBLE);
        network_error.setVisibility(View.GONE);
        // All cases follow one pattern: set the title from item[Type], reset offset to 0 and build
        // the first-page URL. Only the category code differs, for example "1001" for
        // CHINESE_MAN_SINGER and "4001" for OTHER_SINGER. Index picks which URL builder is used.
        switch (Type) {
            case CHINESE_MAN_SINGER:       //华语男歌手
                if (Index.equals("")) {
                    // item[Type] throws if item is null or shorter than Type+1.
                    setTitle(item[Type]);
                    // The first page always starts at 0, whatever pages were loaded before.
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerNotIndexUrl("1001", limit, offset);
                } else {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerUrl("1001", limit, offset, Index);
                }
                // Sends the request. The result arrives later through the callback registered
                // above.
                mdata.getSingerList(url, 9, offset);
                break;
            case CHINESE_GIRL_SINGER:   //华语女歌手
                if (Index.equals("")) {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerNotIndexUrl("1002", limit, offset);
                } else {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerUrl("1002", limit, offset, Index);
                }
                mdata.getSingerList(url, 9, offset);
                break;
            case CHINESE_GROUP_SINGER:    //华语组合
                if (Index.equals("")) {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerNotIndexUrl("1003", limit, offset);
                } else {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerUrl("1003", limit, offset, Index);
                }
                mdata.getSingerList(url, 9, offset);
                break;
            case EUROPE_AND_AMERICA_MAN_SINGER: //欧美男歌手
                if (Index.equals("")) {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerNotIndexUrl("2001", limit, offset);
                } else {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerUrl("2001", limit, offset, Index);
                }
                mdata.getSingerList(url, 9, offset);
                break;
            case EUROPE_AND_AMERICA_GIRL_SINGER: //欧美女歌手
                if (Index.equals("")) {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerNotIndexUrl("2002", limit, offset);
                } else {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerUrl("2002", limit, offset, Index);
                }
                mdata.getSingerList(url, 9, offset);
                break;
            case EUROPE_AND_AMERICA_GROUP_SINGER: //欧美乐队/组合
                if (Index.equals("")) {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerNotIndexUrl("2003", limit, offset);
                } else {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerUrl("2003", limit, offset, Index);
                }
                mdata.getSingerList(url, 9, offset);
                break;
            case KOREA_MAN_SINGER:       // 韩国男歌手
                if (Index.equals("")) {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerNotIndexUrl("7001", limit, offset);
                } else {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerUrl("7001", limit, offset, Index);
                }
                mdata.getSingerList(url, 9, offset);
                break;
            case KOREA_GIRL_SINGER:    //韩国女歌手
                if (Index.equals("")) {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerNotIndexUrl("7002", limit, offset);
                } else {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerUrl("7002", limit, offset, Index);
                }
                mdata.getSingerList(url, 9, offset);
                break;
            case KOREA_GROUP_SINGER: //韩国组合
                if (Index.equals("")) {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerNotIndexUrl("7003", limit, offset);
                } else {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerUrl("7003", limit, offset, Index);
                }
                mdata.getSingerList(url, 9, offset);
                break;
            case JAPAN_MAN_SINGER:    //日本男歌手
                if (Index.equals("")) {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerNotIndexUrl("6001", limit, offset);
                } else {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerUrl("6001", limit, offset, Index);
                }
                mdata.getSingerList(url, 9, offset);
                break;
            case JAPAN_GIRL_SINGER: //日本女歌手
                if (Index.equals("")) {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerNotIndexUrl("6002", limit, offset);
                } else {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerUrl("6002", limit, offset, Index);
                }
                mdata.getSingerList(url, 9, offset);
                break;
            case JAPAN_GROUP_SINGER: //日本组合
                if (Index.equals("")) {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerNotIndexUrl("6003", limit, offset);
                } else {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerUrl("6003", limit, offset, Index);
                }
                mdata.getSingerList(url, 9, offset);
                break;
            case OTHER_SINGER: //其他
                if (Index.equals("")) {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerNotIndexUrl("4001", limit, offset);
                } else {
                    setTitle(item[Type]);
                    offset = 0;
                    url = NewCloudMusicInterface.getNetSingerUrl("4001", limit, offset, Index);
                }
                mdata.getSingerList(url, 9, offset);
                break;
            // With an unknown Type no request is sent, so the progress bar set visible above stays
            // on.
            default:
                break;
        }
    }

    private void setAdapter(final ArrayList<SingerBean> singerList) {
        // Reached only with data, so both the loading and error views are hidden.
        pr_loading.setVisibility(View.GONE);
        network_error.setVisibility(View.GONE);
        // The first response builds the layout manager, the item spacing and the adapter. Later
        // responses, including load-more pages, only replace the adapter's list. This stops the
        // decoration from being added twice.
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);//设置线性布局管理
            singer_list.setLayoutManager(manager);//设置管理器
            // Distance(10) adds spacing between rows. Because of the null check above, it is added
            // only once per adapter.
            singer_list.addItemDecoration(new Distance(10));//设置item之间的间隔
            adapter = new SingerAdapter(singerList, mActivity);
            singer_list.setAdapter(adapter);
        } else {
            // Swaps in the new list. Whether that list holds only the latest page or all pages so
            // far depends on what mdata stores in SingerList.
            adapter.setSingerList(singerList);
        }
        // Refreshes the list and its load-more footer once the data is in place.
        singer_list.notifyData();
        // A new listener is set on every response, so it always closes over the singerList passed
        // in this time.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // The host activity picks the navigation. The clock home shows fragment 10, the
                // scene activity shows scene fragment 18, and any other host replaces the music
                // selection container and adds the step to the back stack.
                if (mActivity instanceof ClockHomeActivity) {
                    SettingsSingerMusicListFragment singer = (SettingsSingerMusicListFragment) FragmentFactory.CreateFragment(10);  //歌手歌曲数据页面
                    // The tapped row position indexes the artists of the first SingerBean. The
                    // adapter's rows are expected to follow that same artist list.
                    singer.setSingerInfo(SingerList.get(0).getArtists().get(position));
                    ((ClockHomeActivity) mActivity).showFragment(10);
                } else if (mActivity instanceof SceneActvity) {
                    SceneCloudSingerMusicListFragment singer = (SceneCloudSingerMusicListFragment) SceneFragFactory.getFragment(18);
                    // This branch reads the singerList parameter, not the field. When called from
                    // OnRequestFinish, both hold the same list.
                    singer.setSingerInfo(singerList.get(0).getArtists().get(position));
                    SceneFragFactory.showBackFragment(mActivity, 18);
                } else {
                    SettingsSingerMusicListFragment singermusiclist = (SettingsSingerMusicListFragment) FragmentFactory.CreateFragment(10);  //歌手歌曲列表页面
                    singermusiclist.setSingerInfo(SingerList.get(0).getArtists().get(position));//歌手信息
                    // Replaces the fragment in music_select_frag_container. Adding the step to the
                    // back stack lets Back return to this singer list.
                    ft = fm.beginTransaction();
                    ft.replace(R.id.music_select_frag_container, singermusiclist);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            }
        });
    }


    @Override
    public void OnRequestFinish() {
        // Reads the shared result from mdata, not a value passed to this method. The field must
        // therefore be read before mdata starts another request.
        SingerList = mdata.SingerList;
        //设置歌手列表
        if (SingerList != null && SingerList.size() > 0) {
            // A response whose first element has no artists is ignored. No view is changed, so the
            // progress bar keeps its current state.
            if (SingerList.get(0).getArtists() == null) {
                return;
            } else {
                setAdapter(SingerList);
                // For load-more pages (offset 50, 100 and so on) the list is notified once more
                // after the notify in setAdapter. The first page relies on setAdapter alone.
                if (offset > 0) {
                    singer_list.notifyData();
                }
            }
        }

    }

    @Override
    public void OnRequestFailure() {
        // Shows the error view, whose reload button calls initDate. An offset advanced by a failed
        // load-more is stepped back here, so the next load-more asks for the same page again.
        pr_loading.setVisibility(View.GONE);
        network_error.setVisibility(View.VISIBLE);
        if (offset > 0) {
            offset -= limit;
        }
    }

    @Override
    public void UpdateView(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the channel 9 registration made in initDate, so mdata no longer calls back into
        // this destroyed fragment.
        mdata.unRegisterCallback(9);
    }

}
