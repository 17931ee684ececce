/*
 * Reports firmware update progress to the remote side as JSON built from one reused
 * PhoneUpdateInfo object. Each on* event method resets that object through makePhoneUpdateInfo,
 * fills in a code, the stored "update_desc" text and an optional message, then sends it through
 * handleUpdateInfo. A successful unzip starts a timed sequence on mHandler. After 3 s it sends a
 * soon-reboot notice, and after 8 s it triggers the restart.
 */
package com.cyratra.update;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;

import com.cyratra.host.WifiHostManager;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.remote.utils.YZRemoteUtil;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.update.entry.PhoneUpdateInfo;

public class PhoneUpdateManager {

    private static final String TAG = "PhoneUpdateManager";

    /**
     * Status codes copied into PhoneUpdateInfo.code. Callers of onUnzipCallback pass 107 or 108,
     * and only 107 starts the reboot sequence.
     */
    public static final int UPDATE_CODE_UNKNOWN = 101;
    public static final int UPDATE_CODE_AVAILABLE = 102;
    public static final int UPDATE_CODE_NOT_AVAILABLE = 103;
    public static final int UPDATE_CODE_DOWNLOAD_PROGRESS = 104;
    public static final int UPDATE_CODE_DOWNLOAD_FAILURE = 105;
    public static final int UPDATE_CODE_DOWNLOAD_SUCCESS = 106;
    public static final int UPDATE_CODE_UN_ZIP_SUCCESS = 107;
    public static final int UPDATE_CODE_UN_ZIP_FAILURE = 108;
    public static final int UPDATE_CODE_MD5_CHECK_ERROR = 109;
    public static final int UPDATE_CODE_AUTO_UPDATE = 110;
    public static final int UPDATE_CODE_SOON_REBOOT = 111;
    private static final int SEND_REBOOT = 112;
    private static final int REBOOT = 113;
    private static final PhoneUpdateManager instance = new PhoneUpdateManager();
    /**
     * Bound to the looper of the thread that first loads this class, so the reboot messages run on
     * that thread.
     */
    private static Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEND_REBOOT:
                    PhoneUpdateInfo updateInfo = getInstance().makePhoneUpdateInfo();
                    updateInfo.setUpdateIsAvailable(true);
                    updateInfo.setCode(UPDATE_CODE_SOON_REBOOT);
                    String desc = getInstance().spUtil.getString("update_desc");
                    updateInfo.setUpdateInfo(desc);
                    // Sent at 3 s, with REBOOT due at 8 s. That leaves the 5 s this text
                    // announces.
                    updateInfo.setStatusMsg("主机即将在5秒后重启！");
                    getInstance().handleUpdateInfo(updateInfo);
                    break;
                case REBOOT:
                    // Setting ctl.start asks Android init to start the service named "cyratra".
                    // That init service carries out the actual restart.
                    SystemProperties.set("ctl.start", "cyratra");
                    break;
            }
        }
    };
    /**
     * The same instance is shared by every event, so each send overwrites the previous contents.
     * Events must be sent one at a time.
     */
    private PhoneUpdateInfo mPhoneUpdateInfo;
    private SPUtil spUtil;

    private PhoneUpdateManager() {
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
    }

    public static PhoneUpdateManager getInstance() {
        return instance;
    }

    /**
     * Reports the device version first. If the persist.yz.update flag is set, it re-announces an
     * available update with the stored description; otherwise it clears that description.
     */
    public void onGetVersion() {
        String desc = spUtil.getString("update_desc");
        YZRemoteUtil.sendDeviceVersion();
        boolean updateStatus = SystemProperties.getBoolean("persist.yz.update", false);
        if (updateStatus) {
            onHandleUpdate(desc);
        } else {
            spUtil.put("update_desc", "");
        }
    }

    /**
     * The desc argument is sent as is but not saved. Later events still read "update_desc" from
     * SPUtil.
     */
    public void onHandleUpdate(String desc) {
        PhoneUpdateInfo updateInfo = makePhoneUpdateInfo();
        updateInfo.setUpdateIsAvailable(true);
        updateInfo.setUpdateInfo(desc);
        updateInfo.setCode(UPDATE_CODE_AVAILABLE);
        handleUpdateInfo(updateInfo);
    }

    public void onHandleNotUpdate() {
        PhoneUpdateInfo updateInfo = makePhoneUpdateInfo();
        updateInfo.setUpdateIsAvailable(false);
        updateInfo.setCode(UPDATE_CODE_NOT_AVAILABLE);
        handleUpdateInfo(updateInfo);

    }

    /**
     * Progress and total are passed through unchanged; no scaling or range check happens here.
     */
    public void onUpdateDownloadProgress(float progress, long total) {
        PhoneUpdateInfo updateInfo = makePhoneUpdateInfo();
        updateInfo.setUpdateIsAvailable(true);
        updateInfo.setCode(UPDATE_CODE_DOWNLOAD_PROGRESS);
        String desc = spUtil.getString("update_desc");
        updateInfo.setUpdateInfo(desc);
        updateInfo.setTotal(total);
        updateInfo.setProgress(progress);
        handleUpdateInfo(updateInfo);
    }

    public void onDownloadFailure() {
        PhoneUpdateInfo updateInfo = makePhoneUpdateInfo();
        updateInfo.setUpdateIsAvailable(true);
        updateInfo.setCode(UPDATE_CODE_DOWNLOAD_FAILURE);
        String desc = spUtil.getString("update_desc");
        updateInfo.setUpdateInfo(desc);
        updateInfo.setStatusMsg("软件升级包,下载失败！");
        handleUpdateInfo(updateInfo);
    }

    public void onDownloadSuccess() {
        PhoneUpdateInfo updateInfo = makePhoneUpdateInfo();
        updateInfo.setUpdateIsAvailable(true);
        updateInfo.setCode(UPDATE_CODE_DOWNLOAD_SUCCESS);
        String desc = spUtil.getString("update_desc");
        updateInfo.setUpdateInfo(desc);
        updateInfo.setStatusMsg("软件升级包,下载成功！");
        handleUpdateInfo(updateInfo);
    }

    /**
     * The code and message come from the caller. The reboot sequence is queued only for a
     * successful unzip; a failure just reports.
     */
    public void onUnzipCallback(int code, String msg) {
        PhoneUpdateInfo updateInfo = makePhoneUpdateInfo();
        updateInfo.setUpdateIsAvailable(true);
        updateInfo.setCode(code);
        String desc = spUtil.getString("update_desc");
        updateInfo.setUpdateInfo(desc);
        updateInfo.setStatusMsg(msg);
        handleUpdateInfo(updateInfo);
        if (code == UPDATE_CODE_UN_ZIP_SUCCESS) {
            //通知即将重启，随后重启设备
            mHandler.sendEmptyMessageDelayed(SEND_REBOOT, 3 * 1000);
            mHandler.sendEmptyMessageDelayed(REBOOT, 8 * 1000);
            // The Wi-Fi host is told at once, before either delayed message fires.
            WifiHostManager.getInstance().onUpdate();
        }
    }

    public void onAutoUpdate() {
        PhoneUpdateInfo updateInfo = makePhoneUpdateInfo();
        updateInfo.setUpdateIsAvailable(true);
        updateInfo.setCode(UPDATE_CODE_AUTO_UPDATE);
        String desc = spUtil.getString("update_desc");
        updateInfo.setUpdateInfo(desc);
        handleUpdateInfo(updateInfo);
    }

    public void onMd5CheckError() {
        PhoneUpdateInfo updateInfo = makePhoneUpdateInfo();
        updateInfo.setUpdateIsAvailable(true);
        updateInfo.setCode(UPDATE_CODE_MD5_CHECK_ERROR);
        String desc = spUtil.getString("update_desc");
        updateInfo.setStatusMsg("Md5校验错误！");
        updateInfo.setUpdateInfo(desc);
        handleUpdateInfo(updateInfo);
    }

    /**
     * Serialization or send errors are only printed. The event is dropped and never retried.
     */
    private void handleUpdateInfo(PhoneUpdateInfo updateInfo) {
        try {
            String updateStrJson = GsonUtil.toJson(updateInfo);
            YZRemoteUtil.sendUpdateInfo(updateStrJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the shared object to defaults before each event: not available, code 101, empty text
     * and message, zero progress and total. Fields an event does not set are therefore never left
     * over from the previous event.
     */
    private PhoneUpdateInfo makePhoneUpdateInfo() {
        if (mPhoneUpdateInfo == null) {
            mPhoneUpdateInfo = new PhoneUpdateInfo();
        } else {
            mPhoneUpdateInfo.setUpdateIsAvailable(false);
            mPhoneUpdateInfo.setUpdateInfo("");
            mPhoneUpdateInfo.setCode(UPDATE_CODE_UNKNOWN);
            mPhoneUpdateInfo.setStatusMsg("");
            mPhoneUpdateInfo.setProgress(0.0f);
            mPhoneUpdateInfo.setTotal(0);
        }
        return mPhoneUpdateInfo;
    }
}
