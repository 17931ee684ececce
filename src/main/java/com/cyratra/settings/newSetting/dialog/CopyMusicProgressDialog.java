/*
 * A progress dialog for copying music files. The caller sets the total count with setCopyCount
 * before show, which resets the bar to 0 out of that total. After that, each finished file is
 * reported through setCopyOkMusic, which moves the bar and shows how many files remain and which
 * one just finished.
 */
package com.cyratra.settings.newSetting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyratra.music.R;

public class CopyMusicProgressDialog extends Dialog {
    private static final String TAG = "CopyMusicProgressDialog";
    private Context mContext;
    private TextView copyOkMusic;
    private ProgressBar copyProgress;
    private int copyCount = 0;


    public CopyMusicProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CopyMusicProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public CopyMusicProgressDialog(Context context) {
        this(context, R.style.MyDialog1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.copy_music_progress_dialog);
        init();
    }

    public void init() {
        copyOkMusic = (TextView) findViewById(R.id.copy_ok_music);
        copyProgress = (ProgressBar) findViewById(R.id.copy_progress);
    }

    /**
     * The views exist only after onCreate, which the first super.show runs, so the bar is set up
     * after that call. With a count of 0, the bar and text keep their previous state.
     */
    @Override
    public void show() {
        super.show();
        if (copyCount != 0) {
            copyProgress.setMax(copyCount);
            copyProgress.setProgress(0);
            copyOkMusic.setText("还有" + copyCount + "首音乐在复制");
        }
    }

    public void setCopyCount(int copyCount) {
        this.copyCount = copyCount;
    }


    /**
     * Views are assigned during onCreate, so this must come after show. The remaining count is
     * copyCount minus progress; for example, copyCount 10 and progress 3 shows 7 remaining.
     */
    public void setCopyOkMusic(int progress, String musicName) {
        copyProgress.setProgress(progress);
        copyOkMusic.setText("还有" + (copyCount - progress) + "首音乐在复制\n音乐《"+musicName + "》复制完成");
    }


}
