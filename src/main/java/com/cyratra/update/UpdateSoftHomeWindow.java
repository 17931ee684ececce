/*
 * Dialog that lists update description lines and lets the user start the update, close the dialog,
 * or suppress reminders for the current version. The lines are supplied through addUpdateInfo:
 * onCreate builds the list adapter from the array held at that moment, and a later call gives the
 * list a new adapter. Confirming starts the update through the remote update manager and then
 * opens the download progress view.
 */
package com.cyratra.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.update.dialog.UpdateDownloadDialog;
import com.cyratra.update.dialog.UpdateDownloadWindows;
import com.cyratra.update.remote.IUpdate;
import com.cyratra.update.remote.RemoteUpdateManager;

/**
 * 首页系统升级提示窗口
 */
public class UpdateSoftHomeWindow extends Dialog {
    /**
     * Starts empty so the adapter still gets a valid array if show() runs before addUpdateInfo.
     */
    private String[] updateItem = {};
    private Context mContext = null;
    ListView messageListView;
    private Unbinder unbinder;
    private ArrayAdapter<String> mMessageAdapter;
    private UpdateDownloadDialog downloadDialog = null;
    private UpdateDownloadWindows downloadWindows = null;
    private IUpdate remoteUpdateManager = null;

    public UpdateSoftHomeWindow(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_system_update_layout);
        remoteUpdateManager = RemoteUpdateManager.getInstance();

        // The dialog is built from the application context rather than an activity, so it needs a
        // system overlay window type; from Android O, apps must use TYPE_APPLICATION_OVERLAY in
        // place of TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        // Only the three buttons close the dialog; touches outside it are ignored.
        setCanceledOnTouchOutside(false);

        unbinder = ButterKnife.bind(this);
        // Each line of updateItem becomes one row, with its text placed in tv_name of
        // app_update_msg_item.
        mMessageAdapter = new ArrayAdapter<>(getContext(), R.layout.app_update_msg_item, R.id.tv_name, updateItem);
        messageListView.setAdapter(mMessageAdapter);
    }

    /**
     * Replaces the field; once onCreate has run, the list is given a new adapter with these lines.
     */
    public void addUpdateInfo(String[] str) {
        this.updateItem = str;
        if (mMessageAdapter != null) {
            mMessageAdapter = new ArrayAdapter<>(getContext(), R.layout.app_update_msg_item, R.id.tv_name, updateItem);
            messageListView.setAdapter(mMessageAdapter);
        }
    }

    @OnClick({R.id.update_confirm, R.id.update_cancel, R.id.update_not_remind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_cancel:
                dismiss();
                break;
            // The update is requested before the dialog closes, and the download view is opened
            // only after this dialog is dismissed.
            case R.id.update_confirm:
                remoteUpdateManager.startUpdate();
                dismiss();
                showDownloadView();
                break;
            case R.id.update_not_remind:
                // Stores the version from UpdateManager's config. If no config is loaded this
                // stores "", which UpdateManager treats as no suppression.
                SPUtil.getIntance(MusicApplication.getInstance()).put("not_remind_version", UpdateManager.getInstance().getSoftWareVersion());
                dismiss();
                break;
        }
    }

    /**
     * The download window is created once and shown again on later confirms.
     */
    private void showDownloadView() {
        if (downloadWindows == null) {
            downloadWindows = new UpdateDownloadWindows();
        }
        downloadWindows.showView();
    }


}
