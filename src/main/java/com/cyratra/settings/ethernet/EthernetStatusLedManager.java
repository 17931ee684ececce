/*
 * Drives LED 2, and LED 1 in one case, to show network state. Ethernet that is connected or has an
 * IP makes LED 2 steady. No connection or an empty IP makes it blink through a self-rescheduling
 * message on the main looper. All LED changes go through one handler message code, and every path
 * that starts or stops blinking removes pending messages first, so at most one blink chain runs.
 * isOpenLed is shared between the steady and blinking paths so the toggle always flips the last
 * state it set.
 */
package com.cyratra.settings.ethernet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.music.MusicApplication;
import com.cyratra.notscreenledcontrol.LedControl;

public class EthernetStatusLedManager {

    private final static EthernetStatusLedManager instance = new EthernetStatusLedManager();

    private LedControl ledControl = null;
    private static final int UPDATE_LED = 0;
    private static final int NET_NOCONNECT = 0;
    private static final int NET_ETHERNET = 1;
    private static final int NET_WIFI = 2;

    /**
     * Last state sent to LED 2. It starts true, and every steady-on path resets it to true so the
     * next toggle turns the LED off.
     */
    private boolean isOpenLed = true;

    private EthernetStatusLedManager() {
        ledControl = LedControl.getInstance();
    }

    public final static EthernetStatusLedManager getInstance() {
        return instance;
    }

    /**
     * A null argument is ignored. A non-empty IP stops blinking and turns LED 2 on steadily, while
     * an empty IP restarts blinking with an immediate toggle.
     */
    public void updateEthernetState(EthrnethInfo ethrnethInfo) {
        if (ethrnethInfo == null) return;
        if (!TextUtils.isEmpty(ethrnethInfo.getEthIpAddress())) {
            mHandler.removeMessages(UPDATE_LED);
            ledControl.openLed2();
            isOpenLed = true;
        } else {
            mHandler.removeMessages(UPDATE_LED);
            mHandler.sendEmptyMessage(UPDATE_LED);
        }

    }

    /**
     * Bound to the main looper, so every toggle runs on the main thread one at a time, whichever
     * thread calls the public methods.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_LED:
                    handleLed();
                    break;
            }
        }
    };

    // Toggles LED 2 and reschedules itself every 500 ms (blinking)
    private void handleLed() {
        if (isOpenLed) {
            ledControl.closeLed2();
            isOpenLed = false;
        } else {
            ledControl.openLed2();
            isOpenLed = true;
        }
        // The chain ends only when another method removes UPDATE_LED, and there is no limit on how
        // many times it repeats.
        mHandler.sendEmptyMessageDelayed(UPDATE_LED, 500);
    }


    /**
     * With no connection, LED 2 blinks. With Ethernet, LED 2 stays on and LED 1 is turned off.
     * With Wi-Fi nothing changes, so a blink that is already running goes on.
     */
    public void onNetWorkStatusChanged() {
        int state = isNetworkAvailable(MusicApplication.getInstance());
        switch (state) {
            case NET_NOCONNECT:
                mHandler.removeMessages(UPDATE_LED);
                mHandler.sendEmptyMessage(UPDATE_LED);
                break;
            case NET_ETHERNET:
                ledControl.openLed2();
                ledControl.closeLed1();
                mHandler.removeMessages(UPDATE_LED);
                isOpenLed = true;
                break;
            case NET_WIFI:
                break;
        }
    }

    /**
     * Returns a state code rather than a boolean. Ethernet is checked first, so when both links
     * are connected the result is NET_ETHERNET.
     */
    private int isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //以太网
        NetworkInfo netInfoEth = connectivity.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo netInfoWifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        //以太网已连接
        if (netInfoEth != null && netInfoEth.isConnected()) {
            return NET_ETHERNET;
        }

        if (netInfoWifi != null && netInfoWifi.isConnected()) {
            return NET_WIFI;
        }
        return NET_NOCONNECT;
    }

    public void checkNetWorkStatus() {
        onNetWorkStatusChanged();
    }

    /**
     * Pending toggles are removed before LED 2 is closed, so a queued message cannot switch it
     * back on. When the configuration check fails, nothing happens.
     */
    public void onPowerOff() {
        if(ConfigSubfield.isNotWifiAndBt()) {
            mHandler.removeMessages(UPDATE_LED);
            ledControl.closeLed2();
        }
    }

    /**
     * Re-runs the connectivity check to restore the LED, but only under the same check used by
     * onPowerOff.
     */
    public void onPowerOn() {
        if(ConfigSubfield.isNotWifiAndBt()) {
            onNetWorkStatusChanged();
        }
    }
}
