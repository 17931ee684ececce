/*
 * A dialog for editing the Bluetooth name and PIN. onCreate fills both fields from the BtOperation
 * singleton. The confirm button checks the input and, if it passes, writes the new values back
 * through that same singleton and tells an optional listener. The listener is held by a weak
 * reference and is cleared after a cancel or a confirm that passes the checks, so it has to be set
 * again before each showing if it should hear of a change. Both buttons also toggle the soft keyboard.
 */
package com.cyratra.music.module.bt.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.module.bt.BtOperation;
import com.cyratra.music.utils.ToastUtils;
import com.cyratra.util.UITools;
import com.cyratra.utils.LogUtil;

import java.lang.ref.WeakReference;

public class BtEditDialog extends Dialog implements View.OnClickListener {

    private EditText btName, btPin;
    private TextView cancel, confirm;
    private Activity activity;
    private BtOperation btOperation = null;

    private WeakReference<onBtOptionListener> stateListener = null;

    public interface onBtOptionListener {
        void OnBtNameAndPwdChange(String name, String pwd);
    }

    /**
     * This constructor applies R.style.MyDialog1 but leaves the activity field unset; only the
     * two-argument constructor stores it.
     */
    public BtEditDialog(Activity context) {
        super(context, R.style.MyDialog1);
    }

    public BtEditDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt_edit_dialog_layout);
        setCanceledOnTouchOutside(false);
        // Fetched before init() because init() reads the current name and PIN from it to prefill
        // the fields.
        btOperation = BtOperation.getInstance();
        init();
    }

    private void init() {
        btName = (EditText) this.findViewById(R.id.bt_dialog_name_et);
        btPin = (EditText) this.findViewById(R.id.bt_dialog_pin_et);
        cancel = (TextView) this.findViewById(R.id.bt_dialog_cancel);
        cancel.setOnClickListener(this);
        confirm = (TextView) this.findViewById(R.id.bt_dialog_confirm);
        confirm.setOnClickListener(this);
        btName.setText(btOperation.getBtName());
        btPin.setText(btOperation.getBtPin());
    }

    public void setBtNameAndPwdStateListener(onBtOptionListener listener) {
        // A null listener is ignored, so any listener set earlier stays in place.
        if (listener != null)
            stateListener = new WeakReference<onBtOptionListener>(listener);

    }

    public void showOrHide(Context context) {
        InputMethodManager inputManager =
                (InputMethodManager) context.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles the keyboard rather than forcing it hidden; HIDE_NOT_ALWAYS leaves a
        // keyboard that was shown with SHOW_FORCED open.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_dialog_cancel:
                dismiss();
                showOrHide(this.getContext());
                stateListener = null;
                break;
            case R.id.bt_dialog_confirm:
                String name = btName.getText().toString().trim();
                String pin = btPin.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(getContext(), getContext().getString(R.string.bt_name_null_hint));
                } else if (TextUtils.isEmpty(pin)) {
                    ToastUtils.showToast(getContext(), getContext().getString(R.string.bt_pwd_null_hint));
                } else if (pin.length() < 4 || pin.length() > 4) {
                    ToastUtils.showToast(getContext(), getContext().getString(R.string.bt_pwd_lenght_hint));
                } else if (name.length() > 20) {
                    UITools.showToast(getContext(), getContext().getString(R.string.bt_name_length_err));
                } else {
                    LogUtil.logd("","修改蓝牙名称 name = " + name);
                    // The name is sent before the PIN, and the listener hears of the change only
                    // after both calls and only if it hasn't been garbage collected.
                    btOperation.changeBTName(name);
                    btOperation.changeBTPin(pin);
                    if (stateListener != null && stateListener.get() != null) {
                        stateListener.get().OnBtNameAndPwdChange(name, pin);
                    }
                    dismiss();
                    // Cleared only once the change is confirmed, so a confirm that fails a check
                    // leaves the listener in place for a corrected confirm in the same showing.
                    stateListener = null;
                }
                showOrHide(this.getContext());
                break;
            default:
                break;
        }
    }
}
