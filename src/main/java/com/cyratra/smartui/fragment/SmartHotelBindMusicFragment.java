/*
 * Shows every HotelPad from HotelPadRepo in a list and lets the user bind music to one of them.
 * Tapping a row remembers that pad and opens HotelMusicSelectDialog. Cancel clears the pad's music
 * fields at once. Migu or local opens a music picker activity. The pad is only changed later, when
 * a BindMusicEvent arrives on the EventBus. Every change is written through the repo, and then the
 * shared list is reloaded in place so the adapter sees it.
 */
package com.cyratra.smartui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.hotelpad.db.HotelPadRepo;
import com.cyratra.hotelpad.entry.BindMusicEvent;
import com.cyratra.music.R;
import com.cyratra.music.activity.SelectorMusicActivity;
import com.cyratra.music.bean.HotelPad;
import com.cyratra.music.localMusic.SelectLocalMusicActivity;
import com.cyratra.smartui.adapter.HotelBindMusicAdapter;
import com.cyratra.smartui.dialog.HotelMusicSelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: (房间音乐绑定列表页面)<br>
 */
public class SmartHotelBindMusicFragment extends Fragment {

    //用于区分音乐来源
    public static final String LOCAL = "本地音乐";
    /**
     * These are display labels saved as the pad's music source. They are not the codes carried by
     * BindMusicEvent.
     */
    public static final String MIGU = "咪咕音乐";

    //用于区分音乐来源
    private static final String LOCAL_MUSIC = "100";
    /**
     * These are compared with BindMusicEvent.getCode() to tell which picker the event came from.
     */
    private static final String MIGU_MUSIC = "200";

    //数据
    private HotelPadRepo hotelPadRepo = null;
    /**
     * This same list object is handed to the adapter, so refreshes must use clear and addAll on
     * it, never a new list, or the adapter keeps showing stale rows.
     */
    private List<HotelPad> modeGroupList = new ArrayList<>();
    private HotelBindMusicAdapter bindMusicAdapter = null;
    private FragmentActivity mActivity = null;

    //控件
    @BindView(R.id.modeList) RecyclerView modeList;
    private NavController mNavController = null;
    private HotelMusicSelectDialog musicSelectDialog = null;
    private Unbinder unbinder;

    private static final String TAG = SmartHotelBindMusicFragment.class.getName();

    /**
     * This is set only by a row tap. It stays pointing at that pad, so later events update
     * whichever pad was tapped last.
     */
    private HotelPad mHotelPad = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hotelPadRepo = HotelPadRepo.getInstance();
        List<HotelPad> hotelPads = hotelPadRepo.getHotelPads();
        //开启总线观察者
        EventBus.getDefault().register(this);

        // If the repo returns null or an empty list, the list stays empty and the adapter shows no
        // rows.
        if (hotelPads != null && hotelPads.size() > 0) {
            modeGroupList.addAll(hotelPads);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        // This looks up the controller from the activity's view with id mainHostFragment, so the
        // activity must already hold that host when the fragment attaches.
        mNavController = Navigation.findNavController(mActivity, R.id.mainHostFragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smart_hotel_bind_music_fragment, container, false);
        // Views must be bound before init(), because init() uses modeList.
        unbinder = ButterKnife.bind(this, view);

        init();
        return view;
    }

    private void init() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        modeList.setLayoutManager(layoutManager);

        bindMusicAdapter = new HotelBindMusicAdapter(modeGroupList);
        modeList.setAdapter(bindMusicAdapter);

        bindMusicAdapter.setOnItemClickListener(clickListener);
    }

    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            mNavController.navigateUp();
        }
    }

    /**
     * 描述: (接收到绑定音乐的数据)
     * 接收到之后，刷新当前的列表数据
     * <br>
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindMusicCallback(BindMusicEvent bindMusicEvent) {

        Log.d(TAG, "接收到的数据：" + bindMusicEvent);

        // An event that arrives before any row has been tapped is dropped, and the list is not
        // reloaded either.
        if (mHotelPad == null)
            return;

        // Any code other than "200" or "100" falls to default. The pad is left unchanged, but the
        // list below is still reloaded from the repo.
        switch (bindMusicEvent.getCode()) {
            case MIGU_MUSIC: {
                mHotelPad.setMusicSource(MIGU);
                mHotelPad.setMusicName(bindMusicEvent.getName());
                mHotelPad.setMusicData(bindMusicEvent.getData());
                mHotelPad.setPlayMusicId(bindMusicEvent.getPlayMusicId());
                hotelPadRepo.update(mHotelPad);
                break;
            }

            case LOCAL_MUSIC: {
                mHotelPad.setMusicSource(LOCAL);
                mHotelPad.setMusicName(bindMusicEvent.getName());
                mHotelPad.setMusicData(bindMusicEvent.getData());
                mHotelPad.setPlayMusicId(bindMusicEvent.getPlayMusicId());

                hotelPadRepo.update(mHotelPad);

                break;
            }

            default:
                break;
        }

        // The whole list is re-read from the repo instead of patching one row, so every row
        // matches what was stored.
        modeGroupList.clear();
        modeGroupList.addAll(hotelPadRepo.getHotelPads());

        if (bindMusicAdapter != null)
            bindMusicAdapter.notifyDataSetChanged();
    }

    //列表项的响应事件
    private HotelBindMusicAdapter.OnItemClickListener clickListener = (v, pos) -> {

        // pos indexes modeGroupList, which is the adapter's own data, so the tapped row and the
        // pad always match.
        mHotelPad = modeGroupList.get(pos);

        // The dialog is built once and reused for every later tap.
        if (musicSelectDialog == null) {
            musicSelectDialog = new HotelMusicSelectDialog(mActivity);
            musicSelectDialog.setOnItemClickListener(this.itemClickListener);
        }

        musicSelectDialog.show();
    };

    //选择来源按钮的响应事件
    private View.OnClickListener itemClickListener = v -> {
        // Every button dismisses the dialog first. Only cancel changes data here; the other two
        // just start a picker.
        switch (v.getId()) {
            default:
                break;

            case R.id.btn_cancel: {
                if (musicSelectDialog != null) {
                    musicSelectDialog.dismiss();
                }

                if (mHotelPad != null) {
                    // Unbinding stores empty strings in all four music fields rather than null.
                    mHotelPad.setMusicData("");
                    mHotelPad.setMusicName("");
                    mHotelPad.setMusicSource("");
                    mHotelPad.setPlayMusicId("");

                    hotelPadRepo.update(mHotelPad);
                }

                modeGroupList.clear();
                modeGroupList.addAll(hotelPadRepo.getHotelPads());

                if (bindMusicAdapter != null)
                    bindMusicAdapter.notifyDataSetChanged();


                break;
            }

            case R.id.btn_migu: {
                if (musicSelectDialog != null) {
                    musicSelectDialog.dismiss();
                }

                // Nothing comes back from this call. The pad only changes when a BindMusicEvent
                // reaches onBindMusicCallback.
                Intent mIntent = new Intent(mActivity, SelectorMusicActivity.class);
                startActivity(mIntent);
                break;
            }

            case R.id.btn_local: {
                if (musicSelectDialog != null) {
                    musicSelectDialog.dismiss();
                }

                Intent mIntent = new Intent(mActivity, SelectLocalMusicActivity.class);
                mActivity.startActivity(mIntent);
                break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();

        // The isRegistered check keeps unregister from being called on a subscriber that is no
        // longer registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
