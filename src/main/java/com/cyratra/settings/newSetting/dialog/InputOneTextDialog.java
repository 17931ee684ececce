/*
 * Shows a dialog with one text field. showDialog displays the window, fills in the title, the
 * preset text and the hint, and stores a type tag. Confirm passes the typed text and that tag to
 * the listener but leaves the dialog open. Cancel dismisses it. Dismissal hides the soft keyboard
 * at once and closes the window 500 ms later.
 */
package com.cyratra.settings.newSetting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

/**
 * 单行文本输入对话框
 */
public class InputOneTextDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private IDUIVoiceControl voiceControl;
    private TextView cancel, confirm, titleTv;  //取消  确认  标题
    private EditText roomName;  //输入框
    private static final String TAG = "EditWakeupWordDialog";
    /**
     * Tag supplied by the caller and returned unchanged with the text on confirm. It stays empty
     * until showDialog sets it.
     */
    private String type = "";
    private InputOneTextListener listener;
    private SettingUtils settingUtils;
    private Handler dismissHandler;
    private Runnable pendingDismiss;


    /**
     * Fetches the SettingUtils and voice-control singletons once per dialog and keeps them for its
     * lifetime.
     */
    public InputOneTextDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        settingUtils = SettingUtils.getInstance(mContext);
        voiceControl = VoiceControlAIDL.getInstance(mContext);
    }

    public InputOneTextDialog(Context context) {
        this(context, R.style.MyDialog1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_wakeup_word_dialog);
        // Touches outside the dialog do not close it, so only the buttons end it.
        setCanceledOnTouchOutside(false);
        init();
    }

    /**
     * 初始化dialog
     */
    private void init() {
        cancel = (TextView) this.findViewById(R.id.area_name_cancel);
        confirm = (TextView) this.findViewById(R.id.area_name_confirm);
        titleTv = (TextView) this.findViewById(R.id.area_name_title);
        roomName = (EditText) this.findViewById(R.id.area_name_ed);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    /**
     * Returning false means a search key press opens no search UI over the dialog.
     */
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

    /**
     * 显示输入Dialog
     */

    public void showDialog(String title, String defShow, String hint, String type) {
        // show() must come first. The first show runs onCreate, which calls init to look up
        // titleTv and roomName, and before that both are null. Each null or empty argument clears
        // its field to an empty string, so values from an earlier call never carry over.
        cancelPendingDismiss();
        show();
        this.type = type;

        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        } else {
            titleTv.setText("");
        }

        if (!TextUtils.isEmpty(defShow)) {
            roomName.setText(defShow);
        } else {
            roomName.setText("");
        }

        if (!TextUtils.isEmpty(hint)) {
            roomName.setHint(hint);
        } else {
            roomName.setHint("");
        }
    }

    @Override
    public void dismiss() {
        // Only the real close is deferred by 500 ms, on the looper of the calling thread. The
        // keyboard is hidden right away, while roomName still has the window token that call
        // needs.
        cancelPendingDismiss();
        dismissHandler = new Handler();
        pendingDismiss = new Runnable() {
            @Override
            public void run() {
                InputOneTextDialog.super.dismiss();
            }
        };
        dismissHandler.postDelayed(pendingDismiss, 500);
        closeKeybord(roomName, getContext());
    }

    private void cancelPendingDismiss() {
        if (dismissHandler != null && pendingDismiss != null) {
            dismissHandler.removeCallbacks(pendingDismiss);
        }
        pendingDismiss = null;
    }

    /**
     * 关闭键盘事件
     */
    private void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_name_cancel:
                dismiss();
                break;
            // Confirm does not dismiss, so the listener decides whether to close. With no listener
            // set, the click does nothing.
            case R.id.area_name_confirm:
                String wakeupName = roomName.getText().toString();
                if (listener != null) {
                    listener.onClickTextListener(wakeupName, type);
                }
                break;

            default:
                break;
        }

    }

    public void setListener(InputOneTextListener listener) {
        this.listener = listener;
    }

    /**
     * After this call, confirm clicks are ignored until setListener is called again.
     */
    public void removeListener() {
        this.listener = null;
    }

    public interface InputOneTextListener {
        void onClickTextListener(String string, String type);
    }
}
