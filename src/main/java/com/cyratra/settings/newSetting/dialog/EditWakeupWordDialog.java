/*
 * A dialog for editing the wake-up word. showDialog opens it with a title and the current word
 * pre-filled. Confirm passes the raw entered text to an optional WakeupWordListener and leaves the
 * dialog open, while cancel only dismisses it. Touches outside the dialog do not close it.
 */
package com.cyratra.settings.newSetting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

public class EditWakeupWordDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = EditWakeupWordDialog.class.getSimpleName();

    private TextView cancel, confirm, titleTv;
    private EditText roomName;
    private SettingUtils settingUtils;
    private IDUIVoiceControl voiceControl;
    private WakeupWordListener listener;
    private Context mContext;

    public EditWakeupWordDialog(Context context) {
        this(context, R.style.MyDialog1);
    }

    /**
     * SettingUtils and the voice control are fetched once here, at construction.
     */
    public EditWakeupWordDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        settingUtils = SettingUtils.getInstance(context);
        voiceControl = VoiceControlAIDL.getInstance(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_wakeup_word_dialog);
        setCanceledOnTouchOutside(false);
        init();
    }

    /**
     * The layout reuses the area-name view ids for its buttons, title and text field.
     */
    private void init() {
        cancel = findViewById(R.id.area_name_cancel);
        confirm = findViewById(R.id.area_name_confirm);
        titleTv = findViewById(R.id.area_name_title);
        roomName = findViewById(R.id.area_name_ed);

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    /**
     * Returns false, so a search key press starts no search UI over this dialog.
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
     * show runs first because views are bound in onCreate during the first show. A null or empty
     * current word leaves the field blank, which also clears text left from an earlier opening.
     */
    public void showDialog(String title, String currWokeWord) {
        show();
        titleTv.setText(title);
        if (!TextUtils.isEmpty(currWokeWord)) {
            roomName.setText(currWokeWord);
        } else {
            roomName.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.area_name_cancel:
                dismiss();
                break;
            case R.id.area_name_confirm:
                // The text is passed untrimmed and may be empty. Checking it and dismissing the
                // dialog are up to the listener.
                String wakeupName = roomName.getText().toString();
                if (listener != null) {
                    listener.onClickWakeupWordListener(wakeupName);
                }
                break;
        }

    }

    public interface WakeupWordListener {
        void onClickWakeupWordListener(String wakeupWord);
    }

    public void setListener(WakeupWordListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the listener so later confirms are ignored until a new one is set.
     */
    public void removeListener() {
        this.listener = null;
    }
}
