/*
 * Confirmation dialog for deleting a task, reusing the sound-check layout with delete title and
 * message text. A cancel such as the back key is turned into a cancel-button click, so the same
 * click listener handles both.
 */
package com.cyratra.settings.routine.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.cyratra.music.R;

public class DeleteDialog extends BaseDialog implements DialogInterface.OnCancelListener{
    TextView msg;
    public DeleteDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_sound_type_check_dialog;
    }

    @Override
    protected void init() {
        setOnCancelListener(this);
        msg = findViewById(R.id.sound_type_check_msg);
        msg.setText(getContext().getResources().getString(R.string.delete_msg_mission_msg));
        mTitle.setText(getContext().getResources().getString(R.string.delete_msg_mission));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only reaches the caller's handler if a listener was set before the first show.
        cancel.performClick();
    }
}
