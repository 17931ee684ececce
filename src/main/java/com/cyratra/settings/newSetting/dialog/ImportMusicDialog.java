/*
 * Displays a titled status message, optionally with cancel and confirm buttons, using the same
 * layout as HintSelectDialog. ButterKnife binds the views in onCreate. showDialog opens the dialog
 * only when it is not already showing, so repeated calls update the text of an open dialog. Both
 * buttons simply dismiss. The nested HintSelectListener interface is declared, but no instance of
 * it is held or called here.
 */
package com.cyratra.settings.newSetting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;

public class ImportMusicDialog extends Dialog {
    private static final String TAG = ImportMusicDialog.class.getName();
    private Context context;
    @BindView(R.id.reset_cancel)
    TextView cancel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.reset_confirm)
    TextView confirm;
    @BindView(R.id.reset_content)
    TextView resetContent;
    Unbinder unbinder;

    public ImportMusicDialog(Context context) {
        this(context, R.style.MyDialog1);
    }

    public ImportMusicDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_factory_dialog);
        unbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.reset_cancel, R.id.reset_confirm})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.reset_cancel: {
                dismiss();
            }
            break;
            case R.id.reset_confirm: {
                dismiss();
            }
            break;
        }
    }


    public interface HintSelectListener {
        void onHintSelectCancel();

        void onHintSelectConfirm();
    }

    /**
     * isControl set to true shows both buttons; false hides both, so the dialog then offers no
     * button of its own. Example: showDialog(t, s, false) followed by showDialog(t, s2, true)
     * keeps one dialog open, swaps the text to s2 and reveals the buttons.
     */
    public void showDialog(String titleStr, String showStr, boolean isControl) {
        // This guard keeps show() from running again on an open dialog, which lets callers refresh
        // the message in place.
        if (!isShowing()) {
            super.show();
        }
        resetContent.setText(showStr);
        title.setText(titleStr);
        if (isControl) {
            cancel.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
        }
    }
}
