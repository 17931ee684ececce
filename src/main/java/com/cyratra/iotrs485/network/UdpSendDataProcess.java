/*
 * UDP transport that opens one DatagramSocket and sends each byte array to a given host and port
 * on a cached thread pool. openNet creates the socket only when the network is connected and no
 * socket exists yet. sendData refuses the call unless the socket is open, then loads the request
 * into a new SendDataRunnable and submits it. The runnable builds a DatagramPacket through
 * makePackData and sends it on the shared socket. After closeNet, sendData returns false until
 * openNet runs again.
 */
package com.cyratra.iotrs485.network;

import android.util.Log;

import com.cyratra.iotrs485.ConvertUtils;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.utils.NetworkUtil;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UdpSendDataProcess implements ISendDataProcess {

    /**
     * True only while mClient holds a socket created by openNet.
     */
    private boolean isOpenNet = false;


    private DatagramSocket mClient;

    private static final String TAG = "UdpSendDataProcess";

    /**
     * Cached pool, so each submitted send may run on its own thread.
     */
    private ExecutorService service = Executors.newCachedThreadPool();
    protected UdpSendDataProcess() {
    }

    @Override
    public void openNet() {
        if(NetworkUtil.isNetworkConnected(MusicApplication.getInstance())){
            try {
                if (mClient == null) {
                    mClient = new DatagramSocket();
                    // If a socket already exists from an earlier openNet, it is kept and isOpenNet
                    // is left unchanged.
                    isOpenNet = true;
                }
            } catch (Exception e) {
                isOpenNet = false;
                e.printStackTrace();
            }
        }else{
            Log.d(TAG,"网络不可用,不能打开UdpSendDataProcess");
        }

    }

    @Override
    public void closeNet() {
        if (mClient != null) {
            mClient.close();
        }
        isOpenNet = false;
        mClient = null;
    }

    @Override
    public boolean sendData(byte[] data, int length,String ip,int port) {
        // Returns false for null data, an empty ip or a closed socket, before any thread work
        // starts.
        if (data == null || TextUtils.isEmpty(ip) || mClient == null || !isOpenNet) {
            Log.e(TAG, "UdpSendProcess SendData failure!");
            return false;
        }
        // Each send gets its own runnable, so queued requests keep their own fields.
        SendDataRunnable sendDataRunnable = new SendDataRunnable();
        sendDataRunnable.setSendData(data, length,ip,port);
        service.submit(sendDataRunnable);
        // True means queued only; send errors are logged in run and not reported to the caller.
        return true;
    }

    /**
     * 封装数据包
     *
     * @param command 命令
     * @param length  数据区长度
     * @return 封装后的数据包
     */
    private DatagramPacket makePackData(byte[] command, int length,String ip,int port) {
        // Host name resolution happens here on the sending thread. A lookup failure is logged and
        // returns null, which run treats as a skipped send.
        DatagramPacket packet = null;
        try {
            //封装对象，发往指定ip和端口
            packet = new DatagramPacket(command, length, InetAddress.getByName(ip), port);
        } catch (Exception e) {
            Log.d(TAG, "makePackData exception:" + e);
            packet = null;
            e.printStackTrace();
        }
        return packet;
    }

    /**
     * 线程发送数据
     */
    private class SendDataRunnable implements Runnable {

        /**
         * Request set by setSendData and read by run.
         */
        private byte[] mData;
        private int mLength;
        private String mHostIp;
        private int mPort;
        public SendDataRunnable() {

        }

        public void setSendData(byte[] data, int length,String hostIp,int port) {
            mData = data;
            mLength = length;
            mHostIp=hostIp;
            mPort=port;
        }

        @Override
        public void run() {
            try {
                //发送数据
                String cmd = ConvertUtils.byte2HexString(mData);
                Log.d(TAG, "UdpSendProcess data is :" + cmd);
                DatagramPacket packData = makePackData(mData, mLength,mHostIp,mPort);
                if (packData != null) {
                    mClient.send(packData);//发送
                    Log.d(TAG, "UdpSendProcess Data finish");
                } else {
                    Log.e(TAG, "UdpSendProcess Data packet is null");
                }
            } catch (Exception e) {
                Log.e(TAG, "UdpSendProcess Data exception:" + e);
                e.printStackTrace();
            }
        }

    }
}
