/*
 * Offers Chinese and English buttons; a click broadcasts LANGUAGE_CHANGED with a LANGUAGE_TYPE
 * extra of "zh" or "en". The Chinese branch also passes the string stored under "MATHINE_NAME" in
 * util to musicOption.setDeviceName before broadcasting. Both fields are inherited from
 * SettingsBaseActivity, since they are not declared here.
 */
package com.cyratra.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.R;

/**
 * 多语言设置
 */
public class LanguageActivity extends SettingsBaseActivity {

    private TextView btn_chinese, btn_english;//选择中文和英文

    private static final String LANGUAGE_CHANGED = "com.cyratra.action.LANGUAGE_CHANGED";
    private static final String CN_CODE = "zh";
    private static final String EN_CODE = "en";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        init();
    }

    private void init() {
        btn_chinese = (TextView) findViewById(R.id.btn_chinese);
        btn_english = (TextView) findViewById(R.id.btn_english);
        btn_chinese.setOnClickListener(listener);
        btn_english.setOnClickListener(listener);

    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The intent and its action are built once, before the switch; the default case sends
            // nothing, so clicks from other views produce no broadcast.
            Intent intent = new Intent();
            intent.setAction(LANGUAGE_CHANGED);
            switch (v.getId()) {
                case R.id.btn_chinese:
                    //中文
                    intent.putExtra("LANGUAGE_TYPE", CN_CODE);
                    // Only the Chinese choice updates the device name; the English branch just
                    // broadcasts.
                    musicOption.setDeviceName(util.getString("MATHINE_NAME"));
                    sendBroadcast(intent);
                    break;
                case R.id.btn_english:
                    //英文
                    intent.putExtra("LANGUAGE_TYPE", EN_CODE);
                    sendBroadcast(intent);
                    break;
                default:
                    break;
            }

        }
    };

}
