/*
 * Bluetooth settings screen that shows whether Bluetooth is on, whether a device is connected, the
 * discoverable name and the PIN, with a switch to turn Bluetooth on or off. onCreate registers
 * with BtOperation and BTStatus, onResume switches the music source and page flag and refreshes,
 * and onDestroy undoes this registration. Callbacks only post messages to a main-looper
 * Handler, and its handler reruns init to redraw from BtOperation's current state. init is the one
 * place that refreshes the views and attaches the switch listener.
 */
package com.cyratra.music.huateng.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.bt.BTStatus;
import com.cyratra.music.module.bt.BtOperation;
import com.cyratra.music.utils.PageManager;
import com.cyratra.music.view.SwitchButton;

public class BluetoothConnectFragment extends BaseFragment implements BtOperation.BTStatusListener,
        BTStatus.OnBTListener {

    /**
     * The first code carries a Boolean connect flag in obj; the second has no payload and only
     * triggers a refresh.
     */
    private final static int UPDATE_BT_STATUS = 0x0000;
    private final static int UPDATE_BT_OPEN_CLOSE_STATUS = 0x0001;

    @BindView(R.id.bt_switch)
    SwitchButton btSwitch;
    @BindView(R.id.tv_bt_connect_name)
    TextView tv_discover_name;
    @BindView(R.id.tv_connect_status)
    TextView tv_connect_status;
    @BindView(R.id.tv_bt_name)
    TextView tv_bt_name;
    @BindView(R.id.tv_pwd)
    TextView tv_bt_pwd;

    private MusicOptionDefault musicOptionDefault = null;
    private BtOperation btOperation = null;
    private Unbinder unbinder = null;
    private BTStatus btStatus = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btOperation = BtOperation.getInstance();
        btOperation.addBTStatusListener(this);
        btStatus = BTStatus.getInstance();
        btStatus.setBTListner(this);
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.bluetooth_connect_fragment, container, false);
        this.unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen resumes it selects source 5 and sets page flag 2; onDestroyView
        // resets the flag to 0.
        musicOptionDefault.doSwitchSource(5);
        PageManager.getInstance().setPageFlag(2);
        init();
        // Besides the immediate init, a second refresh runs 3000 ms later and reads BtOperation's
        // state again.
        mHandler.sendEmptyMessageDelayed(UPDATE_BT_OPEN_CLOSE_STATUS, 3000);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            boolean isConnect = false;
            switch (msg.what) {
                case UPDATE_BT_STATUS:
                    // The status text set here is overwritten right away by init, which reads the
                    // connect state from BtOperation again instead of using msg.obj.
                    isConnect = (boolean) msg.obj;
                    if (tv_connect_status == null) {
                        // View already unbound; init below null-checks its views.
                    } else if (isConnect) {
                        tv_connect_status.setText("已连接");
                    } else {
                        tv_connect_status.setText("未连接");
                    }
                    init();
                    break;
                case UPDATE_BT_OPEN_CLOSE_STATUS:
                    init();
                    break;
            }
        }
    };

    /**
     * Views are null-checked because init can run from a Handler message after onDestroyView has
     * unbound them.
     */
    private void init() {
        boolean isOpen = btOperation.isOpen();
        boolean isConnect = btOperation.getBtIsConnect();

        if (isConnect) {
            if (tv_connect_status != null) {
                tv_connect_status.setText("已连接");
            }
        } else {
            if (tv_connect_status != null) {
                tv_connect_status.setText("未连接");
            }
        }
        if (btSwitch != null)
            btSwitch.setState(isOpen);

        // Name and PIN are read on every refresh. btName is also captured by the switch listener
        // below, so switching on shows the name from the latest refresh.
        String btName = btOperation.getBtName();
        String btPwd = btOperation.getBtPin();

        if (isOpen) {
            if (tv_discover_name != null) {
                tv_discover_name.setVisibility(View.VISIBLE);
                tv_discover_name.setText("(现可被发现为" + btName + ")");
            }
        } else {
            if (tv_discover_name != null) {
                tv_discover_name.setVisibility(View.GONE);
            }
        }

        if (tv_bt_name != null && tv_bt_pwd != null) {
            tv_bt_name.setText(btName);
            tv_bt_pwd.setText(btPwd);
        }

        // Each refresh replaces the previous listener, so only one is attached at a time.
        if (btSwitch != null) {
            btSwitch.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
                @Override
                public void toggleToOn(View view) {
                    // Switching on goes through BtOperation and switching off through
                    // MusicOptionDefault.closeBt. The discoverable text changes at once, before
                    // any state callback triggers a refresh.
                    btOperation.openBT();
                    tv_discover_name.setVisibility(View.VISIBLE);
                    tv_discover_name.setText("(现可被发现为" + btName + ")");
                }

                @Override
                public void toggleToOff(View view) {
                    musicOptionDefault.closeBt();
                    tv_discover_name.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. The listeners stay registered until onDestroy, so
        // callbacks and messages already posted may still run init.
        unbinder.unbind();
        PageManager.getInstance().setPageFlag(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        btOperation.removeBTStatusListener(this);
        btStatus.removeBTListner();
    }


    /**
     * 蓝牙连接状态发生改变监听
     */
    @Override
    public void onBTConnectStatus(boolean isConnect) {
        // The Boolean is autoboxed into obj here and unboxed again in handleMessage.
        Message msg = mHandler.obtainMessage(UPDATE_BT_STATUS);
        msg.obj = isConnect;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onRemoteIphoneName(String s) {

    }

    @Override
    public void noYZSpeakConnection(String s) {

    }

    @Override
    public void updateBtMusicLrc(String s) {

    }

    /**
     * Only the on/off change triggers a refresh; this fragment ignores the other BTStatus
     * callbacks.
     */
    @Override
    public void onBTStateChanged() {
        mHandler.sendEmptyMessage(UPDATE_BT_OPEN_CLOSE_STATUS);
    }

    @Override
    public void onBTConnStateChanged() {

    }

    @Override
    public void onBTMusicStateChanged() {

    }

    @Override
    public void onBTInfoChanged() {

    }

    @Override
    public void onBTMusicInfoChanged() {

    }
}
