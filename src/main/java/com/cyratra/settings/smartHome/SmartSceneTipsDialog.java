/*
 * Shows a confirm dialog with a tips text and cancel and OK buttons. Views are bound in the
 * constructor, so setTips works both before and after show. OK runs the optional submit listener
 * and then dismisses; cancel only dismisses.
 */
package com.cyratra.settings.smartHome;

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
 * @description 智能场景alert提示弹框
 */
public class SmartSceneTipsDialog extends Dialog {

    @BindView(R.id.tv_tips)
    TextView tvTips;
    private OnSubmitListener submitListener;

    private String mTips = null;

    private Unbinder bind;

    public SmartSceneTipsDialog(@NonNull Context context) {
        // Uses the R.style.dialog theme by default.
        this(context, R.style.dialog);
    }

    public SmartSceneTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_smart_scene_tips);
        bind = ButterKnife.bind(this);
        if (!TextUtils.isEmpty(mTips)) {
            tvTips.setText(mTips);
        }
    }

    /**
     * A null or empty message leaves the current text unchanged.
     */
    public void setTips(String msg) {
        mTips = msg;
        // the view already exists once the constructor has run
        if (tvTips != null && !TextUtils.isEmpty(mTips)) {
            tvTips.setText(mTips);
        }
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        submitListener = listener;
    }


    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                this.dismiss();

                break;
            case R.id.btn_ok:
                // The listener runs before dismiss, while the dialog is still showing. With no
                // listener set, OK behaves like cancel.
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
