/*
 * First step of editing an appliance's control code: the user chooses whether the device supports
 * an answer code. init builds a DeviceItem from the manager's current edit device, marks it
 * unsupported and stores it back in the manager, and each support or not-support tap updates that
 * shared item. Next opens EditDeviceActionActivity with the same device id and type. When that
 * screen returns mResultCode, this screen closes as well.
 */
package com.cyratra.settings.smartHome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.settings.smartHome.data.IDeviceManager;
import com.cyratra.utils.ButtonUIMenuUtils;

public class EditControlCodeActivity extends AppCompatActivity {

    @BindView(R.id.btn_support)
    AppCompatButton btnSupport;
    @BindView(R.id.btn_not_support)
    AppCompatButton btnNotSupport;

    /**
     * Request code for the EditDeviceActionActivity launch, which onActivityResult does not check.
     */
    private static final int requestCode = 0;
    /**
     * Public so that later screens in the flow can return it, which makes this screen finish too.
     */
    public static final int mResultCode = 10;

    private Unbinder bind;
    private IDeviceManager deviceManager;
    private Appliance mEditDevice;
    private DeviceItem mEditDeviceItem;
    private String deviceType;
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_control_code);
        ButtonUIMenuUtils.getInstance().hideBottomUIMenu(getWindow().getDecorView());
        bind = ButterKnife.bind(this);
        // Not-supported is the default selection, matching the setSupport(false) applied in init.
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
            // The DeviceItem is built only when the manager has an edit device, and it stays null
            // otherwise.
            mEditDeviceItem = deviceManager.createDeviceItem(mEditDevice);
        }
        if (mEditDeviceItem != null) {
            // The item is stored back in the manager so that later screens read the same support
            // flag through getEditDeviceItem.
            mEditDeviceItem.setSupport(false);
            deviceManager.setEditDeviceItem(mEditDeviceItem);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_title, R.id.btn_support, R.id.btn_not_support,R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.tv_title:
                finishAfterTransition();
                break;
            case R.id.btn_support:
                btnSupport.setSelected(true);
                btnNotSupport.setSelected(false);
                // Each choice changes the shared item and writes it back at once, so the flag the
                // next screen sees is the last button pressed.
                if (mEditDeviceItem != null) {
                    mEditDeviceItem.setSupport(true);
                    deviceManager.setEditDeviceItem(mEditDeviceItem);
                }
                break;
            case R.id.btn_not_support:
                btnNotSupport.setSelected(true);
                btnSupport.setSelected(false);
                if (mEditDeviceItem != null) {
                    mEditDeviceItem.setSupport(false);
                    deviceManager.setEditDeviceItem(mEditDeviceItem);
                }
                break;
            case R.id.btn_next:
                // The device id and type read from this screen's Intent are passed on unchanged.
                Intent intent = new Intent(this, EditDeviceActionActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceType", deviceType);
                startActivityForResult(intent, requestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves this screen open.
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
