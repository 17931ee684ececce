/*
 * Screen for adding words to the voice vocabulary named lexiconName. The typed text is split on
 * ASCII or full-width commas and passed to IDUIVoiceControl.updateVocabs, after which the activity
 * closes; empty input only shows a toast. onCreate binds views with ButterKnife before init, which
 * fetches the voice control and adds a touch handler that clears the field when its end icon is
 * tapped.
 */
package com.cyratra.settings.newSetting.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.utils.ToastUtils;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LexiconAddWordsActivity extends BaseActivity {

    private static final String TAG = LexiconAddWordsActivity.class.getName();
    ImageButton closeDdsWords;
    //标题
    TextView titleDdsWords;

    RelativeLayout topDdsWords;

    EditText inputWords;

    Button addWordsConfirm;
    Button addWordsCancel;

    private List<String> wordList;
    private IDUIVoiceControl duiVoiceControl;
    /**
     * 要添加的词典名
     */
    public static final String lexiconName = "设备名";

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_lexicon_add_words;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init because init uses inputWords.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        duiVoiceControl = VoiceControlAIDL.getInstance(this);
        wordList = new ArrayList<>();
        //设置删除图标点击
        inputWords.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; without one the
                // touch is left to the EditText.
                Drawable drawable = inputWords.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                int action = event.getAction();
                if (action != MotionEvent.ACTION_UP) {
                    return false;
                }

                // Hit test for the clear icon: with width 400, right padding 20 and icon width 40,
                // a release at x greater than 340 clears the text. Returning false lets the
                // EditText still handle the touch.
                if (event.getX() > inputWords.getWidth()
                        - inputWords.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    inputWords.setText("");

                }
                return false;
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.add_words_confirm:
                String wordStr = inputWords.getText().toString();
                Log.d(TAG, "onClick: wordStr" + wordStr);

                if (!TextUtils.isEmpty(wordStr)) {
                    // The regex splits on either comma, so "a,b，c" gives three words.
                    String[] words = wordStr.split(",|，");
                    duiVoiceControl.updateVocabs(true, lexiconName, Arrays.asList(words));
                    finish();
                } else {

                    ToastUtils.showToast(LexiconAddWordsActivity.this, "输入为空");
                }
                break;

            // Cancel and close share the same action.
            case R.id.add_words_cancel:
            case R.id.close_dds_words:
                finish();
                break;

        }
    }
}
