/*
 * Shows a Ximalaya album's header and a paged list of its tracks, and lets the user pick one for
 * boot autoplay or for the current alarm. The header holds the cover, title, category, update
 * date, tags, author and intro. setAlbumInfo must run before the view is created: it resets the
 * page to 1, stores the album and category, and fires the first track request, and init later
 * reads that album to fill the header. Each successful reply appends its tracks to currTrackList
 * and rebinds the adapter, and load-more at the list end asks for the next page. A track click
 * stores its position and opens the sound-check dialog, whose confirmation records the album and
 * position, then finishes the host activity.
 */
package com.cyratra.settings.routine.autoplay.fragment.xmly;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.GlideApp;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.cyratra.music.R;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.music.ximalaya.adapter.XmlyShowTracksAdapter;
import com.cyratra.music.ximalaya.dataUtils.RequestXmlyAODData;
import com.cyratra.settings.routine.RoutineHelper;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.view.SoundCheckDialog;
import com.cyratra.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectXmlyTracksFragment extends Fragment implements RequestXmlyAODData.XMLYDataAODListener,
        XmlyShowTracksAdapter.TrackClickListener, SoundCheckDialog.SoundCheckDialogListener {

    private static final String TAG = "SelectXmlyTracksFragment";
    private TextView trackName, trackContentData, trackAnchor, trackIntroduction;
    private ImageView trackIcon;
    private RefreshRecyclerView showTracksItemData;
    private XmlyShowTracksAdapter tracksAdapter;
    private Album album;
    private TrackList trackList;
    private TrackList pendingTrackList;
    private boolean firstPageFailed;
    /**
     * Every received page is appended here in order, so adapter positions index the combined list,
     * not a single page.
     */
    private List<Track> currTrackList;
    /**
     * Number of the last requested page, starting at 1. It is reset by setAlbumInfo, raised by
     * each load-more request and lowered again when that request fails.
     */
    private int page = 1;
    /**
     * Page size sent with every request and stored with the boot choice.
     */
    private int count = 20;
    private String categoryName;
    private SoundCheckDialog soundCheckDialog;
    private int currentPos = 0;
    private RelativeLayout trackLoading;
    private SPUtil spUtil;
    private Activity mActivity;
    private View view;

    public SelectXmlyTracksFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.xmly_tracks_fragment, container, false);
        init(view);
        return view;
    }

    public void init(View view) {
        spUtil = SPUtil.getIntance(getActivity());
        trackLoading = (RelativeLayout)view.findViewById(R.id.xmly_track_loading);
        currTrackList = new ArrayList<>();
        showTracksItemData = (RefreshRecyclerView)view.findViewById(R.id.show_tracks_item_data);
        showTracksItemData.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager tracksManager = new LinearLayoutManager(getActivity());
        tracksManager.setOrientation(OrientationHelper.VERTICAL);
        showTracksItemData.setLayoutManager(tracksManager);
        showTracksItemData.setLoadMoreEnable(true);
        showTracksItemData.setFooterResource(R.layout.item_footer);
        // The pre-increment makes page hold the new number before the reply arrives: from page 1,
        // the first load-more asks for page 2 with count 20. This call passes true as the last
        // argument, while setAlbumInfo passes false.
        showTracksItemData.setOnLoadMoreListener(() ->{
            RequestXmlyAODData.getInstance().getXMLYTracks(album.getId(), "time_desc", ++page, count, SelectXmlyTracksFragment.this, true);
        });
        // Shown while the first page loads; the success or error callback hides it.
        trackLoading.setVisibility(View.VISIBLE);

        trackIcon = (ImageView)view.findViewById(R.id.track_icon);
        // Glide loads the large cover, crops it to fill the view, and shows the default icon until
        // the image arrives.
        GlideApp.with(getActivity())
                .load(album.getCoverUrlLarge())
                .centerCrop()
                .placeholder(R.mipmap.xmly_track_icon_default)
                .into(trackIcon);

        trackName = (TextView)view.findViewById(R.id.track_name);
        trackName.setText(album.getAlbumTitle());
        trackContentData = (TextView)view.findViewById(R.id.track_content_data);
        LogUtil.logd(this, TAG, "专辑标签列表:" + album.getAlbumTags());
        trackContentData.setText(mergeContentData(categoryName, album.getUpdatedAt(), album.getAlbumTags()));
        trackAnchor = (TextView)view.findViewById(R.id.track_anchor);
        trackAnchor.setText("专辑作者 : " + album.getAnnouncer().getNickname());
        trackIntroduction = (TextView)view.findViewById(R.id.track_introduction);
        trackIntroduction.setText("专辑简介 : " + album.getAlbumIntro());

        soundCheckDialog = new SoundCheckDialog(getActivity());
        soundCheckDialog.setListener(this, RoutineHelper.getInstance().getSoundClickedId());
        if (pendingTrackList != null) {
            TrackList pending = pendingTrackList;
            pendingTrackList = null;
            onRequestDataSuccess(pending, null, 0);
        }
        if (firstPageFailed) {
            firstPageFailed = false;
            trackLoading.setVisibility(View.GONE);
        }
    }

    public void setAlbumInfo(Album album, String categoryName){
        page = 1;
        this.album = album;
        this.categoryName = categoryName;
        // Fires the first-page request as soon as the album is known, before any view exists.
        RequestXmlyAODData.getInstance().getXMLYTracks(album.getId(), "time_desc", page, count, this, false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Joins the parts that are present, putting six spaces after the category and after the date
     * but not after the tags. Example: category "Music", updateDate 0 and tags "pop" give "Music
     * pop". A null category, a date of 0 and null tags give an empty string.
     */
    public String  mergeContentData(String categoryName, long updateDate, String albumTag){
        String data = "";
        if(categoryName != null){
            data += categoryName + "      ";
        }
        if(updateDate != 0){
            // Reads updateDate as epoch milliseconds and formats it in the device's default time
            // zone, then appends the update suffix.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(updateDate));
            date += "更新";
            data += date + "      ";
        }
        if(albumTag != null){
            data += albumTag;
        }
        return data;
    }

    @Override
    public <T> void onRequestDataSuccess(T t, String type, long total) {
        if (trackLoading == null) {
            if (t instanceof TrackList) {
                pendingTrackList = (TrackList) t;
            }
            return;
        }
        trackLoading.setVisibility(View.GONE);
        // A reply of any other type is ignored, though the spinner has already been hidden.
        if(t instanceof TrackList){
            this.trackList = (TrackList) t;
            // The first reply creates the adapter and wires the click callbacks, while later
            // replies reuse it. Both paths append the new tracks, pass the whole combined list
            // with the current page number, and set the adapter on the list again.
            if(tracksAdapter == null){
                tracksAdapter = new XmlyShowTracksAdapter(getActivity());
                tracksAdapter.setTrackClickListener(this);
                currTrackList.addAll(trackList.getTracks());
                tracksAdapter.setTrackList(currTrackList, page);
                showTracksItemData.setAdapter(tracksAdapter);
            }else{
                currTrackList.addAll(((TrackList) t).getTracks());
                tracksAdapter.setTrackList(currTrackList, page);
                showTracksItemData.setAdapter(tracksAdapter);
            }
        }
    }

    @Override
    public void onRequestDataError(int i, String s) {
        if (page > 1) {
            page--;
        }
        if (trackLoading != null) {
            trackLoading.setVisibility(View.GONE);
        } else {
            firstPageFailed = true;
        }
    }

    @Override
    public void onTrackClickListener(View view, int position, Track track) {
        currentPos = position;
        // The same 7 is written by setAudiosrc in the alarm branch of the confirm handler.
        soundCheckDialog.show(track.getTrackTitle(), 7);
    }

    @Override
    public void onTrackLongClickListener(View view, int position, Track track) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSoundCheckConfirm(String description, int type, int clickId) {
        if (clickId == 100) {
            // 开机自播
            spUtil.put("settings_boot_flag", type);
            // The boot flag written above is the type the dialog reports back. The album id, last
            // loaded page, page size and row position go beside it. Because the position indexes
            // the combined list, a click on position 25 after two 20-track pages stores page 2,
            // count 20 and position 25.
            spUtil.put("settings_boot_name", description);
            spUtil.put("xmly_play_id", album.getId());
            spUtil.put("xmly_page", page);
            spUtil.put("xmly_count", count);
            spUtil.put("settings_boot_play_pos", currentPos);
        } else if (clickId == 101) {
            // 闹钟铃声
            YZAlarm onAlarm = AlarmHelper.getInstance().getOnAlarm();
            onAlarm.setAudiosrc(7);
            onAlarm.setRadioOrTrack(false);
            // The album id is stored as text; the track itself is identified only by its position,
            // not by a track id.
            onAlarm.setAlbum(album.getId() + "");
            onAlarm.setName(album.getAlbumTitle());
            onAlarm.setTrackPos(currentPos);

        }
        // Runs for every click id, so an id other than 100 or 101 just closes the dialog and the
        // activity.
        soundCheckDialog.dismiss();
        finishActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Cached so finishActivity can reach the host from the dialog callbacks.
        this.mActivity=getActivity();
    }

    public void finishActivity(){
        ActivityCompat.finishAfterTransition(mActivity);
    }

    @Override
    public void onSoundCheckCancel() {
        soundCheckDialog.dismiss();
    }
}
