/*
 * Singleton that owns one active transport and forwards byte sends to it. init runs only when the
 * network is connected, and then closes any current ISendDataProcess before creating a UDP or TCP
 * one and opening it. sendData reads the protocol, address and port chosen in settings from
 * InterfaceValueManager and passes them with the bytes to the transport. init must have created a
 * transport before sendData is called.
 */
package com.cyratra.iotrs485.network;

import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.SmartApp;
import com.cyratra.settings.smartHome.InterfaceValueManager;
import com.cyratra.utils.NetworkUtil;

/**
 * 单例模式，负责处理网络数据发送处理
 *
 */
public class NetWorkSendDataManager implements INetWorkSendManager {

    private static final String TAG = "NetworkSendData";
    private static final String UDP_FLAG = "UDP";
    private static final String TCP_FLAG = "TCP";
    private static final String RS4851 = "RS485";
    private static final String RS485="通讯接口";
    private ISendDataProcess sendDataProcess;

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static final INetWorkSendManager instance = new NetWorkSendDataManager();

    public static final INetWorkSendManager getInstance() {
        return instance;
    }

    private NetWorkSendDataManager() {

    }

    private boolean isInit = false;

    @Override
    public void init(int protocol) {
        Log.d(TAG,"protocol:"+protocol);
        if(NetworkUtil.isNetworkConnected(SmartApp.getInstance())){
            // Protocol values other than UDP and TCP leave the current transport unchanged.
            switch (protocol) {
                case UDP:
                    //udp
                    if (sendDataProcess != null) {
                        // The previous transport is closed before being replaced, so calling init
                        // again releases its socket or event loop.
                        closeNet();
                    }
                    sendDataProcess = new UdpSendDataProcess();
                    openNet();
                    break;

                case TCP:
                    //Tcp
                    if (sendDataProcess != null) {
                        closeNet();
                    }
                    sendDataProcess = new TcpSendDataProcess();
                    openNet();
                    break;
            }
        }else{
            Log.d(TAG,"当前网络不可用");
        }

    }


    private void openNet() {
        sendDataProcess.openNet();
    }

    private void closeNet() {
        sendDataProcess.closeNet();
    }


    private InterfaceValueManager interfaceValueManager = InterfaceValueManager.getInstance();

    @Override
    public boolean sendData(byte[] data, int length) {
        //从界面选择相应的数据
        String protocol = interfaceValueManager.getProtocolItemValue("protocol");
        // Only the settings values "UDP" or "TCP" allow a send. Any other value, or an empty one,
        // returns false without touching the transport.
        if (!TextUtils.isEmpty(protocol) && (protocol.equals(UDP_FLAG) || protocol.equals(TCP_FLAG))) {
                String hostIp = interfaceValueManager.getProtocolItemValue("address");
                String  hostPort = interfaceValueManager.getProtocolItemValue("port");
                // A missing or non-numeric port makes parseInt throw NumberFormatException to the
                // caller.
                int port = Integer.parseInt(hostPort);
                return sendDataProcess.sendData(data, length,hostIp,port);
        }
        return false;
    }
}
