/*
 * Keeps music playback exclusive across devices on the LAN over UDP. When local playback starts,
 * playStatus broadcasts a JSON pause command that carries this device's IP. A reader loop
 * listening on the same port parses incoming commands and pauses local music when the sender's IP
 * is not this device's own. Sending and reading run on a shared cached thread pool. The write
 * socket and isOpenNet are shared between sendCommand and the send task, and the pause itself is
 * posted to the main thread.
 */
package com.cyratra.music.huateng.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.cyratra.iotrs485.ConvertUtils;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.huateng.network.bean.NetWorkCommand;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.NetworkUtil;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UdpCommand {
    private static final String TAG = "UdpCommand";
    //广播数据报
    private DatagramSocket mClient;
    //数据包
    private DatagramPacket mPacket;
    //是否打开网络
    private boolean isOpenNet = false;
    /**
     * Message code for the main-thread handler that pauses local playback.
     */
    private static final int UPDATE_PLAYER_PAUSE = 10;
    /**
     * Eager singleton, created when the class loads.
     */
    private static UdpCommand instance = new UdpCommand();
    //线程池
    private ExecutorService service;
    //发送数据线程
    private SendCommandRunnable sendCommandRunnable;
    //接收数据线程
    private ReadCommandRunnable readCommandRunnable;
    //网络命令
    private NetWorkCommand command;

    /**
     * Bound to the main looper, so the pause runs on the UI thread although the request comes from
     * a pool thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == UPDATE_PLAYER_PAUSE){
                MusicOptionDefault.getInstance(MusicApplication.getInstance()).pause();
            }
        }
    };

    private UdpCommand(){
        // A cached pool adds threads as needed, so the long-running reader loop never blocks a
        // send task.
        service = Executors.newCachedThreadPool();
    }

    public static UdpCommand getInstance() {
        return instance;
    }

    /**
     * 打开写出网络资源
     * @return
     */
    public boolean openWriteNet(){
        // The old socket is always closed first, so mClient is null on the next line and a new
        // unbound socket is made. When offline, nothing changes and the current isOpenNet value is
        // returned.
        if(NetworkUtil.isNetworkConnected(MusicApplication.getInstance())){
            closeWriteNet();
            try {
                if(null == mClient){
                    mClient = new DatagramSocket();
                    isOpenNet = true;
                }
            } catch (Exception e) {
                isOpenNet = false;
                e.printStackTrace();
            }
        }else{
            Log.d(TAG,"网络不可用,不能打开网络");
        }
        return isOpenNet;
    }

    /**
     * 关闭写出网络
     */
    public void closeWriteNet(){
        // Can be called repeatedly; afterwards mClient is null and isOpenNet is false until
        // openWriteNet succeeds.
        if(null != mClient){
            mClient.close();
        }
        isOpenNet = false;
        mClient = null;
    }

    /**
     * 开始读取网络数据
     */
    public void startReadNetWorkMessage(){
        if(null == readCommandRunnable){
            readCommandRunnable = new ReadCommandRunnable(Config.mPort);
        }
        // The read socket is bound before the task is submitted, so run finds it open.
        readCommandRunnable.openNet();
        service.submit(readCommandRunnable);
    }

    /**
     * 结束读取网络数据
     */
    public void stopReadNetWorkMessage(){
        if(null != readCommandRunnable){
            // Closing the socket makes a blocked receive throw, and the mQuit flag set by closeNet
            // then ends the loop.
            readCommandRunnable.closeNet();
        }
        readCommandRunnable = null;
    }

    /**
     * 处理网络指令
     * @param data
     */
    private void handleNetWorkMessage(String data){
        // Null or empty text is ignored; malformed JSON throws inside the try and is only logged.
        if(!TextUtils.isEmpty(data)){
            Log.d(TAG,"handleNetWorkMessage:"+data);
            try {
                NetWorkCommand netWorkCommand = GsonUtil.fromJson(data,NetWorkCommand.class);
                if(netWorkCommand != null){
                    String localIp = NetworkUtil.getLocalIpAddress();
                    // The sender also receives its own broadcast, so it is skipped by comparing
                    // IPs. The command field is not checked: any message that parses and comes
                    // from another IP pauses playback.
                    if(!localIp.equals(netWorkCommand.getLocalIP())){
                        mHandler.sendEmptyMessage(UPDATE_PLAYER_PAUSE);
                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送播放暂停命令
     * @param playing
     */
    public void playStatus(boolean playing){
        // The string comparison is always true, so only the playing argument decides whether a
        // command is sent.
        if("zx_sxj".equals("zx_sxj") && playing){
            //创建网络命令
            command = new NetWorkCommand();
            //命令
            command.setLocalIP(NetworkUtil.getLocalIpAddress());
            command.setCommand(Config.PAUSE_COMMAND);
            //转换成String
            String cmd = GsonUtil.toJson(command);
            // Encoded with the platform default charset; the reader decodes the same way.
            byte[] transmitCmd = cmd.getBytes();
            //发送命令
            sendCommand(transmitCmd,transmitCmd.length,Config.broadcastIp,Config.mPort);
        }
    }

    /**
     * 发送网络数据
     * @param data
     */
    public void sendCommand(byte[] data,int length,String ip,String port){
        // When the socket is not open, this call opens it first, and the current command is sent
        // if that succeeds.
        if(!isOpenNet){
            openWriteNet();
        }
        if(TextUtils.isEmpty(ip) || data == null || mClient == null
                || TextUtils.isEmpty(port) || !isOpenNet){
            Log.d(TAG,"sendCommand is null");
            return;
        }else {
            // A new runnable is made for every send, so each submit keeps its own fields.
            sendCommandRunnable = new SendCommandRunnable();
            sendCommandRunnable.setCommand(data,length,ip,port);


            service.submit(sendCommandRunnable);
        }
    }

    /**
     * 创建包数据
     * @param data
     * @param ip
     * @param port
     * @return
     */
    private DatagramPacket makePackData(byte[] data,int length,String ip,int port){
        try {
            // Resolves the host name on the pool thread. If resolution fails, it returns null and
            // the send below throws.
            DatagramPacket packet = new DatagramPacket(data,length, InetAddress.getByName(ip),port);
            mPacket = packet;
            return packet;
        }catch (Exception e){
            Log.d(TAG,"makePackData exception:" +e);
            mPacket = null;
            e.printStackTrace();
        }
        return null;
    }

    private class SendCommandRunnable implements Runnable {

        private byte[] data;
        private int mLength;
        private String mIp;
        private String mPort;

        public SendCommandRunnable(){

        }

        /**
         * 设置发送的命令
         * @param data
         * @param ip
         * @param port
         */
        public void setCommand(byte[] data,int length,String ip,String port){
            this.data = data;
            mLength = length;
            mIp = ip;
            mPort = port;
        }

        @Override
        public void run() {
            try {
                // The hex form is used only for logging.
                String cmd = ConvertUtils.byte2HexString(data);
                Log.d(TAG,"cmd:"+cmd);

                // A non-numeric port, a null packet or a send error lands in the catch, which
                // closes the socket so the next sendCommand reopens it.
                int releasePort = Integer.parseInt(mPort);
                DatagramPacket packet = makePackData(data,mLength,mIp,releasePort);
                mClient.send(packet);
            } catch (Exception e) {
                Log.d(TAG,"sendCommand exception :"+e);
                closeWriteNet();
                e.printStackTrace();
            }
        }
    }

    private class ReadCommandRunnable implements Runnable{

        /**
         * Loop flag read by run and set by closeNet.
         */
        public boolean mQuit = false;
        private String mPort;
        private DatagramSocket socket;
        //数据包
        private DatagramPacket packet;

        public ReadCommandRunnable(String port){
            mPort = port;
        }

        /**
         * 打开网络
         */
        private void openNet(){
            try {
                // Frees any earlier socket so the port can be bound again. Because closeNet also
                // sets mQuit, run has to reset it to false when it starts.
                closeNet();
                int releasePort = Integer.parseInt(mPort);
                if(socket == null){
                    // Bound to port 8012 on all local addresses so broadcasts from other devices
                    // arrive. If binding fails, socket stays null.
                    socket = new DatagramSocket(releasePort);
                    socket.setBroadcast(true);
                    socket.setReuseAddress(true);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        /**
         * 关闭网络
         */
        private synchronized void closeNet(){
            try {
                if(socket != null){
                    socket.close();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Setting mQuit makes a running loop stop at its next check.
            socket = null;
            mQuit = true;
        }

        @Override
        public void run() {
            mQuit = false;
            // One 1024-byte buffer is reused; a longer datagram is cut to 1024 bytes.
            byte[] data = new byte[1024];
            while (!mQuit){
                if(socket != null && !socket.isClosed()){
                    Log.d(TAG,"receive data");
                    // A new packet is made each time so its length is again the full buffer before
                    // receive.
                    packet = new DatagramPacket(data,data.length);
                    try {
                        socket.receive(packet);
                        // Copies only the bytes received, so text from an earlier, longer message
                        // cannot leak into this one.
                        byte[] readData = new byte[packet.getLength()];
                        System.arraycopy(data,0,readData,0,packet.getLength());
                        String readCommand = new String(readData);
                        handleNetWorkMessage(readCommand);
                        SystemClock.sleep(10);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    // With no open socket, it tries to bind again and then waits one second.
                    synchronized (this){
                        if(mQuit){
                            break;
                        }
                        openNet();
                    }
                    SystemClock.sleep(1000);
                }
            }

        }
    }



}
