/*
 * Shows the zones of one floor as a four-column grid and opens the device editor for a tapped
 * zone. The floor and operation code are set from outside before the view is built. initData asks
 * EditZoneFloorViewModel for that floor's zones, and the view model's LiveData pushes the
 * resulting ZoneItemData list into the adapter. A SharedViewModel event with code 0, received
 * through the activity-scoped provider, triggers the same reload, so the grid refreshes when
 * another screen changes zones.
 */
package com.cyratra.smartui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratra.music.R;
import com.cyratra.music.SmartApp;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.IotZone;
import com.cyratra.smartui.event.SmartEvent;
import com.cyratra.smartui.viewmodel.EditZoneFloorViewModel;
import com.cyratra.smartui.viewmodel.SharedViewModel;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class EditZoneFragment extends NavBaseFragment {
    private static final String TAG = EditZoneFragment.class.getName();
    /**
     * Stays -1 unless setOperationCode is called, and is passed on unchanged as the "code"
     * argument to the device editor.
     */
    private int mOperationCode = -1;
    /**
     * EditZoneFragment_ViewBinding assigns this during onCreateView, so it is non-null by initView
     * and null again after onDestroyView.
     */
    RecyclerView mZoneInfo;
    private ZoneItemAdapter zoneItemAdapter;
    private EditZoneFloorViewModel editZoneFloorViewModel;
    private SharedViewModel mShareViewModel;
    /**
     * Parcelled into the navigation arguments and passed to getZoneInfo; it must be set before the
     * view is created, because initData reads it only once.
     */
    private IotFloor floor;

    public void setFloor(IotFloor floor) {
        this.floor = floor;
    }

    public void setOperationCode(int code) {
        this.mOperationCode = code;
    }

    public IotFloor getFloor() {
        return floor;
    }

    @Override
    public Object target() {
        return this;
    }

    @Override
    public int layout() {
        return R.layout.smart_recycle_view_layout;
    }

    @Override
    public void initView(View view) {
        zoneItemAdapter = new ZoneItemAdapter();
        // Four zone tiles per row.
        mZoneInfo.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        mZoneInfo.setAdapter(zoneItemAdapter);
        zoneItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Bundle args = new Bundle();
                args.putParcelable("floor", floor);
                // The adapter only ever holds the ZoneItemData items supplied by zoneLiveData, so
                // this cast matches.
                ZoneItemData data = (ZoneItemData) baseQuickAdapter.getItem(i);
                args.putParcelable("zone", data.zone);
                args.putInt("code", mOperationCode);
                mNavController.navigate(R.id.action_editFloorAndZoneFragment_to_editDeviceFragment, args);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        editZoneFloorViewModel.getZoneInfo(floor);
    }

    @Override
    public void initViewModel(ViewModelProvider provider) {
        editZoneFloorViewModel = provider.get(EditZoneFloorViewModel.class);
        // Observed with the fragment as lifecycle owner, so updates arrive only while it is
        // started and stop after onDestroy.
        editZoneFloorViewModel.getZoneItemDataLiveData().observe(this, new Observer<List<ZoneItemData>>() {
            @Override
            public void onChanged(List<ZoneItemData> zones) {
                zoneLiveData(zones);
            }
        });

        // Activity-scoped, so events posted by sibling fragments reach this one.
        mShareViewModel = globalProvider.get(SharedViewModel.class);
        mShareViewModel.getEventLiveData().observe(this, new Observer<SmartEvent>() {
            @Override
            public void onChanged(SmartEvent smartEvent) {
                observerEvent(smartEvent);
            }
        });
        LogUtil.loge(this, TAG, "initViewModel:" + this.hashCode());
    }

    private void observerEvent(SmartEvent smartEvent) {
        // Only code 0 is handled, and every other event code is ignored.
        if (smartEvent.getCode() == 0) {
            notifyZoneChanged();
        }
    }

    public void notifyZoneChanged() {
        LogUtil.loge(this, TAG, "notifyZoneChanged:" + this.hashCode());
        // Guards calls that arrive before initViewModel has run.
        if (null != editZoneFloorViewModel) {
            editZoneFloorViewModel.getZoneInfo(floor);
        }
    }

    private void zoneLiveData(List<ZoneItemData> zoneItemData) {
        // Replaces the whole list rather than merging, so the grid always mirrors the latest
        // query.
        zoneItemAdapter.replaceData(zoneItemData);
    }

    public static class ZoneItemData {
        public IotZone zone;
        public int deviceCount;
    }

    static class ZoneItemAdapter extends BaseQuickAdapter<ZoneItemData, BaseViewHolder> {
        public ZoneItemAdapter() {
            super(R.layout.smart_edit_zone_item);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ZoneItemData itemData) {
            // Shows the zone name and a formatted count; for example, a deviceCount of 3 is
            // substituted into the device_count string resource.
            baseViewHolder.setText(R.id.zoneName, itemData.zone.getZone());
            baseViewHolder.setText(R.id.device_count,
                    SmartApp.getInstance().getResources().getString(R.string.device_count, itemData.deviceCount));
        }
    }
}
