/*
 * Shows a three-button dialog for choosing a music source or cancelling. Every button click goes
 * to one caller-supplied listener, which tells the buttons apart by view id.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import com.cyratra.music.R;

public class HotelMusicSelectDialog extends Dialog {

    private AppCompatButton btnMigu;
    private AppCompatButton btnLocal;
    private AppCompatButton btnCancel;
    private View.OnClickListener mClickListener = null;

    public HotelMusicSelectDialog(Context context) {
        // Defaults to the R.style.dialog theme.
        this(context, R.style.dialog);
    }

    public HotelMusicSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_source_dialog);
        btnMigu = (AppCompatButton) this.findViewById(R.id.btn_migu);
        btnLocal = (AppCompatButton) this.findViewById(R.id.btn_local);
        btnCancel = (AppCompatButton) this.findViewById(R.id.btn_cancel);

        // The listener is attached only here, when onCreate runs on the first show, so
        // setOnItemClickListener must be called before then; a listener set later never reaches
        // the buttons.
        if (null != mClickListener) {
            btnMigu.setOnClickListener(mClickListener);
            btnLocal.setOnClickListener(mClickListener);
            btnCancel.setOnClickListener(mClickListener);
        }
    }

}
