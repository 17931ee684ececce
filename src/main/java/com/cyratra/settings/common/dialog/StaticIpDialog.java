/*
 * Shows the wired network's address settings and lets the user switch between static and dynamic
 * addressing. The checkbox writes the choice to the shared EthernetManagerImp singleton and
 * enables or disables the five address rows to match. Tapping an enabled row opens one reused
 * UpdateStaticIpDialog, preset with that field's title, current value and update mode. While the
 * dialog is registered as a listener, ethernet info callbacks are posted through a Handler to
 * refresh the five text labels. Open it with dialogshow and close it with dialogDismiss, which
 * together keep the isShow flag and the listener registration paired.
 */
package com.cyratra.settings.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratra.music.R;
import com.cyratra.util.UITools;
import com.cyratra.settings.ethernet.EthernetManagerImp;
import com.cyratra.settings.ethernet.EthernetUpdataMode;
import com.cyratra.settings.ethernet.EthrnethInfo;

public class StaticIpDialog extends Dialog implements EthernetManagerImp.onEthernetStateListener {

    private static final String TAG = StaticIpDialog.class.getName();
    /**
     * These view fields are not assigned in the shown code; ButterKnife.bind fills them in
     * onCreate, so they are null until the first show.
     */
    CheckBox staticIPCheck;
    RelativeLayout btnIpAddress;
    RelativeLayout btnIpMask;
    RelativeLayout btnGateway;
    RelativeLayout btnDns1;
    RelativeLayout btnDns2;
    ImageButton btnBack;
    TextView tvIpAddress;
    TextView tvMask;
    TextView tvGateway;
    TextView tvDns;
    TextView tvDns2;
    /**
     * Only the one-argument constructor sets this, and it is the context the shared
     * UpdateStaticIpDialog is built with.
     */
    private Context mContext = null;
    /**
     * Guards dialogshow against showing twice; only dialogDismiss clears it.
     */
    private boolean isShow = false;
    private EthernetManagerImp ethernetManagerImp = null;
    private EthrnethInfo ethrnethInfo = null;
    private UpdateStaticIpDialog updateStaticIpDialog = null;

    public StaticIpDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Neither back nor an outside touch cancels the dialog, so it closes through
        // dialogDismiss, reached from btn_back.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public StaticIpDialog(Context context) {
        this(context, R.style.MyDialog1);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.static_ip_dialog);
        ButterKnife.bind(this);
        // The manager is fetched here rather than in the constructor, so it stays null until the
        // first show; init relies on that.
        ethernetManagerImp = EthernetManagerImp.getInstance();
        // onCreate runs only on the first show of an instance; later shows register again in
        // init, and dialogDismiss removes it.
        ethernetManagerImp.addEthernetStateListener(this);
        // The initial sync runs before the checkbox listener is attached, so its setChecked call
        // does not write the value back through setUserStaticIp.
        initEthernetInfo(ethrnethInfo);
        //IP地址设置为静态还是动态
        staticIPCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking stores static mode and enables the rows; unchecking stores dynamic mode
                // and disables them, so the rows are clickable only in static mode.
                if (isChecked) {
                    ethernetManagerImp.setUserStaticIp(true);
                    openEdit();
                } else {
                    ethernetManagerImp.setUserStaticIp(false);
                    closeEdit();
                }
            }
        });
    }


    private void initEthernetInfo(EthrnethInfo ethrnethInfo) {
        // isUseStaticIp is read again below to set the rows directly, because setChecked fires no
        // listener when the state is unchanged or before a listener is attached.
        staticIPCheck.setChecked(ethernetManagerImp.isUseStaticIp());
        if (ethernetManagerImp.isUseStaticIp()) {
            openEdit();
        } else {
            closeEdit();
        }
        // With null info the labels keep whatever text they already had.
        if (ethrnethInfo != null) {
            tvIpAddress.setText(ethrnethInfo.getEthIpAddress());
            tvMask.setText(ethrnethInfo.getmEthNetmask());
            tvGateway.setText(ethrnethInfo.getEthGateway());
            tvDns.setText(ethrnethInfo.getEthdns1());
            tvDns2.setText(ethrnethInfo.getEthdns2());
        }
    }

    private void openEdit() {
        btnIpAddress.setEnabled(true);
        btnIpMask.setEnabled(true);
        btnGateway.setEnabled(true);
        btnDns1.setEnabled(true);
        btnDns2.setEnabled(true);
    }

    private void closeEdit() {
        btnIpAddress.setEnabled(false);
        btnIpMask.setEnabled(false);
        btnGateway.setEnabled(false);
        btnDns1.setEnabled(false);
        btnDns2.setEnabled(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is reported as unhandled instead of going through Dialog's default back handling,
        // so with cancelable off the key does not close the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * PS:监听所有子控件
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ip_address:
                // One UpdateStaticIpDialog is created lazily and reused for all five rows; only
                // the title, text and mode differ.
                if (updateStaticIpDialog == null) {
                    updateStaticIpDialog = new UpdateStaticIpDialog(mContext);
                }
                if (ethrnethInfo != null) {
                    updateStaticIpDialog.setTitleAndMsg(UITools.getStr(R.string.ip_address), ethrnethInfo.getEthIpAddress());
                } else {
                    updateStaticIpDialog.setTitleAndMsg(UITools.getStr(R.string.ip_address), "0.0.0.0");
                }
                updateStaticIpDialog.setUpdataMode(EthernetUpdataMode.UPDATA_MODE_IPADDRESS);
                updateStaticIpDialog.show();
                break;
            case R.id.btn_ip_mask:
                if (updateStaticIpDialog == null) {
                    updateStaticIpDialog = new UpdateStaticIpDialog(mContext);
                }
                if (ethrnethInfo != null) {
                    updateStaticIpDialog.setTitleAndMsg(UITools.getStr(R.string.mubnet_mask), ethrnethInfo.getmEthNetmask());
                } else {
                    updateStaticIpDialog.setTitleAndMsg(UITools.getStr(R.string.mubnet_mask), "0.0.0.0");
                }
                updateStaticIpDialog.setUpdataMode(EthernetUpdataMode.UPDATA_MODE_NETMASK);
                updateStaticIpDialog.show();
                break;
            case R.id.btn_gateway:
                if (updateStaticIpDialog == null) {
                    updateStaticIpDialog = new UpdateStaticIpDialog(mContext);
                }
                if (ethrnethInfo != null) {
                    updateStaticIpDialog.setTitleAndMsg(UITools.getStr(R.string.gateway), ethrnethInfo.getEthGateway() != null ? ethrnethInfo.getEthGateway() : "0.0.0.0");
                } else {
                    updateStaticIpDialog.setTitleAndMsg(UITools.getStr(R.string.gateway), "0.0.0.0");
                }
                updateStaticIpDialog.setUpdataMode(EthernetUpdataMode.UPDATA_MODE_GATEWAY);
                updateStaticIpDialog.show();
                break;
            case R.id.btn_dns1:
                if (updateStaticIpDialog == null) {
                    updateStaticIpDialog = new UpdateStaticIpDialog(mContext);
                }
                if (ethrnethInfo != null) {
                    updateStaticIpDialog.setTitleAndMsg(UITools.getStr(R.string.dns1), ethrnethInfo.getEthdns1());
                } else {
                    updateStaticIpDialog.setTitleAndMsg(UITools.getStr(R.string.dns1), "0.0.0.0");
                }
                updateStaticIpDialog.setUpdataMode(EthernetUpdataMode.UPDATA_MODE_DNS1);
                updateStaticIpDialog.show();
                break;
            case R.id.btn_dns2:
                if (updateStaticIpDialog == null) {
                    updateStaticIpDialog = new UpdateStaticIpDialog(mContext);
                }
                if (ethrnethInfo != null) {
                    updateStaticIpDialog.setTitleAndMsg(UITools.getStr(R.string.dns2), ethrnethInfo.getEthdns2());
                } else {
                    updateStaticIpDialog.setTitleAndMsg(UITools.getStr(R.string.dns2), "0.0.0.0");
                }
                updateStaticIpDialog.setUpdataMode(EthernetUpdataMode.UPDATA_MODE_DNS2);
                updateStaticIpDialog.show();
                break;
            case R.id.btn_back:
                this.dialogDismiss();
                break;
        }
    }

    /**
     * Repeated calls while the dialog is open do nothing. init runs before show. On the first call
     * the manager is still null, so init does nothing and onCreate fills the views. On later calls
     * init refreshes the checkbox, the row state and the labels before the dialog reappears.
     */
    public void dialogshow() {
        if (!isShow) {
            init();
            this.show();
            isShow = true;
        }
    }

    /**
     * Unregistering stops callbacks from updating the labels while the dialog is hidden; the
     * cached info is cleared as well.
     */
    public void dialogDismiss() {
        this.dismiss();
        isShow = false;
        ethernetManagerImp.removeEthernetStateListener(this);
        ethrnethInfo = null;
    }

    private void init() {
        // This null check makes init a no-op on the first dialogshow, because ethernetManagerImp
        // is only set in onCreate.
        if (ethernetManagerImp != null) {
            //异步线程，并无实际作用
            new Thread(new Runnable() {
                @Override
                public void run() {
                }
            }).start();
            ethernetManagerImp.addEthernetStateListener(this);
            initEthernetInfo(ethrnethInfo);
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the dialog, so the
     * posted label updates run there instead of on the callback's thread.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onEthernetInfoCallBack(final EthrnethInfo ethrnethInfo) {
        // Null info is ignored. The info is stored in the field and the labels are set from it.
        if (ethrnethInfo != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    StaticIpDialog.this.ethrnethInfo = ethrnethInfo;
                    tvIpAddress.setText(ethrnethInfo.getEthIpAddress());
                    tvMask.setText(ethrnethInfo.getmEthNetmask());
                    tvGateway.setText(ethrnethInfo.getEthGateway());
                    tvDns.setText(ethrnethInfo.getEthdns1());
                    tvDns2.setText(ethrnethInfo.getEthdns2());
                }
            });
        }
    }
}
