/*
 * Shows a dialog where the user types a static IP address, checks it in two steps through the
 * ethernet manager singleton, and applies it. The constructor fetches the manager. After the host
 * inflates the layout with loadView, findViewById wires both buttons and fills the input from msg.
 * setMessage and setUpdataMode should be called before showView, so the refreshed input shows the
 * caller's text and the typed address goes into the chosen setting. Submit either applies the
 * configuration and closes, or keeps the dialog open with a toast quoting the rejected text.
 */
package com.cyratra.settings.newSetting.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;
import com.cyratra.util.UITools;
import com.cyratra.settings.ethernet.EthernetManagerImp;
import com.cyratra.settings.ethernet.EthernetUpdataMode;
import com.cyratra.settings.ethernet.EthrnethInfo;

public class UpdateStaticIPVIew extends AbstractMessageView<String> implements View.OnClickListener {

    private static final int width = 450;
    private static final int height = 186;
    /**
     * Default text for the input. hideView resets it to null, so a later showView shows whatever
     * setMessage stored since then, or null if it was not called again.
     */
    private String msg = "0.0.0.0";
    private Button btnCancel;
    private Button btnSubmit;
    private EditText edInput;
    private EthernetManagerImp ethernetManagerImp = null;
    private boolean isShow = false;
    private EthrnethInfo staticEthernetInfo;
    private EthernetUpdataMode updataMode;
    /**
     * Second format argument of both error toasts, after the typed address.
     */
    private String titleName;

    public UpdateStaticIPVIew() {
        ethernetManagerImp = EthernetManagerImp.getInstance();
    }

    @Override
    public View loadView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.update_static_ip_view, null, false);
        return view;
    }

    @Override
    public void findViewById(View mRootView) {
        btnCancel = (Button) mRootView.findViewById(R.id.btn_cancel);
        btnSubmit = (Button) mRootView.findViewById(R.id.btn_submit);
        edInput = (EditText) mRootView.findViewById(R.id.ed_input);
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        init();
    }

    private void init() {
        edInput.setText(msg);
        edInput.setSelection(edInput.getText().toString().length());
    }

    @Override
    public ObjectPool getObjectPool() {
        return null;
    }

    @Override
    public int getSupperFlag() {
        return UPDATE_STATIC_IP_VIEW;
    }

    @Override
    public int getWindowWidth() {
        return width;
    }

    @Override
    public int getWindowHeight() {
        return height;
    }

    @Override
    public int getDelayTime() {
        return height;
    }

    @Override
    public boolean isRunDelayTime() {
        return false;
    }

    @Override
    public int getY() {
        return -100;
    }

    @Override
    public int getSkinBackViewID() {
        return R.mipmap.wifi_connect_dialog;
    }

    @Override
    public void showView() {
        super.showView();
        // The instance is reused for every show, so the input is refilled from msg each time
        // instead of keeping the last typed text.
        init();
    }

    @Override
    public void setMessage(String s) {
        msg = s;
    }

    @Override
    public void hideView() {
        super.hideView();
        msg = null;
        isShow = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                hideView();
                break;
            case R.id.btn_submit:
                String content = edInput.getText().toString().trim();
                // Trimmed input that is empty or only spaces is ignored: no toast appears and the
                // dialog stays open.
                if (!TextUtils.isEmpty(content)) {
                    //校验是否为合法ip地址
                    boolean isIP = ethernetManagerImp.isValidIpAddress(content);
                    if (isIP) {
                        // Reached only when the first check passes, so the two toast strings tell
                        // the user which check rejected the text.
                        boolean isIP1 = ethernetManagerImp.validateAddresses(content, false);
                        if (isIP1) {
                            staticEthernetInfo = createEthernetInfo(content);
                            ethernetManagerImp.setIpConfiguration(staticEthernetInfo);
                            // The dialog closes only after the configuration has been handed to
                            // the manager; on either failure it stays open for correction.
                            hideView();
                        } else {
                            String msg = String.format(UITools.getStr(R.string.static_ip_msg1), content, titleName);
                            UITools.showToast(MusicApplication.getInstance(), msg);
                        }
                    } else {
                        String msg = String.format(UITools.getStr(R.string.static_ip_msg), content, titleName);
                        UITools.showToast(MusicApplication.getInstance(), msg);
                    }
                }
                break;
        }
    }

    public void setUpdataMode(EthernetUpdataMode updataMode) {
        this.updataMode = updataMode;
    }

    /**
     * Builds the info with whatever updataMode setUpdataMode last stored, or null if it was never
     * called.
     */
    private EthrnethInfo createEthernetInfo(String content) {
        return ethernetManagerImp.createEthernetInfo(updataMode, content);
    }
}
