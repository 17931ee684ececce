/*
 * Shows the Bluetooth page: the local device name and PIN, whether a remote phone is connected,
 * and an icon that follows the active skin. onCreateView binds the views, and init registers the
 * fragment as a listener on the BtOperation and SkinControlOperation singletons; onDestroyView
 * undoes both and unbinds. Connection and remote-name callbacks never touch views directly. They
 * post messages to handler, whose handleMessage updates the label and icon and publishes the state
 * over voice control. mIphoneName is shared between the name callback and the connected message so
 * that the label can show the name first.
 */
package com.cyratra.music.module.bt.fragment;

import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.module.bt.BtOperation;
import com.cyratra.music.module.bt.view.BtEditDialog;
import com.cyratra.music.skin.OnSkinStateChangedListener;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.utils.LogUtil;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

public class BtFragment extends Fragment implements BtEditDialog.onBtOptionListener, BtOperation.BTStatusListener, OnSkinStateChangedListener {
    @BindView(R.id.bt_connect_iPhone)
    TextView btConnectIPhone;
    @BindView(R.id.bt_edit)
    TextView btEditTv;
    private BtEditDialog dialog;
    @BindView(R.id.bt_name)
    TextView btNameTv;
    @BindView(R.id.bt_pin_code)
    TextView btPinCode;
    @BindView(R.id.bt_large_icon)
    ImageView bt_icon;
    Unbinder unbinder;
    SPUtil spUtil;

    /**
     * Initial values only; initBtInfo replaces both with what BtOperation reports before they are
     * shown.
     */
    private String btName = "150T";
    private String btPass = "0000";

    private BtOperation btOperation;

    /**
     * What codes for handler: the connection-state message carries a boolean in obj, and the
     * remote-name message carries a String.
     */
    private static final int UPDATE_BT_CONNECT_STATUE = 1;
    private static final int UPDATE_BT_NOIITFY_NAME = 2;

    /**
     * Last remote name from onRemoteIphoneName; it is cleared on disconnect so a later connected
     * message does not show a stale name.
     */
    private String mIphoneName = "";

    private IDUIVoiceControl  voiceControlAIDL;

    private SkinControlOperation skinControlOperation = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.bt_fragment, container, false);
        unbinder = ButterKnife.bind(this, parent);
        init(parent);
        return parent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the current connection state down the same path as onBTConnectStatus, so the label
        // and icon are refreshed each time the page returns to the foreground.
        Message updateBtConnMessage = handler.obtainMessage();
        updateBtConnMessage.obj = btOperation.getBtIsConnect();
        updateBtConnMessage.what = UPDATE_BT_CONNECT_STATUE;
        handler.sendMessage(updateBtConnMessage);
        initBtInfo();
        Log.d("BT", "onResume: BtOperation.getInstance().getBtState() = "+BtOperation.getInstance().getBtState());
        // Turns Bluetooth on whenever the page resumes with it off.
        if (!BtOperation.getInstance().getBtState()){
            BtOperation.getInstance().openBT();
        }
    }

    private void enableDiscovery() {
        Intent discoverableIntent = new
                Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        // Requests discoverable mode for 600 seconds, that is ten minutes; the system shows its
        // own confirmation before granting it.
        discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 600);
        startActivity(discoverableIntent);
    }

    private void init(View parent) {
        voiceControlAIDL = VoiceControlAIDL.getInstance(getActivity());
        dialog = new BtEditDialog(getActivity(), R.style.MyDialog1);
        btEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set on every click so that dialog results come back to
                // OnBtNameAndPwdChange.
                dialog.setBtNameAndPwdStateListener(BtFragment.this);
                dialog.showDialog();
            }
        });
        spUtil = SPUtil.getIntance(getActivity());
        btOperation = BtOperation.getInstance();
        // This registration is undone in onDestroyView through removeBTStatusListener; without
        // that, callbacks would reach a fragment whose views are gone.
        btOperation.addBTStatusListener(this);
        btConnectIPhone = (TextView) parent.findViewById(R.id.bt_connect_iPhone);
        initBtInfo();
        skinControlOperation = SkinControlOperation.getInstance();
        skinControlOperation.addSkinChangedListener(this);
    }

    public void initBtInfo() {
        btName = btOperation.getBtName();
        btPass = btOperation.getBtPin();
        // The null checks let this run safely both from init and from onResume, whether or not the
        // views are bound at that moment.
        if (null != btNameTv)
            btNameTv.setText(btName);
        if (null != btPinCode)
            btPinCode.setText(btPass);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind sets the bound view fields to null, so queued handler messages are removed below
        // to keep handleMessage from reaching those fields.
        unbinder.unbind();
        btOperation.removeBTStatusListener(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        LogUtil.logd(this, "onDestroyView");
        handler.removeCallbacksAndMessages(null);
        skinControlOperation.onFragmentDestory("BtFragment");
        skinControlOperation.removeSkinChangedListener(this);
    }

    @Override
    public void OnBtNameAndPwdChange(String name, String pwd) {
        // The views change only when both values are non-empty; btName and btPass keep their
        // earlier values either way.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
            btNameTv.setText(name);
            btPinCode.setText(pwd);
        }
    }

    /**
     * Runs on the looper of the thread that creates the fragment, so view updates from Bluetooth
     * callbacks are carried out on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_BT_CONNECT_STATUE:
                    // Unboxing cast: both senders of this code put a boolean in obj.
                    boolean isConnect = (boolean) msg.obj;
                    Log.d(this.getClass().getName(), "handleMessage: 蓝牙断开状态" + isConnect);
                    if (isConnect) {
                        String connect = UITools.getStr(R.string.connected);
                        // Example: with mIphoneName "Phone", the label reads "Phone" followed by
                        // the connected string; it is just the connected string before any name
                        // arrives.
                        String remoteName = mIphoneName + connect;
                        btConnectIPhone.setText(remoteName);
                        // Voice control gets 0 when connected and 1 when disconnected.
                        voiceControlAIDL.publishMsg("BLUETOOTH", 0);
                        // Same icon choice as OnSkinChanged: the default skin takes the drawable
                        // from SkinControlOperation, and any other skin takes it from the app
                        // resources.
                        if (skinControlOperation.isDefaultSkin()) {
                            bt_icon.setImageDrawable(skinControlOperation.getDrawable(R.mipmap.bluetooth_large));
                        } else {
                            bt_icon.setImageDrawable(getResources().getDrawable(R.mipmap.bluetooth_large));
                        }
                    } else {
                        mIphoneName = "";
                        btConnectIPhone.setText(R.string.ununited);
                        bt_icon.setImageResource(R.mipmap.bt_unconnect);
                        voiceControlAIDL.publishMsg("BLUETOOTH", 1);
                    }
                    break;
                case UPDATE_BT_NOIITFY_NAME:
                    String name = (String) msg.obj;
                    String connect = UITools.getStr(R.string.connected);
                    String remoteName = name + connect;
                    btConnectIPhone.setText(remoteName);
                    break;

            }
        }
    };

    @Override
    public void onBTConnectStatus(boolean isConnect) {
        // Posted rather than applied here so that the handler's thread performs the view update.
        Message message = new Message();
        message.obj = isConnect;
        message.what = UPDATE_BT_CONNECT_STATUE;
        handler.sendMessage(message);
    }

    @Override
    public void onRemoteIphoneName(String name) {
        // Stored before posting so a later connection-state message can put it in front of the
        // connected text.
        mIphoneName = name;
        Message message = handler.obtainMessage();
        message.obj = name;
        message.what = UPDATE_BT_NOIITFY_NAME;
        handler.sendMessage(message);
    }

    @Override
    public void updateBtMusicLrc(String lrcText) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void OnSkinChanged(Resources mSkinResource) {
        // Re-picks the icon for the current state when the skin changes; the disconnected icon is
        // the same fixed resource in every skin.
        if (btOperation.getBtIsConnect()) {
            if (skinControlOperation.isDefaultSkin()) {
                bt_icon.setImageDrawable(skinControlOperation.getDrawable(R.mipmap.bluetooth_large));
            } else {
                bt_icon.setImageDrawable(getResources().getDrawable(R.mipmap.bluetooth_large));
            }
        }else {
            bt_icon.setImageResource(R.mipmap.bt_unconnect);
        }
    }

    @Override
    public void noYZSpeakConnection(String mName) {

    }

}
