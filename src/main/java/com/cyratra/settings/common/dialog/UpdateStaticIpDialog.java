/*
 * Edits one address field of a static ethernet configuration. The caller sets the title, the
 * prefill text and the EthernetUpdataMode, then shows the dialog. Submit trims the input, checks
 * it twice through EthernetManagerImp, builds an info object for the chosen mode and applies it. A
 * failed check shows a toast and leaves the dialog open. Dismiss clears the title and text, so
 * they must be set again before the next show.
 */
package com.cyratra.settings.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.util.UITools;
import com.cyratra.settings.ethernet.EthernetManagerImp;
import com.cyratra.settings.ethernet.EthernetUpdataMode;
import com.cyratra.settings.ethernet.EthrnethInfo;

public class UpdateStaticIpDialog extends Dialog {

    private static final String TAG = UpdateStaticIpDialog.class.getName();
    TextView tvItemName;
    EditText edInput;
    Button btnSubmit;
    Button btnCancel;
    private String titleName;
    private String msg;
    private EthernetManagerImp ethernetManagerImp = null;
    /**
     * Selects which field of the configuration createEthernetInfo fills with the submitted text.
     */
    private EthernetUpdataMode updataMode;
    private boolean isShow = false;
    /**
     * Holds the last info passed to setIpConfiguration; nothing else in this class reads it.
     */
    private EthrnethInfo staticEthernetInfo;
    public UpdateStaticIpDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public UpdateStaticIpDialog(Context context) {
        this(context, R.style.MyDialog1);
    }

    public void setTitleAndMsg(String title, String msg) {
        this.titleName = title;
        this.msg = msg;
    }

    public void setUpdataMode(EthernetUpdataMode updataMode) {
        this.updataMode = updataMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updata_static_ip_info_dialog);
        ethernetManagerImp = EthernetManagerImp.getInstance();
        ButterKnife.bind(this);
        // On the first show, init runs here and again in show. Later shows skip onCreate, so
        // show's call is what loads the new title and text.
        init();
    }


    private void init() {
        tvItemName.setText(titleName);
        edInput.setText(msg);
        edInput.setSelection(msg.length());
    }

    /**
     * PS:监听所有子控件
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                Log.d(TAG, "点击提交");
                final String content = edInput.getText().toString().trim();
                // Empty or all-space input is ignored without a message, and the dialog stays
                // open.
                if (!TextUtils.isEmpty(content)) {
                    // The two checks run in order, first the address format and then
                    // validateAddresses, and each failure shows its own toast built from the
                    // entered text and the field title.
                    if (!ethernetManagerImp.isValidIpAddress(content)) {
                        String msg = String.format(UITools.getStr(R.string.static_ip_msg), content, titleName);
                        UITools.showToast(MusicApplication.getInstance(), msg);
                        return;
                    }
                    boolean isLegal = ethernetManagerImp.validateAddresses(content, false);
                    if (!isLegal) {
                        String msg = String.format(UITools.getStr(R.string.static_ip_msg1),
                                content, titleName);
                        UITools.showToast(MusicApplication.getInstance(), msg);
                        return;
                    }
                    staticEthernetInfo = createEthernetInfo(content);
                    // The dialog closes only after the configuration is applied; both failed
                    // checks return before this point.
                    ethernetManagerImp.setIpConfiguration(staticEthernetInfo);
                    dismiss();
                }
                break;
        }
    }

    private EthrnethInfo createEthernetInfo(String content) {
        return ethernetManagerImp.createEthernetInfo(updataMode, content);
    }

    @Override
    public void show() {
        super.show();
        init();
        isShow = true;
    }

    @Override
    public void dismiss() {
        // Title and message are cleared after super.dismiss so that the next field edited through
        // the shared instance starts from values its caller sets.
        super.dismiss();
        titleName = null;
        msg = null;
        isShow = false;
    }
}
