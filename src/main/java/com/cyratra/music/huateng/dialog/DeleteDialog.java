/*
 * Confirmation dialog with a title line and cancel and submit buttons, whose views ButterKnife
 * binds when the dialog is first created. A title set before creation is kept in title_msg and
 * applied after show. Submit calls the OnSubmitListener before the dialog closes.
 */
package com.cyratra.music.huateng.dialog;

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

public class DeleteDialog extends Dialog {

    private String title_msg;
    private OnSubmitListener submitListener;

    public void setOnSubmitListener(OnSubmitListener listener){
        submitListener = listener;
    }

    public interface OnSubmitListener{
        void onSubmit();
    }

    public DeleteDialog(@NonNull Context context) {
        // Applies the app's dialog style resource.
        this(context, R.style.dialog);
    }

    @BindView(R.id.tv_title)
    TextView tv_title;

    private Unbinder unbinder;

    public DeleteDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huateng_delete_dialog);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * This is an overload taking String, so a call with a String lands here and changes only the
     * tv_title text, not Dialog's window title. Before onCreate has bound tv_title, the text is
     * only stored.
     */
    public void setTitle(String title){
        title_msg = title;
        if(tv_title!=null){
            tv_title.setText(title_msg);
        }
    }

    @Override
    public void show() {
        // On the first show, super.show runs onCreate, which binds tv_title, so a title stored
        // earlier is applied here.
        super.show();
        if(tv_title!=null){
            tv_title.setText(title_msg);
        }
    }

    @OnClick({R.id.btn_cancel,R.id.btn_submit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_submit:
                // The listener runs while the dialog is still open, and both buttons end by
                // dismissing it.
                if(submitListener!=null){
                    submitListener.onSubmit();
                }
                dismiss();
                break;
        }
    }

}
