/*
 * A 450 by 186 message window, shown at offset 0 with no timed hide, that offers to import music.
 * It shows a message and an import button and a cancel button. Both buttons are reported to an
 * optional onImportListener passed to the constructor.
 */
package com.cyratra.settings.newSetting.dialog;

import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;

public class CopySourceView extends AbstractMessageView<String> implements View.OnClickListener {
    private static final int Width = 450;
    private static final int Height = 186;


    private TextView tv_message;
    private AppCompatButton btn_import, btn_cancel;

    private onImportListener importListener;

    /**
     * Called on the import and cancel buttons.
     */
    public interface onImportListener {
        void onImportClick(View view);

        void onCancelImport(View view);
    }

    public CopySourceView(onImportListener importListener) {
        this.importListener = importListener;
    }

    @Override
    public int getWindowWidth() {
        return Width;
    }

    @Override
    public int getWindowHeight() {
        return Height;
    }

    @Override
    public int getDelayTime() {
        return 0;
    }

    @Override
    public boolean isRunDelayTime() {
        return false;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public int getSkinBackViewID() {
        return R.mipmap.remin_bg;
    }

    @Override
    public ObjectPool getObjectPool() {
        return null;
    }

    @Override
    public int getSupperFlag() {
        return 0;
    }

    /**
     * Inflated without a parent, so the base class decides how the view is attached.
     */
    @Override
    public View loadView(LayoutInflater mInflater) {
        View view = mInflater.inflate(R.layout.copy_music_source_dialog, null, false);
        return view;
    }

    @Override
    public void findViewById(View mRootView) {
        btn_import = (AppCompatButton) mRootView.findViewById(R.id.btn_import);
        btn_cancel = (AppCompatButton) mRootView.findViewById(R.id.btn_cancel);
        tv_message = (TextView) mRootView.findViewById(R.id.tv_message);


        btn_import.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    /**
     * The message can be set only after findViewById has bound tv_message.
     */
    @Override
    public void setMessage(String message) {
        tv_message.setText(message);
    }

    /**
     * Import does not hide the window, so the listener must close it if needed. Cancel hides the
     * window first and then notifies the listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_import:
                if (importListener != null) {
                    importListener.onImportClick(v);
                }
                break;
            case R.id.btn_cancel:
                hideView();
                if (importListener != null) {
                    importListener.onCancelImport(v);
                }
                break;
        }
    }
}
