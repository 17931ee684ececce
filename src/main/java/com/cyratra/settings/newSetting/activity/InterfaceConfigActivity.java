/*
 * Shows the current RS485 interface settings (protocol name, transmission mode and baud rate),
 * read from SPUtil preferences, and opens a sub-screen for each. Protocol and mode come back as
 * activity results and are only displayed here. The baud rate screen reports a change through a
 * broadcast, which the inner receiver turns into label text. The receiver is registered once from
 * onCreate and removed in onDestroy, so updates arrive only while this screen exists.
 */
package com.cyratra.settings.newSetting.activity;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.transition.Slide;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.settings.newSetting.fragment.SelectRs485BaudRate;

public class InterfaceConfigActivity extends AppCompatActivity {

    TextView tvTitle;
    TextView tvProtocol;
    TextView tvTransmissionMode;
    TextView tvBaudRate;
    private SPUtil spUtil = null;
    private Unbinder bind;
    /**
     * These request codes are sent but never examined on return; onActivityResult tells the
     * sub-screens apart by result code.
     */
    private static final int PROTOCOL_REQUEST_CODE = 1001;
    private static final int TRANSMISSION_MODE_REQUEST_CODE = 1005;
    private BaudRateReceiver baudRateReceiver =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interface_config);
        bind = ButterKnife.bind(this);
        tvTitle.setText(UITools.getStr(R.string.interface_config));
        getWindow().setEnterTransition(new Slide().setDuration(200));
        init();
    }

    private void init() {
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        // A stored 0, which is also the value returned when the key is absent, is shown as 9600.
        int baudRate = spUtil.getInt("iot_485_baudrate", 0);
        if(baudRate==0){
            baudRate=9600;
        }
        // Concatenation turns the number into text; an int passed to setText would be read as a
        // string resource id.
        tvBaudRate.setText(""+baudRate);
        // The resource strings are shown until a value has been stored under these keys;
        // ProtocolActivity writes "protocolName".
        String protocolName = spUtil.getString("protocolName", UITools.getStr(R.string.rs485));
        tvProtocol.setText(protocolName);
        String mode = spUtil.getString("TransmissionMode", UITools.getStr(R.string.hex));
        tvTransmissionMode.setText(mode);
        registerBaudRateChangedReceiver();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_transport_protocol:
                /*传输协议*/
                Intent intent = new Intent(this, ProtocolActivity.class);
                startActivityForResult(intent, PROTOCOL_REQUEST_CODE, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
            case R.id.btn_485_baud_rate:
                /*485波特率*/
                Intent intent1 = new Intent(this,SelectRs485BaudRate.class);
                // Started without a result; the chosen rate arrives through the
                // "action_baudtate_changed" broadcast instead.
                startActivity(intent1,ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
            case R.id.btn_transmission_mode:
                /*传输模式*/
                Intent intentMode = new Intent(this, TransmissionModeActivity.class);
                startActivityForResult(intentMode, TRANSMISSION_MODE_REQUEST_CODE, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
            case R.id.btn_back:
                finishAfterTransition();
                break;
        }
    }
    private void registerBaudRateChangedReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_baudtate_changed");
        baudRateReceiver = new BaudRateReceiver();
        // Called once from init, so there is one receiver per activity instance, matching the
        // single unregister in onDestroy.
        registerReceiver(baudRateReceiver,intentFilter);
    }
    private void unRegisterBaudRateReceiver(){
        if(baudRateReceiver!=null) {
            unregisterReceiver(baudRateReceiver);
        }
    }
    private class BaudRateReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch(action){
                case "action_baudtate_changed":
                    // If the broadcast carries no "baudrate" extra, the label shows 9600.
                    int mBaudRate = intent.getIntExtra("baudrate", 9600);
                    tvBaudRate.setText(""+mBaudRate);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ProtocolActivity returns 1002 with the name under "name", and 1003 is expected from the
        // mode screen with a "mode" extra. Any other code, such as a cancelled sub-screen, leaves
        // the labels unchanged.
        if (resultCode == ProtocolActivity.RESULT_CODE) {
            String name = data.getStringExtra(ProtocolActivity.PROTOCOL_NAME_KEY);
            tvProtocol.setText(name);
        } else if (resultCode == 1003) {
            String mode = data.getStringExtra("mode");
            tvTransmissionMode.setText(mode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        // Unregistering pairs with the registration in init; without it the receiver would stay
        // registered after the activity is gone.
        unRegisterBaudRateReceiver();
    }

}
