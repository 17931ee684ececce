/*
 * Drives a tablet screen whose main grid shows either scenes or the modes of one selected group,
 * with a side drawer holding the group list. The fragment registers with EventBus in onCreate and
 * asks the shared data manager to connect or initialize in onResume. Nothing is drawn at that
 * point: the screen fills as SocketEvent, SceneEvent, ShareEvent and LoginEvent codes arrive on
 * the main thread. ShareEvent code 0 loads groups through updateData, code 12 fills the grid
 * through updateModeList, and grid taps send commands back to the data manager. Those commands'
 * result events then drive the one progress dialog held in alert. The isShowScene flag and
 * mGroupTable decide which list and adapter are reloaded.
 */
package com.cyratra.smartui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cyratra.hotelpad.constant.BaseConstance;
import com.cyratra.hotelpad.data.IConFactory;
import com.cyratra.hotelpad.data.IDataManager;
import com.cyratra.hotelpad.data.NetDataManager;
import com.cyratra.hotelpad.db.HotelPadRepo;
import com.cyratra.hotelpad.entry.GroupModeTable;
import com.cyratra.hotelpad.entry.GroupTable;
import com.cyratra.hotelpad.entry.Icon;
import com.cyratra.hotelpad.entry.LoginEvent;
import com.cyratra.hotelpad.entry.SceneEvent;
import com.cyratra.hotelpad.entry.SceneTable;
import com.cyratra.hotelpad.entry.ShareEvent;
import com.cyratra.hotelpad.entry.SocketEvent;
import com.cyratra.hotelpad.music.ModeMusicOperation;
import com.cyratra.hotelpad.net.socket.SocketManager;
import com.cyratra.hotelpad.view.CustomDialog;
import com.cyratra.hotelpad.view.SocketDialog;
import com.cyratra.music.R;
import com.cyratra.music.bean.HotelPad;
import com.cyratra.util.UITools;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.smartui.adapter.HotelDeviceAdapter;
import com.cyratra.smartui.adapter.HotelPadGroupAdapter;
import com.cyratra.smartui.adapter.HotelSceneAdapter;
import com.cyratra.smartui.dialog.HotelIconDialog;
import com.cyratra.smartui.dialog.HotelPadDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 酒店模式界面
 */
public class SmartHotelMultiFragment extends Fragment {
    private static final String TAG = SmartHotelMultiFragment.class.getName();
    /**
     * Message code that updateDeviceList sends to mHandler; handleMessage redraws the grid when it
     * receives it.
     */
    private static final int UPDATE_DEVICE_LIST = 0;
    /**
     * Index into groupTables that updateData uses to pick the current group; nothing here changes
     * it from 0, so a reload always selects the first group returned.
     */
    private int selectPosition = 0;
    /**
     * Shared instance set in onCreate; every fetch, command and login check goes through it.
     */
    private IDataManager dataManager = null;
    /**
     * The single progress/result dialog shared by all handlers. A start code replaces it with a
     * fresh progress dialog. Later success or failure codes turn that same dialog into a result
     * that closes itself. Result codes do nothing while it is null.
     */
    private SweetAlertDialog alert;
    private Unbinder unbinder;
    private FragmentActivity mActivity = null;
    private NavController mNavController = null;
    /**
     * View references shared by the click and event handlers; tv_name shows the current group's
     * name and tv_status_info the connection state.
     */
    TextView tv_name;
    TextView tv_status_info;
    ImageButton btnMore;
    RecyclerView groupList;
    RefreshRecyclerView deviceList;
    DrawerLayout padDrawer;
    RelativeLayout sceneLayout;
    RelativeLayout groupLayout;
    /**
     * Backing list for the scene adapter; it is cleared and refilled in place rather than
     * replaced, so an adapter built over it shows new content after a redraw.
     */
    private List<SceneTable> sceneTables = new ArrayList<>();
    /**
     * True while the grid shows scenes, false while it shows group modes; updateData and
     * updateModeList reload different data depending on it.
     */
    private boolean isShowScene;
    /**
     * Backing list for deviceAdapter, refilled in place like sceneTables; the device click and
     * long-click listeners index into it by adapter position.
     */
    private List<GroupModeTable> groupModeList = new ArrayList<>();
    private List<GroupTable> groupTables = new ArrayList<>();
    private HotelDeviceAdapter deviceAdapter = null;
    private HotelPadGroupAdapter groupAdapter = null;
    private HotelSceneAdapter sceneAdapter = null;
    /**
     * Current group, set by updateData, the drawer click listener and ShareEvent code 3; its id,
     * area id and name feed the data requests and the title.
     */
    private GroupTable mGroupTable = null;
    /**
     * Created on the first tap of the more button and reused after that, keeping its listener.
     */
    private HotelPadDialog hotelPadDialog = null;
    private ModeMusicOperation modeMusicOperation = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration here is balanced by the unregister in onDestroy, so events reach this
        // fragment for its whole lifetime, not only while its view exists.
        super.onCreate(savedInstanceState);
        dataManager = NetDataManager.getInstance();
        modeMusicOperation = ModeMusicOperation.getInstance();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smart_hotel_multi_fragment, container, false);
        // Binding happens before init, which configures the two lists' layout managers.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @OnClick({R.id.btn_drawer, R.id.btn_more, R.id.group_layout, R.id.scene_layout})
    public void onClick(View v) {
        // Switching between scene and group view flips the selected state of the two drawer rows,
        // sets isShowScene, swaps the grid adapter and closes the drawer; the drawer button only
        // toggles the start-side drawer.
        switch (v.getId()) {
            case R.id.btn_drawer:
                if (padDrawer.isDrawerOpen(Gravity.START)) {
                    padDrawer.closeDrawer(Gravity.START);
                } else {
                    padDrawer.openDrawer(Gravity.START);
                }
                break;
            case R.id.scene_layout:
                sceneLayout.setSelected(true);
                groupLayout.setSelected(false);
                isShowScene = true;
                showSceneData();
                padDrawer.closeDrawer(Gravity.START);
                break;
            case R.id.group_layout:
                //显示分组
                sceneLayout.setSelected(false);
                groupLayout.setSelected(true);
                isShowScene = false;
                showGroupData();
                padDrawer.closeDrawer(Gravity.START);
                break;
            case R.id.btn_more:
                if (hotelPadDialog == null) {
                    // The dialog is anchored to btnMore and gets moreItemClickListener once, at
                    // creation.
                    hotelPadDialog = new HotelPadDialog(getActivity(), btnMore);
                    hotelPadDialog.setOnItemClickListener(moreItemClickListener);
                }
                hotelPadDialog.show();
                break;
            default:
                break;
        }
    }

    //操作菜单监听事件
    private HotelPadDialog.OnItemClickListener moreItemClickListener = (View view, int position) -> {
        // Only menu positions 3 and 4 are handled: 3 asks to confirm logout and 4 navigates to the
        // bind-music screen, each dismissing the menu afterwards; any other position leaves the
        // menu open.
        switch (position) {
            case 3:
                handleLogout();
                if (hotelPadDialog != null) {
                    hotelPadDialog.dismiss();
                }
                break;
            case 4:
                mNavController.navigate(R.id.action_smartHotelMultiFragment_to_smartHotelBindMusicFragment);
                if (hotelPadDialog != null) {
                    hotelPadDialog.dismiss();
                }
                break;
            default:
                break;
        }
    };

    //退出操作
    private void handleLogout() {
        // Logout happens only through the positive button; the negative button just closes the
        // dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.public_warning)
                .setMessage(R.string.dialog_exit_sure)
                .setPositiveButton(R.string.general_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearLogin();
                    }
                })
                .setNegativeButton(R.string.general_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    //展示组信息对应的模式列表
    private void showGroupData() {
        // Reuses deviceAdapter as it stands, so the grid shows whatever modes updateModeList last
        // loaded; before any load the adapter is null and the grid is emptied.
        deviceList.setAdapter(deviceAdapter);
        if (groupAdapter != null) {
            // mGroupTable's name is read without a null check, so a group must have been selected
            // before the group view is shown.
            groupAdapter.setSelectGroupName(mGroupTable.name);
            groupAdapter.notifyDataSetChanged();
        }
    }

    //展示所有场景
    private void showSceneData() {
        // Scenes are fetched only when the list is empty, so switching back to scenes reuses the
        // cached list; updateData and updateModeList are what refresh it.
        if (sceneTables == null || sceneTables.size() <= 0) {
            List<SceneTable> tempList = dataManager.getInitSceneTableList();
            if (tempList != null) {
                sceneTables.clear();
                sceneTables.addAll(tempList);
            }
        }
        // The adapter is built once over sceneTables and kept, so later in-place refills show
        // through it.
        if (sceneAdapter == null) {
            sceneAdapter = new HotelSceneAdapter(sceneTables);
            sceneAdapter.setOnItemClickListener(sceneListClickListener);
        }
        deviceList.setAdapter(sceneAdapter);
        if (groupAdapter != null) {
            // The group list is given an empty selected name while scenes are shown, and the
            // current group's name again in showGroupData.
            groupAdapter.setSelectGroupName("");
            groupAdapter.notifyDataSetChanged();
        }
    }

    //执行场景后更新场景状态
    private void updateScene() {
        // Only redraws; the changed scene has already been written into sceneTables by SceneEvent
        // code 4.
        if (sceneTables != null) {
            deviceList.notifyData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each return to the screen while logged in, a lost socket leads to a new host request
        // with true. With a live socket, the pad is initialized again for the login type.
        if (dataManager.isLogin()) {
            if (!SocketManager.getManager().isConnect()) {
                dataManager.getHost(true);
            } else {
                dataManager.initPad(dataManager.getLoginTable().type);
            }
        }
    }

    /**
     * Local store of per-mode icons; fetched in init, written by the icon dialog's submit and read
     * by updateDeviceList.
     */
    private HotelPadRepo hotelPadRepo;

    private void init() {
        hotelPadRepo = HotelPadRepo.getInstance();
        // Three columns, so for example 7 modes fill rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        deviceList.setLayoutManager(gridLayoutManager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // The drawer's group list is a plain vertical list.
        groupList.setLayoutManager(layoutManager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SocketEvent(SocketEvent event) {
        // Maps socket state codes to the status text. Codes 1 and 12, and also code 7, turn an
        // existing progress dialog into an error that closes after 1000 ms. Code 11 opens the
        // reconnect dialog; other codes are ignored.
        Log.d(TAG, "SocketEvent");
        switch (event.getCode()) {
            case -1:
                tv_status_info.setText(UITools.getStr(R.string.toolbar_tip_state_connect));
                break;
            case 0:
                tv_status_info.setText(UITools.getStr(R.string.toolbar_tip_state_validate));
                break;
            case 2:
            case 6:
                tv_status_info.setText(UITools.getStr(R.string.toolbar_tip_state_online));
                break;
            case 1:
            case 12:
                tv_status_info.setText(UITools.getStr(R.string.toolbar_tip_state_offline));
                if (alert != null) {
                    alert.setTitleText(getString(R.string.public_warning)).setContentText(getString(R.string.socket_disconnect)).setAutoDissmiss(1000).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
                break;
            case 7:
                tv_status_info.setText(R.string.toolbar_tip_state_offline);
                if (alert != null) {
                    alert.setTitleText(getString(R.string.public_warning)).setContentText(getString(R.string.socket_conn_timeout)).setAutoDissmiss(1000).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
                break;
            case 11:
                checkNet();
                break;
            default:
                break;
        }
    }

    public void checkNet() {
        // A new dialog is built on each call. Its close button asks the data manager for the host
        // again with true, as onResume does when disconnected.
        SocketDialog socketDialog = new SocketDialog(getActivity(), R.style.dialog, getString(R.string.public_no_socket), new SocketDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog) {
                dataManager.getHost(true);
            }
        }).setTitle(getString(R.string.public_please_sure));
        // setCanCanOutSide(false) is applied before show, on the instance returned by setTitle.
        socketDialog.setCanCanOutSide(false).show();
    }

    //处理场景相关数据回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SceneEvent(SceneEvent event) {
        // Codes 8 and 11 each replace alert with a fresh progress dialog that turns into a timeout
        // error after BaseConstance.WAITING_TIMEOUT. Codes 9, 10, 12 and 13 convert that dialog
        // into a success or failure result, and code 4 merges one updated scene into the list.
        switch (event.getCode()) {
            case 4:
                SceneTable sceneMsg = event.getSceneInfo();
                if (sceneMsg == null) {
                    return;
                }
                // Every entry with the same sceneId is replaced, not just the first; an id not in
                // the list changes nothing, but the grid is still redrawn.
                for (int i = 0; i < sceneTables.size(); i++) {
                    if (sceneMsg.sceneId.equals(sceneTables.get(i).sceneId)) {
                        sceneTables.set(i, sceneMsg);
                    }
                }
                updateScene();
                break;
            case 10:
                if (alert != null) {
                    // The text depends on getIsYun: 3 gives the started text, any other value the
                    // stopped text.
                    alert.setTitleText(getString(R.string.public_scene)).setContentText(getString(event.getIsYun() == 3 ? R.string.scene_auto_run_start : R.string.scene_auto_run_stop)).setAutoDissmiss(1000).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                }
                break;
            case 8:
                // Any earlier dialog is dismissed and dropped first, so only one progress dialog
                // is tracked at a time.
                if (alert != null) {
                    if (alert.isShowing()) {
                        alert.dismiss();
                    }
                    alert = null;
                }
                alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                alert.setTitleText(getString(R.string.public_scene)).setContentText(getString(R.string.scene_auto_run_ing)).setAutoError(BaseConstance.WAITING_TIMEOUT);
                alert.setAutoListener(new SweetAlertDialog.AutoListener() {
                    @Override
                    public void onError() {
                        // On timeout the progress dialog becomes an error that closes itself after
                        // 1500 ms.
                        alert.setAutoDissmiss(1500).setContentText(getString(R.string.socket_time_out)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });
                alert.show();
                break;
            case 9:
                if (alert != null) {
                    alert.setTitleText(getString(R.string.public_scene)).setContentText(getString(R.string.scene_auto_run_fail)).setAutoDissmiss(1000).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
                break;
            case 11:
                if (alert != null) {
                    if (alert.isShowing()) {
                        alert.dismiss();
                    }
                    alert = null;
                }
                alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                alert.setTitleText(getString(R.string.public_scene)).setContentText(getString(R.string.scene_run_ing)).setAutoError(BaseConstance.WAITING_TIMEOUT);
                alert.setAutoListener(new SweetAlertDialog.AutoListener() {
                    @Override
                    public void onError() {
                        alert.setAutoDissmiss(1500).setContentText(getString(R.string.socket_time_out)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });
                alert.show();
                break;
            case 13:
                if (alert != null) {
                    alert.setTitleText(getString(R.string.public_scene)).setContentText(getString(R.string.scene_run_success)).setAutoDissmiss(1000).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                }
                break;
            case 12:
                if (alert != null) {
                    alert.setTitleText(getString(R.string.public_scene)).setContentText(getString(R.string.scene_run_fail)).setAutoDissmiss(1000).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShareEvent(ShareEvent event) {
        // Code 0 reloads through updateData and code 12 through updateModeList. Codes 3 and 15
        // request data for a group, while codes 9 and 14 refill the mode list. Codes 5 and 8 open
        // progress dialogs, and codes 6, 7 and 10 show results. Code 21 shows the token dialog and
        // code 20 reconnects or re-initializes.
        switch (event.getCode()) {
            case 0:
                updateData();
                break;
            case 21:
                // Any dialog in alert is dismissed before the token dialog opens; its reconfigure
                // button closes it, logs out and navigates up.
                if (alert != null) {
                    alert.dismiss();
                }
                Dialog dialog = CustomDialog.show(getActivity(), R.layout.dialog_token);
                dialog.findViewById(R.id.dialog_token_reconfig).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        clearLogin();
                    }
                });
                break;
            case 12: {
                updateModeList();
                break;
            }
            case 15: {
                // Ignored until a group is selected, and data is requested again only when the
                // event names the current group.
                if (mGroupTable == null) {
                    return;
                }
                if (mGroupTable.groupId.equals(event.getGroupId())) {
                    dataManager.getGroupsInfo(mGroupTable.groupId);
                }
            }
            break;
            case 3: {
                GroupTable groupTable = event.getGroup();
                // The event's group becomes current and its name the title, then its mode list is
                // requested by group id and area id.
                mGroupTable = groupTable;
                if (mGroupTable != null) {
                    tv_name.setText(groupTable.name);
                    dataManager.getModeList(mGroupTable.groupId, mGroupTable.areaId);
                }
            }
            break;
            case 14: {
                if (mGroupTable == null) {
                    return;
                }
                // Only a mode already in groupModeList triggers a refill, so mode changes in other
                // groups leave the grid alone.
                boolean isInThisGroup = false;
                for (GroupModeTable modeTable : groupModeList) {
                    if (modeTable.groupModeId.equals(event.getGroupModeId())) {
                        isInThisGroup = true;
                    }
                }
                if (isInThisGroup) {
                    // Fetched with false and the mode id, unlike updateModeList's true with the
                    // group table; a null result keeps the old list and skips the redraw.
                    List<GroupModeTable> tempList = dataManager.getGroupModeData(false, event.getGroupModeId(), dataManager.getLoginTable().type);
                    if (tempList != null) {
                        groupModeList.clear();
                        groupModeList.addAll(tempList);
                        deviceList.notifyData();
                    }
                }
            }
            break;
            case 5:
                if (alert != null) {
                    if (alert.isShowing()) {
                        alert.dismiss();
                    }
                    alert = null;
                }
                alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                alert.setTitleText(getString(R.string.public_group)).setContentText(getString(R.string.public_group_status_ing)).setAutoError(BaseConstance.WAITING_TIMEOUT);
                alert.setAutoListener(new SweetAlertDialog.AutoListener() {
                    @Override
                    public void onError() {
                        alert.setAutoDissmiss(1500).setContentText(getString(R.string.socket_time_out)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });
                alert.show();
                break;
            case 6:
                if (alert != null) {
                    alert.setTitleText(getString(R.string.public_group)).setContentText(getString(R.string.public_group_status_success)).setAutoDissmiss(1000).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                }
                break;
            case 7:
                if (alert != null) {
                    alert.setTitleText(getString(R.string.public_group)).setContentText(getString(R.string.public_group_status_fail)).setAutoDissmiss(1000).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
                break;
            case 8:
                if (alert != null) {
                    if (alert.isShowing()) {
                        alert.dismiss();
                    }
                    alert = null;
                }
                alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                alert.setTitleText(getString(R.string.public_group_mode)).setContentText(getString(R.string.public_group_mode_ing)).setAutoError(BaseConstance.WAITING_TIMEOUT);
                alert.setAutoListener(new SweetAlertDialog.AutoListener() {
                    @Override
                    public void onError() {
                        alert.setAutoDissmiss(1500).setContentText(getString(R.string.socket_time_out)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });
                alert.show();
                break;
            case 9: {
                if (alert != null) {
                    alert.setTitleText(getString(R.string.public_group_mode)).setContentText(getString(R.string.public_group_mode_success)).setAutoDissmiss(1000).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                }
                // Unlike code 14, this refills without checking that the mode belongs to the
                // loaded group, and redraws even when nothing was returned.
                List<GroupModeTable> tempList = dataManager.getGroupModeData(false, event.getGroupModeId(), dataManager.getLoginTable().type);
                if (tempList != null) {
                    groupModeList.clear();
                    groupModeList.addAll(tempList);
                }
                deviceList.notifyData();
            }
            break;
            case 10:
                if (alert != null) {
                    alert.setTitleText(getString(R.string.public_group_mode)).setContentText(getString(R.string.public_group_mode_fail)).setAutoDissmiss(1000).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
                break;
            case 20:
                if (dataManager.isLogin()) {
                    dataManager.getHost(true);
                } else {
                    dataManager.initPad(dataManager.getLoginTable().type);
                }
                break;
            default:
                break;
        }
    }

    //更新模式数据
    private void updateModeList() {
        // Reloads whichever view is active; in both branches a null fetch leaves the screen
        // unchanged.
        if (isShowScene) {
            List<SceneTable> tempList = dataManager.getInitSceneTableList();
            if (tempList != null) {
                sceneTables.clear();
                sceneTables.addAll(tempList);
                // A new scene adapter is built on every call over the same list, so the click
                // listener must be attached to it again.
                sceneAdapter = new HotelSceneAdapter(sceneTables);
                deviceList.setAdapter(sceneAdapter);
                sceneAdapter.setOnItemClickListener(sceneListClickListener);
            }
        } else {
            // Loads the modes of mGroupTable. The single deviceAdapter is reused and its listeners
            // attached again, and the screen is forced into group view.
            List<GroupModeTable> tempList = dataManager.getGroupModeData(true, mGroupTable, dataManager.getLoginTable().type);
            if (tempList != null) {
                groupModeList.clear();
                groupModeList.addAll(tempList);
                if (deviceAdapter == null) {
                    deviceAdapter = new HotelDeviceAdapter(groupModeList);
                }
                deviceList.setAdapter(deviceAdapter);
                deviceAdapter.setOnItemClickListener(deviceListClickListener);
                deviceAdapter.setOnItemLongClickListener(deviceLongClickListener);
                groupLayout.setSelected(true);
                isShowScene = false;
                sceneLayout.setSelected(false);
                // groupAdapter and mGroupTable must both be set here, which updateData does when
                // it loads groups.
                groupAdapter.setSelectGroupName(mGroupTable.name);
            }
        }
    }

    /**
     * Mode last long-pressed; the icon dialog's submit applies to it.
     */
    private GroupModeTable mGroupModeTable;
    private HotelIconDialog hotelIconDialog;

    /**
     * Bound to the main looper so redraws queued by updateDeviceList run on the UI thread, one per
     * message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_DEVICE_LIST:
                    deviceList.notifyData();
                    break;
            }
        }
    };

    /**
     * 根据查询出来的icon更新本地对应的pad图标信息
     */
    private void updateDeviceList() {
        // Each mode's icon comes from the stored pad whose name equals the mode name. A missing
        // pad or an empty icon string falls back to the factory default. A redraw is queued per
        // mode, so 4 modes queue 4 redraws.
        for (GroupModeTable table : groupModeList) {
            HotelPad hotelPad = hotelPadRepo.findHotelPadForName(table.modeName);
            if (hotelPad != null) {
                String resId = hotelPad.getIcon();
                if (!TextUtils.isEmpty(resId)) {
                    table.resId = resId;
                } else {
                    table.resId = IConFactory.getInstance().getHotelIconDefault();
                }
            } else {
                table.resId = IConFactory.getInstance().getHotelIconDefault();
            }
            mHandler.sendEmptyMessage(UPDATE_DEVICE_LIST);
        }
    }

    private HotelIconDialog.OnSubmitClickListener submitClickListener = (Icon icon) -> {
        // Stores the chosen icon for the long-pressed mode, then reapplies icons to every loaded
        // mode; nothing happens if no mode was long-pressed.
        if (mGroupModeTable != null) {
            if (hotelPadRepo != null) {
                hotelPadRepo.updateHotelPadIcon(mGroupModeTable, icon);
            }
            updateDeviceList();
        }
    };

    //长按管理图标事件
    private HotelDeviceAdapter.OnItemLongClickListener deviceLongClickListener = (int position, View view) -> {
        // The pressed mode is remembered before the dialog opens because submit reads it later;
        // the dialog and its listener are created once and reused.
        mGroupModeTable = groupModeList.get(position);
        Log.d(TAG, "长按事件");
        if (hotelIconDialog == null) {
            hotelIconDialog = new HotelIconDialog(getActivity(), R.style.MyDialog1);
            hotelIconDialog.setOnSubmitClickListener(submitClickListener);
        }
        hotelIconDialog.show();
    };

    //定制模式点击事件
    private HotelDeviceAdapter.OnItemClickListener deviceListClickListener = (int position, View view) -> {
        // The first two cells are fixed actions: position 0 sets the group status with false and
        // position 1 with true. Any later position replaces the group mode with that cell's mode.
        // The tapped mode is always passed to runMode as well, so tapping position 2 sends both a
        // mode change and runMode for that mode.
        GroupModeTable mTable = groupModeList.get(position);
        if (position == 0) {
            if (mGroupTable != null) {
                dataManager.changedGroupStatus(mGroupTable.groupId, false);
            }
        } else if (position == 1) {
            if (mGroupTable != null) {
                dataManager.changedGroupStatus(mGroupTable.groupId, true);
            }
        } else {
            GroupModeTable modeTable = groupModeList.get(position);
            if (modeTable != null) {
                dataManager.replaceGroupMode(modeTable.groupId, modeTable.groupModeId, true);
            }
        }
        modeMusicOperation.runMode(mTable);
    };

    //场景点击事件
    private HotelSceneAdapter.OnItemClickListener sceneListClickListener = (View view, int position) -> {
        // Type 0 scenes are toggled: an executeStatus of 3 becomes 2 and any other value becomes
        // 3, so 2 or 0 become 3. The local entry is changed before the data manager is told, and
        // other scene types are run instead.
        Log.d(TAG, "场景点击了：" + position);
        if (sceneTables != null && sceneTables.size() > 0) {
            SceneTable sceneTable = sceneTables.get(position);
            int sceneType = sceneTable.sceneType;
            int status = sceneTable.executeStatus;
            if (sceneType == 0) {
                //切换执行状态
                int mStatus = (status == 3 ? 2 : 3);
                sceneTable.executeStatus = mStatus;
                dataManager.changeSceneStatus(sceneTable);
            } else {
                dataManager.runScene(sceneTable, true);
            }
        }
    };

    //分组点击事件
    private HotelPadGroupAdapter.OnItemClickListener groupItemClickListener = new HotelPadGroupAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // A drawer tap makes that group current and shows its name. It moves the screen to
            // group view only if scenes were showing, then requests the group's data and closes
            // the drawer.
            mGroupTable = groupTables.get(position);
            tv_name.setText(mGroupTable.name);
            if (isShowScene) {
                showGroupData();
                sceneLayout.setSelected(false);
                groupLayout.setSelected(true);
            }
            isShowScene = false;
            dataManager.getGroupsInfo(mGroupTable.groupId);
            padDrawer.closeDrawer(Gravity.START);
        }
    };

    private void updateData() {
        // Handles ShareEvent code 0. In scene view only sceneTables is refilled, with no redraw
        // here. Otherwise the drawer gets a new adapter over groupTables, the group at
        // selectPosition becomes current and highlighted, and its data is requested.
        if (isShowScene) {
            List<SceneTable> tempList = dataManager.getInitSceneTableList();
            if (tempList != null) {
                sceneTables.clear();
                sceneTables.addAll(tempList);
            }
        } else {
            List<GroupTable> tempList = dataManager.getInitPadData();
            // The group list is cleared even when the fetch returns null.
            groupTables.clear();
            if (tempList != null && !tempList.isEmpty()) {
                groupTables.addAll(tempList);
                mGroupTable = groupTables.get(selectPosition);
                groupAdapter = new HotelPadGroupAdapter(groupTables);
                groupAdapter.setSelectGroupName(mGroupTable.name);
                groupList.setAdapter(groupAdapter);
                dataManager.getGroupsInfo(mGroupTable.groupId);
                groupAdapter.setOnItemClickListener(groupItemClickListener);
            }
        }
    }

    /**
     * 处理登录相关回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        // Code 5 shows the token dialog, whose button logs out. Code 6 marks the status online and
        // initializes the pad. Code 8 replaces alert with a reconnect progress dialog that becomes
        // a timeout error after BaseConstance.WAITING_TIMEOUT.
        switch (event.getCode()) {
            case 5:
                Dialog dialog = CustomDialog.show(getActivity(), R.layout.dialog_token);
                dialog.findViewById(R.id.dialog_token_reconfig).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        clearLogin();
                    }
                });
                break;
            case 6:
                if (tv_status_info != null) {
                    tv_status_info.setText(R.string.toolbar_tip_state_online);
                }
                dataManager.initPad(dataManager.getLoginTable().type);
                break;
            case 8:
                if (alert != null) {
                    if (alert.isShowing()) {
                        alert.dismiss();
                    }
                    alert = null;
                }
                alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                alert.setTitleText(getString(R.string.alert_check_reconnect)).setContentText(getString(R.string.public_waiting)).setAutoError(BaseConstance.WAITING_TIMEOUT);
                alert.setAutoListener(new SweetAlertDialog.AutoListener() {
                    @Override
                    public void onError() {
                        alert.setAutoDissmiss(1500).setContentText(getString(R.string.socket_time_out)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });
                alert.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The controller is looked up from the activity's host fragment at attach time, before any
        // view exists, so the menu and logout paths can use it.
        mActivity = getActivity();
        mNavController = Navigation.findNavController(mActivity, R.id.mainHostFragment);
    }

    private void clearLogin() {
        // Logs out first, then leaves this screen by navigating up; without a controller only the
        // logout happens.
        dataManager.logout();
        if (mNavController != null) {
            mNavController.navigateUp();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view binding and stops event delivery; the isRegistered check makes the
        // unregister call conditional.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
