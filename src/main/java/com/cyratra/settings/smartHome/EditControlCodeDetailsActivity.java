/*
 * Editing screen for a device's control code and, when the device supports one, its answer code.
 * Values can be typed in or learned from the serial port: DataHandleManager delivers each read
 * string to onReadMessage, which posts it to a main-thread handler, and readStudyCode writes it
 * into the field or fields chosen by the learn mode. The support flag comes from the DeviceItem
 * the manager holds, which decides whether the answer-code views are shown and whether an answer
 * code is returned. Submit returns both codes to the caller under CONTROL_CODE_KEY and
 * ANSWER_CODE_KEY with result code 1.
 */
package com.cyratra.settings.smartHome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.util.UITools;
import com.cyratra.rs485settings.ISerialPortManager;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.settings.smartHome.data.IDeviceManager;
import com.cyratra.utils.ButtonUIMenuUtils;

public class EditControlCodeDetailsActivity extends AppCompatActivity implements ISerialPortManager.onReadResultCallback {

    /**
     * Learn modes held in checkStudyCodeIndex: control field only, answer field only, or both.
     */
    private static final int CHECK_STUDY_COND_CONTROL = 10;
    private static final int CHECK_STUDY_COND_ANSWER = 11;
    private static final int CHECK_STUDY_COND_CONTROL_ANSWER = 12;
    /**
     * The what value of the handler message that carries a learned code string.
     */
    private static final int MSG_READ_CODE = 100;

    /**
     * Values for checkAnswerCodeIndex: an answer code equal to the control code, or a separately
     * entered one.
     */
    private static final int CHECK_ANSWER_CODE_EQUAL = 13;
    private static final int CHECK_ANSWER_CODE_NOT_EQUAL = 14;
    /**
     * Keys of the result Intent extras built in handleSubmit.
     */
    public static final String CONTROL_CODE_KEY = "control_code_key";
    public static final String ANSWER_CODE_KEY = "answer_code_key";
    @BindView(R.id.btn_control_code)
    AppCompatButton btnControlCode;
    @BindView(R.id.btn_callback_code)
    AppCompatButton btnCallbackCode;
    @BindView(R.id.btn_control_callback_code)
    AppCompatButton btnControlCallbackCode;
    @BindView(R.id.btn_control_code_eq)
    AppCompatButton btnControlCodeEq;
    @BindView(R.id.btn_control_not_eq)
    AppCompatButton btnControlNotEq;
    @BindView(R.id.check_callback_code)
    LinearLayout checkCallbackCode;

    private Unbinder bind;

    /**
     * The result code sent with the codes on submit.
     */
    private static final int resultCode = 1;

    /**
     * -1 means no learn mode has been chosen yet, and readStudyCode ignores incoming codes in that
     * state.
     */
    private int checkStudyCodeIndex = -1;
    private IDeviceManager deviceManager;
    private DeviceItem mEditDeviceItem;
    @BindView(R.id.input_control_code)
    AppCompatEditText inputControlCode;
    @BindView(R.id.input_callback_code)
    AppCompatEditText inputCallbackCode;
    @BindView(R.id.tv_callback_title)
    TextView tvCallbackTitle;

    /**
     * Stays -1 for devices without answer-code support, and handleSubmit only reads it when
     * support is on.
     */
    private int checkAnswerCodeIndex = -1;

    // serial port results arrive off the main thread
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_READ_CODE) {
                String code = (String) msg.obj;
                readStudyCode(code);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_control_code_details);
        ButtonUIMenuUtils.getInstance().hideBottomUIMenu(getWindow().getDecorView());
        bind = ButterKnife.bind(this);
        init();
    }

    private void init() {
        // From here on this activity receives serial read results until onDestroy removes it.
        DataHandleManager.getInstance().setReadResultCallback(this);
        deviceManager = DeviceManager.getInstance();
        mEditDeviceItem = deviceManager.getEditDeviceItem();
        if (mEditDeviceItem != null) {
            // Supported devices start in not-equal mode with the answer-code views visible and
            // filled from the stored item.
            if (mEditDeviceItem.isSupport()) {
                btnControlNotEq.setSelected(true);
                btnControlCodeEq.setSelected(false);
                checkAnswerCodeIndex = CHECK_ANSWER_CODE_NOT_EQUAL;
                tvCallbackTitle.setVisibility(View.VISIBLE);
                inputCallbackCode.setVisibility(View.VISIBLE);
                checkCallbackCode.setVisibility(View.VISIBLE);
                String controlCode = mEditDeviceItem.getControlCode();
                // The cursor is placed after the existing control code, and an empty code leaves
                // the field unchanged.
                if (!TextUtils.isEmpty(controlCode)) {
                    int length = controlCode.length();
                    inputControlCode.setText(mEditDeviceItem.getControlCode());
                    inputControlCode.setSelection(length);
                }
                inputCallbackCode.setText(mEditDeviceItem.getResultCode());
            } else {
                // Unsupported devices hide all answer-code input and prefill only the control
                // code.
                tvCallbackTitle.setVisibility(View.GONE);
                inputCallbackCode.setVisibility(View.GONE);
                checkCallbackCode.setVisibility(View.GONE);

                String controlCode = mEditDeviceItem.getControlCode();
                if (!TextUtils.isEmpty(controlCode)) {
                    int length = controlCode.length();
                    inputControlCode.setText(mEditDeviceItem.getControlCode());
                    inputControlCode.setSelection(length);
                }

            }
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_title, R.id.btn_control_code, R.id.btn_callback_code, R.id.btn_control_callback_code, R.id.btn_control_code_eq, R.id.btn_control_not_eq, R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.btn_cancel:
            case R.id.tv_title:
                finishAfterTransition();
                break;
            case R.id.btn_control_code:
                // Choosing a learn mode only sets the target; the field is filled when the next
                // read result arrives.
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
                // Equal mode hides the answer field, because handleSubmit will copy the control
                // code into the answer.
                checkAnswerCodeIndex = CHECK_ANSWER_CODE_EQUAL;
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
        }
    }

    private void handleSubmit() {
        // Codes are trimmed, and the answer stays an empty string for unsupported devices.
        String controlCode = inputControlCode.getText().toString().trim();
        String mAnswerCode = "";
        if (mEditDeviceItem != null && mEditDeviceItem.isSupport()) {
            // For example, with support on, equal mode and a control code of "0102", both extras
            // become "0102"; in not-equal mode the answer is taken from the callback field
            // instead.
            if (checkAnswerCodeIndex == CHECK_ANSWER_CODE_EQUAL) {
                mAnswerCode = controlCode;
            }else {
                mAnswerCode = inputCallbackCode.getText().toString().trim();
            }
        }
        // Only the control code is required: an empty answer code is still submitted, and an empty
        // control code shows a toast and keeps the screen open.
        if (!TextUtils.isEmpty(controlCode)) {
            Intent intent = new Intent();
            intent.putExtra(CONTROL_CODE_KEY, controlCode);
            intent.putExtra(ANSWER_CODE_KEY, mAnswerCode);
            setResult(resultCode, intent);
            finishAfterTransition();
        } else {
            UITools.showToast(this, "请输入控制码");
        }

    }

    private void readStudyCode(String code) {
        // Learned codes replace the field text and put the cursor at the end; any code that
        // arrives while no mode is chosen is dropped.
        switch (checkStudyCodeIndex) {
            case CHECK_STUDY_COND_CONTROL:
                if (inputControlCode != null) {
                    int length = code.length();
                    inputControlCode.setText(code);
                    inputControlCode.requestFocus();
                    inputControlCode.setSelection(length);
                }
                break;
            case CHECK_STUDY_COND_ANSWER:
                // Answer-only learning writes the code only when the device supports answer codes.
                if (mEditDeviceItem != null && mEditDeviceItem.isSupport() && inputCallbackCode != null) {
                    int length = code.length();
                    inputCallbackCode.setText(code);
                    inputCallbackCode.setSelection(length);
                    inputCallbackCode.requestFocus();
                }
                break;
            case CHECK_STUDY_COND_CONTROL_ANSWER:
                // Both fields get the same code, and the callback field is written last so it
                // keeps focus.
                if (inputControlCode != null) {
                    int length = code.length();
                    inputControlCode.setText(code);
                    inputControlCode.setSelection(length);
                    inputControlCode.requestFocus();
                }
                if (inputCallbackCode != null) {
                    int length = code.length();
                    inputCallbackCode.setText(code);
                    inputCallbackCode.setSelection(length);
                    inputCallbackCode.requestFocus();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        // Unregistering stops serial reads from reaching this activity after it is destroyed, and
        // both indices go back to their no-selection value.
        DataHandleManager.getInstance().removeReadResultCallback(this);
        checkAnswerCodeIndex = -1;
        checkStudyCodeIndex = -1;
    }

    @Override
    public void onReadMessage(String message) {
        // Called from the serial side; the code is posted to mHandler so that readStudyCode
        // updates the views on the main thread.
        mHandler.obtainMessage(MSG_READ_CODE, message).sendToTarget();
    }

    @Override
    public void onWriteFinish() {

    }
}
