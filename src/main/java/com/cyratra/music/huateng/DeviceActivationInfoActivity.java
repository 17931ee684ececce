/*
 * Shows the stored hotel name and activation key, and refreshes the name when
 * HotelActivationManager pushes a room-name result. The listener is registered in init and removed
 * in onDestroy. Buttons either finish the screen or ask ViewManager to show an input view, and
 * this activity stays open underneath.
 */
package com.cyratra.music.huateng;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.music.R;
import com.cyratra.music.huateng.utils.HotelActivationManager;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.ViewManager;

/**
 * 设备激活信息界面
 */
public class DeviceActivationInfoActivity extends AppCompatActivity implements HotelActivationManager.OnPushRoomListener {
    @BindView(R.id.tv_hotel_name)
    TextView tv_hotel_name; // 酒店名称
    @BindView(R.id.tv_hotel_code)
    TextView tv_hotel_code; // 酒店激活码
    private Unbinder bind;
    private SPUtil spUtil;
    private HotelActivationManager activationManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_activation_info);
        bind = ButterKnife.bind(this);
        init();
    }

    private void init() {
        // 激活监听
        activationManager = HotelActivationManager.getInstance();
        activationManager.setOnPushRoomListener(this);
        spUtil = SPUtil.getIntance(this);
        // Reads the keys "hotel_name" and "hotel_key" from SP. The hotelName variable is reused
        // for the key before it is prefixed and shown.
        String hotelName = spUtil.getString("hotel_name");
        String code = "设备激活酒店：" + hotelName;
        tv_hotel_name.setText(code);
        hotelName = spUtil.getString("hotel_key");
        code = "酒店激活码：" + hotelName;
        tv_hotel_code.setText(code);
    }

    /**
     * Back and the title both close the screen; the other two only switch the ViewManager view.
     */
    @OnClick({R.id.btn_reset_activation, R.id.btn_update_room_name, R.id.btn_back, R.id.title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;
            case R.id.btn_update_room_name:
                ViewManager.getInstance().showView(AbstractMessageView.INPUT_ROOM_NAME_VIEW);
                break;
            case R.id.btn_reset_activation:
                ViewManager.getInstance().showView(AbstractMessageView.ACTIVATION_DEVICE_VIEW);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        // Removes only this listener from the shared manager, so pushes stop reaching the
        // destroyed activity.
        activationManager.removePushRoomListener(this);
    }

    @Override
    public void onRoomNameSuccess(String msg) {
        handleRoomName(msg);
    }

    /**
     * A failed push leaves the stored and displayed name unchanged.
     */
    @Override
    public void onRoomNameFailure() {

    }

    /**
     * Stores the name under the same "hotel_name" key that init reads, so the next time the screen
     * opens it shows the pushed name.
     */
    private void handleRoomName(String msg) {
        String code = "设备激活酒店：" + msg;
        spUtil.put("hotel_name", msg);
        tv_hotel_name.setText(code);
    }
}
