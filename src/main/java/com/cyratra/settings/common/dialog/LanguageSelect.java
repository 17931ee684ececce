/*
 * Offers a choice between two languages on radio buttons and applies it when confirmed. The
 * language stored in SPUtil decides which button is checked, both in onCreate and again on every
 * show, so the dialog reflects the current setting each time it opens. On confirm, a change is
 * applied and stored on a new background thread while the listener is notified right away, and the
 * dialog always closes.
 */
package com.cyratra.settings.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.show.dialog.ConfirmListener;
import com.cyratra.settings.utils.SettingUtils;

public class LanguageSelect extends Dialog {
    TextView languageCancel;

    TextView title;
    TextView languageConfirm;
    RadioButton cn;
    RadioButton eu;
    RadioGroup group;

    private ConfirmListener confirmListener;

    SPUtil spUtil;

    public LanguageSelect(Context context) {
        this(context, R.style.MyDialog1);
    }

    public LanguageSelect(Context context, int themeResId) {
        super(context, themeResId);
        // SPUtil is fetched in the constructor because onCreate and show read the stored language
        // before any click.
        this.spUtil = SPUtil.getIntance(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_language_select_dialog);
        ButterKnife.bind(this);
        //初始化的状态
        switch (spUtil.getLanguage()) {
            case "cn":
                group.check(R.id.cn);
                break;
            case "en":
                group.check(R.id.en);
                break;

        }
    }

    /**
     * Receives checked-state changes from both radio buttons and does nothing with them. The
     * choice is read from the group only on confirm.
     */
    public void changed(RadioButton radioButton, boolean ischecked) {

    }

    @Override
    public void show() {
        super.show();
        switch (spUtil.getLanguage()) {
            case "cn":
                group.check(R.id.cn);
                break;
            case "en":
                group.check(R.id.en);
                break;

        }
    }

    public void clicked(View v) {
        switch (v.getId()) {
            case R.id.language_cancel:
                dismiss();
                break;
            case R.id.language_confirm:
                // Nothing is applied when the checked button already matches the stored language.
                // If no button is checked, neither case runs. Either way the dialog is dismissed.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.en:
                        if (!spUtil.getLanguage().equals("en")) {
                            //阿语
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    SettingUtils.getInstance(LanguageSelect.this.getContext()).setLanguage(getContext(), "ar");
                                    spUtil.put("language", "en");
                                }
                            }).start();
                            // The listener runs without waiting for the background thread, so the
                            // stored language may still hold the old value when onConfirm is
                            // called.
                            if (confirmListener != null) {
                                confirmListener.onConfirm(R.id.language_confirm);
                            }
                        }
                        break;
                    case R.id.cn:
                        if (!spUtil.getLanguage().equals("cn")) {
                            //中文
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    SystemServer.getInstance().updateLanguage("cn");
                                    spUtil.put("language", "cn");
                                }
                            }).start();
                            // In this branch SettingUtils is called only when a listener is set,
                            // and on the calling thread. SystemServer and SPUtil are updated on
                            // the background thread.
                            if (confirmListener != null) {
                                SettingUtils.getInstance(getContext()).setLanguage(getContext(), "cn");
                                confirmListener.onConfirm(R.id.language_confirm);
                            }
                        }
                        break;
                }
                dismiss();
                break;
        }


    }


    /**
     * 设置监听器
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
