/*
 * Links device registration to the MQTT client through one shared instance. connectServer hands
 * this manager to a RegisterDevice and starts registration, and settings arriving through
 * setConnectInfo are passed on to MqttNetWorkClient.connect. The client reports back through the
 * listener methods. A successful connection, like updateDeviceInfo, submits a device-data push to
 * a cached thread pool, and received messages are forwarded to RegisterDevice. Connection failures
 * are not acted on here.
 */
package com.cyratra.light.mqtt;

import android.util.Log;

import com.cyratra.light.mqtt.bean.ConnectInfo;
import com.cyratra.music.MusicApplication;
import com.cyratra.utils.NetUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MqttConnectManager implements IMqttInterface, MqttNetWorkClient.OnMqttStatusListener {
    private static final IMqttInterface instance = new MqttConnectManager();

    private static final String TAG = "MqttConnectManager";

    /**
     * The same RegisterDevice handles registration, data pushes and incoming messages.
     */
    private IRegisterDevice registerDevice = new RegisterDevice();

    private MqttNetWorkClient mClient;

    private PushMessageRunnable mPushMessage;

    private static final int UPDATE_DEVICE_INFO = 10;

    private static final int CONNECT_SUCCESS = 11;


    private ExecutorService service;
    private MqttConnectManager() {
        mClient = new MqttNetWorkClient();
        // The manager listens to its own client, so connection results and messages come back into
        // this class.
        mClient.setOnMqttStatusListener(this);
        service = Executors.newCachedThreadPool();
    }

    public static final IMqttInterface getInstance() {
        return instance;
    }

    @Override
    public void connectServer() {
        // The manager is attached before registerDevice runs, so registration already has it
        // available.
        registerDevice.attachConnectManager(getInstance());
        registerDevice.registerDevice();
    }

    @Override
    public void setConnectInfo(ConnectInfo connectInfo) {
        Log.d(TAG, "接收到连接消息：" + connectInfo);
        mClient.connect(connectInfo);
    }

    @Override
    public void updateDeviceInfo() {
        // A single PushMessageRunnable is reused for every submit, and its code is set just before
        // each submission.
        if (mPushMessage == null) mPushMessage = new PushMessageRunnable();
        mPushMessage.setMessageWhat(UPDATE_DEVICE_INFO);
        service.submit(mPushMessage);
    }

    @Override
    public void onConnectSuccess() {
        if (mPushMessage == null) mPushMessage = new PushMessageRunnable();
        mPushMessage.setMessageWhat(CONNECT_SUCCESS);
        service.submit(mPushMessage);
    }

    /**
     * Nothing happens on failure here; after a lost connection, MqttNetWorkClient reconnects on
     * its own.
     */
    @Override
    public void onConnectFailure() {
    }

    @Override
    public void onReceivedMessage(String message) {
        if (registerDevice != null) {
            registerDevice.handleReceivedMessage(message);
        }
    }

    private class PushMessageRunnable implements Runnable {
        private int mWhat;

        public void setMessageWhat(int what) {
            this.mWhat = what;
        }

        @Override
        public void run() {
            // UPDATE_DEVICE_INFO falls through to CONNECT_SUCCESS, so both codes push device data,
            // and only while the network is available.
            switch (mWhat) {
                case UPDATE_DEVICE_INFO:

                case CONNECT_SUCCESS:
                    if (registerDevice != null && mClient != null && NetUtils.isNetworkAvailable(MusicApplication.getInstance())) {
                        registerDevice.pushDeviceData(mClient);
                    }
                    break;
                default:
                    break;
            }

        }
    }

}
