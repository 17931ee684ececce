/*
 * Dialog that shows a payment QR code bitmap with cancel and submit buttons, bound through
 * ButterKnife in onCreate. Cancel dismisses the dialog. Submit only notifies the pay-success
 * listener and leaves the dialog open. Every dismissal recycles the bitmap and then notifies the
 * dismiss listener.
 */
package com.cyratra.music.huateng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.music.R;

public class PayQrDialog extends Dialog {

    @BindView(R.id.qr_code)
    ImageView qrCode;

    /**
     * Owned by the dialog once passed in: it is recycled on dismiss, so callers must not draw it
     * afterwards.
     */
    private Bitmap mQrCode;
    private OnPayQrDismissListener dismissListener;
    private OnPaySuccessListener paySuccessListener;

    public PayQrDialog(@NonNull Context context, Bitmap qrCode) {
        // Applies the R.style.dialog theme; the themed constructor alone leaves mQrCode null,
        // which shows no image and is skipped at recycle.
        this(context,R.style.dialog);
        mQrCode = qrCode;
    }

    public PayQrDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnPayQrDismissListener(OnPayQrDismissListener listener) {
        dismissListener = listener;
    }

    public void setOnPaySuccessListener(OnPaySuccessListener listener) {
        paySuccessListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_qrcode);
        // Binding must come after setContentView because ButterKnife looks the views up in that
        // layout; qrCode is null until then.
        ButterKnife.bind(this);
        qrCode.setImageBitmap(mQrCode);
        // Runs on every dismissal, whether from the cancel button or any other dismiss call.
        setOnDismissListener(dialog -> {
            if (mQrCode != null) mQrCode.recycle();
            if (dismissListener != null) dismissListener.onQrDismiss();
        });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                if (paySuccessListener != null) paySuccessListener.onPaySuccess();
                break;
        }
    }

    public interface OnPaySuccessListener {
        void onPaySuccess();
    }

    public interface OnPayQrDismissListener {
        void onQrDismiss();
    }
}
