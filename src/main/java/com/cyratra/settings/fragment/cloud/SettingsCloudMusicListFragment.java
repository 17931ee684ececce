/*
 * Lists the tracks of one cloud album and, once a tapped track is confirmed in a dialog, saves it
 * as the chosen sound, either for boot autoplay or for the alarm being edited. The caller must
 * call setMusicList, and normally setMusicSourceType, before initDate runs. initDate then titles
 * the screen from the first track, builds or refreshes the adapter, and installs the click
 * listener. What the confirm step does depends on the host: MusicSelectActivity stores the choice
 * through utils and closes, while ClockHomeActivity writes it into its current alarm.
 */
package com.cyratra.settings.fragment.cloud;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.view.CommomDialog;
import com.cyratra.settings.Interface.MusicSourceType;
import com.cyratra.settings.activity.MusicSelectActivity;
import com.cyratra.settings.adapter.SettingsCloudMusicListAdapter;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

import java.util.ArrayList;

public class SettingsCloudMusicListFragment extends SettingsBackBaseFragment
{

    private View MusicListView;
    private RecyclerView music_list;
    private ArrayList<MusicBean> MusicList;
    private SettingsCloudMusicListAdapter adapter;
    /**
     * Stored together with music_type and passed on, unchanged, with the chosen song.
     */
    private String murl=null;
    private int music_type=-1;
    /**
     * Selects the dialog wording; it stays UNKOWN unless setMusicSourceType is called.
     */
    private MusicSourceType mType = MusicSourceType.UNKOWN;
    /**
     * Replaced by a new dialog on every tap.
     */
    private CommomDialog mCommomDialog=null;

    public SettingsCloudMusicListFragment()
    {

    }

    @Override
    public View initView(LayoutInflater inflater)
    {
        if (null == MusicListView)
        {
            MusicListView = inflater.inflate(R.layout.cloud_music_list_fragment, null);
        }
        return MusicListView;
    }

    public void setMusicSourceType(MusicSourceType mType)
    {
        this.mType = mType;
    }

    /**
     * The list reference is kept as given, not copied. It must hold at least one track before
     * initDate runs.
     */
    public void setMusicList(ArrayList<MusicBean> list,String murl,int music_type)
    {
        MusicList = list;
        this.murl=murl;
        this.music_type=music_type;
    }

    @Override
    public void initWidget(View view)
    {
        music_list = (RecyclerView) view.findViewById(R.id.music_list);
    }

    @Override
    public void initDate()
    {
        // Nothing is built while the fragment is not attached, because the code below needs
        // getResources and mActivity.
        if (isAdded())
        {
            // The title comes from the first track, so an empty list here would throw
            // IndexOutOfBoundsException.
            setTitle(MusicList.get(0).getAlbum_title());
            // The first call builds the adapter and list setup. Later calls only hand the adapter
            // the current MusicList and refresh it.
            if (null == adapter)
            {
                adapter = new SettingsCloudMusicListAdapter(MusicList, mActivity);
                LinearLayoutManager manager = new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false);
                music_list.setLayoutManager(manager);
                music_list.addItemDecoration(new Distance(10));
                adapter.notifyDataSetChanged();
                music_list.setAdapter(adapter);
            } else
            {
                adapter.setMusicList(MusicList);
                adapter.notifyDataSetChanged();
            }

            // Installed again on every initDate call; the click position indexes directly into
            // MusicList.
            adapter.setOnItemClickListener(new OnItemClickListener()
            {
                @Override
                public void OnItemClick(View view, final int position)
                {
                    if (null != MusicList&&MusicList.size()>0)
                    {
                        final String musicname = MusicList.get(position).getTitle();
                        String message = "";
                        String title = "";
                        // AOTUPLAY and CLOCKPLAY each pick their own message and title. For any
                        // other type, both keep their initial values.
                        if (mType == MusicSourceType.AOTUPLAY)
                        {
                            message = String.format(getResources().getString(R.string.aotu_boot_music), musicname);
                            title = mActivity.getResources().getString(R.string.settings_title);
                        } else if (mType == MusicSourceType.CLOCKPLAY)
                        {
                            message = String.format(getResources().getString(R.string.clock_boot_music), musicname);
                            title = mActivity.getResources().getString(R.string.clock_title);
                        }
                        mCommomDialog = new CommomDialog(mActivity, R.style.dialog, message, new CommomDialog.OnCloseListener()
                        {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm)
                            {
                                if (confirm)
                                {
                                    if (mActivity instanceof MusicSelectActivity)
                                    {
                                        // The same value, 15, is written here as the boot flag and
                                        // below as the alarm's audio source.
                                        utils.put("settings_boot_flag", 15);
                                        utils.put("settings_boot_name", musicname);
                                        // The song id is read when confirm is pressed, from
                                        // whatever list MusicList holds at that moment.
                                        utils.put("play_id", MusicList.get(position).getSong_id());
                                        utils.put("list_url", murl);
                                        utils.put("music_type", music_type);
                                        //添加开机自动播放的动作
                                        if (mcCacheUtils.getSettingsAutoPlayCallback() != null)
                                        {
                                            //启动播放的通知接口,通知更改信息!
                                            mcCacheUtils.getSettingsAutoPlayCallback().onBootInfoChange();
                                        }
                                        // The dialog is dismissed first. The host activity is then
                                        // finished, and freeFragment is called on it.
                                        dialog.dismiss();
                                        MusicSelectActivity musicSelectActivity = (MusicSelectActivity) mActivity;
                                        musicSelectActivity.finish();
                                        musicSelectActivity.freeFragment();
                                    } else
                                    {
                                        // Any host other than MusicSelectActivity must be a
                                        // ClockHomeActivity, or this cast throws. The chosen
                                        // track's name, id, list url and type are copied into the
                                        // alarm the activity is editing.
                                        YZAlarm yzAlarm = ((ClockHomeActivity)mActivity).getOnAlarm();
                                        yzAlarm.setAudiosrc(15);
                                        yzAlarm.setName(musicname);
                                        yzAlarm.setSong_id(MusicList.get(position).getSong_id());
                                        yzAlarm.setUrl(murl);
                                        yzAlarm.setPage_id(music_type);
                                        ((ClockHomeActivity)mActivity).showFragment(33);
                                    }
                                }
                            }
                        }).setTitle(title);
                        // The dialog is shown only when MusicList is non-null and non-empty.
                        mCommomDialog.show();
                    }
                }
            });
        }
    }
}
