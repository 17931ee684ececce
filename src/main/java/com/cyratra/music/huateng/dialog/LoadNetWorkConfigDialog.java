/*
 * Shows a loading, error or success panel while a network configuration pull runs, then closes
 * itself. onCreate binds the views, registers this dialog as the config manager's listener and, 5
 * seconds later, a main-looper handler message starts the pull. The manager's success or failure
 * callback switches the visible panel, stores which config source to use in SPUtil, and queues a
 * delayed dismiss. On dismiss the view bindings are released and the listener is removed.
 */
package com.cyratra.music.huateng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.huateng.update.UpdateManager;
import com.cyratra.music.huateng.utils.HuatengConfigManager;
import com.cyratra.music.huateng.view.LoadingView;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.ReadConfigFile;

public class LoadNetWorkConfigDialog extends Dialog implements HuatengConfigManager.OnLoadNetWorkConfigListener{

    private static final int UPDATE_SUCCESS = 10;
    private static final int CLOSE_PAGE = 11;
    private static final int LOAD_CONFIG = 12;

    @BindView(R.id.loadLayout)
    RelativeLayout loadLayout;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.successLayout)
    RelativeLayout successLayout;
    @BindView(R.id.loadView)
    LoadingView loadingView;

    private HuatengConfigManager configManager;
    private Unbinder bind;
    private SPUtil spUtil;

    /**
     * Bound to the main looper, so every case below runs on the UI thread whatever thread sends
     * the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPDATE_SUCCESS:

                    onHandleNetWorkSuccess();
                    break;
                case CLOSE_PAGE:
                    dismiss();
                    break;
                case LOAD_CONFIG:
                    // Starts the pull keyed by the serial number read from ReadConfigFile.
                    UpdateManager.getInstance().pullConfig(ReadConfigFile.getInstance().getYZ150S_SN());
                    break;
            }
        }
    };

    /**
     * Only this constructor sets configManager and spUtil, which onCreate and both callbacks
     * depend on.
     */
    public LoadNetWorkConfigDialog(@NonNull Context context) {
        this(context, R.style.dialog);
        configManager = HuatengConfigManager.getInstance();
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
    }

    public LoadNetWorkConfigDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_load_network_config);
        configManager.setOnLoadNetWorkConfigListener(this);
        bind = ButterKnife.bind(this);
        // Removing the listener on dismiss keeps a late config callback from touching views that
        // unbind has already nulled.
        setOnDismissListener(dialogInterface -> {
            bind.unbind();
            configManager.setOnLoadNetWorkConfigListener(null);
        });
        init();
    }

    /**
     * Exactly one of the three panels is visible at any time; the loading panel starts out
     * visible.
     */
    private void init() {
        loadLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        loadingView.startLoading();

        // Pull the network config after a short delay
        mHandler.sendEmptyMessageDelayed(LOAD_CONFIG, 5000L);
    }

    @Override
    public void onLoadNetWorkFailure() {
        loadingView.stopLoading();
        errorLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        loadLayout.setVisibility(View.GONE);
        // The two flags are always written as opposite values: failure falls back to the system
        // config and success selects the network config.
        spUtil.put("load_system_config", true);
        spUtil.put("load_network_config", false);
        // The error panel stays up for 3000 ms, then CLOSE_PAGE dismisses the dialog.
        mHandler.sendEmptyMessageDelayed(CLOSE_PAGE, 3000);
    }

    @Override
    public void onLoadNetWorkSuccess() {
        // Posted through the handler so the view changes in onHandleNetWorkSuccess run on the main
        // thread.
        mHandler.obtainMessage(UPDATE_SUCCESS).sendToTarget();
    }

    private void onHandleNetWorkSuccess() {
        loadingView.stopLoading();
        loadLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        spUtil.put("load_system_config", false);
        spUtil.put("load_network_config", true);
        // The relative path is passed to updateConfig unchanged.
        configManager.updateConfig("sdcard/huateng/smart/smartConfig.txt");
        // The success panel stays up for 5000 ms before the dialog closes.
        mHandler.sendEmptyMessageDelayed(CLOSE_PAGE, 5000L);
    }
}
