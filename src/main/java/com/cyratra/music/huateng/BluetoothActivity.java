/*
 * Shows the Bluetooth name and PIN from the shared BtOperation instance and lets the user edit and
 * save them. onCreate binds the views and opens Bluetooth, then init fills both fields with the
 * current values. Saving writes both values back and closes the screen. onDestroy unbinds the
 * views and closes Bluetooth, matching the open in onCreate.
 */
package com.cyratra.music.huateng;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.module.bt.BtOperation;
import com.cyratra.music.utils.InputUtil;

public class BluetoothActivity extends BaseActivity {

    private static final String TAG = "BluetoothActivity";

    private BtOperation btOperation = null;

    @BindView(R.id.input_name)
    AppCompatEditText inputBtName;

    @BindView(R.id.input_pwd)
    AppCompatEditText inputPwd;

    private Unbinder unbinder = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluetooth_activity);
        btOperation = BtOperation.getInstance();
        // Binding must happen before init, because init reads and writes inputBtName and inputPwd,
        // which stay null until ButterKnife assigns them.
        unbinder = ButterKnife.bind(this);
        btOperation.openBT();
        init();
    }

    private void init() {
        //获取蓝牙的名称、密码
        String name = btOperation.getBtName();
        String pwd = btOperation.getBtPin();
        inputBtName.setText(name);
        inputPwd.setText(pwd);

        //设置光标到最后
        CharSequence btNameText = inputBtName.getText();
        // Moving the selection to the text length puts the cursor after the last character; the
        // instanceof check skips this if the text is not Spannable.
        if (btNameText instanceof Spannable) {
            Spannable spannableText = (Spannable) btNameText;
            Selection.setSelection(spannableText, btNameText.length());
        }

        CharSequence btPwdText = inputPwd.getText();
        if (btPwdText instanceof Spannable) {
            Spannable spannableText = (Spannable) btPwdText;
            Selection.setSelection(spannableText, btPwdText.length());
        }

        //按了回车键，自动隐藏键盘
        BluetoothActivity activity  = BluetoothActivity.this;
        // Only the name field gets this listener. Returning false leaves the key event to the
        // default editor handling after the keyboard is hidden.
        inputBtName.setOnEditorActionListener((v, actionId, event) -> {
            // 可以用来监听键盘的enter键的实现
            Log.d(TAG, "actionId：" + actionId);
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                InputUtil.hide2(activity, inputBtName);
            }
            return false;
        });
    }

    @OnClick({R.id.btn_back, R.id.title, R.id.btn_bt_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;
            case R.id.btn_bt_save:
                String name = inputBtName.getText().toString().trim();
                String pwd = inputPwd.getText().toString().trim();

                // The values are trimmed first, so a whitespace-only entry counts as empty; the
                // method then returns without saving and the screen stays open.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
                    return;
                }

                btOperation.changeBTName(name);
                btOperation.changeBTPin(pwd);

                finish();
                break;
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 gives the screen being revealed no enter animation, while this screen leaves
        // with activity_stay.
        overridePendingTransition(0, R.anim.activity_stay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        btOperation.closeBT();
    }
}
