/*
 * Shows a confirm-or-cancel prompt with a caller-supplied title and message, reports the user's
 * choice through HintSelectListener and closes itself either way. Views are bound in onCreate,
 * which the platform runs on the first show, so showDialog must show the dialog before filling in
 * the text.
 */
package com.cyratra.settings.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;

public class HintSelectDialog extends Dialog {

    private static final String TAG = HintSelectDialog.class.getName();

    @BindView(R.id.reset_cancel)
    TextView cancel;
    /**
     * This id comes from a different R class than the others, and the binding requires the
     * reset_factory_dialog layout to contain a view with it.
     */
    @BindView(com.rich.player.R.id.title)
    TextView title;
    @BindView(R.id.reset_confirm)
    TextView confirm;
    @BindView(R.id.reset_content)
    TextView resetContent;

    private Context context;
    private HintSelectListener hintSelectListener;

    Unbinder unbinder;

    public HintSelectDialog(@NonNull Context context, HintSelectListener listener) {
        this(context, R.style.MyDialog1, listener);
    }

    public HintSelectDialog(@NonNull Context context, int themeResId, HintSelectListener listener) {
        super(context, themeResId);
        this.context = context;
        hintSelectListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_factory_dialog);
        // The bound fields stay null until this line runs.
        unbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.reset_cancel, R.id.reset_confirm})
    public void onClicked(View view) {
        // Both buttons notify the listener, if there is one, before dismissing.
        switch (view.getId()) {
            case R.id.reset_cancel:
                if (hintSelectListener != null)
                    hintSelectListener.onHintSelectCancel();
                dismiss();
                break;
            case R.id.reset_confirm:
                if (hintSelectListener != null)
                    hintSelectListener.onHintSelectConfirm();
                dismiss();
                break;
        }
    }

    public void showDialog(String titleContent, String content) {
        // show comes first because the first show triggers onCreate, which binds resetContent and
        // title. Setting the text earlier would hit null fields.
        super.show();
        resetContent.setText(content);
        title.setText(titleContent);
        // Without a listener only the confirm button remains, and pressing it just dismisses the
        // dialog.
        if(hintSelectListener == null)
            cancel.setVisibility(View.GONE);
    }

    /**
     * Callback for the two buttons. Each method runs once per press, just before the dialog
     * closes.
     */
    public interface HintSelectListener {
        void onHintSelectCancel();

        void onHintSelectConfirm();
    }
}
