/*
 * Shows the Ethernet settings panel. It has a checkbox that switches the shared EthernetManagerImp
 * between static and non-static addressing, and five rows showing the IP address, netmask, gateway
 * and two DNS servers. findViewById wires the listeners, registers this view for Ethernet
 * callbacks and applies the current static-IP flag. showView repeats that last step on every
 * display. Each row opens the shared UpdateStaticIPVIew in the matching edit mode, seeded with the
 * current value or 0.0.0.0. onEthernetInfoCallBack pushes new address text to the screen through a
 * Handler.
 */
package com.cyratra.settings.newSetting.dialog;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;
import com.cyratra.settings.common.dialog.StaticIpDialog;
import com.cyratra.settings.ethernet.EthernetManagerImp;
import com.cyratra.settings.ethernet.EthernetUpdataMode;
import com.cyratra.settings.ethernet.EthrnethInfo;

public class StaticIPView extends AbstractMessageView implements View.OnClickListener, EthernetManagerImp.onEthernetStateListener {
    private static final String TAG = StaticIpDialog.class.getName();
    /**
     * Fixed window size, handed out through getWindowWidth and getWindowHeight.
     */
    private static final int width = 450;
    private static final int height = 370;

    CheckBox staticIPCheck;
    TextView tvDns2;
    TextView tvDns;
    TextView tvIpAddress;
    RelativeLayout btnIpAddress;
    TextView tvMask;
    RelativeLayout btnIpMask;
    TextView tvGateway;
    RelativeLayout btnGateway;
    RelativeLayout btnDns1;
    RelativeLayout btnDns2;
    ImageButton btnBack;

    private boolean isShow = false;
    private EthernetManagerImp ethernetManagerImp = null;
    private EthrnethInfo ethrnethInfo = null;

    /**
     * Fetched from ViewManager on the first row tap and reused for every later edit.
     */
    private UpdateStaticIPVIew updateStaticIPVIew;

    @Override
    public ObjectPool getObjectPool() {
        return null;
    }

    @Override
    public int getSupperFlag() {
        return STATIC_IP_VIEW;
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
        return R.mipmap.dialog_background_large;
    }

    @Override
    public void setMessage(Object message) {

    }

    private Context mContext = null;

    @Override
    public View loadView(LayoutInflater layoutInflater) {
        View view;
        // With a null root and attachToRoot false, inflate returns the root unattached, and the
        // root's layout params from the XML are not applied.
        view = layoutInflater.inflate(R.layout.static_ip_view, null, false);
        return view;
    }

    @Override
    public void findViewById(View mRootView) {
        btnBack = (ImageButton)mRootView.findViewById(R.id.btn_back);
        staticIPCheck = (CheckBox) mRootView.findViewById(R.id.static_IP_check);
        tvIpAddress = (TextView) mRootView.findViewById(R.id.tv_ip_address);
        btnIpAddress = (RelativeLayout) mRootView.findViewById(R.id.btn_ip_address);
        tvMask = (TextView) mRootView.findViewById(R.id.tv_mask);
        btnIpMask = (RelativeLayout) mRootView.findViewById(R.id.btn_ip_mask);
        tvGateway = (TextView) mRootView.findViewById(R.id.tv_gateway);
        btnGateway = (RelativeLayout) mRootView.findViewById(R.id.btn_gateway);
        tvDns = (TextView) mRootView.findViewById(R.id.tv_dns);
        btnDns1 = (RelativeLayout) mRootView.findViewById(R.id.btn_dns1);
        tvDns = (TextView) mRootView.findViewById(R.id.tv_dns);
        tvDns2 = (TextView) mRootView.findViewById(R.id.tv_dns2);
        btnDns2 = (RelativeLayout) mRootView.findViewById(R.id.btn_dns2);

        // The manager is a singleton. Once registered, this view receives its callbacks for as
        // long as the manager keeps the listener, whether or not the panel is shown.
        ethernetManagerImp = EthernetManagerImp.getInstance();

        ethernetManagerImp.addEthernetStateListener(this);

        btnBack.setOnClickListener(this);
        btnIpAddress.setOnClickListener(this);
        btnIpMask.setOnClickListener(this);
        btnGateway.setOnClickListener(this);
        btnDns1.setOnClickListener(this);
        btnDns2.setOnClickListener(this);

        // This runs before the checkbox listener is attached below, so the setChecked inside it
        // does not call setUserStaticIp back on the manager.
        initEthernetInfo(ethrnethInfo);

        staticIPCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.d(TAG, "onCheckedChanged: isChecked = " + isChecked + "    ethernetManagerImp = " + (ethernetManagerImp == null));
                // Writes the user's choice to the manager first, then enables or disables the five
                // rows to match.
                if (isChecked) {
                    EthernetManagerImp.getInstance().setUserStaticIp(true);
                    openEdit();
                } else {
                    EthernetManagerImp.getInstance().setUserStaticIp(false);
                    closeEdit();
                }
            }
        });

    }

    @Override
    public void showView() {
        super.showView();
        // Re-reads the static-IP flag on every display, so the checkbox and rows reflect changes
        // made while the panel was hidden.
        init();
    }

    private void initEthernetInfo(EthrnethInfo info) {
        // After the listener is attached, setChecked fires it only when the state actually
        // changes. It then writes the same flag back to the manager; if the state is unchanged,
        // nothing fires.
        staticIPCheck.setChecked(ethernetManagerImp.isUseStaticIp());
        // The row state is set explicitly as well, because an unchanged checkbox would not trigger
        // the listener.
        if (ethernetManagerImp.isUseStaticIp()) {
            openEdit();
        } else {
            closeEdit();
        }

        // Null info leaves the address texts as they are; only the check state and row enable
        // state change.
        if (info != null) {
            tvIpAddress.setText(info.getEthIpAddress());
            tvMask.setText(info.getmEthNetmask());
            tvGateway.setText(info.getEthGateway());
            tvDns.setText(info.getEthdns1());
            tvDns2.setText(info.getEthdns2());
        }
    }

    private void openEdit() {
        btnIpAddress.setEnabled(true);
        btnIpMask.setEnabled(true);
        btnGateway.setEnabled(true);
        btnDns1.setEnabled(true);
        btnDns2.setEnabled(true);
    }

    private void init() {
        // ethernetManagerImp is set only in findViewById, so this skips the refresh if showView
        // runs before it.
        if (ethernetManagerImp != null) {
            initEthernetInfo(ethrnethInfo);
        }
    }

    private void closeEdit() {
        btnIpAddress.setEnabled(false);
        btnIpMask.setEnabled(false);
        btnGateway.setEnabled(false);
        btnDns1.setEnabled(false);
        btnDns2.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                hideView();
            }
            break;
            case R.id.btn_ip_address: {
                if (updateStaticIPVIew == null) {
                    updateStaticIPVIew = (UpdateStaticIPVIew) ViewManager.getInstance().getView(UPDATE_STATIC_IP_VIEW);
                }
                if (ethrnethInfo != null) {
                    updateStaticIPVIew.setMessage(ethrnethInfo.getEthIpAddress());
                } else {
                    updateStaticIPVIew.setMessage("0.0.0.0");
                }
                updateStaticIPVIew.setUpdataMode(EthernetUpdataMode.UPDATA_MODE_IPADDRESS);
                updateStaticIPVIew.showView();
                break;
            }
            case R.id.btn_ip_mask: {
                if (updateStaticIPVIew == null) {
                    updateStaticIPVIew = (UpdateStaticIPVIew) ViewManager.getInstance().getView(UPDATE_STATIC_IP_VIEW);
                }
                if (ethrnethInfo != null) {
                    updateStaticIPVIew.setMessage(ethrnethInfo.getmEthNetmask());
                } else {
                    updateStaticIPVIew.setMessage("0.0.0.0");
                }
                updateStaticIPVIew.setUpdataMode(EthernetUpdataMode.UPDATA_MODE_NETMASK);
                updateStaticIPVIew.showView();
                break;
            }
            case R.id.btn_gateway: {
                if (updateStaticIPVIew == null) {
                    updateStaticIPVIew = (UpdateStaticIPVIew) ViewManager.getInstance().getView(UPDATE_STATIC_IP_VIEW);
                }
                if (ethrnethInfo != null) {
                    updateStaticIPVIew.setMessage(ethrnethInfo.getEthGateway() == null ? "0.0.0.0" : ethrnethInfo.getEthGateway());
                } else {
                    updateStaticIPVIew.setMessage("0.0.0.0");
                }
                updateStaticIPVIew.setUpdataMode(EthernetUpdataMode.UPDATA_MODE_GATEWAY);
                updateStaticIPVIew.showView();
                break;
            }
            case R.id.btn_dns1: {
                if (updateStaticIPVIew == null) {
                    updateStaticIPVIew = (UpdateStaticIPVIew) ViewManager.getInstance().getView(UPDATE_STATIC_IP_VIEW);
                }
                if (ethrnethInfo != null) {
                    updateStaticIPVIew.setMessage(ethrnethInfo.getEthdns1());
                } else {
                    updateStaticIPVIew.setMessage("0.0.0.0");
                }
                updateStaticIPVIew.setUpdataMode(EthernetUpdataMode.UPDATA_MODE_DNS1);
                updateStaticIPVIew.showView();
                break;
            }
            case R.id.btn_dns2: {
                if (updateStaticIPVIew == null) {
                    updateStaticIPVIew = (UpdateStaticIPVIew) ViewManager.getInstance().getView(UPDATE_STATIC_IP_VIEW);
                }
                if (ethrnethInfo != null) {
                    updateStaticIPVIew.setMessage(ethrnethInfo.getEthdns2());
                } else {
                    updateStaticIPVIew.setMessage("0.0.0.0");
                }
                updateStaticIPVIew.setUpdataMode(EthernetUpdataMode.UPDATA_MODE_DNS2);
                updateStaticIPVIew.showView();
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void onEthernetInfoCallBack(final EthrnethInfo info) {
        // Callbacks with null info are dropped. Otherwise the text is set inside a Runnable posted
        // to mHandler, so it runs on the looper of the thread that constructed this view,
        // whichever thread sends the callback.
        if (info != null && mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The displayed text and ethrnethInfo are both updated here, so row taps seed
                    // the editor from the latest value.
                    ethrnethInfo = info;
                    tvIpAddress.setText(info.getEthIpAddress());
                    tvMask.setText(info.getmEthNetmask());
                    tvGateway.setText(info.getEthGateway());
                    tvDns.setText(info.getEthdns1());
                    tvDns2.setText(info.getEthdns2());
                }
            });
        }
    }

    /**
     * Created during field initialization, so it binds to the looper of the constructing thread.
     * Constructing this view on a thread without a looper would throw.
     */
    private Handler mHandler = new Handler();

}
