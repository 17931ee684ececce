/*
 * Smart-device list screen. A vertical list of groups (ItemAdapter, filled with RootEntity data)
 * sits beside a three-column grid of appliances (DeviceListAdapter). queryAllDevices loads the
 * groups for the current type and clears the grid; tapping a group child then fills the grid.
 * ApplianceViewModel messages and SharedViewModel events trigger a new query, a failure toast, or
 * a single-item update. Tapping an appliance opens deviceCtrlFragment when a controller UI exists
 * for its first type or it has more than two actions. Views are bound by
 * DeviceListFragment_ViewBinding in init and unbound in onDetach.
 */
package com.cyratra.smartui.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyratra.music.R;
import com.cyratra.music.SmartApp;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smartserver.AbsObserver;
import com.cyratra.smartui.adapter.DeviceListAdapter;
import com.cyratra.smartui.adapter.ItemAdapter;
import com.cyratra.smartui.bean.ChildEntity;
import com.cyratra.smartui.bean.RootEntity;
import com.cyratra.smartui.device.controller.base.ControllerUIFactory;
import com.cyratra.smartui.event.SmartEvent;
import com.cyratra.smartui.viewmodel.ApplianceViewModel;
import com.cyratra.smartui.viewmodel.SharedViewModel;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;
import com.cyratra.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.List;

/**
 * @Description: 智能设备列表
 */
public class DeviceListFragment extends SmartBaseFragment implements
        BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = DeviceListFragment.class.getName();
    /**
     * These view fields are null until ButterKnife.bind runs in init, and null again after unbind.
     */
    RecyclerView itemListView;

    RecyclerView mDevicesListView;

    SwipeRefreshLayout mRefresh;

    DrawerLayout mDrawer;

    private DeviceListAdapter deviceListViewAdapter;

    private ItemAdapter itemViewAdapter;
    private NavController mNavController;
    private ControllerUIFactory factory;
    private Unbinder unbinder;
    /**
     * Group filter passed to queryAppliancesGroupByType; setType must be called before lazyLoad
     * for the query to use it.
     */
    private String type;
    private ApplianceViewModel applianceViewModel;
    private SharedViewModel mShareViewModel;
    private ViewModelProvider viewModelProvider;

    public DeviceListFragment() {
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Singleton factory used in onItemClick to check whether an appliance has a dedicated
        // controller UI.
        factory = ControllerUIFactory.getInstance();
    }

    @Override
    public int layout() {
        return R.layout.smart_floor_list_fragment;
    }

    @Override
    public void init() {
        initViewModel();
        // Assigns itemListView, mDevicesListView, mRefresh and mDrawer, which every following line
        // relies on.
        unbinder = ButterKnife.bind(this, rootView);
        // Looks up the controller of the activity's host fragment, so navigation here changes that
        // host's destination.
        mNavController = Navigation.findNavController(mActivity, R.id.mainHostFragment);
        itemListView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        itemViewAdapter = new ItemAdapter();
        // Load and item animations are switched off, so replacing the data swaps rows without
        // animation.
        itemViewAdapter.closeLoadAnimation();
        itemViewAdapter.closeDefaultItemAnimator(itemListView);
        itemViewAdapter.bindToRecyclerView(itemListView);
        itemViewAdapter.setOnItemChildClickListener(this);
        mDevicesListView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        deviceListViewAdapter = new DeviceListAdapter(getContext());
        // Load-more is switched on here, but no load-more listener is set in this class.
        deviceListViewAdapter.setEnableLoadMore(true);
        deviceListViewAdapter.bindToRecyclerView(mDevicesListView);
        deviceListViewAdapter.setOnItemClickListener(this);
        // Returning true consumes long presses, so they never fall through to the click handler.
        deviceListViewAdapter.setOnItemLongClickListener(
                (baseQuickAdapter, view, i) -> onItemLongClicked(baseQuickAdapter, view, i));
        mRefresh.setColorSchemeResources(R.color.local_music_item_text_on_color);
        mRefresh.setOnRefreshListener(this);
    }

    private void initViewModel() {
        LogUtil.loge(this,TAG,"initViewModel");
        // Scoped to the activity, so ApplianceViewModel and SharedViewModel are the same instances
        // for every fragment of that activity that uses this scope.
        viewModelProvider = new ViewModelProvider(mActivity,
                ViewModelProvider.AndroidViewModelFactory.getInstance(SmartApp.getInstance()));
        applianceViewModel = viewModelProvider.get(ApplianceViewModel.class);
        applianceViewModel.getSmartMessageEventLiveData()
                .observe(this, smartMessage -> observerSmartMessageEvent(smartMessage));
        mShareViewModel = viewModelProvider.get(SharedViewModel.class);
        mShareViewModel.getEventLiveData().observe(this, event -> observerEvent(event));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the group list is handled. A child tap replaces the grid with that child's
        // appliances; a null child or null data leaves the grid as it is.
        if (adapter instanceof ItemAdapter) {
            ChildEntity childEntity = (ChildEntity) adapter.getItem(position);
            if (childEntity != null && childEntity.getData() != null) {
                deviceListViewAdapter.replaceData(childEntity.getData());
            }
        }
    }

    private boolean onItemLongClicked(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        return true;
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is stopped later, in observerSmartMessageEvent, which stops it for
        // any message.
        applianceViewModel.refresh();
    }

    @Override
    public void lazyLoad() {
        mRefresh.setRefreshing(true);
        queryAllDevices();
    }

    private void queryAllDevices() {
        applianceViewModel.queryAppliancesGroupByType(type)
                .subscribe(new AbsObserver<List<RootEntity>>() {
                    @Override
                    public void onNext(List<RootEntity> rootEntities) {
                        deviceListViewAdapter.replaceData(null);
                        itemViewAdapter.replaceData(rootEntities);
                        // Null-checked because the result can arrive after unbind has cleared the
                        // view field.
                        if (mRefresh != null) {
                            mRefresh.setRefreshing(false);
                        }
                        disposable();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the spinner stops; both lists keep their previous
                        // contents.
                        e.printStackTrace();
                        if (mRefresh != null) {
                            mRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView:" + type);
        mRefresh.setOnRefreshListener(null);
        deviceListViewAdapter.setOnItemClickListener(null);
        // Runs after super.onDestroyView, using the fragment's context as the owner to match.
        fixInputMethodManagerLeak(getContext());
    }

    /**
     * Reads three private InputMethodManager fields by reflection and nulls each one that holds a
     * View whose context is destContext. A null or non-View value is skipped. A View from another
     * context returns at once, so later fields are not checked. A failure on one field is printed,
     * and the loop goes on to the next field.
     */
    private void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (String param : arr) {
            try {
                Field f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                Object obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) {
                        f.set(imm, null);
                        LogUtil.logd(this,TAG,"释放mCurRootView");
                    } else {
                        return;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof DeviceListAdapter) {
            Appliance appliance = (Appliance) adapter.getItem(position);
            if (appliance == null) {
                return;
            }
            // Opens the control page if a controller UI exists for the first appliance type, or if
            // there are more than two actions. With no controller, 2 actions do nothing, while 3
            // actions navigate and pass the id under "yz_smart_dev".
            if (factory.create(appliance.getApplianceTypes()[0]) != null
                    || (appliance.getActions() != null && appliance.getActions().length > 2)) {
                Bundle bundle = new Bundle();
                bundle.putLong("yz_smart_dev", appliance.getAId());
                mNavController.navigate(R.id.deviceCtrlFragment, bundle);
            }
        }
    }

    private void observerEvent(SmartEvent smartEvent) {
        // Only code 0 triggers a new query; any other code is ignored.
        if (smartEvent.getCode() == 0) {
            queryAllDevices();
        }
    }

    private void observerSmartMessageEvent(SmartMessageEvent smartMessage) {
        // Called before the null check, so any message, even null, ends a pending refresh.
        mRefresh.setRefreshing(false);
        //根据事件的不同，进行对应的处理
        if (smartMessage == null) {
            return;
        }
        switch (smartMessage.what) {
            // Codes 1, 3 and 4 reload everything, and 2 shows an add-failure toast. 3001 and 3002
            // update one appliance in place through the adapter's notifyItemChanged(Appliance).
            // Other values are ignored.
            case 1:
            case 3:
            case 4:
                queryAllDevices();
                break;
            case 2:
                Toast.makeText(mActivity, "添加失败", Toast.LENGTH_SHORT).show();
                break;
            case 3001:
            case 3002:
                String json = GsonUtil.toJson(smartMessage.getData(Appliance.class));
                LogUtil.loge(this,TAG,"json:" + json);
                deviceListViewAdapter.notifyItemChanged(smartMessage.getData(Appliance.class));
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Null-checked because init may never have run when the fragment detaches.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onItemClick() {
        // Toggles the start-edge drawer: opens it if closed, otherwise closes it.
        if (!mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.openDrawer(GravityCompat.START);
        } else {
            mDrawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.loge(this,TAG, "onActivityResult:" + requestCode);
    }
}
