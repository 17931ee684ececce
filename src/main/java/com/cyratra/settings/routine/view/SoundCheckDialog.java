/*
 * Confirmation dialog for a sound source choice. setListener stores the callback and a clickId,
 * and on the first show init uses clickId to pick the message template and title (100 auto play,
 * 101 clock play). show(String, int) shows the dialog, formats the message into the template, and
 * keeps both values for the confirm callback.
 */
package com.cyratra.settings.routine.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.R;

public class SoundCheckDialog extends BaseDialog implements View.OnClickListener{

    private String str = "";
    private String description;
    private int checkType;
    private int clickId = 0;
    private TextView mSoundCheckMsg;
    private SoundCheckDialogListener soundCheckListener;

    public SoundCheckDialog(Context context) {
        super(context, R.style.MyDialog1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_sound_type_check_dialog;
    }

    @Override
    protected void init() {
        setCanceledOnTouchOutside(false);
        // Runs before BaseDialog.onCreate reads listener, so the dialog itself handles both
        // buttons.
        setOnClickListener(this);
        mSoundCheckMsg = findViewById(R.id.sound_type_check_msg);
        // init runs once per dialog, so clickId changed by a later setListener does not change the
        // title or template.
        if (clickId == 100) {
            str = getContext().getResources().getString(R.string.sound_type_check_auto_play_msg);
            mTitle.setText(getContext().getResources().getString(R.string.power_auto_play_sound_type));
        } else if (clickId == 101) {
            str = getContext().getResources().getString(R.string.sound_type_check_clock_play_msg);
            mTitle.setText(getContext().getResources().getString(R.string.clock_play_sound_type));
        }
    }

    public void show(String msg, int type){
        // Showing first makes sure onCreate has found mSoundCheckMsg. With a clickId other than
        // 100 or 101, str stays empty and the message is blank.
        show();
        description = msg;
        checkType = type;
        mSoundCheckMsg.setText(String.format(str,msg));
    }
    public void setListener(SoundCheckDialogListener listener, int clickId) {
        this.soundCheckListener = listener;
        this.clickId = clickId;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void removeListener() {
        this.soundCheckListener = null;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, button clicks neither report nor dismiss.
        if (soundCheckListener != null) {
            switch (view.getId()) {
                case R.id.cancel:
                    soundCheckListener.onSoundCheckCancel();
                    break;
                case R.id.confirm:
                    // Passes back the message and type from the last show(String, int) call, plus
                    // the clickId.
                    soundCheckListener.onSoundCheckConfirm(description,checkType,clickId);
                    break;
            }
            dismiss();
        }
    }

    public interface SoundCheckDialogListener {
        void onSoundCheckCancel();

        void onSoundCheckConfirm(String description, int checkType, int clickID);
    }
}
