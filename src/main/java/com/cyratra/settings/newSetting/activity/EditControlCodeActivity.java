/*
 * First step of a device-editing flow. It lets the user mark the edited DeviceItem as supported or
 * not, then moves on to the action-editing screen. The control-code details screen later uses that
 * flag to show or hide its callback code fields. init builds the item from the manager's current
 * edit device and publishes it with support off, which matches the buttons selected in onCreate.
 * Each toggle rewrites the flag and republishes the item, so later screens read the latest choice.
 * When the next screen reports mResultCode, this screen closes as well.
 */
package com.cyratra.settings.newSetting.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.transition.Slide;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.settings.smartHome.DeviceManager;
import com.cyratra.settings.smartHome.IDeviceManager;

public class EditControlCodeActivity extends AppCompatActivity {

    /**
     * Request code for the action screen; onActivityResult ignores it and checks only the result
     * code.
     */
    private static final int requestCode = 0;

    /**
     * Public so EditDeviceActionActivity can return it after saving, which tells this screen to
     * close too.
     */
    public static final int mResultCode = 10;

    AppCompatButton btnNotSupport;

    AppCompatButton btnSupport;

    private Unbinder bind;

    private IDeviceManager deviceManager;

    private Appliance mEditDevice;
    private DeviceItem mEditDeviceItem;

    private String deviceId;

    private String deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_control_code);
        getWindow().setEnterTransition(new Slide().setDuration(200));
        bind = ButterKnife.bind(this);
        // Defaults to "not supported", consistent with init setting the flag to false.
        btnNotSupport.setSelected(true);
        btnSupport.setSelected(false);

        deviceId = getIntent().getStringExtra("deviceId");
        deviceType = getIntent().getStringExtra("deviceType");
        init();
    }

    private void init() {
        deviceManager = DeviceManager.getInstance();
        mEditDevice = deviceManager.getEditDevice();
        if (mEditDevice != null) {
            // The item is created only when an edit device exists; otherwise mEditDeviceItem stays
            // null and nothing is published.
            mEditDeviceItem = deviceManager.createDeviceItem(mEditDevice);
        }
        if (mEditDeviceItem != null) {
            mEditDeviceItem.setSupport(false);
            deviceManager.setEditDeviceItem(mEditDeviceItem);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.tv_title:
                finishAfterTransition();
                break;
            case R.id.btn_support:
                btnSupport.setSelected(true);
                btnNotSupport.setSelected(false);

                mEditDeviceItem.setSupport(true);

                deviceManager.setEditDeviceItem(mEditDeviceItem);
                break;
            case R.id.btn_not_support:
                btnNotSupport.setSelected(true);
                btnSupport.setSelected(false);

                mEditDeviceItem.setSupport(false);

                deviceManager.setEditDeviceItem(mEditDeviceItem);
                break;
            case R.id.btn_next:
                Intent intent = new Intent(this, EditDeviceActionActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceType", deviceType);
                // The device id and type are forwarded unchanged from this screen's own intent.
                startActivityForResult(intent, requestCode, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a plain back press on the next screen, leaves this screen
        // open.
        if (resultCode == mResultCode) {
            finishAfterTransition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
