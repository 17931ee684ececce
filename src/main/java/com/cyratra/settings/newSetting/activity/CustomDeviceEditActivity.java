/*
 * Screen for renaming a device and the labels of its six custom keys. onCreate reads the device id
 * from the launching intent and loads both the Appliance and any stored OtherDevice from
 * DeviceManager. It then fills the six labels from the stored record, or starts a fresh record
 * from the appliance's id and name. Rename and delete clicks change the labels and the in-memory
 * record together, and only the submit button hands the record to addOtherDeviceInfo; back, cancel
 * and the title leave without that call. A deleted key is stored as the literal string "null",
 * which initKey later shows as its default label.
 */
package com.cyratra.settings.newSetting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.transition.Slide;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.OtherDevice;
import com.cyratra.settings.newSetting.dialog.EditDeviceNameDialog;
import com.cyratra.settings.newSetting.dialog.EditKeyDialog;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.settings.smartHome.data.IDeviceManager;

public class CustomDeviceEditActivity extends AppCompatActivity {

    private static final String TAG = "CustomDeviceEditActivity";

    @BindView(R.id.tv_custom_01)
    TextView tvCustom01;
    @BindView(R.id.tv_custom_02)
    TextView tvCustom02;
    @BindView(R.id.tv_custom_03)
    TextView tvCustom03;
    @BindView(R.id.tv_custom_04)
    TextView tvCustom04;
    @BindView(R.id.tv_custom_05)
    TextView tvCustom05;
    @BindView(R.id.tv_custom_06)
    TextView tvCustom06;
    @BindView(com.rich.player.R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;

    private String mDeviceId;
    private Appliance mDevice;

    private Unbinder bind;

    private IDeviceManager deviceManager;

    /**
     * Never null after onCreate: it is either the stored record or a new one built from the
     * appliance.
     */
    private OtherDevice mOtherDevice;

    private EditKeyDialog keyDialog;

    /**
     * Id of the rename button that opened the current key dialog. It starts at -1, and while it
     * matches no case submitListener ignores the typed name.
     */
    private int renameKeyId = -1;

    private EditDeviceNameDialog editDeviceNameDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_device_edit);
        Window window = getWindow();
        // Enter animation of 200 ms; every exit below goes through finishAfterTransition.
        window.setEnterTransition(new Slide().setDuration(200));
        bind = ButterKnife.bind(this);
        Intent intent = getIntent();
        mDeviceId = intent.getStringExtra("deviceId");
        tvTitle.setText("按键编辑");
        deviceManager = DeviceManager.getInstance();
        mOtherDevice = deviceManager.getOtherDeviceById(mDeviceId);
        // Supplies the device name shown in the header and, when no record is stored, the id and
        // name of the new OtherDevice.
        mDevice = deviceManager.getApplianceById(mDeviceId);
        tvDeviceName.setText(mDevice.getDeviceName());
        if (mOtherDevice != null){
            initKey();
        }else {
            // A new record gets no key names, and initKey is not called, so the six labels keep
            // the text the layout gives them.
            mOtherDevice = new OtherDevice();
            mOtherDevice.setDeviceId(mDevice.getApplianceId());
            mOtherDevice.setName(mDevice.getDeviceName());
        }
    }

    /**
     * Each key shows its stored name, or the default label 按键N when the name is empty or the
     * string "null". For example, btnName3 = "null" after a delete shows 按键3.
     */
    private void initKey() {
        String key1 = mOtherDevice.getBtnName1();
        String key2 = mOtherDevice.getBtnName2();
        String key3 = mOtherDevice.getBtnName3();
        String key4 = mOtherDevice.getBtnName4();
        String key5 = mOtherDevice.getBtnName5();
        String key6 = mOtherDevice.getBtnName6();

        if (TextUtils.isEmpty(key1) || key1.equals("null")){
            tvCustom01.setText("按键1");
        }else {
            tvCustom01.setText(key1);
        }

        if (TextUtils.isEmpty(key2) || key2.equals("null")){
            tvCustom02.setText("按键2");
        }else {
            tvCustom02.setText(key2);
        }

        if (TextUtils.isEmpty(key3) || key3.equals("null")){
            tvCustom03.setText("按键3");
        }else {
            tvCustom03.setText(key3);
        }

        if (TextUtils.isEmpty(key4) || key4.equals("null")){
            tvCustom04.setText("按键4");
        }else {
            tvCustom04.setText(key4);
        }

        if (TextUtils.isEmpty(key5) || key5.equals("null")){
            tvCustom05.setText("按键5");
        }else {
            tvCustom05.setText(key5);
        }

        if (TextUtils.isEmpty(key6) || key6.equals("null")){
            tvCustom06.setText("按键6");
        }else {
            tvCustom06.setText(key6);
        }
    }

    /**
     * Dispatches by view id; the title, back and cancel all close the screen without passing the
     * record to DeviceManager.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case com.rich.player.R.id.title:
            case R.id.btn_back:
            case R.id.btn_cancel:
                // finishAfterTransition plays the exit transition before the activity ends.
                finishAfterTransition();
                break;
            case R.id.btn_rename_device_name:
                editDeviceNameDialog = new EditDeviceNameDialog(this);
                editDeviceNameDialog.setEditDevice(mDevice);
                editDeviceNameDialog.show();
                // On dismiss the header re-reads mDevice's name, so any change the dialog made to
                // that object is shown.
                editDeviceNameDialog.setOnDismissListener(dialog -> tvDeviceName.setText(mDevice.getDeviceName()));
                break;
            case R.id.btn_custom_01_rename:
                // The rename button id is stored first so that submitListener, which all six
                // dialogs share, knows which key the typed name belongs to.
                renameKeyId = R.id.btn_custom_01_rename;
                keyDialog = new EditKeyDialog(CustomDeviceEditActivity.this);
                keyDialog.setOnSubmitListener(submitListener);
                keyDialog.show();
                break;
            case R.id.btn_custom_02_rename:
                renameKeyId = R.id.btn_custom_02_rename;
                keyDialog = new EditKeyDialog(CustomDeviceEditActivity.this);
                keyDialog.setOnSubmitListener(submitListener);
                keyDialog.show();
                break;
            case R.id.btn_custom_03_rename:
                renameKeyId = R.id.btn_custom_03_rename;
                keyDialog = new EditKeyDialog(CustomDeviceEditActivity.this);
                keyDialog.setOnSubmitListener(submitListener);
                keyDialog.show();
                break;
            case R.id.btn_custom_04_rename:
                renameKeyId = R.id.btn_custom_04_rename;
                keyDialog = new EditKeyDialog(CustomDeviceEditActivity.this);
                keyDialog.setOnSubmitListener(submitListener);
                keyDialog.show();
                break;
            case R.id.btn_custom_05_rename:
                renameKeyId = R.id.btn_custom_05_rename;
                keyDialog = new EditKeyDialog(CustomDeviceEditActivity.this);
                keyDialog.setOnSubmitListener(submitListener);
                keyDialog.show();
                break;
            case R.id.btn_custom_06_rename:
                renameKeyId = R.id.btn_custom_06_rename;
                keyDialog = new EditKeyDialog(CustomDeviceEditActivity.this);
                keyDialog.setOnSubmitListener(submitListener);
                keyDialog.show();
                break;
            case R.id.btn_delete_custom_01:
                // Deleting writes the "null" marker rather than clearing the field and resets the
                // label to its default. The record changes only in memory until submit.
                if (mOtherDevice != null){
                    mOtherDevice.setBtnName1("null");
                }
                tvCustom01.setText("按键1");
                break;
            case R.id.btn_delete_custom_02:
                if (mOtherDevice != null){
                    mOtherDevice.setBtnName2("null");
                }
                tvCustom02.setText("按键2");
                break;
            case R.id.btn_delete_custom_03:
                if (mOtherDevice != null){
                    mOtherDevice.setBtnName3("null");
                }
                tvCustom03.setText("按键3");
                break;
            case R.id.btn_delete_custom_04:
                if (mOtherDevice != null){
                    mOtherDevice.setBtnName4("null");
                }
                tvCustom04.setText("按键4");
                break;
            case R.id.btn_delete_custom_05:
                if (mOtherDevice != null){
                    mOtherDevice.setBtnName5("null");
                }
                tvCustom05.setText("按键5");
                break;
            case R.id.btn_delete_custom_06:
                if (mOtherDevice != null){
                    mOtherDevice.setBtnName6("null");
                }
                tvCustom06.setText("按键6");
                break;
            case R.id.btn_submit:
                handleSubmit();
                break;
        }
    }

    private void handleSubmit() {
        // The whole record, including keys that were never touched, is passed to DeviceManager
        // before the screen closes.
        deviceManager.addOtherDeviceInfo(mOtherDevice);
        finishAfterTransition();
    }

    /**
     * Label and record are updated together, so a later submit saves exactly what is shown.
     */
    private EditKeyDialog.OnSubmitListener submitListener = name -> {
        switch (renameKeyId){
            case R.id.btn_custom_01_rename:
                tvCustom01.setText(name);
                mOtherDevice.setBtnName1(name);
                break;
            case R.id.btn_custom_02_rename:
                tvCustom02.setText(name);
                mOtherDevice.setBtnName2(name);
                break;
            case R.id.btn_custom_03_rename:
                tvCustom03.setText(name);
                mOtherDevice.setBtnName3(name);
                break;
            case R.id.btn_custom_04_rename:
                tvCustom04.setText(name);
                mOtherDevice.setBtnName4(name);
                break;
            case R.id.btn_custom_05_rename:
                tvCustom05.setText(name);
                mOtherDevice.setBtnName5(name);
                break;
            case R.id.btn_custom_06_rename:
                tvCustom06.setText(name);
                mOtherDevice.setBtnName6(name);
                break;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        bind.unbind();
    }
}
