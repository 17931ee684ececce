/*
 * Editing screen for one action's control code and optional answer code, filled either by typing
 * or by codes read from the serial port. init registers it as the DataHandleManager read callback,
 * and onDestroy removes it. Each read result is posted to the main thread and written into the
 * field chosen by the study buttons. Whether the answer-code section appears depends on the
 * support flag of the DeviceItem shared through the device manager. Submitting returns both codes
 * to the caller under CONTROL_CODE_KEY and ANSWER_CODE_KEY, then closes.
 */
package com.cyratra.settings.newSetting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.transition.Slide;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.util.UITools;
import com.cyratra.rs485settings.ISerialPortManager;
import com.cyratra.settings.smartHome.DeviceManager;
import com.cyratra.settings.smartHome.IDeviceManager;

public class EditControlCodeDetailsActivity extends AppCompatActivity implements ISerialPortManager.onReadResultCallback {

    /**
     * Sent with the codes; EditDeviceActionActivity reads the extras without checking this value.
     */
    private static final int resultCode = 1;

    /**
     * Study targets: which input field incoming serial reads are written into, held in
     * checkStudyCodeIndex.
     */
    private static final int CHECK_STUDY_COND_CONTROL = 10;
    private static final int CHECK_STUDY_COND_ANSWER = 11;
    private static final int CHECK_STUDY_COND_CONTROL_ANSWER = 12;
    /**
     * Whether the answer code equals the control code or is entered separately, held in
     * checkAnswerCodeIndex.
     */
    private static final int CHECK_ANSWER_CODE_EQUAL = 13;
    private static final int CHECK_ANSWER_CODE_NOT_EQUAL = 14;

    public static final String CONTROL_CODE_KEY = "control_code_key";
    public static final String ANSWER_CODE_KEY = "answer_code_key";

    /**
     * -1 means no study target has been picked, so readStudyCode matches no case and ignores every
     * read until a study button is pressed.
     */
    private int checkStudyCodeIndex = -1;
    private int checkAnswerCodeIndex = -1;

    private static final int MSG_READ_CODE = 100;

    AppCompatButton btnControlCode;

    AppCompatButton btnCallbackCode;

    AppCompatButton btnControlCallbackCode;

    TextView tvCallbackTitle;

    LinearLayout checkCallbackCode;

    AppCompatButton btnControlCodeEq;

    AppCompatButton btnControlNotEq;

    AppCompatEditText inputControlCode;

    AppCompatEditText inputCallbackCode;

    private IDeviceManager deviceManager;

    private Unbinder bind;

    private DeviceItem mEditDeviceItem;

    /**
     * onReadMessage hands results over through this handler, so readStudyCode always touches the
     * views on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == MSG_READ_CODE) {
                String result = (String) msg.obj;
                readStudyCode(result);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_control_code_details);
        getWindow().setEnterTransition(new Slide().setDuration(200));
        bind = ButterKnife.bind(this);
        init();
    }

    private void init() {
        DataHandleManager.getInstance().setReadResultCallback(this);

        deviceManager = DeviceManager.getInstance();
        mEditDeviceItem = deviceManager.getEditDeviceItem();
        if(mEditDeviceItem != null) {
            // With support on, the answer section is shown and defaults to "not equal", so a
            // separate answer code is expected; with support off, the whole section is hidden. If
            // there is no edit item, the layout defaults stay.
            if(mEditDeviceItem.isSupport()) {
                btnControlNotEq.setSelected(true);
                btnControlCodeEq.setSelected(false);

                checkAnswerCodeIndex = CHECK_ANSWER_CODE_NOT_EQUAL;

                tvCallbackTitle.setVisibility(View.VISIBLE);
                inputCallbackCode.setVisibility(View.VISIBLE);
                checkCallbackCode.setVisibility(View.VISIBLE);
            } else {
                tvCallbackTitle.setVisibility(View.GONE);
                inputCallbackCode.setVisibility(View.GONE);
                checkCallbackCode.setVisibility(View.GONE);
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.btn_cancel:
            case R.id.tv_title:
                finishAfterTransition();
                break;
            case R.id.btn_control_code:
                // The three study buttons act as a radio group: exactly one stays selected, and it
                // sets where the next read goes.
                checkStudyCodeIndex = CHECK_STUDY_COND_CONTROL;

                btnControlCode.setSelected(true);
                btnCallbackCode.setSelected(false);
                btnControlCallbackCode.setSelected(false);

                break;
            case R.id.btn_callback_code:
                checkStudyCodeIndex = CHECK_STUDY_COND_ANSWER;

                btnControlCode.setSelected(false);
                btnCallbackCode.setSelected(true);
                btnControlCallbackCode.setSelected(false);

                break;
            case R.id.btn_control_callback_code:
                checkStudyCodeIndex = CHECK_STUDY_COND_CONTROL_ANSWER;

                btnControlCode.setSelected(false);
                btnCallbackCode.setSelected(false);
                btnControlCallbackCode.setSelected(true);

                break;
            case R.id.btn_control_code_eq:
                checkAnswerCodeIndex = CHECK_ANSWER_CODE_EQUAL;

                // Hides only the callback input; the title and the equal/not-equal buttons stay
                // visible.
                inputCallbackCode.setVisibility(View.GONE);

                btnControlCodeEq.setSelected(true);
                btnControlNotEq.setSelected(false);

                break;
            case R.id.btn_control_not_eq:
                checkAnswerCodeIndex = CHECK_ANSWER_CODE_NOT_EQUAL;

                inputCallbackCode.setVisibility(View.VISIBLE);

                btnControlNotEq.setSelected(true);
                btnControlCodeEq.setSelected(false);

                break;
            case R.id.btn_submit:
                handleSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * Example: with support on and "equal" chosen, control "A1" gives answer "A1"; with "not
     * equal", the answer is the trimmed callback field; with support off, the answer is always
     * empty.
     */
    private void handleSubmit() {
        String controlCode = inputControlCode.getText().toString().trim();

        String mAnswerCode = "";
        if(mEditDeviceItem != null && mEditDeviceItem.isSupport()) {
            if(checkAnswerCodeIndex == CHECK_ANSWER_CODE_EQUAL) {
                mAnswerCode = controlCode;
            } else {
                mAnswerCode = inputCallbackCode.getText().toString().trim();
            }
        }
        // Only the control code is required; an empty answer code is still returned.
        if(!TextUtils.isEmpty(controlCode)) {
            Intent intent = new Intent();
            intent.putExtra(CONTROL_CODE_KEY, controlCode);
            intent.putExtra(ANSWER_CODE_KEY, mAnswerCode);

            setResult(resultCode, intent);
            finishAfterTransition();
        } else {
            // The toast asks the user to enter a control code, and the screen stays open.
            UITools.showToast(this, "请输入控制码");
        }
    }

    private void readStudyCode(String result) {
        switch (checkStudyCodeIndex) {
            case CHECK_STUDY_COND_CONTROL:
                if(inputControlCode != null) {
                    inputControlCode.setText(result);                    
                }
                
                break;
            case CHECK_STUDY_COND_ANSWER:
                if(mEditDeviceItem != null && mEditDeviceItem.isSupport()) {
                    if(inputCallbackCode != null) {
                        inputCallbackCode.setText(result);                    
                    }
                }
                break;
            // Writes the same read into both fields.
            case CHECK_STUDY_COND_CONTROL_ANSWER:
                if(inputControlCode != null) {
                    inputControlCode.setText(result);                    
                }
                if(inputCallbackCode != null) {
                    inputCallbackCode.setText(result);                    
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();

        // Unregistering stops later serial reads from reaching this finished screen.
        DataHandleManager.getInstance().removeReadResultCallback(this);

        checkAnswerCodeIndex = -1;
        checkStudyCodeIndex = -1;
    }

    @Override
    public void onWriteFinish() {

    }

    @Override
    public void onReadMessage(String result) {
        // The read string travels as the message object, and handleMessage casts it back to
        // String.
        mHandler.obtainMessage(MSG_READ_CODE, result).sendToTarget();
    }
}
