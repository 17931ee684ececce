/*
 * A form for entering the control code and optional answer code of one device action. The action
 * arrives through EditDeviceCodeViewModel, and its device's isSupport() decides whether the answer
 * section is shown. Codes read from the serial side arrive through DataHandleManager's callback
 * and are handed to a Handler. The study radio group then decides which field receives them. The
 * answer radio group decides whether the answer is typed separately or copied from the control
 * code. Submit validates the fields, writes both codes into the action, publishes it through
 * ResultEditDeviceCodeViewModel and navigates back.
 */
package com.cyratra.smartui.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.music.R;
import com.cyratra.util.UITools;
import com.cyratra.rs485settings.ISerialPortManager;
import com.cyratra.smartui.viewmodel.EditDeviceCodeViewModel;
import com.cyratra.smartui.viewmodel.ResultEditDeviceCodeViewModel;

public class Rs485InputCodeFragment extends NavBaseFragment implements ISerialPortManager.onReadResultCallback {

    private static final String TAG = Rs485InputCodeFragment.class.getName();
    /**
     * These are the study modes readStudyCode switches on: fill the control field, the answer
     * field, or both.
     */
    private static final int STUDY_CONTROL_CODE = 0x00;
    private static final int STUDY_ANSWER_CODE = 0x01;
    private static final int STUDY_CONTROL_AND_ANSWER_CODE = 0x02;
    private static final int MSG_READ_CODE = 0x64;
    TextView smartCtrlPageTitle;
    RadioGroup answer_layout_radioGroup;
    LinearLayout answerLayout;
    RadioGroup study_layout;
    AppCompatButton btnOk;
    AppCompatButton btnCancel;
    AppCompatEditText editControlCode;
    AppCompatEditText editAnswerCode;


    /**
     * true means the answer code is typed separately. false means handleSubmit copies the control
     * code into the answer.
     */
    private boolean resultCodeIsDiffControlCode = true;
    /**
     * Set from the device item's isSupport(). When false, the answer section is hidden and an
     * empty answer passes validation.
     */
    private boolean isSupportResultCode = false;
    private int mStudyCode = STUDY_CONTROL_CODE;
    private EditDevice mEditDevice = null;


    private EditDeviceCodeViewModel mEditDeviceViewModel;
    private ResultEditDeviceCodeViewModel mResultEditDeviceViewModel;

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener(){

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            handleStudyCode(checkedId);
        }
    };

    private RadioGroup.OnCheckedChangeListener answerCheckedChangeListener = new RadioGroup.OnCheckedChangeListener(){

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            switch (checkedId) {
                case R.id.btn_diff_control_code:

                    resultCodeIsDiffControlCode = true;
                    showInputAnswerView();

                    break;
                case R.id.btn_identical_control_code:

                    resultCodeIsDiffControlCode = false;
                    hideInputAnswerView();
                    break;
            }
        }
    };
    /**
     * Bound to the looper of the thread that constructs the fragment. onReadMessage posts here, so
     * the EditText updates in readStudyCode run on that thread and not on the thread that
     * delivered the read.
     */
    private Handler mHandler = new Handler(Looper.myLooper()){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == MSG_READ_CODE){
                String result = (String)msg.obj;
                readStudyCode(result);
            }
        }
    };

    @Override
    public Object target() {
        return this;
    }

    @Override
    public int layout() {
        return R.layout.smart_485_control_code_input_fragment;
    }

    @Override
    public void initView(View rootView) {
        smartCtrlPageTitle.setText("控制码编辑详情");
        // Applies the radio groups' initial checked state by hand, because listeners set
        // afterwards fire only on later changes. handleResultCode sets only the flag and does not
        // change the answer field's visibility.
        handleStudyCode( study_layout.getCheckedRadioButtonId());
        handleResultCode(answer_layout_radioGroup.getCheckedRadioButtonId());
        answer_layout_radioGroup.setOnCheckedChangeListener(answerCheckedChangeListener);
        study_layout.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Writes a read code into the fields for the current mode. For example, in
     * STUDY_CONTROL_AND_ANSWER_CODE a result "R" fills both fields with "R". The null checks skip
     * fields that are not bound.
     */
    private void readStudyCode(String result) {
        switch (mStudyCode){
            case STUDY_ANSWER_CODE:
               if(editAnswerCode !=  null){
                   editAnswerCode.setText(result);
               }
                break;
            case STUDY_CONTROL_AND_ANSWER_CODE:
                if(editAnswerCode !=  null && editControlCode !=  null) {
                    editAnswerCode.setText(result);
                    editControlCode.setText(result);
                }
                break;
            case STUDY_CONTROL_CODE :
               if(editControlCode !=  null) {
                   editControlCode.setText(result);
               }
               break;
        }
    }

    /**
     * An unknown id, such as -1 when nothing is checked, falls to default and keeps the previous
     * mode. That is STUDY_CONTROL_CODE until a button is chosen.
     */
    private void handleStudyCode(int checkedId) {

        switch (checkedId) {
            case R.id.btn_control_code:
                mStudyCode = STUDY_CONTROL_CODE;
                break;
            case R.id.btn_answer_code:
                mStudyCode = STUDY_ANSWER_CODE;
                break;
            case R.id.btn_control_answer_code:
                mStudyCode = STUDY_CONTROL_AND_ANSWER_CODE;
                break;
            default:
                break;
        }
    }


    private void handleResultCode(int checkedId) {

        switch (checkedId) {
            case R.id.btn_diff_control_code:

                resultCodeIsDiffControlCode = true;

                break;
            case R.id.btn_identical_control_code:

                resultCodeIsDiffControlCode = false;

                break;
            default:
                break;
        }

    }

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_ok:
                handleSubmit();
                break;
            case R.id.btn_cancel:
                mNavController.navigateUp();
                break;
            default:
                break;
        }
    }

    /**
     * Validation order: an empty control code always stops with a toast. In the separate-answer
     * mode, an empty answer stops only when the device supports answer codes. In the identical
     * mode, the answer becomes the control code. For example, control "A1" in the identical mode
     * stores "A1" twice. In the separate mode on an unsupported device, an empty answer is stored
     * as "".
     */
    private void handleSubmit() {

        String mControlCode = editControlCode.getText().toString();
        String mAnswerCode = editAnswerCode.getText().toString();

        if (TextUtils.isEmpty(mControlCode)) {
            UITools.showToast(getActivity(), "请输入控制码");
            return;
        }
        if (resultCodeIsDiffControlCode) {
            if (isSupportResultCode && TextUtils.isEmpty(mAnswerCode)) {
                UITools.showToast(getActivity(), "请输入返回码");
                return;
            }
        } else {
            mAnswerCode = mControlCode;
        }
        // mEditDevice is set only by onEditDeviceChanged, so submit needs an action to have been
        // published first.
        mEditDevice.setControlCode(mControlCode);
        mEditDevice.setResultCode(mAnswerCode);

        if(mResultEditDeviceViewModel !=  null) {
            // The edit list screen observes this result and puts it back at its selected position.
            mResultEditDeviceViewModel.setResultEditDevice(mEditDevice);
        }
        mNavController.navigateUp();
    }


    public void back() {
        mNavController.navigateUp();
    }

    @Override
    public void initData() {

        // Registers this fragment for serial read results. onDestroyView removes it again.
        DataHandleManager.getInstance().setReadResultCallback(this);

    }

    @Override
    public void initViewModel(ViewModelProvider provider) {
        mEditDeviceViewModel = globalProvider.get(EditDeviceCodeViewModel.class);
        mResultEditDeviceViewModel = globalProvider.get(ResultEditDeviceCodeViewModel.class);

        mEditDeviceViewModel.getEditDevice().observe(this, editDevice -> {

            onEditDeviceChanged(editDevice);
        });
    }

    private void onEditDeviceChanged(EditDevice editDevice) {
        Log.d(TAG, "onEditDeviceChanged");

        mEditDevice = editDevice;
        handleView();
    }

    /**
     * Expects the action's getDeviceItem() to be non-null. The edit list screen attaches the
     * device before publishing.
     */
    private void handleView() {
        if (mEditDevice != null) {
            isSupportResultCode = mEditDevice.getDeviceItem().isSupport();

            Log.d(TAG, "是否支持返回码：" + isSupportResultCode);
            if (isSupportResultCode) {
                showAnswerCodeView();
            } else {
                hideAnswerCodeView();
            }
        }
    }

    private void hideInputAnswerView() {
        editAnswerCode.setVisibility(View.GONE);

    }

    private void showInputAnswerView() {
        editAnswerCode.setVisibility(View.VISIBLE);

    }

    private void hideAnswerCodeView() {
        answerLayout.setVisibility(View.GONE);
    }

    private void showAnswerCodeView() {
        answerLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Can be called off the UI thread, so it passes the string as the message obj instead of
     * touching views here.
     */
    @Override
    public void onReadMessage(String msg) {
        mHandler.obtainMessage(MSG_READ_CODE,msg).sendToTarget();

    }

    @Override
    public void onWriteFinish() {

    }
    /**
     * Radio listeners are cleared and the read callback removed. Pending read messages are dropped
     * so that no setText runs after the view is gone.
     */
    @Override
    public void onDestroyView() {
        study_layout.setOnCheckedChangeListener(null);
        answer_layout_radioGroup.setOnCheckedChangeListener(null);
        super.onDestroyView();
        DataHandleManager.getInstance().removeReadResultCallback(this);
        mHandler.removeMessages(MSG_READ_CODE);

    }
}
