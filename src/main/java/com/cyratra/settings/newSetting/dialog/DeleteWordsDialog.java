/*
 * A confirmation dialog for removing one custom word from the voice lexicon. The hosting
 * DDSLexiconActivity sets the word through setWord and then calls show. The dialog appears only if
 * a formatted hint can be built for that word. Confirm sends the word to the voice service for
 * removal under the "设备名" category, closes the dialog and asks the activity to refresh.
 */
package com.cyratra.settings.newSetting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.settings.newSetting.fragment.DDSLexiconActivity;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

import java.util.ArrayList;
import java.util.List;

public class DeleteWordsDialog extends Dialog implements View.OnClickListener {
    private Button deleteWordsConfirm;
    private Button deleteWordsCancel;
    private IDUIVoiceControl duiVoiceControl;
    private String deleteWord = null;
    private TextView deleteWordsHint;
    private DDSLexiconActivity ddsLexiconActivity;

    /**
     * The context must be a DDSLexiconActivity, or this cast throws ClassCastException.
     */
    public DeleteWordsDialog(Context context, int themeResId) {
        super(context, themeResId);
        ddsLexiconActivity = (DDSLexiconActivity) context;
    }

    protected DeleteWordsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public DeleteWordsDialog(Context context) {
        this(context, R.style.MyDialog1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_words_hint_dialog);
        setCanceledOnTouchOutside(false);
        duiVoiceControl = VoiceControlAIDL.getInstance(getContext());
        deleteWordsConfirm = (Button) findViewById(R.id.delete_words_confirm);
        deleteWordsConfirm.setOnClickListener(this);
        deleteWordsCancel = (Button) findViewById(R.id.delete_words_cancel);
        deleteWordsCancel.setOnClickListener(this);
        deleteWordsHint = findViewById(R.id.delete_words_hint);
    }

    public void setWord(String word) {
        deleteWord = word;
    }

    /**
     * Nothing is shown unless a word was set. super.show runs before the hint is set, because the
     * first show calls onCreate, which looks up deleteWordsHint.
     */
    @Override
    public void show() {
        if (!TextUtils.isEmpty(deleteWord)) {
            String hint = String.format(getContext().getResources().getString(R.string.delete_words_hint), deleteWord);
            Log.d("dfasdfa", "show: hint = " + hint);
            if (!TextUtils.isEmpty(hint)) {
                super.show();
                deleteWordsHint.setText(hint);
            }
        }
    }
    /**
     * Clearing the word here means setWord must be called again before every show.
     */
    @Override
    public void dismiss() {
        deleteWord = null;
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_words_cancel:
                dismiss();
                break;
            case R.id.delete_words_confirm:
                // The word is copied into the list before dismiss clears deleteWord, so clearing
                // it does not affect what is sent. The activity refreshes only after the update
                // call returns.
                List<String> wordList = new ArrayList<>();
                wordList.add(deleteWord);
                duiVoiceControl.updateVocabs(false, "设备名", wordList);
                this.dismiss();
                ddsLexiconActivity.update();
                break;
        }
    }
}
