/*
 * A confirmation dialog that shows a tip message with cancel and OK buttons. OK calls the submit
 * listener if one is set, and both buttons dismiss the dialog. The layout and view binding are set
 * up in the constructor rather than in onCreate, so setTips can update the text at any point after
 * construction.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;

/**
 * 智能场景提示弹窗
 */
public class SmartSceneTipsDialog extends Dialog {

    @BindView(R.id.tv_tips)
    TextView tvTips;
    private Unbinder bind;
    private String mTips = null;

    public SmartSceneTipsDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    public SmartSceneTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The content is set and bound here, so tvTips already exists when setTips is called
        // before show.
        this.setContentView(R.layout.dialog_smart_scene_tips);
        bind = ButterKnife.bind(this);

        if (!TextUtils.isEmpty(mTips)) {
            tvTips.setText(mTips);
        }
    }

    /**
     * A null or empty message leaves the previous text on screen.
     */
    public void setTips(String msg) {
        this.mTips = msg;
        // 视图在构造时已绑定，这里直接刷新提示文字
        if (tvTips != null && !TextUtils.isEmpty(mTips)) {
            tvTips.setText(mTips);
        }
    }


    private OnSubmitListener submitListener;

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.submitListener = listener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                this.dismiss();
                break;
            case R.id.btn_ok:
                // The listener runs before the dialog is dismissed, and if none is set, OK just
                // closes the dialog.
                if (submitListener != null) {
                    submitListener.onSubmit();
                }
                this.dismiss();
                break;
        }
    }

    public interface OnSubmitListener {
        void onSubmit();
    }
}
