/*
 * Shows a two-button confirmation dialog and reports the user's choice through HintSelectListener;
 * the title and message are supplied when it is shown. The layout is inflated and ButterKnife
 * binds the TextViews in onCreate. For that reason showDialog calls show() first, which runs
 * onCreate on the first display, and only then writes to those views. Both buttons notify the
 * listener, if there is one, and then dismiss the dialog. With no listener the cancel button is
 * hidden and confirm only closes the dialog.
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

public class HintSelectDialog extends Dialog {
    private static final String TAG = HintSelectDialog.class.getName();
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

    private HintSelectListener hintSelectListener;

    public HintSelectDialog(Context context, HintSelectListener hintSelectListener) {
        this(context, R.style.MyDialog1, hintSelectListener);
    }

    public HintSelectDialog(Context context, int themeResId, HintSelectListener hintSelectListener) {
        super(context, themeResId);
        this.context = context;
        this.hintSelectListener = hintSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_factory_dialog);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * ButterKnife routes both buttons here. The listener is called before dismiss, so the callback
     * runs while the dialog is still showing.
     */
    @OnClick({R.id.reset_cancel, R.id.reset_confirm})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.reset_cancel: {
                if (hintSelectListener != null) {
                    hintSelectListener.onHintSelectCancel();
                }
                dismiss();
            }
            break;
            case R.id.reset_confirm: {
                if (hintSelectListener != null) {
                    hintSelectListener.onHintSelectConfirm();
                }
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
     * The order matters because the bound views stay null until show() has run onCreate. Setting
     * text before super.show() on a first display would therefore touch unbound fields.
     */
    public void showDialog(String titleStr, String showStr) {
        super.show();
        resetContent.setText(showStr);
        title.setText(titleStr);
        // With a null listener nothing would observe a choice, so only the confirm button is
        // offered. Nothing in this class makes cancel visible again.
        if (hintSelectListener == null) {
            cancel.setVisibility(View.GONE);
        }
    }
}
