/*
 * Second activation window, where a room name is bound to the stored hotel key. Construction
 * registers it with the HotelActivationManager singleton as the push-room listener. Pressing Done
 * reads "hotel_key" from SPUtil preferences, takes the typed room name, and passes both to
 * pushHotelKey. The reply arrives in onRoomNameSuccess or onRoomNameFailure, which set the status
 * line and the isSuccess flag. The submit button checks that flag before closing; hideView
 * unregisters the listener.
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
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.screencontorl.ScreenControl;

public class InputRoomNameWindows extends AbstractMessageView<String>
        implements View.OnClickListener, HotelActivationManager.OnPushRoomListener {

    private EditText inputRoomName;
    private ImageButton btnCancel;
    private ImageButton btnSubmit;
    private static final int width = 378;
    private static final int height = 220;
    private TextView tv_error;
    private TextView tv_hotel_info;

    private HotelActivationManager activationManager;
    /**
     * Written only by the room callbacks: a success reply sets it true, and a later failure clears
     * it again.
     */
    private boolean isSuccess = false;

    /**
     * The listener is registered here and removed in hideView, the same pairing the activation
     * window uses.
     */
    public InputRoomNameWindows() {
        activationManager = HotelActivationManager.getInstance();
        activationManager.setOnPushRoomListener(this);
    }

    @Override
    public View loadView(LayoutInflater mInflater) {
        return mInflater.inflate(R.layout.dialog_input_room_name,null,false);
    }

    @Override
    public void findViewById(View mRootView) {
        inputRoomName = mRootView.findViewById(R.id.input_room_name);
        btnCancel = mRootView.findViewById(R.id.btn_cancel);
        btnSubmit = mRootView.findViewById(R.id.btn_submit);
        tv_error = mRootView.findViewById(R.id.tv_error);
        tv_hotel_info = mRootView.findViewById(R.id.tv_hotel_info);

        btnCancel.setOnClickListener(this::onClick);
        btnSubmit.setOnClickListener(this::onClick);

        inputRoomName.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    // The hotel key is read from preferences under "hotel_key", not from this
                    // window, so it must already have been stored for the push to go ahead.
                    String hotelKey = SPUtil.getIntance(MusicApplication.getInstance())
                            .getString("hotel_key");
                    String roomName = inputRoomName.getText().toString();
                    // Both the stored key and the room name are checked for emptiness; the room
                    // name is sent exactly as typed.
                    if (TextUtils.isEmpty(hotelKey) || TextUtils.isEmpty(roomName)) {
                        UITools.showToast(MusicApplication.getInstance(),"请输入房号");
                    } else {
                        // Two-argument pushHotelKey; its result returns through this window's
                        // OnPushRoomListener callbacks.
                        activationManager.pushHotelKey(hotelKey,roomName);
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves the Done action unconsumed.
            return false;
        });
    }

    @Override
    public void hideView() {
        // super runs first, then the listener is removed, so later replies no longer reach this
        // window.
        super.hideView();
        activationManager.removePushRoomListener(this);
    }

    @Override
    public ObjectPool getObjectPool() {
        return null;
    }

    @Override
    public int getSupperFlag() {
        return INPUT_ROOM_NAME_VIEW;
    }

    @Override
    public int getWindowWidth() {
        return width;
    }

    @Override
    public int getWindowHeight() {
        return height;
    }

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Cancel only switches the screen off; unlike the activation window, it does not
                // hide this window.
                ScreenControl.getInstance().sysOff();
                break;
            case R.id.btn_submit:
                // Submit closes the window and shows a binding-success toast only after a success
                // reply; otherwise the click is ignored.
                if (isSuccess) {
                    hideView();
                    UITools.showToast(MusicApplication.getInstance(),"主机绑定成功");
                }
                break;
        }
    }

    @Override
    public void onRoomNameSuccess(String hotelName) {
        tv_error.setVisibility(View.VISIBLE);
        tv_error.setBackgroundResource(R.drawable.success_bg);
        tv_hotel_info.setTextColor(UITools.getResources().getColor(android.R.color.holo_green_light));
        tv_hotel_info.setText(hotelName);
        isSuccess = true;
    }

    @Override
    public void onRoomNameFailure() {
        tv_error.setVisibility(View.VISIBLE);
        tv_error.setBackgroundResource(R.drawable.error_bg);
        tv_hotel_info.setTextColor(UITools.getResources().getColor(android.R.color.holo_red_dark));
        tv_hotel_info.setText("序列号错误请联系管理员");
        isSuccess = false;
    }
}
