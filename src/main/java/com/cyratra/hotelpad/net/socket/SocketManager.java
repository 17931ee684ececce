/*
 * Keeps one shared TCP connection to a server through the OkSocket library. It logs in over that
 * connection, keeps it alive with heartbeats and turns incoming frames into SocketEvent posts on
 * the event bus. connect() opens the connection. The success callback then creates the
 * pending-request queue, starts a one-second timer that expires requests older than eight seconds,
 * and sends the login frame. The login reply starts the heartbeat, push frames are forwarded and
 * acknowledged, and disConnect() tears down the connection, the timer and the queue. Bus posts go
 * through the supplied Handler, and the queue is guarded by synchronizing on this instance.
 */
package com.cyratra.hotelpad.net.socket;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.impl.client.PulseManager;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;
import com.xuhao.didi.socket.client.sdk.client.connection.NoneReconnect;
import com.cyratra.hotelpad.data.IDataManager;
import com.cyratra.hotelpad.data.NetDataManager;
import com.cyratra.hotelpad.entry.LoginTable;
import com.cyratra.hotelpad.entry.SocketEvent;
import com.cyratra.hotelpad.event.BusProvider;
import com.cyratra.hotelpad.manager.MessageManager;
import com.cyratra.hotelpad.net.socket.entity.CtrolData;
import com.cyratra.hotelpad.net.socket.entity.PulseData;
import com.cyratra.hotelpad.net.socket.entity.PushMessage;
import com.cyratra.hotelpad.net.socket.entity.SendData;
import com.cyratra.hotelpad.net.socket.header.XHeader;
import com.cyratra.music.utils.GsonUtil;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketManager {
    private static final String TAG = SocketManager.class.getName();

    /**
     * Singleton set by initManager; getManager returns null until initManager has run.
     */
    private static SocketManager mManager = null;
    private Handler mHandler = null;

    private String address;
    private int port;

    private ConnectionInfo info;
    private OkSocketOptions options;
    private IConnectionManager manager;

    /**
     * Heartbeat period in milliseconds, passed to the library as the pulse frequency.
     */
    private long heartDelayTime = 15000L;
    private int connectTimeOutSeconds = 8;
    /**
     * Passed to the library as the limit on missed heartbeat replies; each heartbeat reply handled
     * in doPush calls feed() to reset the count.
     */
    private int heartAllowLost = 1;
    private IPulseSendable mPulseData;

    /**
     * Requests awaiting a reply, keyed by send time in milliseconds. The map exists only between
     * connection success and disConnect. Two sends in the same millisecond share a key, so the
     * later one replaces the earlier.
     */
    private ArrayMap<Long, SendData> messageQueue;

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Set on connection success and cleared on failure, disconnection or IO shutdown; isCanUse
     * needs it as well as a live library connection.
     */
    private boolean hasConnect = false;
    /**
     * Set by logout() and cleared by a successful login or a heartbeat reply; while it is set, IO
     * shutdown schedules no reconnect.
     */
    private boolean isLogout = false;

    private LoginTable loginBean;

    private IDataManager dataManager = null;

    /**
     * The Handler must be non-null, because event posts are routed through it.
     */
    public SocketManager(Handler handler) {
        dataManager = NetDataManager.getInstance();
        this.mHandler = handler;
    }

    /**
     * Creates the instance on the first call only; later calls ignore their handler and return the
     * existing instance.
     */
    public static SocketManager initManager(Handler handler) {
        if (mManager == null) mManager = new SocketManager(handler);
        return mManager;
    }

    public static SocketManager getManager() {
        return mManager;
    }

    /**
     * Only stores the target: connect() uses address and port, and the success callback logs in
     * with bean.
     */
    public void setAddress(String url, int port, LoginTable bean) {
        this.address = url;
        this.port = port;
        loginBean = bean;
    }

    public String getAddress() {
        return this.address + ":" + this.port;
    }

    /**
     * With no address, this only posts SocketEvent(11) through isCanUse. Otherwise it reuses any
     * leftover info and manager, and sets this class's frame reader, the heartbeat settings and
     * NoneReconnect on the options. Reconnecting is therefore done here, by the delayed connect()
     * calls. It then registers the callbacks and starts connecting.
     */
    public void connect() {
        if (TextUtils.isEmpty(address)) {
            isCanUse();
            return;
        }

        // When already connected, the current session and its registered callbacks are kept as
        // they are.
        if (isConnect()) return;

        if (info == null)
            info = new ConnectionInfo(address, port);

        if (manager == null)
            manager = OkSocket.open(info);

        options = manager.getOption();

        OkSocketOptions.Builder builder = new OkSocketOptions.Builder(options);
        builder.setReaderProtocol(new MyReaderProtocol());
        builder.setPulseFrequency(heartDelayTime);
        builder.setPulseFeedLoseTimes(heartAllowLost);
        builder.setReconnectionManager(new NoneReconnect());
        manager.option(builder.build());
        manager.registerReceiver(socketAction);
        manager.connect();
        // SocketEvent(-1) is posted directly on the calling thread, not through the Handler.
        BusProvider.getInstance().post(new SocketEvent(-1));
    }

    /**
     * Undoes what connect and the success callback set up. The callbacks are unregistered first,
     * so the disconnect this triggers is not reported to socketAction. Dropping manager and info
     * makes the next connect() open a fresh connection. Each step is skipped when it has already
     * been undone, so repeated calls do nothing more.
     */
    public void disConnect(Exception err) {
        if (manager != null) {
            manager.unRegisterReceiver(socketAction);
            if (manager.isConnect()) manager.disconnect(err);
            manager = null;
        }
        if (info != null) info = null;
        if (mPulseData != null) mPulseData = null;
        if (timer != null) {
            timer.cancel();
            timerTask = null;
            timer = null;
        }
        // Locked because sendMessage, doPush and the timer thread all read this queue.
        synchronized (this) {
            if (messageQueue != null) {
                messageQueue.clear();
                messageQueue = null;
            }
        }
    }

    public boolean isConnect() {
        if (manager == null) return false;
        return manager.isConnect();
    }

    /**
     * On the first failing check, this posts SocketEvent(11) through the Handler and returns
     * false. It returns true only when a library connection exists, is connected and the success
     * callback has run.
     */
    public boolean isCanUse() {
        if (manager == null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getInstance().post(new SocketEvent(11));
                }
            });
            return false;
        }
        if (!manager.isConnect()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getInstance().post(new SocketEvent(11));
                }
            });
            return false;
        }
        if (!hasConnect) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getInstance().post(new SocketEvent(11));
                }
            });
            return false;
        }
        return true;
    }

    //没有建立连接不启动心跳
    private void startPulse() {
        if (!isConnect()) return;
        if (mPulseData == null) mPulseData = new PulseData();
        if (manager == null) return;
        manager.getPulseManager().setPulseSendable(mPulseData).pulse();
        Log.e(TAG, "socket#开启心跳");
    }

    //不再连接也要关闭心跳
    private void stopPulse() {
        // Stops the library's pulse manager; within this class only logout calls it.
        if (manager == null) return;
        PulseManager heart = manager.getPulseManager();
        if (heart == null) return;
        heart.dead();
        Log.e(TAG, "socket#关闭心跳");
    }

    /**
     * Builds a frame from the service id, command id and JSON text and hands it to the library.
     * Returns null without sending when there is no connection manager. Non-ack frames are queued
     * under their send time, so validataOuttime expires them unless a reply removes them first.
     */
    public SendData sendMessage(boolean isAck, short serviceId, short commandId, String data) {
        if (manager == null) return null;
        SendData sendData = new SendData(serviceId, commandId, data);
        // acks are not tracked for timeout
        synchronized (this) {
            // The queue is null before connection success and after disConnect, so frames sent in
            // those windows are never timed out.
            if (messageQueue != null)
                if (!isAck)
                    messageQueue.put(System.currentTimeMillis(), sendData);
        }
        manager.send(sendData);
        Log.d(TAG, "socket#sendMessage ConnectionInfo[" + info.getIp() + ":" + info.getPort() + "] SendMessage:" + data);
        return sendData;
    }

    /**
     * Sends service 1 command 1 with the token at the top level, and the user id, the device code
     * from the data manager and brand plus model under data. A blank token returns null and sends
     * nothing. The reply is handled as service 1 command 2 in doPush.
     */
    public SendData login(LoginTable bean) {
        if (TextUtils.isEmpty(bean.token)) return null;
        JSONObject jso = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("uid", bean.userId);
            data.put("machine_type", "2");
            String uuid = dataManager.getUUID();
            Log.d(TAG, "Socket UUID:"+uuid);
            data.put("machine_code", uuid);
            data.put("machine_name", "" + android.os.Build.BRAND + "" + android.os.Build.MODEL);

            jso.put("token", bean.token);
            jso.put("data", data);
        } catch (JSONException e) {
            Log.d(TAG, "Socket Json :" + e.toString());
            e.printStackTrace();
        }
        return sendMessage(false, (short) 1, (short) 1, jso.toString());
    }

    /**
     * Clears loginBean first, so any pending delayed reconnect finds it null and skips connect().
     * It then stops heartbeats, disconnects and sets isLogout, which also suppresses the reconnect
     * after IO shutdown.
     */
    public void logout() {
        loginBean = null;
        stopPulse();
        disConnect(new Exception("用户退出登录!"));
        Log.d(TAG,"socket#Logout");
        isLogout = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(new SocketEvent(3));
            }
        });
    }

    /**
     * Dispatches on the header's service id and then its command id; any other pair is ignored.
     * Service 1 carries the login and heartbeat replies, service 2 command 1 carries push
     * messages, and service 3 command 2 carries control results.
     */
    private void doPush(XHeader header, String result) throws JSONException {
        switch (header.getServiceId()) {
            case 1:
                switch (header.getCommandId()) {
                    // login result
                    case 2:
                        // Removes the pending request whose seqnum matches this reply, so
                        // validataOuttime will not expire the login. The scan runs backwards so
                        // that removeAt does not shift entries not yet visited.
                        synchronized (this) {
                            if (messageQueue != null) {
                                for (int i = messageQueue.size() - 1; i >= 0; i--) {
                                    if (header.getSeqnum() == messageQueue.valueAt(i).getHead().getSeqnum()) {
                                        messageQueue.removeAt(i);
                                    }
                                }
                            }
                        }
                        JSONObject jso = new JSONObject(result);
                        // getInt throws JSONException when result is missing; the exception
                        // propagates to onSocketReadResponse, where it is only printed.
                        int code = jso.getInt("result");
                        Log.d(TAG, "socket#doPush:serverId=0x01 commandId=0x02 login result:" + code);
                        // Code 0 clears isLogout, starts heartbeats and posts a successful login.
                        // Codes other than 0 and 600200 disconnect and post SocketEvent(3) with a
                        // failed login result.
                        if (code == 0) {
                            isLogout = false;
                            startPulse();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    BusProvider.getInstance().post(new SocketEvent(2).setLoginResult(true));
                                }
                            });
                        }else if (code==600200){
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }else {
                            disConnect(new Exception("Socket登录失败！"));
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    BusProvider.getInstance().post(new SocketEvent(3).setLoginResult(false));
                                }
                            });
                        }
                        break;
                    // heartbeat
                    case 3:
                        isLogout = false;
                        Log.d(TAG, "socket heartbeat RECEIVED # doPush:serverId=0x01 commandId=0x03");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                BusProvider.getInstance().post(new SocketEvent(6));
                            }
                        });
                        // Resets the missed-reply count that the library checks against
                        // heartAllowLost.
                        manager.getPulseManager().feed();
                        break;

                    // heartbeat
                    case 4:
                        isLogout = false;
                        Log.d(TAG, "socket heartbeat RECEIVED # doPush:serverId=0x01 commandId=0x04");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                BusProvider.getInstance().post(new SocketEvent(6));
                            }
                        });
                        manager.getPulseManager().feed();
                        break;
                }
                break;

            case 2:
                switch (header.getCommandId()) {
                    case 1:
                        // When Gson cannot map the body, the result is null and doPush returns
                        // without forwarding or acking.
                        PushMessage message = GsonUtil.fromJson(result, PushMessage.class);
                        if (message == null) return;
                        Log.d(TAG, "socket#doPush:serverId=0x02 commandId=0x01 push type:" + message.getType() + " function:" + message.getFunction() + " data:" + message.getType_value());
                        onPush(message);
                        break;
                }
                break;

            case 3:
                switch (header.getCommandId()) {
                    case 2:
                        CtrolData message = GsonUtil.fromJson(result, CtrolData.class);
                        if (message == null) return;
                        Log.d(TAG, "socket#doPush:serverId=0x03 commandId=0x02 push msgType:" + message.getResult() + " data:" + message.getData().getDeviceId());
                        // Only a nonzero result is posted, as SocketEvent(4); a result of 0 is
                        // only logged.
                        if (message.getResult() != 0)
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    BusProvider.getInstance().post(new SocketEvent(4, message));
                                }
                            });
                        break;
                }
                break;
        }
    }

    /**
     * Queues the MessageManager call and the bus post on the Handler, then acks at once on the
     * calling thread without waiting for them.
     */
    private void onPush(final PushMessage message) {
        mHandler.post(new Runnable() {@Override public void run() {
            MessageManager.getInstance().push(message);
            BusProvider.getInstance().post(new SocketEvent(4, message));
        }});
        doAck(message);
    }

    /**
     * Replies with service 2 command 2, echoing type, function and location fields with result 0
     * and the stored token. Skipped when the data manager has no login table. It is sent as an
     * ack, so it is never queued for timeout.
     */
    private void doAck(PushMessage receiveData) {
        LoginTable loginInfo = dataManager.getLoginTable();
        if (loginInfo == null) return;

        JSONObject jso = new JSONObject();
        try {
            jso.put("result", 0);
            jso.put("token", loginInfo.token);
            jso.put("type", receiveData.getType());
            jso.put("function", receiveData.getFunction());
            jso.put("location_type", receiveData.getLocation_type());
            jso.put("location_id", receiveData.getLocation_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendMessage(true, (short) 2, (short) 2, jso.toString());
    }

    /**
     * Runs every second on the timer thread. Entries at least 8000 ms old are collected under the
     * lock; for example, one sent at t=1000 is taken on the first tick at or after t=9000. They
     * are handled only after the scan, so a disConnect inside OutTime, which empties and nulls the
     * queue, cannot run in the middle of the loop.
     */
    private void validataOuttime() {

        List<SendData> timedOut = new ArrayList<>();
        synchronized (this) {
            if (messageQueue != null) {
                long now = System.currentTimeMillis();
                for (int i = messageQueue.size() - 1; i >= 0; i--) {
                    if ((now - messageQueue.keyAt(i)) >= 8000L) timedOut.add(messageQueue.removeAt(i));
                }
            }
        }
        try {
            for (SendData sData : timedOut) OutTime(sData, null);
        } catch (Exception ignored) {}
    }

    /**
     * Receives either an expired request or a failure action. An expired login request (service 1
     * command 1) disconnects, posts SocketEvent(7) and retries connect() after 3000 ms if
     * loginBean is still set. Other expired requests are dropped with no further action.
     */
    private void OutTime(SendData sData, String action) {
        if (sData != null) {
            if (sData.getHead().getServiceId() == 1) {
                switch (sData.getHead().getCommandId()) {
                    // login request timed out
                    case 1:
                        disConnect(new Exception("Socket 登录超时!"));
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                BusProvider.getInstance().post(new SocketEvent(7));
                            }});
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (loginBean != null) connect();
                            }
                        },3000);
                        break;
                }
            }
        } else if (action != null) {
            // A connect failure with this action is handled like an expired login, except that it
            // posts SocketEvent(1).
            if (action.equals("action_connection_failed")) {
                disConnect(new Exception("Socket 连接失败！"));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BusProvider.getInstance().post(new SocketEvent(1));
                    }});
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loginBean != null) connect();
                    }
                },3000);
            }
        }
    }

    /**
     * Library callbacks for the connection, registered in connect() and unregistered in
     * disConnect().
     */
    private SocketActionAdapter socketAction = new SocketActionAdapter() {
        @Override
        public void onSocketIOThreadStart(String action) {
            super.onSocketIOThreadStart(action);
        }

        @Override
        public void onSocketIOThreadShutdown(String action, Exception e) {
            super.onSocketIOThreadShutdown(action, e);
            hasConnect = false;
            disConnect(new Exception("Socket IO Shutdown!"));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getInstance().post(new SocketEvent(12));
                }});
            if(!isLogout){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connect();
                    }
                },3000);
            }
        }

        @Override
        public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getInstance().post(new SocketEvent(0));
                }
            });
            hasConnect = true;
            synchronized (SocketManager.this) {
                if (messageQueue == null) messageQueue = new ArrayMap<>();
            }
            // disConnect cancels and nulls both timer and task, so each connection gets new ones;
            // a cancelled Timer or TimerTask cannot be scheduled again.
            if (timer == null) timer = new Timer();
            if (timerTask == null) timerTask = new TimerTask() {
                @Override
                public void run() {
                    validataOuttime();
                }
            };
            // The first expiry check runs at once, then one runs every 1000 ms.
            timer.schedule(timerTask, 0, 1000L);
            login(loginBean);
        }

        @Override
        public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
            hasConnect = false;
            super.onSocketConnectionFailed(info,action,e);
            OutTime(null, action);
        }

        @Override
        public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
            hasConnect = false;
            super.onSocketDisconnection(info,action,e);
            disConnect(new Exception("Socket 连接断开: action="+action+",msg="+e.getMessage()));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getInstance().post(new SocketEvent(1));
                }});
        }

        @Override
        public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {
            super.onSocketWriteResponse(info, action, data);
            SendData sendData = (SendData) data;
        }

        @Override
        public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
            super.onSocketReadResponse(info, action, data);
            String msg = new String(data.getBodyBytes(), Charset.forName("utf-8"));
            try {
                XHeader header = new XHeader();
                header.decode(ByteBuffer.wrap(data.getHeadBytes()));
                doPush(header, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPulseSend(ConnectionInfo info ,IPulseSendable data) {
            super.onPulseSend(info,data);
            PulseData pulseData = (PulseData) data;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getInstance().post(new SocketEvent(5));
                }
            });
        }
    };

    /**
     * Passes a header and body straight to doPush without the socket, with the same JSON error
     * handling as a real read.
     */
    public void testReceiveData(XHeader header,String data){
        try {
            doPush(header,data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the missed-reply count and posts SocketEvent(6), as a heartbeat reply would, without
     * any frame from the server.
     */
    public void testFeed(){
        if(manager!=null){
            manager.getPulseManager().feed();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(new SocketEvent(6));
            }
        });
    }
}
