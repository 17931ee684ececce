/*
 * Lets the user mark the current RS485 device item as supporting or not supporting control codes,
 * then moves on to the code editor. The item arrives through the activity-scoped CodeViewModel.
 * next writes the radio choice into it, hands it back to that view model and navigates on. When
 * Rs485DataSaveViewModel later reports a save while isNext is set, a delayed handler message
 * navigates up one level.
 */
package com.cyratra.smartui.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.music.R;
import com.cyratra.smartui.viewmodel.CodeViewModel;
import com.cyratra.smartui.viewmodel.Rs485DataSaveViewModel;

public class RS485ControlCodeEditFragment extends NavBaseFragment {
    private static final String TAG = RS485ControlCodeEditFragment.class.getName();
    RadioGroup radioGroup;
    RadioButton btnNotSupport;
    RadioButton btnSupport;
    AppCompatButton btn485EditNext;
    TextView smartCtrlPageTitle;
    TextView btnBack;
    TextView tv_dev_message;
    Unbinder unbinder;

    private static final int MSG_CLOSE_PAGE = 100;
    private CodeViewModel mCodeViewModel = null;

    private Rs485DataSaveViewModel saveViewModel = null;

    private DeviceItem mItem = null;

    private boolean isNext = false;

    private boolean isSupport = false;

    /**
     * Bound to the looper of the creating thread; MSG_CLOSE_PAGE makes it pop the back stack.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CLOSE_PAGE) {
                mNavController.navigateUp();
            }
        }
    };


    @Override
    public Object target() {
        return this;
    }

    @Override
    public int layout() {
        return R.layout.smart_rs485_edit_cmd_layout;
    }

    public void next() {
        // If neither radio button is checked the id is -1, and isSupport keeps its previous value.
        int checkId = radioGroup.getCheckedRadioButtonId();
        if (checkId == R.id.btn_not_support) {
            isSupport = false;
        } else if (checkId == R.id.btn_support) {
            isSupport = true;
        }
        // If no item has been received yet, only the navigation happens.
        if(mItem != null){
            mItem.setSupport(isSupport);
            mCodeViewModel.addDeviceItem(mItem);
        }
        // Marks that the next save result should close this page.
        isNext = true;
        mNavController.navigate(R.id.rs485EditCodeFragment);
    }

    public void back() {
        mNavController.navigateUp();
    }

    @Override
    public void initView(View view) {
        smartCtrlPageTitle.setText("编辑控制码");
    }

    @Override
    public void initData() {

    }

    private void onDeviceItemChanged(DeviceItem item) {
        mItem = item;
    }

    private void onDataSave(String str) {
        // 回退到上层
        if (isNext) {
            // The 50 ms delay posts the pop as a later message instead of navigating inside the
            // observer callback.
            mHandler.sendEmptyMessageDelayed(MSG_CLOSE_PAGE, 50);
            // Cleared so that a repeated save does not pop twice.
            isNext = false;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending pop so it cannot run after the fragment is destroyed.
        mHandler.removeMessages(MSG_CLOSE_PAGE);
        saveViewModel.getDataSave().removeObservers(this);
        isNext = false;
    }

    @Override
    public void initViewModel(ViewModelProvider provider) {
        mCodeViewModel = globalProvider.get(CodeViewModel.class);
        mCodeViewModel.getCodeDeviceId().observe(this, deviceItem -> {
            onDeviceItemChanged(deviceItem);
        });
        saveViewModel = globalProvider.get(Rs485DataSaveViewModel.class);
        // The save LiveData is activity-scoped and this method runs on every view creation, so
        // this check keeps a single observer. It also skips registration when another fragment
        // already observes it.
        if(!saveViewModel.getDataSave().hasObservers()){
            saveViewModel.getDataSave().observe(this, s -> {
                onDataSave(s);
            });
        }
    }
}
