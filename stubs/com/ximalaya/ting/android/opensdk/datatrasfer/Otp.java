/*
 * Stand-in for the Ximalaya open SDK's Otp (no registry serves the SDK): the one-time parameter
 * sent with each signed request. It is derived from the task parameters set last and the current
 * minute, and is renewed when the server reports it stale (BaseUtil.refrestOtp).
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.ximalaya.ting.android.opensdk.util.SignatureUtil;

import java.util.HashMap;
import java.util.Map;

public class Otp {
    private static final Otp INSTANCE = new Otp();
    private Map<String, Object> task = new HashMap<String, Object>();
    private int round;

    public static Otp getInstanse() {
        return INSTANCE;
    }

    public synchronized void setTask(Map<String, Object> task) {
        this.task = task != null ? task : new HashMap<String, Object>();
    }

    public synchronized String getOtpParam() {
        return SignatureUtil.generateSignature(round + ":" + System.currentTimeMillis() / 60000L, task).substring(0, 16);
    }

    public synchronized void refresh() {
        round++;
    }
}
