/*
 * Reads and writes HDMI output settings through Android system properties, mirroring the
 * resolution into Settings.System and the on/off switches into SPUtil preferences. getInstance
 * builds one process-wide instance on first use, and the constructor caches the current resolution
 * read from the property. The video switch writes a digit to the kernel file named by path and
 * then sets a property; the audio switch sets a property and sends a message through
 * Utils.sendMsg. init replays the saved switch states from the preferences back into the file and
 * properties.
 */
package com.cyratra.settings.hdmi;

import android.content.Context;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

import com.cyratra.music.utils.SPUtil;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;

public class HdmiControl implements IHdmi {
    private static final String TAG = HdmiControl.class.getName();
    /**
     * Shared by all callers; it is set once under the class lock and never reset.
     */
    private static IHdmi instance = null;

    /**
     * Cached resolution code; setResolution compares against it, so an unchanged value skips both
     * writes.
     */
    private int mCurResolution;
    private Context mContext = null;
    private SPUtil spUtil;

    private HdmiControl(Context context) {
        // Keeps the application context so the singleton never holds on to the Activity or Service
        // that first asked for it.
        mContext = context.getApplicationContext();
        mCurResolution = getResolution();
        spUtil = SPUtil.getIntance(mContext);
    }

    public static IHdmi getInstance(Context context) {
        if (instance == null) {
            synchronized (HdmiControl.class) {
                // Second check inside the lock, so two threads that both pass the first check
                // still build only one instance.
                if (instance == null) {
                    instance = new HdmiControl(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void setResolution(int resolution) {
        if (resolution != mCurResolution) {
            mCurResolution = resolution;
            SystemProperties.set(HDMI_RESOLUTION_PROPERTY, Integer.toString(mCurResolution));
            // The same key name is used for the system property and the Settings.System entry, so
            // both store the same integer.
            Settings.System.putInt(mContext.getContentResolver(),HDMI_RESOLUTION_PROPERTY,mCurResolution);
        }
    }

    @Override
    public int getResolution() {
        String index = SystemProperties.get(HDMI_RESOLUTION_PROPERTY, DEFALUT_RESONLUTION);
        LogUtil.logd(this,TAG,"");
        // Throws NumberFormatException if the property holds a non-numeric value; when it is
        // unset, the default "8" yields 8, which equals HDMI_1280_720P.
        return Integer.parseInt(index);
    }

    @Override
    public String getHDMIMode() {
        String hdmiMode = SystemProperties.get(HDMI_MODE_PROPERTY, DEFAULT_MODE);
        LogUtil.logd(this,TAG,"hwc.hdmimode:" + hdmiMode);
        return hdmiMode;
    }


    @Override
    public void hdmiVideoSwitch(boolean isOpen) {
        File mFile = new File(path);
        // When the file does not exist, nothing is written and neither the property nor the saved
        // state changes.
        if (mFile.exists()) {
            FileOutputStream fos = null;
            StringBuffer strBuf = new StringBuffer();
            try {
                fos = new FileOutputStream(mFile);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (isOpen) {
                // Opening writes the character '0' to the file while the property below is set to
                // "1"; closing writes '1' and sets "0".
                strBuf.append(0);
                try {
                    fos.write(strBuf.toString().getBytes("utf-8"));
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SystemProperties.set(HDMI_VIDEO_SWITCH_KEY, "1");
                // This saved flag is what videoIsOpen reads back, which lets init replay it.
                spUtil.put("hdmi_video_state", true);
            } else {
                strBuf.append(1);
                try {
                    fos.write(strBuf.toString().getBytes("utf-8"));
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SystemProperties.set(HDMI_VIDEO_SWITCH_KEY, "0");
                spUtil.put("hdmi_video_state", false);
            }
        }
    }

    @Override
    public void hdmiAudioSwitch(boolean isOpen) {
        // Element 1 of a fresh stack trace is the caller of this method, so the log names the call
        // site.
        Log.d(TAG, "hdmiAudioSwitch: isOpen = " + isOpen + "   调用地点 = "+new Exception().getStackTrace()[1].getClassName() + "." + new Exception().getStackTrace()[1].getMethodName());
        if (isOpen) {
            SystemProperties.set(HDMI_AUDIO_SWITCH_KEY, HDMI_AUDIO_SWITCH_OPEN);
            Utils.sendMsg(OPEN_HDMI_AUDIO_VALUE);
            spUtil.put("hdmi_audio_state", true);
        } else {
            SystemProperties.set(HDMI_AUDIO_SWITCH_KEY, HDMI_AUDIO_SWITCH_CLOSE);
            Utils.sendMsg(CLOSE_HDMI_AUDIO_VALUE);
            spUtil.put("hdmi_audio_state", false);
        }
    }


    @Override
    public boolean videoIsOpen() {
        // Both getters read only the preference written by the switch methods and return false
        // when nothing has been saved yet.
        return spUtil.getBoolean("hdmi_video_state", false);
    }

    @Override
    public boolean audioIsOpen() {
        return spUtil.getBoolean("hdmi_audio_state", false);
    }

    /**
     * 将分辨率  转成需要显示的分辨率字符串
     *
     * @return String
     */
    @Override
    public String resolutionToString() {
        // Re-reads the property instead of trusting the cache, so changes made outside this class
        // are reflected.
        mCurResolution = getResolution();
        String  resolutionStr = "1280x720p";
        switch (mCurResolution) {
            case HDMI_720_576p:
                resolutionStr = "720x576p";
                break;
            case HDMI_720_480P:
                resolutionStr = "720x480p";
                break;
            case HDMI_1280_720P:
                resolutionStr = "1280x720p";
                break;
            case HDMI_1920_1080P:
                resolutionStr = "1920x1080p";
                break;
            // Codes with no matching case keep the initial string; for example, 8 becomes
            // "1280x720p" and 18 becomes "1920x1080p".
            default:
                break;
        }
        return resolutionStr;

    }

    @Override
    public void init() {
        // Passing the saved state back in rewrites the file, property and preference with the
        // values they should already hold.
        hdmiVideoSwitch(videoIsOpen());

        hdmiAudioSwitch(audioIsOpen());

        // The cache was filled from this same property in the constructor, so this writes only if
        // the property changed after construction.
        setResolution(getResolution());
    }

}
