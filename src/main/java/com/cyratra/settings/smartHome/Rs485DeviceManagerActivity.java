/*
 * Settings screen for two persisted switches, "enableRs485Host" and "enableSceneRs485Host" in
 * SPUtil, which decide whether the floor-config, import, export and scene-edit buttons are
 * visible. Flipping the RS485 host switch either way opens a confirmation dialog. Submitting it
 * deletes all devices through DeviceManager and applies the new state, while cancelling puts the
 * switch back. The scene switch applies immediately without confirmation. The activity registers
 * with SmartConfigManager and turns import and export results into toasts on the main thread.
 */
package com.cyratra.settings.smartHome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.music.view.SwitchButton;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.settings.smartHome.data.FloorAreaDataManager;
import com.cyratra.settings.smartHome.data.IDeviceManager;
import com.cyratra.settings.smartHome.dialog.ImportInSmartConfigDialog;
import com.cyratra.settings.smartHome.dialog.ImportOutSmartConfigDialog;
import com.cyratra.settings.smartHome.dialog.SmartHomeMessageDialog;
import com.cyratra.smart.service.ISmartConfigManager;
import com.cyratra.smart.service.SmartConfigManager;
import com.cyratra.utils.ButtonUIMenuUtils;

public class Rs485DeviceManagerActivity extends AppCompatActivity implements ISmartConfigManager.OnSmartConfigOperationListener {

    ImageButton btn_back;
    TextView title;

    SwitchButton smart485Switch;
    SwitchButton smartSceneSwitch;

    AppCompatButton btnImportIn;
    AppCompatButton btnImportOut;
    RelativeLayout btnSmartFloor;
    RelativeLayout btnSmartInterface;
    RelativeLayout btnSmartSceneEdit;

    private SPUtil spUtil;

    /**
     * Direction of the pending RS485 toggle, set by the switch and read by the dialog's submit and
     * cancel handlers.
     */
    private boolean isEnableRs485Host = false;

    private ImportInSmartConfigDialog importInDialog;
    private ImportOutSmartConfigDialog importOutDialog;

    private Unbinder bind;
    private SmartConfigManager smartConfigManager;
    /**
     * Bound to the main looper so import and export callbacks can show toasts whichever thread
     * calls them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SmartHomeMessageDialog messageDialog;
    private IDeviceManager deviceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rs485_manager);
        bind = ButterKnife.bind(this);
        ButtonUIMenuUtils.getInstance().hideBottomUIMenu(getWindow().getDecorView());
        init();
    }

    /**
     * Reads both saved flags and applies them; the enable and disable helpers also write the same
     * values back to SPUtil. The switches are set to the saved states before their listeners are
     * attached.
     */
    private void init() {
        smartConfigManager = SmartConfigManager.getInstance();
        smartConfigManager.setSmartConfigListener(this);
        deviceManager = DeviceManager.getInstance();
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        boolean isEnable485Host = spUtil.getBoolean("enableRs485Host", false);
        boolean isEnableSceneHost = spUtil.getBoolean("enableSceneRs485Host", false);
        if (isEnable485Host) {
            enableRs485SmartHost();
        } else {
            disableRs485SmartHost();
        }

        if (isEnableSceneHost) {
            enableRs485SceneHost();
        } else {
            disableRs485SceneHost();
        }

        smart485Switch.setState(isEnable485Host);
        smart485Switch.setOnStateChangedListener(stateChangedListener);
        smartSceneSwitch.setState(isEnableSceneHost);
        smartSceneSwitch.setOnStateChangedListener(sceneStateChangedListener);
    }

    /**
     * Turning the host on only opens the dialog, and the buttons appear after submit. Turning it
     * off hides the buttons at once, before the user answers.
     */
    private SwitchButton.OnStateChangedListener stateChangedListener = new SwitchButton.OnStateChangedListener() {
        @Override
        public void toggleToOn(View view) {
            isEnableRs485Host = true;
            if (messageDialog == null) {
                messageDialog = new SmartHomeMessageDialog(Rs485DeviceManagerActivity.this);
            }
            // Set on every toggle because onCancel discards the dialog and a new one may be built.
            messageDialog.setOnSubmitClickListener(submitClickListener);
            messageDialog.show();
        }

        @Override
        public void toggleToOff(View view) {
            isEnableRs485Host = false;
            if (messageDialog == null) {
                messageDialog = new SmartHomeMessageDialog(Rs485DeviceManagerActivity.this);
            }
            messageDialog.setOnSubmitClickListener(submitClickListener);
            messageDialog.show();
            disableRs485SmartHost();
        }
    };

    /**
     * Scene host changes are saved and applied immediately, with no dialog.
     */
    private SwitchButton.OnStateChangedListener sceneStateChangedListener = new SwitchButton.OnStateChangedListener() {
        @Override
        public void toggleToOn(View view) {
            enableRs485SceneHost();
        }

        @Override
        public void toggleToOff(View view) {
            disableRs485SceneHost();
        }
    };

    private SmartHomeMessageDialog.OnSubmitClickListener submitClickListener = new SmartHomeMessageDialog.OnSubmitClickListener() {
        @Override
        public void onSubmitClick(View view) {
            if (isEnableRs485Host) {
                // Both directions wipe all device data first, so any confirmed change of the RS485
                // host starts from an empty device list.
                deviceManager.deleteAll();
                enableRs485SmartHost();
            } else {
                deviceManager.deleteAll();
                disableRs485SmartHost();
            }

        }

        // Reverts the switch and button visibility to the opposite of the cancelled direction. It
        // also drops the dialog, so the next toggle creates a fresh one, and resets the pending
        // flag.
        @Override
        public void onCancel(View view) {
            messageDialog = null;
            if (isEnableRs485Host) {
                disableRs485SmartHost();
                smart485Switch.setState(false);
            } else {
                enableRs485SmartHost();
                smart485Switch.setState(true);
            }

            isEnableRs485Host = false;
        }
    };

    /**
     * Saves false and hides floor config, import and export; enableRs485SmartHost below does the
     * reverse.
     */
    private void disableRs485SmartHost() {
        spUtil.put("enableRs485Host", false);
        btnSmartFloor.setVisibility(View.GONE);
        btnImportOut.setVisibility(View.GONE);
        btnImportIn.setVisibility(View.GONE);
    }

    private void enableRs485SceneHost() {
        spUtil.put("enableSceneRs485Host", true);
        btnSmartSceneEdit.setVisibility(View.VISIBLE);
    }
    private void disableRs485SceneHost() {
        spUtil.put("enableSceneRs485Host", false);
        btnSmartSceneEdit.setVisibility(View.GONE);
    }

    private void enableRs485SmartHost() {
        spUtil.put("enableRs485Host", true);
        btnSmartFloor.setVisibility(View.VISIBLE);
        btnImportOut.setVisibility(View.VISIBLE);
        btnImportIn.setVisibility(View.VISIBLE);
    }

    /**
     * Routes button taps to the scene, floor and interface screens or to the import and export
     * dialogs. A new dialog is built on each import or export tap.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finishAfterTransition();


                break;

            case R.id.btn_smart_scene_edit:
                Intent smartSceneIntent = new Intent(this, SmartSceneManagerActivity.class);
                startActivity(smartSceneIntent);

                break;
            case R.id.btn_smart_floor_config:
                Intent intent = new Intent(this, RoomManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_smart_interface_config:
                Intent intent2 = new Intent(this, InterfaceConfigActivity.class);
                startActivity(intent2);
                break;
            case R.id.btn_import_in:
                importInDialog = new ImportInSmartConfigDialog(this);
                importInDialog.show();
                break;
            case R.id.btn_import_out:
                importOutDialog = new ImportOutSmartConfigDialog(this);
                importOutDialog.show();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        // Resets the stored floor selection, so RoomManagerActivity next opens on the first floor,
        // and detaches from SmartConfigManager.
        FloorAreaDataManager.getInstance().setFloorCheckIndex(0);
        smartConfigManager.setSmartConfigListener(null);
    }

    @Override
    public void onImportInSuccess() {
        mHandler.post(() -> UITools.showToast(Rs485DeviceManagerActivity.this,
                "导入成功：sdcard/smartConfig.ini"));
    }

    @Override
    public void onImportInFailure() {
        mHandler.post(() -> UITools.showToast(Rs485DeviceManagerActivity.this,
                "导入失败！"));
    }

    @Override
    public void onImportOutSuccess() {
        mHandler.post(() -> UITools.showToast(Rs485DeviceManagerActivity.this,
                "导出成功：sdcard/smartConfig.ini"));

    }

    @Override
    public void onImportOutFailure() {
        mHandler.post(() -> UITools.showToast(Rs485DeviceManagerActivity.this,
                "导出失败！"));
    }
}
