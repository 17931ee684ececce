/*
 * Pop-up window where the device is activated with a hotel serial number. Construction takes the
 * HotelActivationManager singleton and registers this window as its activation listener. Pressing
 * Done on the keyboard validates the typed key and passes it to pushHotelKey. The manager answers
 * through onHotelNameSuccess or onHotelNameFailure, which colour the status line green or red.
 * hideView unregisters the listener. Cancel switches the screen off, and submit moves on to the
 * room-name window.
 */
package com.cyratra.music.huateng.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;
import com.cyratra.music.huateng.utils.HotelActivationManager;
import com.cyratra.util.UITools;
import com.cyratra.screencontorl.ScreenControl;
import com.cyratra.settings.ViewManager;

public class ActivationDeviceWindows extends AbstractMessageView<String> implements View.OnClickListener,
        HotelActivationManager.OnActivationListener {

    private EditText inputHotelNumber;
    private ImageButton btnCancel;
    private ImageButton btnSubmit;
    private TextView tv_error;
    private TextView tv_hotel_info;
    /**
     * Fixed size handed to the host through getWindowWidth and getWindowHeight.
     */
    private static final int width = 378;
    private static final int height = 220;

    private HotelActivationManager activationManager;

    /**
     * Registration happens at construction rather than at view load, so the listener is active
     * from here until hideView removes it.
     */
    public ActivationDeviceWindows() {
        activationManager = HotelActivationManager.getInstance();
        activationManager.setOnActivationListener(this);
    }

    @Override
    public View loadView(LayoutInflater mInflater) {
        return mInflater.inflate(R.layout.dialog_activation_device,null,false);
    }

    @Override
    public void findViewById(View mRootView) {
        inputHotelNumber = mRootView.findViewById(R.id.input_hotel_number);
        btnCancel = mRootView.findViewById(R.id.btn_cancel);
        btnSubmit = mRootView.findViewById(R.id.btn_submit);
        tv_error = mRootView.findViewById(R.id.tv_error);
        tv_hotel_info = mRootView.findViewById(R.id.tv_hotel_info);
        btnCancel.setOnClickListener(this::onClick);
        btnSubmit.setOnClickListener(this::onClick);

        String inputStr = inputHotelNumber.getText().toString();
        // If the field already holds text when the views are bound, the cursor goes after it, so
        // new input is appended rather than inserted at the start.
        if (!TextUtils.isEmpty(inputStr)) inputHotelNumber.setSelection(inputStr.length());

        // Only IME_ACTION_DONE triggers activation; returning false leaves the action unconsumed,
        // so the keyboard's default Done handling still runs.
        inputHotelNumber.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    handleActivationDevice();
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    @Override
    public ObjectPool getObjectPool() {
        return null;
    }

    @Override
    public int getSupperFlag() {
        return ACTIVATION_DEVICE_VIEW;
    }

    @Override
    public int getWindowWidth() {
        return width;
    }

    @Override
    public int getWindowHeight() {
        return height;
    }

    /**
     * A delay of 0 together with isRunDelayTime false requests no timed auto-dismiss.
     */
    @Override
    public int getDelayTime() {
        return 0;
    }

    @Override
    public boolean isRunDelayTime() {
        return false;
    }

    @Override
    public void setMessage(String message) {

    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public int getSkinBackViewID() {
        return R.drawable.activation_device_bg;
    }

    /**
     * super runs first, then the window detaches from the manager, so later replies no longer
     * update these views.
     */
    @Override
    public void hideView() {
        super.hideView();
        activationManager.removeOnActivationListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Cancel turns the screen off through ScreenControl before closing the window.
                ScreenControl.getInstance().sysOff();
                hideView();
                break;
            case R.id.btn_submit:
                // Asks ViewManager to show the INPUT_ROOM_NAME_VIEW window, then hides this one,
                // so the next window is requested before this one goes away.
                ViewManager.getInstance().showView(INPUT_ROOM_NAME_VIEW);
                hideView();
                break;
        }
    }

    private void handleActivationDevice() {
        String hotelKey = inputHotelNumber.getText().toString();
        // Rejects an empty field and the bare text "HT-" with a toast asking for the serial
        // number. For example, "HT-" alone stops here, while "HT-1" is passed on.
        if (TextUtils.isEmpty(hotelKey) || hotelKey.equals("HT-")) {
            UITools.showToast(MusicApplication.getInstance(),"请输入序列号！");
            return;
        }
        // The outcome is reported back through onHotelNameSuccess or onHotelNameFailure on this
        // listener.
        activationManager.pushHotelKey(hotelKey);
    }

    @Override
    public void onHotelNameSuccess(String hotelName) {
        // On success the tv_error view is shown with the success background, and the hotel name
        // appears in green.
        tv_error.setVisibility(View.VISIBLE);
        tv_error.setBackgroundResource(R.drawable.success_bg);
        tv_hotel_info.setTextColor(UITools.getResources().getColor(android.R.color.holo_green_light));
        tv_hotel_info.setText(hotelName);
    }

    @Override
    public void onHotelNameFailure() {
        handleError();
    }

    /**
     * Shared failure display: error background plus a fixed red message saying the serial number
     * is wrong and to contact the administrator.
     */
    private void handleError() {
        tv_error.setVisibility(View.VISIBLE);
        tv_error.setBackgroundResource(R.drawable.error_bg);
        tv_hotel_info.setTextColor(UITools.getResources().getColor(android.R.color.holo_red_dark));
        tv_hotel_info.setText("序列号错误请联系管理员");
    }
}
