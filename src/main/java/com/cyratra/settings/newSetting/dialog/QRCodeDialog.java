/*
 * Displays a QR code bitmap with an optional title, an optional hint line and a close button. The
 * bitmap, title and hint are held in fields, set at construction or replaced through setShowData.
 * They are copied into the views only inside show(), after onCreate has looked those views up.
 * show() will not open the dialog while no bitmap is set, and the close button is the only click
 * this class handles.
 */
package com.cyratra.settings.newSetting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;

public class QRCodeDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "QRCodeDialog";
    private Context mContext;

    private ImageButton close;
    private TextView titleView;
    private ImageView qrCodeImage;

    private Bitmap showBitmap;
    private String showTitle; //二维码显示的上方名字
    private String showHint; //二维码显示的提示文字
    private TextView hintView;


    public QRCodeDialog(Context context, Bitmap bitmap, String title, String hint) {
        this(context, R.style.MyDialog1, bitmap, title, hint);
    }

    public QRCodeDialog(Context context, int themeResId, Bitmap bitmap, String title, String hint) {
        super(context, themeResId);
        this.mContext = context;
        this.showBitmap = bitmap;
        this.showTitle = title;
        this.showHint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_dialog);
        initView();
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.dla_qr_code_view_title);
        close = (ImageButton) findViewById(R.id.dla_qr_code_close_button);
        close.setOnClickListener(this);
        qrCodeImage = (ImageView) findViewById(R.id.dla_bind_qr_code);
        hintView = (TextView) findViewById(R.id.dla_bind_qr_hint);
    }

    /**
     * Only stores the values; they reach the screen on the next show() call, so call this before
     * show().
     */
    public void setShowData(Bitmap bitmap, String title, String hint) {
        this.showBitmap = bitmap;
        this.showTitle = title;
        this.showHint = hint;
    }

    @Override
    public void show() { //自己写一个show()方法，以免弹出之前二维码为null
        // With a null bitmap the call does nothing and the dialog stays hidden.
        if (showBitmap != null) {
            super.show();
            qrCodeImage.setImageBitmap(showBitmap);

            // An empty or null title or hint leaves whatever text the layout or an earlier show()
            // put there; it does not clear it.
            if (!TextUtils.isEmpty(showTitle)) {
                titleView.setText(showTitle);
            }

            if (!TextUtils.isEmpty(showHint)) {
                hintView.setText(showHint);
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dla_qr_code_close_button:
                dismiss();
                break;
        }
    }
}
