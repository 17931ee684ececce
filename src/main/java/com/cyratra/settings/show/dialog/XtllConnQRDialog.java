/*
 * Dialog that shows a QR code built from the URL returned by XtllUrlUtils.getXtllQrUrl. onCreate
 * sets the layout and binds the views. It then asks QRCodeUtils to render the URL at size 300 and
 * puts the bitmap into the image view. The cancel and confirm buttons both only close the dialog;
 * nothing is stored or reported back.
 */
package com.cyratra.settings.show.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.settings.xtll.Utils.XtllUrlUtils;
import com.cyratra.utils.QRCodeUtils;

public class XtllConnQRDialog extends Dialog {
    TextView screenSleepCancel;
    TextView title;
    TextView screenSleepConfirm;
    ImageView xtllQr;

    public XtllConnQRDialog(@NonNull Context context) {
        this(context, R.style.MyDialog1);
    }

    public XtllConnQRDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xjll_conn_qr_dialog_layout);
        // Binding must come before the next line, which uses xtllQr; without it xtllQr would be
        // null.
        ButterKnife.bind(this);

        // The code is built once, when the dialog is first created, from whatever URL getXtllQrUrl
        // returns at that moment.
        xtllQr.setImageBitmap(QRCodeUtils.createQRCodeBitmap(XtllUrlUtils.getXtllQrUrl(),300));

    }

    @OnClick({R.id.screen_sleep_cancel, R.id.screen_sleep_confirm})
    public void onClick(View view) {
        // Cancel and confirm share one branch, and either one simply dismisses.
        switch (view.getId()) {
            case R.id.screen_sleep_cancel:
            case R.id.screen_sleep_confirm:
                dismiss();
                break;
        }
    }
}
