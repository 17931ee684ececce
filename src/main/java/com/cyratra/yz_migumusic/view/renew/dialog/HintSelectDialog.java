/*
 * Shows a two-button confirmation dialog with a caller-supplied title and message, and reports the
 * user's choice through HintSelectListener. Views are bound by ButterKnife in onCreate, so
 * showDialog must call show first, which triggers onCreate, before it sets text on the bound
 * TextViews. Either button notifies the listener, if there is one, and then dismisses the dialog.
 * When no listener is given, the cancel button is hidden and only confirm remains.
 */
package com.cyratra.yz_migumusic.view.renew.dialog;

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
    private Context context;

    /**
     * Null is allowed: it hides the cancel button in showDialog, and both buttons then only
     * dismiss the dialog.
     */
    private HintSelectListener hintSelectListener;

    public interface HintSelectListener {
        void onHintSelectConfirm();
        void onHintSelectCancel();
    }

    @BindView(R.id.reset_cancel)
    TextView cancel;
    @BindView(com.rich.player.R.id.title)
    TextView title;
    @BindView(R.id.reset_confirm)
    TextView confirm;
    @BindView(R.id.reset_content)
    TextView resetContent;
    Unbinder unbinder;

    public HintSelectDialog(@NonNull Context context,HintSelectListener listener) {
        this(context,R.style.MyDialog1,listener);    //这里直接去调用另一个构造方法
    }
    public HintSelectDialog(@NonNull Context context,int themeResId,HintSelectListener hintSelectListener) {
        super(context, themeResId);
        this.context=context;
        this.hintSelectListener=hintSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_factory_dialog);
        // Binding happens here rather than in the constructor because the views exist only after
        // setContentView has inflated the layout.
        unbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.reset_cancel, R.id.reset_confirm})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.reset_cancel:
                if (hintSelectListener!=null){
                    hintSelectListener.onHintSelectCancel();
                }
                dismiss();
                break;
            case R.id.reset_confirm:
                if (hintSelectListener!=null){
                    hintSelectListener.onHintSelectConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void showDialog(String title,String content) {
        // show must come first. On the first show it runs onCreate, which binds resetContent,
        // title and cancel. Before that these fields are null, and setting their text would throw.
        super.show();
        resetContent.setText(content);
        this.title.setText(title);
        if (hintSelectListener==null){
            this.cancel.setVisibility(View.GONE);
        }
    }
}
