/*
 * Shows the radio channels of one category so the user can pick a boot or alarm sound.
 * setRadioLists must run before initDate: it stores the channel data, the category and the title
 * array, and then classify filters the channels into RadiotempitemList. On its first run initDate
 * binds that list to a new adapter; on later runs it copies the entries into RadioitemList. A
 * click builds the stream address from the channel's ch_name and asks for confirmation in a
 * CommomDialog. On confirm it either saves boot playback settings and closes MusicSelectActivity,
 * or writes the choice into the alarm held by ClockHomeActivity.
 */
package com.cyratra.settings.fragment.cloud;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.RadioBean;
import com.cyratra.music.cloudmusic.bean.RadioListBean;
import com.cyratra.music.cloudmusic.constants.Constants;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.view.CommomDialog;
import com.cyratra.settings.Interface.MusicSourceType;
import com.cyratra.settings.activity.MusicSelectActivity;
import com.cyratra.settings.adapter.SettingsRadioAdapter;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

import java.util.ArrayList;

public class SettingsRadioFragment extends SettingsBackBaseFragment {
    private ProgressBar pr_loading;
    private View RadioView;
    private RefreshRecyclerView radio_list;
    private ArrayList<RadioBean> RadioList;
    private RadioListBean radioListBean;
    private String[] RadioItem;
    /**
     * Created with the fragment and refilled by classify; the adapter is first built on this list.
     */
    private ArrayList<RadioListBean> RadiotempitemList = new ArrayList<RadioListBean>();
    /**
     * Created lazily in setRadioLists and left empty until a later initDate call copies entries
     * into it; the click handler reads from it only when it is non-empty.
     */
    private ArrayList<RadioListBean> RadioitemList;
    private String Type = "";
    /**
     * Stays -1 until setRadioLists runs, and initDate uses it as an index into RadioItem.
     */
    private int position = -1;
    private SettingsRadioAdapter adapter = null;
    /**
     * Hold the last clicked channel so the dialog callback can read them after the user confirms.
     */
    private String url,musicname;
    private CommomDialog mCommomDialog = null;
    private MusicSourceType mType = null;
    public void setRadioLists(ArrayList<RadioBean> RadioList,String type,String[] RadioItem,int position) {
        this.RadioList = RadioList;
        this.Type = type;
        this.RadioItem = RadioItem;
        this.position = position;
        // Must exist before classify clears it and before initDate adds to it.
        if (RadioitemList == null) {
            RadioitemList = new ArrayList<>();
        }
        classify(Type);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // The view is inflated once and returned again on later calls.
        if (RadioView == null) {
            RadioView = inflater.inflate(R.layout.radio_fragment, null);
        }
        return RadioView;
    }

    @Override
    public void initWidget(View view) {
        pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
        radio_list = (RefreshRecyclerView) view.findViewById(R.id.radio_list);
        radio_list.setHasFixedSize(true);
    }

    @Override
    public void initDate() {
        if(isAdded()) {
            // Needs setRadioLists to have run first; otherwise RadioItem is null and position is
            // -1.
            setTitle(RadioItem[position]);
            if (adapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
                radio_list.setLayoutManager(layoutManager);
                // Removing the decoration before adding it keeps the spacing from being attached
                // twice.
                radio_list.removeItemDecoration(distance);
                radio_list.addItemDecoration(distance);
                adapter = new SettingsRadioAdapter(mActivity, RadiotempitemList);
                radio_list.setAdapter(adapter);
            } else {
                // classify has already cleared RadioitemList, so after this copy it mirrors the
                // current category. For example, two filtered channels give a list of two entries.
                for (RadioListBean bean : RadiotempitemList) {
                    RadioitemList.add(bean);
                }
                adapter.setRadioList(RadioitemList);
                radio_list.notifyData();
            }

            // The listener is set again on every initDate call, after either branch above.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(View view, int position) {
                    // Picks the list that the adapter currently shows. On the first run
                    // RadioitemList is empty, so the filtered temp list is used.
                    if (RadioitemList != null && RadioitemList.size() > 0) {
                        musicname = RadioitemList.get(position).getName();
                        String url = RadioitemList.get(position).getCh_name();
                        // The local url hides the field, so the field is named explicitly. A
                        // ch_name of "abc" gives Constants.radiopath followed by "abc".
                        SettingsRadioFragment.this.url = Constants.radiopath + url;
                    } else {
                        musicname = RadiotempitemList.get(position).getName();
                        String url = RadiotempitemList.get(position).getCh_name();
                        SettingsRadioFragment.this.url = Constants.radiopath + url;
                    }
                    String msg = "";
                    String title = "";
                    mType = mcCacheUtils.getType();
                    // Any other source type leaves the message and the title empty.
                    if (mType == MusicSourceType.AOTUPLAY) {
                        msg = String.format(getResources().getString(R.string.aotu_boot_music), musicname);
                        title = mActivity.getResources().getString(R.string.settings_title);
                    } else if (mType == MusicSourceType.CLOCKPLAY) {
                        msg = String.format(getResources().getString(R.string.clock_boot_music), musicname);
                        title = mActivity.getResources().getString(R.string.clock_title);
                    }
                    mCommomDialog = new CommomDialog(mActivity, R.style.dialog, msg, new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // The host activity decides where the choice goes. Any host other
                                // than MusicSelectActivity is cast to ClockHomeActivity.
                                if (mActivity instanceof MusicSelectActivity) {
                                    utils.put("settings_boot_flag", 15);
                                    utils.put("settings_boot_name", musicname);
                                    // play_id is cleared so that no earlier song id stays paired
                                    // with the radio choice.
                                    utils.put("play_id", null);
                                    utils.put("list_url", url);
                                    utils.put("music_type", 4);
                                    // The callback is optional and is told only after every key
                                    // has been written.
                                    if (mcCacheUtils.getSettingsAutoPlayCallback() != null) {
                                        mcCacheUtils.getSettingsAutoPlayCallback().onBootInfoChange();
                                    }
                                    dialog.dismiss();
                                    MusicSelectActivity mActivity = (MusicSelectActivity) SettingsRadioFragment.this.mActivity;
                                    mActivity.finish();
                                    mActivity.freeFragment();
                                } else {
                                    ClockHomeActivity mActivity = (ClockHomeActivity) SettingsRadioFragment.this.mActivity;
                                    // The alarm object is changed in place before showFragment(33)
                                    // switches the page.
                                    YZAlarm onAlarm = mActivity.getOnAlarm();
                                    onAlarm.setName(musicname);
                                    onAlarm.setPage_id(4);
                                    onAlarm.setUrl(url);
                                    onAlarm.setSong_id(null);
                                    onAlarm.setAudiosrc(15);
                                    mActivity.showFragment(33);
                                }
                            }
                        }
                    }).setTitle(title);
                    mCommomDialog.show();
                }
            });

        }
    }

    //根据类型分类
    private void classify(String type) {
        // Both lists are emptied so that a new category replaces the old entries instead of adding
        // to them.
        if (RadioitemList != null) {
            RadioitemList.clear();
            RadiotempitemList.clear();
            }
        if (RadioList != null && RadioList.size()>0){
            // Only the channel list of the first result in the first RadioBean is scanned. For
            // example, with type "news" and channels tagged news, music and news, two entries are
            // added.
            for (int i = 0; i < RadioList.get(0).result.get(0).channellist.size(); i++) {
                String Cate_name = RadioList.get(0).result.get(0).channellist.get(i).getCate_name();
                if (Cate_name.equals(type)) {
                    radioListBean = new RadioListBean();
                    radioListBean.setCate_name(RadioList.get(0).result.get(0).channellist.get(i).getCate_name());
                    radioListBean.setChannelid(RadioList.get(0).result.get(0).channellist.get(i).getChannelid());
                    radioListBean.setCh_name(RadioList.get(0).result.get(0).channellist.get(i).getCh_name());
                    radioListBean.setName(RadioList.get(0).result.get(0).channellist.get(i).getName());
                    radioListBean.setThumb(RadioList.get(0).result.get(0).channellist.get(i).getThumb());
                    // Each channel is copied into a new bean that starts out not playing.
                    radioListBean.setPlayerstatus(false);
                    RadiotempitemList.add(radioListBean);
                }
            }

        }
    }
}
