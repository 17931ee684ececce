/*
 * Runs the home screen of a hotel pad: a start-side drawer lists room groups, and a two-column
 * grid shows the modes of the selected group. Most work is driven by EventBus events from the data
 * manager, handled on the main thread and switched on numeric codes. Share code 0 reloads the
 * groups and selects one, code 3 asks for that group's modes, and code 12 builds the mode grid.
 * Tapping a mode changes the group's status or mode and runs its music. A long press lets the user
 * pick an icon, which is saved and applied to the grid. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy, so handlers also fire while no view is bound.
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
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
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
import com.cyratra.hotelpad.entry.LoginEvent;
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
import com.cyratra.smartui.dialog.HotelIconDialog;
import com.cyratra.smartui.dialog.HotelPadDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps two lists that back two adapters, plus one shared progress dialog that event codes open,
 * update and close.
 */
public class SmartHotelPadHomeFragment extends Fragment {
    private static final String TAG = SmartHotelPadHomeFragment.class.getName();

    @BindView(R.id.btn_more)
    ImageButton btnMore;
    @BindView(R.id.pad_drawer)
    DrawerLayout padDrawer;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.device_list)
    RefreshRecyclerView deviceList;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_status_info)
    TextView tv_status_info;

    /**
     * Holds the ButterKnife binding made in onCreateView; it is released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * The single progress dialog shared by all event handlers. A new progress event dismisses and
     * drops the old one before it shows its own. Result codes then restyle whichever dialog is
     * current, and do nothing when it is null.
     */
    private SweetAlertDialog alert;
    /**
     * Set in onAttach, so it is available before onCreateView runs.
     */
    private FragmentActivity mActivity;

    /**
     * Backs the group adapter. It is cleared and refilled in place, so the same list object stays
     * in use across refreshes.
     */
    private List<GroupTable> groupTables = new ArrayList<>();
    /**
     * Backs the device adapter. Indexes here match grid positions, and click and long-click
     * handlers read it by position, so it must be changed in place and then notified.
     */
    private List<GroupModeTable> groupModeTables = new ArrayList<>();

    private HotelDeviceAdapter deviceAdapter = null;
    private HotelPadGroupAdapter groupAdapter = null;

    /**
     * Index into groupTables of the chosen group. It survives group list reloads, so a refresh
     * reselects the same position while it is still in range, and the first group otherwise. It
     * starts at 0, the first group.
     */
    private int groupSelectPosition = 0;
    private IDataManager dataManager = null;
    private NavController mNavController = null;

    private HotelPadDialog hotelPadDialog = null;

    private ModeMusicOperation modeMusicOperation = null;
    private HotelPadRepo hotelPadRepo;

    private HotelIconDialog hotelIconDialog;
    /**
     * The group whose modes are shown. It is set by the drawer selection, by initGroupData and by
     * share code 3. Codes 12, 14 and 15 and the first two grid positions use it.
     */
    private GroupTable mGroupTable;
    /**
     * The mode that was long-pressed last; the icon chosen in the icon dialog is applied to it.
     */
    private GroupModeTable mGroupModeTable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The music helper is a shared instance, and it runs a mode's music whenever a grid item
        // is tapped.
        modeMusicOperation = ModeMusicOperation.getInstance();
        // Registering here, and not in onCreateView, means events are received for the fragment's
        // whole life until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.smart_hotel_pad_home_fragment, container, false);
        // Binding must come before init, because init sets layout managers on the bound lists.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        // Looks up the controller of the activity's R.id.mainHostFragment host. Navigation to the
        // bind-music screen and every navigateUp back out depend on it.
        mNavController = Navigation.findNavController(mActivity, R.id.mainHostFragment);
    }

    /**
     * Sets up only data sources and layouts. No adapter is attached here, so both lists stay empty
     * until share codes 0 and 12 arrive.
     */
    private void init() {
        dataManager = NetDataManager.getInstance();
        hotelPadRepo = HotelPadRepo.getInstance();

        // A host request is made only for a logged-in pad. Otherwise the screen waits for events.
        if (dataManager.isLogin()) {
            dataManager.getHost(false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        groupList.setLayoutManager(layoutManager);
        // Modes are laid out two per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        deviceList.setLayoutManager(manager);
    }

    /**
     * Requires a non-empty groupTables with groupSelectPosition in range; updateGroupList checks
     * the size before calling. With the socket down it only asks for the host again and keeps the
     * current selection. With the socket up it selects the group at the stored position, shows its
     * name, highlights it in the drawer and requests that group's info.
     */
    private void initGroupData() {
        if (dataManager.isLogin()) {
            if (!SocketManager.getManager().isConnect()) {
                dataManager.getHost(false);
            } else {
                mGroupTable = groupTables.get(groupSelectPosition);
                tv_name.setText(mGroupTable.name);
                if (groupAdapter != null) {
                    groupAdapter.setSelectGroupName(mGroupTable.name);
                }
                groupAdapter.notifyDataSetChanged();
                dataManager.getGroupsInfo(groupTables.get(groupSelectPosition).groupId);
            }
        }
    }

    /**
     * The drawer button toggles the start drawer. The more button creates the menu once, anchored
     * to btnMore, and reuses it on later taps.
     */
    @OnClick({R.id.btn_drawer, R.id.btn_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_drawer:
                if (padDrawer.isDrawerOpen(Gravity.START)) {
                    padDrawer.closeDrawer(Gravity.START);
                } else {
                    padDrawer.openDrawer(Gravity.START);
                }
                break;
            case R.id.btn_more:
                if (hotelPadDialog == null) {
                    hotelPadDialog = new HotelPadDialog(getActivity(), btnMore);
                    hotelPadDialog.setOnItemClickListener(moreItemClickListener);
                }
                hotelPadDialog.show();
                break;
        }
    }

    /**
     * Menu type 3 asks to log out and type 4 opens the bind-music screen. Both close the menu, and
     * any other type is ignored and leaves the menu open.
     */
    private HotelPadDialog.OnItemClickListener moreItemClickListener = (view, type) -> {
        switch (type) {
            case 3:
                handleLogout();

                if (hotelPadDialog != null) {
                    hotelPadDialog.dismiss();
                }
                break;
            case 4:
                mNavController.navigate(R.id.action_smartHotelPadHomeFragment_to_smartHotelBindMusicFragment);
                if (hotelPadDialog != null) {
                    hotelPadDialog.dismiss();
                }
                break;
        }
    };

    /**
     * Only the positive button logs out; the negative button just closes the confirmation.
     */
    private void handleLogout() {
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

    /**
     * Code 6 initialises the pad with type 2. Code 8 replaces any current alert with a reconnect
     * progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        Log.d(TAG, "LoginEvent");
        switch (event.getCode()) {
            case 6:
                dataManager.initPad(2);
                break;
            case 8:
                if (alert != null) {
                    if (alert.isShowing()) {
                        alert.dismiss();
                    }
                    alert = null;
                }
                alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                        .setTitleText(getString(R.string.alert_check_reconnect))
                        .setContentText(getString(R.string.public_waiting));
                // If no result arrives within WAITING_TIMEOUT, onError turns the same dialog into
                // an error showing the socket timeout text, and it closes itself after 1500 ms.
                alert.setAutoError(BaseConstance.WAITING_TIMEOUT);
                alert.setAutoListener(new SweetAlertDialog.AutoListener() {
                    @Override
                    public void onError() {
                        alert.setAutoDissmiss(1500);
                        alert.setContentText(getString(R.string.socket_time_out));
                        alert.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });
                alert.show();
                break;
            default:
                break;
        }
    }

    /**
     * Codes -1, 5 and 8 open progress dialogs for share, group status and group mode. Codes 0, 6
     * and 9 mark success and codes 1, 7 and 10 mark failure. The other codes refresh data without
     * a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShareEvent(ShareEvent event) {
        Log.d(TAG, "ShareEvent data:" + event.toString());
        switch (event.getCode()) {
            case -1:
                if (alert != null) {
                    if (alert.isShowing()) {
                        alert.dismiss();
                    }
                    alert = null;
                }
                alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                        .setTitleText(getString(R.string.public_share))
                        .setContentText(getString(R.string.public_share_ing));
                alert.setAutoError(BaseConstance.WAITING_TIMEOUT);
                alert.setAutoListener(new SweetAlertDialog.AutoListener() {
                    @Override
                    public void onError() {
                        alert.setAutoDissmiss(1500);
                        alert.setContentText(getString(R.string.socket_time_out));
                        alert.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });
                alert.show();
                break;
            // Share finished: the dialog shows success for 1000 ms and the group list is rebuilt
            // from the data manager.
            case 0:
                if (alert != null) {
                    alert.setAutoDissmiss(1000)
                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                }
                updateGroupList();
                break;
            // Share failed: the grid is emptied and the screen is left. The grid is cleared only
            // if an adapter exists, so nothing is notified before code 12 has built one.
            case 1:
                if (alert != null) {
                    alert.setAutoDissmiss(1000)
                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
                if (deviceAdapter != null) {
                    groupModeTables.clear();
                    deviceAdapter.notifyDataSetChanged();
                }
                if (mNavController != null) {
                    mNavController.navigateUp();
                }
                break;
            // Takes the group carried by the event as current and requests its mode list. Code 12
            // later reads mGroupTable to build the grid.
            case 3:
                mGroupTable = event.getGroup();
                if (mGroupTable != null) {
                    dataManager.getModeList(mGroupTable.groupId);
                }
                break;
            case 5:
                if (alert != null) {
                    if (alert.isShowing()) {
                        alert.dismiss();
                    }
                    alert = null;
                }
                alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                        .setTitleText(getString(R.string.public_group))
                        .setContentText(getString(R.string.public_group_status_ing));
                alert.setAutoError(BaseConstance.WAITING_TIMEOUT);
                alert.setAutoListener(new SweetAlertDialog.AutoListener() {
                    @Override
                    public void onError() {
                        alert.setAutoDissmiss(1500);
                        alert.setContentText(getString(R.string.socket_time_out));
                        alert.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });
                alert.show();
                break;
            case 6:
                if (alert != null) {
                    alert.setTitleText(getString(R.string.public_group))
                            .setContentText(getString(R.string.public_group_status_success))
                            .setAutoDissmiss(1000).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                }
                break;
            case 7:
                if (alert != null) {
                    alert.setTitleText(getString(R.string.public_group))
                            .setContentText(getString(R.string.public_group_status_fail))
                            .setAutoDissmiss(1000).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
                break;
            case 8:
                if (alert != null) {
                    if (alert.isShowing()) {
                        alert.dismiss();
                    }
                    alert = null;
                }
                alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                        .setTitleText(getString(R.string.public_group_mode))
                        .setContentText(getString(R.string.public_group_mode_ing));
                alert.setAutoError(BaseConstance.WAITING_TIMEOUT);
                alert.setAutoListener(new SweetAlertDialog.AutoListener() {
                    @Override
                    public void onError() {
                        alert.setAutoDissmiss(1500);
                        alert.setContentText(getString(R.string.socket_time_out));
                        alert.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });
                alert.show();
                break;
            case 9:
                if (alert != null) {
                    alert.setTitleText(getString(R.string.public_group_mode))
                            .setContentText(getString(R.string.public_group_mode_success))
                            .setAutoDissmiss(1000).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                }
                // Reloads modes by the event's group-mode id, passing false where code 12 passes
                // true. A null result keeps the old list, but the adapter is notified anyway.
                List<GroupModeTable> tempList = dataManager.getGroupModeData(false, event.getGroupModeId(), dataManager.getLoginTable().type);
                if (tempList != null) {
                    groupModeTables.clear();
                    groupModeTables.addAll(tempList);
                }

                if (deviceAdapter != null) {
                    deviceAdapter.notifyDataSetChanged();
                }
                break;
            case 10:
                if (alert != null) {
                    alert.setTitleText(getString(R.string.public_group_mode))
                            .setContentText(getString(R.string.public_group_mode_fail))
                            .setAutoDissmiss(1000).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
                break;
            case 12:
                // Builds a new adapter over the same groupModeTables every time and reattaches
                // both listeners. If the data manager returns null, the previous adapter and list
                // stay in place.
                tempList = dataManager.getGroupModeData(true, mGroupTable, dataManager.getLoginTable().type);
                if (tempList != null) {
                    groupModeTables.clear();
                    groupModeTables.addAll(tempList);
                    deviceAdapter = new HotelDeviceAdapter(groupModeTables);
                    deviceAdapter.setOnItemClickListener(deviceItemClickListener);
                    deviceAdapter.setOnItemLongClickListener(deviceItemLongClickListener);
                    deviceList.setAdapter(deviceAdapter);
                }
                break;
            case 14:
                // Return and break act the same here, because nothing follows the switch.
                if (mGroupTable == null) {
                    return;
                }
                // Reloads only when the changed mode is in the grid now. The loop does not stop
                // early, it just notes whether any id matched. For example, with shown ids A and
                // B, an event for B reloads the grid and an event for C is ignored.
                boolean flag = false;
                for (GroupModeTable groupMode : groupModeTables) {
                    if (groupMode.groupModeId.equals(event.getGroupModeId())) {
                        flag = true;
                    }
                }
                if (flag) {
                    tempList = dataManager.getGroupModeData(false, event.getGroupModeId(), dataManager.getLoginTable().type);
                    if (tempList != null) {
                        groupModeTables.clear();
                        groupModeTables.addAll(tempList);
                    }

                    if (deviceAdapter != null) {
                        deviceAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 15:
                if (mGroupTable == null) {
                    return;
                }
                // A group-change event refreshes info only when it is for the group on screen.
                if (mGroupTable.groupId.equals(event.getGroupId())) {
                    dataManager.getGroupsInfo(mGroupTable.groupId);
                }
                break;
            // Logged in, it forces a new host request. Otherwise it reinitialises the pad with the
            // logged-in table's type.
            case 20:
                if (dataManager.isLogin()) {
                    dataManager.getHost(true);
                } else {
                    dataManager.initPad(dataManager.getLoginTable().type);
                }
                break;
            // Drops any progress dialog and shows the token dialog. Its reconfigure button closes
            // that dialog and logs out.
            case 21:
                if (alert != null) {
                    alert.dismiss();
                }
                Dialog dialog = CustomDialog.show(getActivity(), R.layout.dialog_token);
                dialog.findViewById(R.id.dialog_token_reconfig).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        clearLogin();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Logs out first and then pops back, so the previous screen sees a logged-out state.
     */
    private void clearLogin() {
        dataManager.logout();
        if (mNavController != null) {
            mNavController.navigateUp();
        }
    }

    /**
     * Remembers the pressed mode before showing the dialog, so the submit listener knows which
     * mode to update. The icon dialog is created once and reused.
     */
    private HotelDeviceAdapter.OnItemLongClickListener deviceItemLongClickListener = ((position, view) -> {
        mGroupModeTable = groupModeTables.get(position);
        Log.d(TAG, "长按事件");
        if (hotelIconDialog == null) {
            hotelIconDialog = new HotelIconDialog(getActivity(), R.style.MyDialog1);
            hotelIconDialog.setOnSubmitClickListener(this.submitClickListener);
        }
        hotelIconDialog.show();
    });

    /**
     * Does nothing if no mode was long-pressed. Otherwise it saves the icon in the repo and then
     * recomputes icons for the whole grid.
     */
    private HotelIconDialog.OnSubmitClickListener submitClickListener = icon -> {
        if (mGroupModeTable != null) {
            if (hotelPadRepo != null) {
                hotelPadRepo.updateHotelPadIcon(mGroupModeTable, icon);
            }
            updateDeviceList();
        }
    };

    /**
     * The only message the handler acts on; it refreshes the mode grid.
     */
    private static final int UPDATE_DEVICE_LIST = 0;

    /**
     * Matches each mode to a stored pad record by modeName. It uses the record's icon when that is
     * non-empty and the factory default otherwise, including when no record exists. One refresh
     * message is posted per mode, so four modes give four grid refreshes, and an empty list gives
     * none.
     */
    private void updateDeviceList() {
        for (GroupModeTable groupModeTable : groupModeTables) {
            HotelPad hotelPad = hotelPadRepo.findHotelPadForName(groupModeTable.modeName);
            if (hotelPad != null) {
                String mResId = hotelPad.getIcon();
                if (!TextUtils.isEmpty(mResId)) {
                    groupModeTable.resId = mResId;
                } else {
                    groupModeTable.resId = IConFactory.getInstance().getHotelIconDefault();
                }
            } else {
                groupModeTable.resId = IConFactory.getInstance().getHotelIconDefault();
            }
            mHandler.sendEmptyMessage(UPDATE_DEVICE_LIST);
        }
    }

    /**
     * Refills groupTables, builds a fresh group adapter, and selects a group only when the list is
     * non-empty. The click listener is set after initGroupData, so only later taps reach it.
     */
    private void updateGroupList() {
        List<GroupTable> tempList = dataManager.getInitPadData();
        groupTables.clear();
        groupTables.addAll(tempList);
        groupAdapter = new HotelPadGroupAdapter(groupTables);
        groupList.setAdapter(groupAdapter);
        if (groupSelectPosition >= groupTables.size()) {
            groupSelectPosition = 0;
        }
        if (groupTables != null && groupTables.size() > 0) {
            initGroupData();
        }
        groupAdapter.setOnItemClickListener(new HotelPadGroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Storing the position lets a later group reload reselect this group. The drawer
                // is closed once the group's data has been requested.
                groupSelectPosition = position;
                mGroupTable = groupTables.get(position);
                tv_name.setText(mGroupTable.name);

                initGroupData();
                padDrawer.closeDrawer(Gravity.START);
            }
        });
    }

    /**
     * Bound to the main looper, so deviceList.notifyData always runs on the UI thread, whichever
     * thread posts the message.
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
     * Grid positions 0 and 1 turn the current group's status off and on. Every other position
     * switches the group to that mode using its ids. The mode's music runs after every tap,
     * including on positions 0 and 1.
     */
    private HotelDeviceAdapter.OnItemClickListener deviceItemClickListener = new HotelDeviceAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View v) {
            GroupModeTable table = groupModeTables.get(position);
            switch (position) {
                case 0:
                    if (mGroupTable != null) {
                        dataManager.changedGroupStatus(mGroupTable.groupId, false);
                    }
                    break;
                case 1:
                    if (mGroupTable != null) {
                        dataManager.changedGroupStatus(mGroupTable.groupId, true);
                    }
                    break;
                default:
                    if (table != null) {
                        dataManager.replaceGroupMode(table.groupId, table.groupModeId, true);
                    }
                    break;
            }

            modeMusicOperation.runMode(table);
        }
    };


    /**
     * Maps socket codes to the toolbar status text. Codes 1 and 12 show offline and turn any
     * pending alert into a disconnect error. Code 7 shows offline with a timeout error, and code
     * 11 asks the user to reconnect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SocketEvent(SocketEvent event) {
        Log.d(TAG, "SocketEvent");
        switch (event.getCode()) {
            case -1:
                tv_status_info.setText(UITools.getStr(R.string.toolbar_tip_state_connect));
                break;
            case 0:
                tv_status_info.setText(UITools.getStr(R.string.toolbar_tip_state_validate));
                break;
            case 1:
            case 12:
                tv_status_info.setText(UITools.getStr(R.string.toolbar_tip_state_offline));
                if (alert != null) {
                    alert.setTitleText(getString(R.string.public_warning))
                            .setContentText(getString(R.string.socket_disconnect))
                            .setAutoDissmiss(1000).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
                break;
            case 2:
            case 6:
                tv_status_info.setText(UITools.getStr(R.string.toolbar_tip_state_online));
                break;
            case 7:
                tv_status_info.setText(R.string.toolbar_tip_state_offline);
                if (alert != null) {
                    alert.setTitleText(getString(R.string.public_warning))
                            .setContentText(getString(R.string.socket_conn_timeout))
                            .setAutoDissmiss(1000).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
                break;
            case 11:
                checkNet();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog cannot be closed by touching outside it. Its button forces a new host request.
     */
    public void checkNet() {
        new SocketDialog(getActivity(), R.style.dialog, getString(R.string.public_no_socket), new SocketDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog) {
                dataManager.getHost(true);
            }
        })
                .setTitle(getString(R.string.public_please_sure))
                .setCanCanOutSide(false)
                .show();
    }

    /**
     * Unbinds the views, releases the icon dialog if one was ever created, and unregisters from
     * EventBus. The isRegistered check keeps this to one unregister call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (hotelIconDialog != null) {
            hotelIconDialog.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
