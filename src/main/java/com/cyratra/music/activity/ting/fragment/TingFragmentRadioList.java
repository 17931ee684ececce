/*
 * Shows the radio stations of one source: country, network, or a province. The source comes from
 * the fileName argument, or from a Province given through updateInfo. The resulting name serves as
 * the title, the key into radioCache, and the selector for which presenter call onLoadMore makes.
 * Clicking a station plays it at once when hosted by TingMainActivity. Under ClockHomeActivity or
 * MusicSelectActivity it asks for confirmation and stores the station as JSON on an alarm instead.
 */
package com.cyratra.music.activity.ting.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.ActivityHelper;
import com.cyratra.music.R;
import com.cyratra.music.activity.ting.TingMainActivity;
import com.cyratra.music.activity.ting.cell.RadioCell;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.module.alarm.YZAlarmManager;
import com.cyratra.music.ting.struct.TingPlayControl;
import com.cyratra.music.ting.struct.data.TingCacheData;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.SPUtil;
import com.cyratra.music.view.CommomDialog;
import com.cyratra.settings.activity.MusicSelectActivity;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.settingsUtils.cacheUtils;
import com.cyratra.music.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class TingFragmentRadioList extends BasePullFragment {


    /**
     * Assigned in onCreateView, so the log line there shows the previous value, or null the first
     * time.
     */
    private String name;
    /**
     * Set by updateInfo and never cleared, so once given it overrides the fileName argument for
     * every later view of this instance.
     */
    private Province province;

    public static final String DATA = "fileName";
    private TingPlayControl tingOption;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tingOption = TingPlayControl.getTingOption();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logd(this, "testMusic", "TingFragmentRadioList   name=" + name);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A stored province takes precedence. Only without one is the fileName argument read.
        if (province == null) {
            name = getArguments().getString("fileName");
        } else {
            name = province.getProvinceName();
        }
        title.setText(name);
        updateList();
        return view;
    }

    public void updateInfo(Province province) {
        this.province = province;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMore() {
        // Only the two fileName strings set by TingFragmentFactory choose the country or network
        // calls. Any other name, including every province name, falls through to the province
        // branch, which uses the stored province.
        if (name.equals("国家电台")) {
            presenter.getCountryRadios();
        } else if (name.equals("网络电台")) {
            presenter.getNetRadios();
        } else {
            presenter.getProvinceRadios(province);
        }
    }

    @Override
    protected List<Cell> getCells() {
        List<Cell> cellList = new ArrayList<>();
        // radioCache must already hold a list under this name, because the loop reads it without a
        // null check.
        List<Radio> radios = TingCacheData.getInstance().radioCache.get(name);
        for (Radio radio : radios) {
            cellList.add(new RadioCell(radio));
        }
        return cellList;
    }

    @Override
    public void onItemClick(View v, int position) {
        // With any other host activity, a click does nothing.
        if (mActivity instanceof TingMainActivity) {
            final Radio radio = TingCacheData.getInstance().radioCache.get(name).get(position);
            tingOption.playRadio(radio);
            Log.d("TAG_zero", "电台名字：" + radio.getRadioName() + ",地区：" + name);
        } else if (mActivity instanceof ClockHomeActivity || mActivity instanceof MusicSelectActivity) {
            final Radio radio = TingCacheData.getInstance().radioCache.get(name).get(position);
            showDialog(radio);
        }
    }

    private void showDialog(final Radio radio) {
        // The station name is inserted into the clock_boot_music string to form the dialog
        // message.
        String format = String.format(getResources().getString(R.string.clock_boot_music), radio.getRadioName());
        if (ActivityHelper.isClockHomeActivity(mActivity)) {
            new CommomDialog(mActivity, R.style.dialog, format,
                    new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // The station is serialized with GsonUtil and set on the alarm the
                                // clock screen is editing. No addAlarm call is made in this
                                // branch, unlike the settings branch below.
                                YZAlarm alarm = ((ClockHomeActivity) mActivity).getOnAlarm();
                                String data = GsonUtil.toJson(radio);
                                alarm.setRadioOrTrack(true);
                                alarm.setAudiosrc(7);
                                alarm.setRadio(data);
                                ((ClockHomeActivity) mActivity).showFragment(33);
                            }
                        }
                    }).setTitle(mActivity.getResources().getString(R.string.clock_title)).show();
        } else if (mActivity instanceof MusicSelectActivity) {
            new CommomDialog(mActivity, R.style.dialog, format, new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        // The same value 7 is written both to the settings_boot_flag preference
                        // and to the alarm's audio source below.
                        SPUtil.getIntance(mActivity).put("settings_boot_flag", 7);
                        YZAlarmManager manager = YZAlarmManager.getInstance(mActivity);

                        YZAlarm alarm = manager.getAutoPlayAlarm();
                        String data = GsonUtil.toJson(radio);
                        alarm.setRadioOrTrack(true);
                        alarm.setAudiosrc(7);
                        alarm.setRadio(data);
                        // addAlarm persists the auto-play alarm with the chosen station before the
                        // activity closes.
                        manager.addAlarm(alarm);
                        // finish() does not end this method, so the callback below still runs
                        // after it.
                        mActivity.finish();

                        cacheUtils cache = cacheUtils.getInstance();
                        // The callback is optional. When none is registered, only the saved alarm
                        // and preference record the change.
                        if (cache.getSettingsAutoPlayCallback() != null) {
                            cache.getSettingsAutoPlayCallback().onBootInfoChange();
                        }
                    }
                }
            }).setTitle(mActivity.getResources().getString(R.string.settings_title)).show();
        }
    }


}
