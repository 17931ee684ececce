/*
 * Edits the names of up to six custom keys on one device, and the device's own name. onCreate uses
 * the deviceId extra to look up both the Appliance and its OtherDevice key record, and creates a
 * new record from the appliance's id and name when none exists. Renames and deletions change only
 * the labels and mOtherDevice in memory. Nothing is saved until submit passes the record to
 * addOtherDeviceInfo, so back and cancel discard key edits. The device name is edited through a
 * separate dialog that works on mDevice.
 */
package com.cyratra.settings.smartHome;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.OtherDevice;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.settings.smartHome.data.IDeviceManager;
import com.cyratra.settings.smartHome.dialog.EditDeviceNameDialog;
import com.cyratra.settings.smartHome.dialog.EditKeyDialog;

public class CustomDeviceEditActivity extends AppCompatActivity {

	private static final String TAG = "CustomDeviceEditActivity";
	private Unbinder bind;
	TextView tvTitle;
	TextView tvDeviceName;
	TextView tvCustom01;
	TextView tvCustom02;
	TextView tvCustom03;
	TextView tvCustom04;
	TextView tvCustom05;
	TextView tvCustom06;

	private String mDeviceId;
	private OtherDevice mOtherDevice;
	private Appliance mDevice;
	private IDeviceManager deviceManager;
	private EditKeyDialog keyDialog;
	private EditDeviceNameDialog editDeviceNameDialog;
	/**
	 * Id of the rename button that opened the current key dialog. The shared submitListener
	 * switches on it to know which key to update, so it must be set before the dialog is shown; -1
	 * matches no case.
	 */
	private int renameKeyId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_device_edit);
		bind = ButterKnife.bind(this);
		mDeviceId = getIntent().getStringExtra("deviceId");
		tvTitle.setText("按键编辑");
		deviceManager = DeviceManager.getInstance();
		mOtherDevice = deviceManager.getOtherDeviceById(mDeviceId);
		mDevice = deviceManager.getApplianceById(mDeviceId);
		// mDevice is dereferenced here, so the deviceId extra must name an existing appliance.
		tvDeviceName.setText(mDevice.getDeviceName());
		if (mOtherDevice != null) {
			initKey();
		} else {
			// A fresh record keeps the layout's default labels, since initKey is skipped.
			mOtherDevice = new OtherDevice();
			mOtherDevice.setDeviceId(mDevice.getApplianceId());
			mOtherDevice.setName(mDevice.getDeviceName());
		}
	}

	private void initKey() {
		String key1 = mOtherDevice.getBtnName1();
		String key2 = mOtherDevice.getBtnName2();
		String key3 = mOtherDevice.getBtnName3();
		String key4 = mOtherDevice.getBtnName4();
		String key5 = mOtherDevice.getBtnName5();
		String key6 = mOtherDevice.getBtnName6();

		// An empty name and the literal string "null" both mean the key is unnamed, and both show
		// the numbered default label; "null" is the marker the delete buttons store.
		if (TextUtils.isEmpty(key1) || key1.equals("null")) {
			tvCustom01.setText("按键1");
		} else {
			tvCustom01.setText(key1);
		}
		if (TextUtils.isEmpty(key2) || key2.equals("null")) {
			tvCustom02.setText("按键2");
		} else {
			tvCustom02.setText(key2);
		}
		if (TextUtils.isEmpty(key3) || key3.equals("null")) {
			tvCustom03.setText("按键3");
		} else {
			tvCustom03.setText(key3);
		}
		if (TextUtils.isEmpty(key4) || key4.equals("null")) {
			tvCustom04.setText("按键4");
		} else {
			tvCustom04.setText(key4);
		}
		if (TextUtils.isEmpty(key5) || key5.equals("null")) {
			tvCustom05.setText("按键5");
		} else {
			tvCustom05.setText(key5);
		}
		if (TextUtils.isEmpty(key6) || key6.equals("null")) {
			tvCustom06.setText("按键6");
		} else {
			tvCustom06.setText(key6);
		}
	}

	/**
	 * Example: after a tap on btn_custom_03_rename and a name is entered, renameKeyId selects the
	 * third case, which updates both tvCustom03 and setBtnName3.
	 */
	private EditKeyDialog.OnSubmitListener submitListener = (name) -> {
		switch (renameKeyId) {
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

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
		case R.id.btn_cancel:
		// The title view also closes the screen; its id comes from the com.rich.player R class.
		case com.rich.player.R.id.title:
			finishAfterTransition();
			break;

		case R.id.btn_custom_01_rename:
			renameKeyId = R.id.btn_custom_01_rename;
			// A new dialog is made for each tap, and all of them share one listener that reads
			// renameKeyId.
			keyDialog = new EditKeyDialog(this);
			keyDialog.setOnSubmitListener(submitListener);
			keyDialog.show();
			break;
		case R.id.btn_custom_02_rename:
			renameKeyId = R.id.btn_custom_02_rename;
			keyDialog = new EditKeyDialog(this);
			keyDialog.setOnSubmitListener(submitListener);
			keyDialog.show();
			break;
		case R.id.btn_custom_03_rename:
			renameKeyId = R.id.btn_custom_03_rename;
			keyDialog = new EditKeyDialog(this);
			keyDialog.setOnSubmitListener(submitListener);
			keyDialog.show();
			break;
		case R.id.btn_custom_04_rename:
			renameKeyId = R.id.btn_custom_04_rename;
			keyDialog = new EditKeyDialog(this);
			keyDialog.setOnSubmitListener(submitListener);
			keyDialog.show();
			break;
		case R.id.btn_custom_05_rename:
			renameKeyId = R.id.btn_custom_05_rename;
			keyDialog = new EditKeyDialog(this);
			keyDialog.setOnSubmitListener(submitListener);
			keyDialog.show();
			break;
		case R.id.btn_custom_06_rename:
			renameKeyId = R.id.btn_custom_06_rename;
			keyDialog = new EditKeyDialog(this);
			keyDialog.setOnSubmitListener(submitListener);
			keyDialog.show();
			break;

		case R.id.btn_delete_custom_01:
			if (mOtherDevice != null) {
				// Stores the "null" marker rather than clearing the field, so initKey shows the
				// default label next time.
				mOtherDevice.setBtnName1("null");
			}
			tvCustom01.setText("按键1");
			break;
		case R.id.btn_delete_custom_02:
			if (mOtherDevice != null) {
				mOtherDevice.setBtnName2("null");
			}
			tvCustom02.setText("按键2");
			break;
		case R.id.btn_delete_custom_03:
			if (mOtherDevice != null) {
				mOtherDevice.setBtnName3("null");
			}
			tvCustom03.setText("按键3");
			break;
		case R.id.btn_delete_custom_04:
			if (mOtherDevice != null) {
				mOtherDevice.setBtnName4("null");
			}
			tvCustom04.setText("按键4");
			break;
		case R.id.btn_delete_custom_05:
			if (mOtherDevice != null) {
				mOtherDevice.setBtnName5("null");
			}
			tvCustom05.setText("按键5");
			break;
		case R.id.btn_delete_custom_06:
			if (mOtherDevice != null) {
				mOtherDevice.setBtnName6("null");
			}
			tvCustom06.setText("按键6");
			break;
		case R.id.btn_rename_device_name:
			editDeviceNameDialog = new EditDeviceNameDialog(this);
			editDeviceNameDialog.setEditDevice(mDevice);
			editDeviceNameDialog.show();
			// On dismiss the label is read again from mDevice, so any name the dialog set on it
			// shows here.
			editDeviceNameDialog.setOnDismissListener(dialog -> {
				tvDeviceName.setText(mDevice.getDeviceName());
			});
			break;
		case R.id.btn_submit:
			handleSubmit();
			break;
		}
	}

	private void handleSubmit() {
		// Only here do key edits reach the device manager; the whole record is passed, including
		// any "null" markers.
		deviceManager.addOtherDeviceInfo(mOtherDevice);
		finishAfterTransition();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bind.unbind();
	}
}
