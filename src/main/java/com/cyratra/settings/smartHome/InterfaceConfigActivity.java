/*
 * Lets the user view and edit the smart-home interface settings: the transport protocol, its
 * per-protocol items, and the group and device IDs. On creation it reads the saved protocol name
 * and baud rate, pushes them into the InterfaceValueManager singleton and picks the UDP/TCP or
 * RS485 item list for the adapter. Row clicks open edit dialogs or child pages. Dialog input and
 * page results are written back through the manager, which persists them, and then the list is
 * redrawn. The protocol choice comes back from ProtocolActivity, and its result reshapes the item
 * list in place without recreating the adapter.
 */
package com.cyratra.settings.smartHome;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.settings.adapter.ProtocolItemInfoAdapter;
import com.cyratra.settings.newSetting.fragment.SelectRs485BaudRate;
import com.cyratra.settings.smartHome.dialog.EditUdpInfoDialog;
import com.cyratra.settings.smartHome.dialog.Rs485IdDialog;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.utils.ButtonUIMenuUtils;

/**
 * 智能家居接口配置界面
 */
public class InterfaceConfigActivity extends AppCompatActivity {
    /**
     * 请求-选择协议
     */
    private static final int PROTOCOL_REQUEST_CODE = 1001;

    /**
     * Passed as the request code when TransmissionModeActivity is opened. onActivityResult
     * compares this value with the result code, not the request code, and then reads a baudRate
     * extra from the returned data.
     */
    private static final int TRANSMISSION_MODE_REQUEST_CODE = 1005;

    /**
     * Type tags handed to EditUdpInfoDialog.setInputInfo and handed back to submitListener. They
     * decide whether the edited text is stored as ADDRESS or PORT.
     */
    private static final int EDIT_TYPE_IP = 1;
    private static final int EDIT_TYPE_PORT = 2;

    /**
     * Protocol display names as saved under the protocolName preference. The first two both select
     * the RS485 item list, and UDP and TCP share the UDP list. A name matching none of the four
     * leaves itemArray and mProtocol as they were.
     */
    private static final String RS485 = "通讯接口";
    private static final String RS4851 = "RS485";
    private static final String UDP = "UDP";
    private static final String TCP = "TCP";

    TextView tvProtocol;
    TextView tvGroupId;
    TextView tvDeviceId;
    TextView tvTitle;
    RecyclerView protocolList;

    /**
     * Row labels for the current protocol. In init it stays null when the saved name matches none
     * of the four names, and then no adapter is attached at all.
     */
    private String[] itemArray;

    /**
     * Item-list kind passed to the adapter: 0 for the UDP/TCP list, 1 for the RS485 list. It
     * starts at 1 and only changes together with itemArray.
     */
    private int mProtocol = 1;

    private ProtocolItemInfoAdapter itemInfoAdapter;
    private Unbinder bind;

    private Rs485IdDialog rs485IdDialog;
    private EditUdpInfoDialog udpInfoDialog;
    private InterfaceValueManager interfaceValueManager;
    private SPUtil spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interface_config);

        // The returned Unbinder is kept so onDestroy can release the binding.
        bind = ButterKnife.bind(this);
        tvTitle.setText(UITools.getStr(R.string.interface_config));
        // spUtil has to be assigned before init runs, because init reads the baud rate and
        // protocol name from it.
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        ButtonUIMenuUtils.getInstance().hideBottomUIMenu(getWindow().getDecorView());
        init();
    }

    private void init() {
        interfaceValueManager = InterfaceValueManager.getInstance();
        // Seeds the manager with the saved baud rate, or 9600 when none was saved. The update also
        // rewrites the manager's saved protocol JSON.
        int baudrate = spUtil.getInt("iot_485_baudrate", 9600);
        interfaceValueManager.updateProtocolItemValue(InterfaceValueManager.BAUD, String.valueOf(baudrate));
        String protocolName = spUtil.getString("protocolName", UITools.getStr(R.string.rs485));
        tvProtocol.setText(protocolName);
        // Updating PROTOCOL also calls the manager's protocol listener, if one is registered.
        interfaceValueManager.updateProtocolItemValue(InterfaceValueManager.PROTOCOL, protocolName);
        switch (protocolName) {
            case UDP:
            case TCP:
                itemArray = UITools.getStringArray(R.array.protocol_item_for_udp);
                mProtocol = 0;
                break;
            case RS485:
            case RS4851:
                itemArray = UITools.getStringArray(R.array.protocol_item_for_485);
                mProtocol = 1;
                break;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        protocolList.setLayoutManager(linearLayoutManager);
        if (itemArray != null) {
            itemInfoAdapter = new ProtocolItemInfoAdapter(itemArray, mProtocol);
            protocolList.setAdapter(itemInfoAdapter);
            itemInfoAdapter.setOnItemClickListener(itemClickListener);
        }

        // Both IDs are read from SettingUtils rather than from the manager. The same two reads
        // refresh the labels whenever an ID dialog closes.
        String groupId = SettingUtils.getInstance(MusicApplication.getInstance()).getGroupID();
        String deviceId = SettingUtils.getInstance(MusicApplication.getInstance()).getDeviceID();
        tvGroupId.setText(groupId);
        tvDeviceId.setText(deviceId);
    }

    // protocolType: 0 = UDP, 1 = RS485, 2 = TCP
    private ProtocolItemInfoAdapter.OnItemClickListener itemClickListener = (parent,position,protocolType)->{
        // Dispatches on the kind reported by the adapter and on the row position. Kinds other than
        // 0, 1 and 2 are ignored. For example, a click on row 1 with kind 0 goes to handlerUdp and
        // opens the port editor.
        switch (protocolType){
            case 0:
                handlerUdp(position);
                break;
            case 1:
                handlerRs485(position);
                break;
            case 2:
                handlerTcp(position);
                break;
        }
    };

    /**
     * RS485 rows. Position 0 opens the baud-rate page without asking for a result. Position 1
     * opens the transmission-mode page for a result. Other positions do nothing.
     */
    private void handlerRs485(int position) {
        switch (position) {
            case 0:
                Intent intent1 = new Intent(InterfaceConfigActivity.this,SelectRs485BaudRate.class);
                startActivity(intent1,ActivityOptions.makeSceneTransitionAnimation(InterfaceConfigActivity.this).toBundle());
                break;
            case 1:
                Intent intent2 = new Intent(InterfaceConfigActivity.this,TransmissionModeActivity.class);
                startActivityForResult(intent2,TRANSMISSION_MODE_REQUEST_CODE,ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
        }
    }

    /**
     * Same rows as handlerUdp: 0 edits the host IP, 1 edits the host port and 2 opens the
     * transmission-mode page. Each click builds a new dialog prefilled with the manager's current
     * value and replaces the udpInfoDialog reference.
     */
    private void handlerTcp(int position) {
        switch (position) {
            case 0:
                udpInfoDialog = new EditUdpInfoDialog(InterfaceConfigActivity.this);
                String title1 = UITools.getStr(R.string.host_ip);
                udpInfoDialog.setTitle(title1);
                String ip = interfaceValueManager.getProtocolItemValue(InterfaceValueManager.ADDRESS);
                udpInfoDialog.setInputInfo(ip, EDIT_TYPE_IP);
                udpInfoDialog.setOnSubmitListener(submitListener);
                udpInfoDialog.show();
                break;
            case 1:
                udpInfoDialog = new EditUdpInfoDialog(InterfaceConfigActivity.this);
                String title = UITools.getStr(R.string.host_port_1);
                udpInfoDialog.setTitle(title);
                String port = interfaceValueManager.getProtocolItemValue(InterfaceValueManager.PORT);
                udpInfoDialog.setInputInfo(port, EDIT_TYPE_PORT);
                udpInfoDialog.setOnSubmitListener(submitListener);
                udpInfoDialog.show();
                break;
            case 2:
                Intent intent2 = new Intent(InterfaceConfigActivity.this,TransmissionModeActivity.class);
                startActivityForResult(intent2,TRANSMISSION_MODE_REQUEST_CODE,ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
        }
    }

    private void handlerUdp(int position) {
        switch (position) {
            case 0:
                udpInfoDialog = new EditUdpInfoDialog(InterfaceConfigActivity.this);
                String title1 = UITools.getStr(R.string.host_ip);
                udpInfoDialog.setTitle(title1);
                String ip = interfaceValueManager.getProtocolItemValue(InterfaceValueManager.ADDRESS);
                udpInfoDialog.setInputInfo(ip, EDIT_TYPE_IP);
                udpInfoDialog.setOnSubmitListener(submitListener);
                udpInfoDialog.show();
                break;
            case 1:
                udpInfoDialog = new EditUdpInfoDialog(InterfaceConfigActivity.this);
                String title = UITools.getStr(R.string.host_port_1);
                udpInfoDialog.setTitle(title);
                String port = interfaceValueManager.getProtocolItemValue(InterfaceValueManager.PORT);
                udpInfoDialog.setInputInfo(port, EDIT_TYPE_PORT);
                udpInfoDialog.setOnSubmitListener(submitListener);
                udpInfoDialog.show();
                break;
            case 2:
                Intent intent2 = new Intent(InterfaceConfigActivity.this,TransmissionModeActivity.class);
                startActivityForResult(intent2,TRANSMISSION_MODE_REQUEST_CODE,ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
        }
    }

    /**
     * Stores the edited text under the key chosen by its tag. The manager then saves the whole
     * protocol JSON to preferences, and the list is redrawn so the new value shows. Unknown tags
     * are ignored.
     */
    private EditUdpInfoDialog.OnSubmitListener submitListener = (input,type)->{
        switch (type){
            case EDIT_TYPE_PORT:
                interfaceValueManager.updateProtocolItemValue(InterfaceValueManager.PORT,input);
                if (itemInfoAdapter != null) {
                    itemInfoAdapter.notifyDataSetChanged();
                }
                break;
            case EDIT_TYPE_IP:
                interfaceValueManager.updateProtocolItemValue(InterfaceValueManager.ADDRESS, input);
                if (itemInfoAdapter != null) {
                    itemInfoAdapter.notifyDataSetChanged();
                }
                break;
        }
    };

    /**
     * Handles the page buttons by view id: protocol selection, group ID, device ID and back. Any
     * other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_transport_protocol:
                Intent intent = new Intent(InterfaceConfigActivity.this, ProtocolActivity.class);
                // ProtocolActivity answers with result code 1002, which the first branch of
                // onActivityResult handles.
                startActivityForResult(intent, PROTOCOL_REQUEST_CODE);
                break;
            case R.id.btn_group:
                rs485IdDialog = new Rs485IdDialog(this);
                rs485IdDialog.setOperationType("groupId");
                rs485IdDialog.show();
                // Runs when the dialog closes, whether or not a value changed, and re-reads both
                // IDs so either button refreshes both labels. The label views are only touched
                // when both are non-null.
                rs485IdDialog.setOnDismissListener((dialog)-> {
                    String groupId = SettingUtils.getInstance(MusicApplication.getInstance()).getGroupID();
                    String deviceId = SettingUtils.getInstance(MusicApplication.getInstance()).getDeviceID();
                    if (tvGroupId != null && tvDeviceId != null) {
                        tvGroupId.setText(groupId);
                        tvDeviceId.setText(deviceId);
                    }
                });
                break;
            case R.id.btn_device_id:
                rs485IdDialog = new Rs485IdDialog(this);
                rs485IdDialog.setOperationType("deviceId");
                rs485IdDialog.show();
                rs485IdDialog.setOnDismissListener((dialog)-> {
                    String groupId = SettingUtils.getInstance(MusicApplication.getInstance()).getGroupID();
                    String deviceId = SettingUtils.getInstance(MusicApplication.getInstance()).getDeviceID();
                    if (tvGroupId != null && tvDeviceId != null) {
                        tvGroupId.setText(groupId);
                        tvDeviceId.setText(deviceId);
                    }
                });
                break;
            case R.id.btn_back:
                finishAfterTransition();
                break;
        }
    }

    /**
     * Branches on resultCode, so the code each child page sets decides the branch. A page closed
     * with back or cancel returns RESULT_CANCELED (0), which matches nothing, so all values stay
     * untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch receives the protocol chosen in ProtocolActivity. For example, a returned
        // name of TCP selects the UDP/TCP labels with kind 0, and the adapter is refilled in place.
        if (resultCode == ProtocolActivity.RESULT_CODE) {
            String protocolName = data.getStringExtra(ProtocolActivity.PROTOCOL_NAME_KEY);
            tvProtocol.setText(protocolName);

            interfaceValueManager.updateProtocolItemValue(InterfaceValueManager.PROTOCOL, protocolName);
            switch (protocolName) {
                case UDP:
                case TCP:
                    itemArray = UITools.getStringArray(R.array.protocol_item_for_udp);
                    mProtocol = 0;
                    break;
                case RS485:
                case RS4851:
                    itemArray = UITools.getStringArray(R.array.protocol_item_for_485);
                    mProtocol = 1;
                    break;
            }

            // When init attached no adapter, the protocol is still stored but no list is shown.
            if (itemInfoAdapter != null) {
                itemInfoAdapter.setItemArray(itemArray, mProtocol);
                itemInfoAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == TRANSMISSION_MODE_REQUEST_CODE) {
            // Result code 1005: the baudRate extra, or 9600 when it is absent, is stored as the
            // BAUD item.
            int baudRate = data.getIntExtra("baudRate", 9600);
            interfaceValueManager.updateProtocolItemValue(InterfaceValueManager.BAUD, String.valueOf(baudRate));
        } else if (resultCode == 1003) {
            // Result code 1003: the mode extra is stored as the MODE item.
            String mode = data.getStringExtra("mode");
            interfaceValueManager.updateProtocolItemValue(InterfaceValueManager.MODE, mode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
