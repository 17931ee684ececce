/*
 * Wraps a Paho MqttClient. It builds the client from connection data, connects and subscribes on a
 * separate thread, publishes messages and relays events to one OnMqttStatusListener. connect must
 * come first, because it stores the ConnectInfo and options that connectServer, pushMessage and
 * the reconnect path read. Incoming messages go to a single-thread executor, so the listener
 * receives them in arrival order and off Paho's callback thread. When the connection is lost, the
 * client is closed and connect runs again with the stored info, building a new client.
 */
package com.cyratra.light.mqtt;

import android.util.Log;

import com.cyratra.light.mqtt.bean.ConnectInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttNetWorkClient {
    private static final String MQTT_URL = "tcp://mq.broker.example";

    private static final String TAG = "MqttNetWorkClient";

    private MqttConnectOptions options;

    private MqttClient mClient;

    private ExecutorService service = null;
    private ConnectInfo connectInfo;

    protected MqttNetWorkClient() {
         // The single worker thread only delivers received messages to the listener.
         service = Executors.newSingleThreadExecutor();
    }

    public interface OnMqttStatusListener {
        void onConnectSuccess();

        void onConnectFailure();

        void onReceivedMessage(String message);
    }

    private OnMqttStatusListener statusListener;
    protected void setOnMqttStatusListener(OnMqttStatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * getData() must supply the client id, username, password, topic and uptopic. Only
     * MqttException is caught here, so other exceptions reach the caller.
     */
    protected void connect(ConnectInfo connectInfo) {
        Log.d(TAG, "connect start");
        try {
            this.connectInfo = connectInfo;
            // the broker address is a setting (cyratra.mqtt.broker) a run points at a broker on this machine
            mClient = new MqttClient(System.getProperty("cyratra.mqtt.broker", MQTT_URL), connectInfo.getData().getClient(),new MemoryPersistence());
            options = new MqttConnectOptions();
            // Uses a persistent session (clean session off), a 10 s connect timeout and a 20 s
            // keep-alive. MemoryPersistence holds in-flight message state only in memory.
            options.setCleanSession(false);
            options.setUserName(connectInfo.getData().getUsername());
            options.setPassword(connectInfo.getData().getPassword().toCharArray());
            options.setConnectionTimeout(10);
            options.setKeepAliveInterval(20);

            mClient.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    Log.d(TAG, "连接丢失");
                    try {
                        // A failure to close is only logged, and connect then builds a new client
                        // from the same stored ConnectInfo.
                        mClient.close();
                    } catch (MqttException e) {
                        Log.d(TAG, "Mqtt close 异常：" + e.toString());
                    }
                    connect(MqttNetWorkClient.this.connectInfo);

                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    Log.d(TAG, "接收到的消息：" + message.toString());
                    // Handing listener work to the executor keeps Paho's callback thread free and
                    // preserves message order.
                    service.submit(new Runnable() {
                        @Override
                        public void run() {
                            if (statusListener != null) {
                                statusListener.onReceivedMessage(message.toString());
                            }
                        }
                    });
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    Log.d(TAG, "成功发送");
                }
            });

            // Setup runs synchronously but the network connect runs on its own thread, so this
            // method returns before the connection exists.
            connectServer();
        } catch (MqttException e) {
            Log.d(TAG, "MqttConnect 连接异常：" + e.toString());
            if (statusListener != null) {
                statusListener.onConnectFailure();
            }

            e.printStackTrace();
        }
    }

    private void connectServer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Connecting is skipped when the client is already connected, yet the
                    // subscription and the success callback still run.
                    if (!mClient.isConnected()) {
                        mClient.connect(options);
                        Log.d(TAG, "Mqtt 连接成功");
                    }
                    if (connectInfo != null) {
                        mClient.subscribe(connectInfo.getData().getTopic());
                    }
                    if (statusListener != null) {
                        statusListener.onConnectSuccess();
                    }
                } catch (Exception e) {
                    // Any exception in connecting or subscribing is logged and reported to the
                    // listener as a failure.
                    Log.d(TAG, "Mqtt连接失败："  + e.toString());
                    if (statusListener != null) {
                        statusListener.onConnectFailure();
                    }
                    e.printStackTrace();
                }
            }
        }).start();

    }

    protected void pushMessage(String message) {
        if (mClient != null) {
            // Publishing is skipped while the client is disconnected once connection info has been
            // stored.
            if (!mClient.isConnected() && connectInfo != null) {
                return;
            }
            MqttMessage messages = new MqttMessage();
            messages.setPayload(message.getBytes());
            try {
                // Published to the upload topic from the connection data with QoS 2 (exactly once)
                // and no retain flag. Failures are logged and the message is dropped.
                mClient.publish(connectInfo.getData().getUptopic(), message.getBytes(), 2, false);
                Log.d(TAG, "发送消息：" + message);
            } catch (Exception e) {
                Log.d(TAG, "发送消息异常：" + e.toString());
                e.printStackTrace();
            }
        }

    }

}
