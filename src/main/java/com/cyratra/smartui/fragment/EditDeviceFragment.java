/*
 * Shows the appliances of one floor and zone as a three-column grid and lets the user edit, delete
 * or multi-select them. initViewModel must run before initData, because initData reads adapter
 * (made in initView) and viewModel, then asks for the appliances and selector options that come
 * back through the LiveData observers. The int argument under OPERATION_CODE picks the mode: with
 * 2 the grid gains an add tile and a tap records the device for RS485 code editing, otherwise a
 * tap opens EditDeviceInfoWindow. onResume and SmartEvent code 0 both reload the list and pass a
 * code-0 event on to SharedViewModel.
 */
package com.cyratra.smartui.fragment;

import com.cyratra.music.GlideApp;
import android.arch.lifecycle.ViewModelProvider;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratra.iotrs485.db.DeviceOperationDbHelper;
import com.cyratra.iotrs485.db.IDeviceOperationManager;
import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.FloorAndZone;
import com.cyratra.music.R;
import com.cyratra.music.SmartApp;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.IotZone;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.dialog.EditDeviceInfoWindow;
import com.cyratra.smartui.event.SmartEvent;
import com.cyratra.smartui.utils.ResUtil;
import com.cyratra.smartui.viewmodel.CodeViewModel;
import com.cyratra.smartui.viewmodel.EditDeviceInfoViewModel;
import com.cyratra.smartui.viewmodel.FloorAndZoneViewModel;
import com.cyratra.smartui.viewmodel.SharedViewModel;
import com.cyratra.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditDeviceFragment extends NavBaseFragment {
    private static final String TAG = EditDeviceFragment.class.getName();
    /**
     * These view fields are never assigned in this class, yet initView and selectMode dereference
     * them, so they must be bound before initView runs.
     */
    RecyclerView mDeviceList;
    TextView smartCtrlPageTitle;
    TextView back;
    RelativeLayout clickItemView;
    TextView confirm;
    TextView cancel;
    private EditDeviceAdapter adapter;
    private EditDeviceInfoViewModel viewModel;
    private IotFloor floor;
    private IotZone zone;
    private EditDeviceInfoWindow editDeviceInfoWindow;
    private CodeViewModel mCodeViewModel = null;
    private FloorAndZoneViewModel mFloorAndZoneViewModel = null;
    private FloorAndZone mFloorAndZone = null;
    /**
     * One DeviceItem is reused for every tap in operation mode, and createDeviceItem overwrites
     * its fields each time.
     */
    private DeviceItem deviceItem = null;
    private IDeviceOperationManager deviceOperationManager = null;

    public final static String OPERATION_CODE = "code";
    public final static String FLOOR_KEY = "floor";
    public final static String ZONE_KEY = "zone";
    private SharedViewModel mShareViewModel = null;

    /**
     * Stays -1 until initData runs with arguments; 2 means the operation flow, and any other value
     * means plain editing.
     */
    private int code = -1;


    @Override
    public Object target() {
        return this;
    }

    @Override
    public int layout() {
        return R.layout.smart_edid_dev_fragment;
    }

    @Override
    public void initView(View root) {
        back.setText(R.string.dev_manager_str);
        smartCtrlPageTitle.setVisibility(View.GONE);


        adapter = new EditDeviceAdapter();
        mDeviceList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        mDeviceList.setAdapter(adapter);
        // Gives every cell except those in the first column a 20 px left gap. With three spans,
        // positions 0, 3 and 6 get no gap, while 1, 2, 4 and 5 get one.
        mDeviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            private GridLayoutManager gridLayoutManager;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The layout manager is cached on first use, so the cast only happens once.
                if (gridLayoutManager == null) {
                    gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
                }
                if (gridLayoutManager != null) {
                    int spanCount = gridLayoutManager.getSpanCount();
                    final int viewPos = parent.getChildAdapterPosition(view);

                    if (viewPos % spanCount != 0) {
                        outRect.left = 20;
                    }
                }
            }

        });
        // These method references hold the fragment, which is why onDestroy sets all three back to
        // null.
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);


        // Made once per view; a save in the window comes back through deviceInfoEditListener.
        editDeviceInfoWindow = new EditDeviceInfoWindow(requireContext(), deviceInfoEditListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logd(this, TAG, "onResume == ");
        // Reloading here refreshes the grid when the user returns from the add-device or code-edit
        // screens.
        dataLoad();
    }

    private void dataLoad() {
        // Nothing happens until initViewModel has set both view models; the list reload and the
        // code-0 event are sent together.
        if (viewModel != null && mShareViewModel != null) {
            viewModel.getApplianceByFloorAndZone(floor.getFloorId(), zone.getZoneId());

            SmartEvent smartEvent = new SmartEvent();
            smartEvent.setCode(0);
            mShareViewModel.sendEvent(smartEvent);

        }
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Without arguments the method returns early, so floor, zone and deviceOperationManager
        // stay null and no data is requested.
        if (arguments == null) {
            return;
        }

        deviceOperationManager = DeviceOperationDbHelper.getInstance(SmartApp.getInstance());

        floor = arguments.getParcelable(FLOOR_KEY);
        zone = arguments.getParcelable(ZONE_KEY);

        // Every card shows these same floor and zone labels, whatever floor or zone the appliance
        // itself has.
        adapter.setInfo(floor.getFloorSplit(), zone.getZone());

        // Bundle.getInt returns 0 when the key is absent, so a missing code means edit mode and
        // not -1.
        code = arguments.getInt(OPERATION_CODE);

        if (code == 2) {
            // Flow mode makes the footer take one grid cell like a device, so the add tile sits
            // after the last device.
            adapter.setFooterViewAsFlow(true);
            View footerView = LayoutInflater.from(requireContext()).inflate(R.layout.smart_edit_device_add_footer_item, mDeviceList, false);
            adapter.addFooterView(footerView);

            // A wrap-content footer with a 20 px top margin, centred by the footer layout's
            // gravity.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 20;

            adapter.getFooterLayout().setGravity(Gravity.CENTER);
            adapter.getFooterLayout().setLayoutParams(layoutParams);

            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFloorAndZoneViewModel != null) {
                        // The current floor and zone are put into the FloorAndZoneViewModel from
                        // globalProvider before moving to the RS485 add screen.
                        mFloorAndZoneViewModel.addFloorAndZoneInfo(createFloorAndZone());
                    }
                    mNavController.navigate(R.id.rs485AddDeviceFragment);
                }
            });
        } else {
            // Outside the operation flow, any footer is removed so that no add tile shows.
            adapter.removeAllFooterView();
        }

        // The results arrive in observerAppliances and observerSelectors, which initViewModel
        // registered.
        viewModel.getApplianceByFloorAndZone(floor.getFloorId(), zone.getZoneId());
        viewModel.getSelectorData();
    }

    @Override
    public void initViewModel(ViewModelProvider provider) {
        viewModel = provider.get(EditDeviceInfoViewModel.class);
        // These come from globalProvider, unlike viewModel, so other screens that use
        // globalProvider share them.
        mFloorAndZoneViewModel = globalProvider.get(FloorAndZoneViewModel.class);
        mCodeViewModel = globalProvider.get(CodeViewModel.class);
        viewModel.getAppliancesLiveData().observe(this, this::observerAppliances);
        viewModel.getSelectorLiveData().observe(this, this::observerSelectors);


        mShareViewModel = globalProvider.get(SharedViewModel.class);
    }

    private void observerSelectors(List<EditDeviceInfoWindow.SelectorData> selectorData) {
        if (editDeviceInfoWindow != null) {
            editDeviceInfoWindow.setSelectorData(selectorData);
        }
    }

    private void observerAppliances(List<Appliance> deviceItems) {
        // The whole list is replaced on each emission, so deleting or saving only shows up once
        // the view model sends a new list.
        adapter.replaceData(deviceItems);
    }


    static class EditDeviceAdapter extends BaseQuickAdapter<Appliance, BaseViewHolder> {
        private String floor;
        private String zone;
        /**
         * When true, a tap toggles the item's checked flag and its background, as well as being
         * passed to the click listener.
         */
        private boolean selectMode = false;
        /**
         * The view of the last tapped item, which only release reads.
         */
        public View mClickView = null;

        public EditDeviceAdapter() {
            super(R.layout.smart_edit_device_item);
        }

        public void setInfo(String floor, String zone) {
            this.floor = floor;
            this.zone = zone;
        }

        public void selectMode(boolean selectMode) {
            this.selectMode = selectMode;
            // Every visible item is rebound so that the new mode takes effect at once.
            notifyDataSetChanged();
        }

        @Override
        public void setOnItemClick(View v, int position) {
            LogUtil.logd(this, TAG, "v的名字：" + v.getClass().getName());

            mClickView = v;
            // The base dispatch calls the fragment's onItemClick first, so the tap is still
            // handled in select mode before the toggle below.
            super.setOnItemClick(v, position);

            if (selectMode) {
                Appliance deviceItem = getData().get(position);
                deviceItem.setChecked(!deviceItem.isChecked());
                // Checked items turn white, and unchecked items go back to transparent.
                if (deviceItem.isChecked()) {
                    v.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {
                    v.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder holder, Appliance deviceItem) {
            LogUtil.loge(this, TAG, "convert:" + deviceItem.toString());
            holder.setText(R.id.devName, deviceItem.getFriendlyName());
            // The name is set twice: plain in devName and with a prefix string in devName_small.
            holder.setText(R.id.devName_small, mContext.getString(R.string.dev_name_prefix, deviceItem.getFriendlyName()));
            holder.setText(R.id.zone, mContext.getString(R.string.dev_zone_prefix, zone));
            holder.setText(R.id.floor, mContext.getString(R.string.dev_floor_prefix, floor));

            ImageView imageView = holder.getView(R.id.devPic);
            // The placeholder comes from the first entry of getApplianceTypes, so an appliance
            // with an empty types array throws here.
            GlideApp.with(mContext).load(deviceItem.getIcon()).centerCrop().placeholder(ResUtil.getIotDrawable(mContext, deviceItem.getApplianceTypes()[0])).into(imageView);

            // Taps on the delete icon reach onItemChildClick instead of onItemClick.
            holder.addOnClickListener(R.id.devDelete);

            // The background follows the checked flag in select mode, and is transparent otherwise.
            if (selectMode && deviceItem.isChecked()) {
                holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.itemView.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            }
        }
    }

    public void confirm() {
        // Confirm only leaves select mode, the same as cancel; the checked flags stay on the
        // appliances.
        selectMode(false);
    }

    public void cancel() {
        // 取消多选模式
        selectMode(false);
    }

    public void back() {
        mNavController.navigateUp();
    }

    /**
     * Select mode swaps the back button for confirm and cancel, and leaving it puts back shows
     * again.
     */
    public void selectMode(boolean selectMode) {
        // 取消多选模式
        if (!selectMode) {
            cancel.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            adapter.selectMode(false);
        } else {
            // 多选模式
            cancel.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
            adapter.selectMode(true);
        }
    }

    /**
     * 编辑多个设备
     */
    private void editMultipleDevices() {
    }

    /**
     * 编辑单个设备
     */
    private void editSingleDevices(Appliance appliance) {
        // The floor and zone are looked up from the appliance's own ids, not taken from the
        // fragment's floor and zone.
        IotFloor floor = viewModel.getFloor(appliance.getFloorId());
        IotZone zone = viewModel.getZone(appliance.getZoneId());
        editDeviceInfoWindow.show(appliance, floor.getFloorSplit(), zone.getZone());
    }

    /****************************** EVENT **********************************************/
    /**
     * 长按进入多选模式
     */
    public boolean onItemLongClick(BaseQuickAdapter<Appliance, BaseViewHolder> adapter, View view, int position) {
        selectMode(true);
        // Returning true consumes the long press so that it doesn't also count as a tap.
        return true;
    }

    /*
     * 删除单个设备
     * */
    public void onItemChildClick(BaseQuickAdapter<Appliance, BaseViewHolder> adapter, View view, int position) {
        if (view.getId() == R.id.devDelete) {
            deleteAppliance(adapter.getItem(position), position);
        }
    }

    /*
     * 点击设备item
     * */
    public void onItemClick(BaseQuickAdapter<Appliance, BaseViewHolder> adapter, View view, int position) {
        // This can be null when position is out of range, which only the edit branch checks.
        Appliance appliance = adapter.getItem(position);
        if (code != 2) {
            if (appliance != null) {
                editSingleDevices(appliance);
            }
        } else {
            /*如果在操作流程中，设备点击事件触发后，先保留该设备信息点*/
            if (mCodeViewModel != null) {
                createDeviceItem(appliance);
                // The device is recorded in CodeViewModel before navigating, and navigation still
                // happens if that view model is missing.
                mCodeViewModel.addDeviceItem(deviceItem);
            }
            mNavController.navigate(R.id.RS485ControlCodeEditFragment);
        }
    }

    private DeviceItem createDeviceItem(Appliance appliance) {
        if (deviceItem == null) {
            deviceItem = new DeviceItem();
        }

        LogUtil.logd(this, TAG, "设备ID：" + appliance.getApplianceId());
        // The type comes from the first entry of getApplianceTypes, and typeId holds the appliance
        // id, not a type id.
        deviceItem.setType(appliance.getApplianceTypes()[0]);
        deviceItem.setTypeId(appliance.getApplianceId());
        /*名称*/
        deviceItem.setName(appliance.getDeviceName());
        deviceItem.setZoneId(appliance.getZoneId());
        deviceItem.setFloorId(appliance.getFloorId());
        deviceItem.setZone(appliance.getZone());
        deviceItem.setFloor(appliance.getFloor());
        return deviceItem;
    }


    private EditDeviceInfoWindow.OnDeviceInfoEditListener deviceInfoEditListener = new EditDeviceInfoWindow.OnDeviceInfoEditListener() {
        @Override
        public void onDeviceEdit(Appliance appliance) {
            /*保存设备信息变更*/
            viewModel.saveApplianceChanged(appliance);
        }
    };


    /******************** LifeCycle ****************************************************/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callbacks are cleared and the adapter is dropped, so no code may use adapter after
        // destruction.
        adapter.setOnItemClickListener(null);
        adapter.setOnItemChildClickListener(null);
        adapter.setOnItemLongClickListener(null);
        adapter = null;
    }

    private void release() {
        if (adapter.mClickView != null) {
            try {
                // Uses reflection to clear mOnClickListener on the last tapped view. Any
                // reflection failure is caught and printed, and the view is left as it is.
                Field field = adapter.mClickView.getClass().getField("mOnClickListener");
                field.set(adapter.mClickView, null);
                LogUtil.logd(this, TAG, "释放mOnClickListener");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*********************** SmartEvent *********************************/
    @Override
    public boolean registerEventBus() {
        // Returning true registers the fragment for EventBus, so onSubscribeSmartEvent receives
        // SmartEvents.
        return true;
    }

    /**
     * Delivered on the main thread. Only code 0 is handled: it reloads this zone's appliances and
     * forwards the same event to SharedViewModel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeSmartEvent(SmartEvent event) {
        LogUtil.logd(this, TAG, "收到消息：" + event.getCode());

        if (event.getCode() == 0) {
            viewModel.getApplianceByFloorAndZone(floor.getFloorId(), zone.getZoneId());
            mShareViewModel.sendEvent(event);
        }
    }

    private FloorAndZone createFloorAndZone() {
        // One FloorAndZone is reused. If floor or zone is null, it keeps its earlier values, or
        // stays empty on first use.
        if (mFloorAndZone == null) {
            mFloorAndZone = new FloorAndZone();
        }
        if (floor != null && zone != null) {
            mFloorAndZone.setFloor(floor.getFloor());
            mFloorAndZone.setZone(zone.getZone());
            mFloorAndZone.setFloorId(floor.getFloorId());
            mFloorAndZone.setZoneId(zone.getZoneId());
        }

        return mFloorAndZone;
    }

    /*删除设备*/
    private void deleteAppliance(Appliance appliance, int position) {
        viewModel.deleteAppliance(appliance);
        // An RS485 appliance is also removed from the device-operation database by its appliance
        // id; other link types are only deleted through the view model.
        if (appliance.getLinkType() == LinkType.RS485) {
            deviceOperationManager.removeDevice(appliance.getApplianceId());
        }
    }
}
