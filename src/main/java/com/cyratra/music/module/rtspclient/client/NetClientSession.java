/*
 * Keeps one TCP connection to a device at a given IP and port on its own thread, polling it about
 * every half second. Each loop pass reads whatever bytes are pending into mBuffer, cuts complete
 * frames out with DoParse and turns known commands into ACTION_FROM_SESSION_CLIENT broadcasts. It
 * then writes the frames queued in mVecData and, every 10 s, a heartbeat. Commands arrive as
 * ACTION_TO_SESSION_CLIENT broadcasts through the receiver set up by registerReceiver, which
 * queues frames while run drains them, so every access to mVecData locks it. Any read, send or
 * heartbeat failure makes run reopen the socket, and NetOpen first calls NetClose, which empties
 * both the receive buffer and the send queue.
 */
package com.cyratra.music.module.rtspclient.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Vector;

/**
 * Frames in both directions are two NC.PackBegin bytes, a 4-byte big-endian length, a command
 * byte, the payload, a 2-byte index, two zero bytes and two NC.PackEnd bytes; the length field
 * counts everything between itself and the end marker, so a frame is length + 8 bytes and an empty
 * one is 13.
 */
public class NetClientSession extends Thread {
    public static final String TAG = "NetClientSession";
    /**
     * Set by a TYPE 254 broadcast; run checks it at the top of each pass and after its half-second
     * sleep, then closes the socket and reports to mOwner.SessionDone.
     */
    public volatile boolean mQuit = false;                                    //是否退出线程标识
    private NetClientModule mOwner;                                    //NetClientModule类
    private Socket mSocket = null;
    private InputStream mNetReader = null;       //输入
    private OutputStream mNetWriter = null;                    //输出
    /**
     * 512000 bytes; NetReceiveData refuses a read that would overflow it, which leads to a reopen
     * that clears it.
     */
    private int mBufSize = 1024 * 500;                                //缓存大小
    private byte[] mBuffer = new byte[mBufSize];                        //接收缓存
    /**
     * Count of unparsed bytes held from index 0 of mBuffer; DoParse shifts leftovers back down to
     * the start.
     */
    private int mBufNow = 0;                                        //当前数据长度
    private String mHostIp = "127.0.0.1";                        //服务器IP
    private int mPort = 8765;                                    //端口
    private String mHostMac = "";                                //mac地址
    /**
     * Set by the receiver when a TYPE 255 broadcast carries a new IP; run closes on its next pass,
     * and the failed read that follows reopens on the new mHostIp.
     */
    private volatile boolean mNeedReconnect = false;                            //Reconnect
    /**
     * Outgoing frames in send order; the receiver adds from the main thread while run removes, so
     * each access synchronizes on this Vector.
     */
    private Vector<NC.NetData> mVecData = new Vector<NC.NetData>();//发送缓存队列
    private BroadcastReceiver mReceiver = null;                        //接受数据
    private Context mContext = null;                        //上下文
    /**
     * Time of the last TYPE 255 broadcast or of construction; when it falls more than 10 s behind,
     * run closes the connection.
     */
    private long mLastTickcount = 0;                                //tickcount

    public NetClientSession(NetClientModule owner, String Ip, int Port, String Mac, Context Context) {
        mOwner = owner;
        mContext = Context;
        mHostIp = Ip;
        mPort = Port;
        mHostMac = Mac;
        // Starting the clock here gives the first connection 10 s before the timeout in run fires.
        mLastTickcount = System.currentTimeMillis();
    }

    protected boolean NetOpen() {                                                                    //连接服务器 设置对应的连接信息value
        // Dropping the old socket first also empties mBuffer and mVecData, so frames queued before
        // a reconnect are discarded.
        NetClose();
        try {
            // mSocket is assigned before connect, so after a failed connect it is non-null but
            // unconnected; NetReceiveData then fails and the next NetClose still closes it and
            // broadcasts NET_CONNECT_CLOSE.
            mSocket = new Socket();
            InetSocketAddress address = new InetSocketAddress(mHostIp, mPort);
            // Waits up to 8000 ms; a timeout or refusal throws and NetOpen returns false.
            mSocket.connect(address, 8000);
            mSocket.setReuseAddress(false);                                                        //不复用地址
            mSocket.setTcpNoDelay(true);                                                        //关闭Nagle算法
            // With no read timeout, reads could block indefinitely; NetReceiveData avoids that by
            // asking only for what available() reports.
            mSocket.setSoTimeout(0);                                                            //读取不超时
            mNetReader = mSocket.getInputStream();                                                //Recv
            mNetWriter = mSocket.getOutputStream();                                                //Send
            // Listeners tell session events from parsed data by TYPE 255 and pick the device by
            // REMOTE_MAC.
            Intent intent = new Intent("ACTION_FROM_SESSION_CLIENT");
            intent.putExtra("TYPE", 255);
            intent.putExtra("NET_MESSAGE", "NET_CONNECT_OPEN");
            intent.putExtra("REMOTE_MAC", mHostMac);
            mContext.sendBroadcast(intent);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    protected void NetClose() {                                                                        //与服务器连接断开方法 发送广播通知连接关闭
        try {
            // Resetting mBufNow drops a partial frame from the old connection so it cannot be
            // joined with bytes from a new one.
            mBufNow = 0;
            synchronized (mVecData) {
                mVecData.clear();
            }
            if (mNetReader != null) {
                mNetReader.close();
                mNetReader = null;
            }
            if (mNetWriter != null) {
                mNetWriter.close();
                mNetWriter = null;
            }
            // The close broadcast is sent only when a socket object existed, so closing an already
            // closed session sends nothing.
            if (mSocket != null) {
                mSocket.close();
                mSocket = null;
                Intent intent = new Intent("ACTION_FROM_SESSION_CLIENT");
                intent.putExtra("TYPE", 255);
                intent.putExtra("NET_MESSAGE", "NET_CONNECT_CLOSE");
                intent.putExtra("REMOTE_MAC", mHostMac);
                mContext.sendBroadcast(intent);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when there is no connected socket, the buffer lacks room for all pending
     * bytes, the stream reports end or a read throws; run treats false as a cue to reopen.
     */
    protected boolean NetReceiveData() {                                                            //接收服务器数据方法
        if (mSocket == null || mNetReader == null || !mSocket.isConnected()) return false;    //判断socket是否连接
        try {

            {
                // Nothing pending returns true at once, without parsing.
                int count = mNetReader.available();
                if (count == 0) return true;                                    //服务器无数据
                // Rather than reading part of the pending bytes it fails, and the reopen in run
                // clears the buffer.
                if (mBufSize - mBufNow < count) return false;
                int ReadLen = mNetReader.read(mBuffer, mBufNow, count);        //读取，返回读到的字节个数
                if (ReadLen == -1) return false;
                mBufNow += ReadLen;                                                //记录缓冲位置
            }
            {
                // Parsing follows every successful read, so a frame split across reads completes
                // once its remaining bytes arrive.
                DoParse();                                                    //处理解析缓存的数据
            }


        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Scans for the NC.PackBegin pair, reads the big-endian length after it, and passes each frame
     * of length + 8 bytes ending in the NC.PackEnd pair to DoParsePack; consumed bytes are then
     * shifted out, and a cut-off frame is moved to the front to wait for more data.
     */
    private void DoParse() {                                                                        //解析缓存数据
        // 13 bytes is an empty frame, the smallest possible.
        if (mBufNow < 13) return;
        int pos = 0;
        for (int i = 1; i < mBufNow; i++) {
            if (mBuffer[i - 1] == NC.PackBegin[0] && mBuffer[i] == NC.PackBegin[1]) {
                if (i - 1 + 13 <= mBufNow) {
                    int length = 0;
                    for (int j = 0; j < 4; j++) {
                        // Bytes 00 00 00 05 give length 5; a first byte of 0x80 or more makes the
                        // int negative, so the fast check below fails.
                        length += ((mBuffer[i - 1 + 2 + j]) & 0xff) << (3 - j) * 8;
                    }
                    int index;
                    // Fast path: when the end marker sits exactly where the length puts it and the
                    // frame ends before the last buffered byte, start the search one byte before
                    // the frame's end.
                    if (length >= 0 && length < mBufNow - (i - 1 + 8) && mBuffer[i - 1 + (6 + length)] == NC.PackEnd[0] && mBuffer[i - 1 + (7 + length)] == NC.PackEnd[1]) {
                        index = i - 1 + (6 + length);
                    } else {
                        // index marks the second end byte, so starting here lets an empty frame be
                        // found at offset 12.
                        index = i - 1 + 11;
                    }
                    // 查找与包长度相符的包尾
                    while (index < mBufNow) {
                        // Only an end marker at which the frame measures exactly length + 8 bytes
                        // is accepted; with the header at 0 and length 5 this stops at index 12.
                        if (mBuffer[index - 1] == NC.PackEnd[0] && mBuffer[index] == NC.PackEnd[1] && index - (i - 1) + 1 == length + 8) {
                            break;
                        }
                        index++;
                    }
                    // index inside the buffer means a whole frame was found.
                    if (index < mBufNow) {
                        int len = index - (i - 1);
                        len += 1;
                        DoParsePack(mBuffer, i - 1, len);
                        // The frame ended on the last buffered byte, so everything is consumed.
                        if (index == mBufNow - 1) {
                            mBufNow = 0;
                            pos = 0;
                            break;
                        }
                        // Scanning resumes past this frame; pos keeps its last byte so the bytes
                        // through it are dropped after the loop.
                        i = index;
                        pos = i;
                        continue;
                    }
                    // 包不完整，保留从包头开始的数据
                    if (i - 1 > 0) {
                        mBufNow = mBufNow - (i - 1);
                        for (int j = 0; j < mBufNow; j++) {
                            mBuffer[j] = mBuffer[j + (i - 1)];
                        }
                    }
                } else {
                    // Example: mBufNow 18 with a 13-byte frame at 0 and a header at 13; the first
                    // frame is parsed, then 13 + 13 > 18 lands here, moving 5 bytes to the front
                    // and leaving mBufNow 5.
                    if (i - 1 > 0) {
                        mBufNow = mBufNow - (i - 1);
                        for (int j = 0; j < mBufNow; j++) {
                            mBuffer[j] = mBuffer[j + (i - 1)];
                        }
                    }
                }
                // The shift above already removed the consumed bytes, so the tail step after the
                // loop must not run.
                pos = 0;
                break;
            }
        }
        // Drops everything through the last parsed frame's final byte and moves any trailing bytes
        // to the front.
        if (pos > 0) {
            mBufNow = mBufNow - (pos + 0) - 1;
            for (int i = 0; i < mBufNow; i++) {
                mBuffer[i] = mBuffer[i + (pos + 0) + 1];
            }
        }
    }

    /**
     * Len is the whole frame and Len - 13 its payload, which starts at Pos + 7 after the command
     * byte at Pos + 6; four command values become broadcasts and any other command is dropped.
     */
    private void DoParsePack(byte[] Buffer, int Pos, int Len) {
        if (Len < 13) return;
        int length = Len - 13;        //实际长度
        switch (Buffer[Pos + 6]) {
            // Raw payload goes out as SUB_PLAYER_STATE with TYPE 3; 0xcc and 0xca below do the
            // same with TYPE 34 and 31.
            case (byte) 0xe4: {
                byte[] Data = new byte[length];
                System.arraycopy(Buffer, Pos + 7, Data, 0, length);

                Intent intent = new Intent("ACTION_FROM_SESSION_CLIENT");
                intent.putExtra("TYPE", 3);
                intent.putExtra("REMOTE_MAC", mHostMac);
                intent.putExtra("SUB_PLAYER_STATE", Data);
                mContext.sendBroadcast(intent);
                break;
            }
            // Cover bytes are what remains after the 4-byte path length and the path; with none
            // left SUB_MUSIC_ITEM_COVER is null, and any exception drops the packet silently.
            case (byte) 0xda:                                                        //音乐封面: 路径长度 + 路径 + 封面数据
                try {
                    int musicpathlength = 0;
                    String devicetype;
                    for (int j = 0; j < 4; j++) {
                        musicpathlength += ((Buffer[Pos + 7 + j]) & 0xff) << (3 - j) * 8;
                    }
                    byte[] data = new byte[musicpathlength];
                    System.arraycopy(Buffer, Pos + 7 + 4, data, 0, musicpathlength);
                    devicetype = new String(data, 0, musicpathlength, "UTF-8");
                    byte[] Data1 = null;
                    // Example: Len 30 with path length 6 leaves 30 - 13 - 10 = 7 cover bytes.
                    int length1 = Len - 13 - (musicpathlength + 4);
                    if (length1 > 0) {
                        Data1 = new byte[length1];
                        System.arraycopy(Buffer, Pos + 7 + (musicpathlength + 4), Data1, 0, length1);
                    }
                    Intent intent = new Intent("ACTION_FROM_SESSION_CLIENT");
                    intent.putExtra("TYPE", 2);
                    intent.putExtra("REMOTE_MAC", mHostMac);
                    intent.putExtra("SUB_MUSIC_ITEM_PATH", devicetype);
                    intent.putExtra("SUB_MUSIC_ITEM_COVER", Data1);
                    mContext.sendBroadcast(intent);

                } catch (Exception e) {
                }
                break;
            case (byte) 0xcc:
                try {
                    byte[] Data = new byte[length];
                    System.arraycopy(Buffer, Pos + 7, Data, 0, length);

                    Intent intent = new Intent("ACTION_FROM_SESSION_CLIENT");
                    intent.putExtra("TYPE", 34);
                    intent.putExtra("REMOTE_MAC", mHostMac);
                    intent.putExtra("SUB_PLAYER_STATE", Data);
                    mContext.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case (byte) 0xca:
                try {
                    byte[] Data = new byte[length];
                    System.arraycopy(Buffer, Pos + 7, Data, 0, length);

                    Intent intent = new Intent("ACTION_FROM_SESSION_CLIENT");
                    intent.putExtra("TYPE", 31);
                    intent.putExtra("REMOTE_MAC", mHostMac);
                    intent.putExtra("SUB_PLAYER_STATE", Data);
                    mContext.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Writes queued frames oldest first; each head is removed even when its write fails, and the
     * first failure stops the drain and returns false; an empty queue returns true, a missing
     * connection false.
     */
    private boolean NetSendData() {                                                                    //发送数据方法
        if (mSocket == null || mNetWriter == null || !mSocket.isConnected()) return false;
        synchronized (mVecData) {
            boolean result = true;
            while (mVecData.size() > 0) {
                NC.NetData Data = mVecData.get(0);
                try {
                    mNetWriter.write(Data.mData, 0, Data.mLen);
                    mNetWriter.flush();
                    result = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    result = false;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    result = false;
                }
                mVecData.remove(0);
                if (!result) break;
            }
            return result;
        }
    }

    /**
     * Each pass applies a pending IP change, enforces the 10 s keepalive timeout, reads and
     * parses, sends the queue, sends a heartbeat when due and sleeps 500 ms; a failed step reopens
     * at once and sleeps 500 ms or 2 s more if that fails too.
     */
    @Override
    public void run() {                                                                                //线程执行入口函数
        super.run();
        // A failed first connect is not retried here; the first read then fails and reopens.
        NetOpen();                                                                                    //连接服务器
        long heartBeatTimeOld = System.currentTimeMillis();                                            //心跳包
        long heartBeatTimeNow = System.currentTimeMillis();
        while (!mQuit) {                                                                            //退出标识false 一直接收服务器数据
            if (mNeedReconnect) {                    //IP变化 需要重连
                mNeedReconnect = false;
                Log.i("rtsp", mHostMac + "设备 ip变化 需要重连");
                NetClose();                                                                            //断开连接
            }
            long TickCount = System.currentTimeMillis();
            // mLastTickcount is refreshed by TYPE 255 broadcasts and by this timeout itself, so
            // without those broadcasts the connection is closed every 10 s and reopened by the
            // failed read that follows.
            if (TickCount - mLastTickcount > 1000 * 10) {            //10s超时 断开连接
                Log.i("rtsp", mHostMac + "设备  超时，断开连接");
                mLastTickcount = TickCount;
                NetClose();
            }
            Log.i("rtsp", mHostMac + "设备  接受数据1");
            if (!NetReceiveData()) {
                Log.i("rtsp", mHostMac + "设备  读取数据  失败");
                // NetOpen closes first, so the send queue is emptied even when reopening succeeds.
                if (!NetOpen()) try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
            }
            Log.i("rtsp", mHostMac + "设备  接受数据2");
            if (!NetSendData()) {
                Log.i("rtsp", mHostMac + "设备 数据发送失败");
                if (!NetOpen()) try {
                    Thread.sleep(2000);
                } catch (Exception e) {
                }
            }
            Log.i("rtsp", mHostMac + "设备  接受数据3");

            {
                heartBeatTimeNow = System.currentTimeMillis();
                // The heartbeat is written straight to the socket rather than queued, so
                // remove_same and NetSendData never see it.
                if (heartBeatTimeNow - heartBeatTimeOld > 1000 * 10) {            //心跳包 10秒发送一次
                    if (!doSend_Cmd_Heartbeat()) {
                        Log.i("test", mHostMac + "设备 心跳包发送失败");            //发送心跳包
                        if (!NetOpen()) try {
                            Thread.sleep(2000);
                        } catch (Exception e) {
                        }
                    }
                    heartBeatTimeOld = heartBeatTimeNow;
                }
            }
            Log.i("rtsp", mHostMac + "设备  接受数据4");
            try {
                Thread.sleep(500);    //0.5秒
            } catch (Exception e) {
            }
            if (mQuit) break;
        }
        Log.i("rtsp", mHostMac + "设备断开连接");

        NetClose();
        // The owner is told from this thread, after the socket is closed.
        mOwner.SessionDone(this);                                                                    //通知NetClientSession线程结束

    }

    /**
     * Removes only the first queued frame with this command, so each new doSend_Cmd replaces an
     * unsent copy, and the new copy goes to the back of the queue.
     */
    private void remove_same(byte cmd) {                                                            //移除队列中相同命令的数据
        synchronized (mVecData) {
            for (int i = 0; i < mVecData.size(); i++)
                if (mVecData.get(i).mCmd == cmd) {
                    mVecData.remove(i);
                    break;
                }
        }
    }

    /**
     * Builds an empty 13-byte frame with length field 5 and index 0 and only queues it; true means
     * queued, not delivered, since run sends it on a later pass.
     */
    private boolean doSend_Cmd(byte Cmd) {                                                            //发送命令方法
        remove_same(Cmd);
        NC.NetData Data = new NC.NetData();                                                                //数据协议
        Data.mIndex = 0;
        Data.mCmd = Cmd;
        Data.mLen = 13;
        Data.mData = new byte[Data.mLen];
        Data.mData[0] = NC.PackBegin[0];
        Data.mData[1] = NC.PackBegin[1];
        Data.mData[2 + 0] = 0;
        Data.mData[2 + 1] = 0;
        Data.mData[2 + 2] = 0;
        Data.mData[2 + 3] = 5;
        Data.mData[2 + 4] = Data.mCmd;
        Data.mData[2 + 4 + 1] = (byte) ((Data.mIndex >> 8) & 0xff);
        Data.mData[2 + 4 + 2] = (byte) (Data.mIndex & 0xff);
        Data.mData[2 + 4 + 3] = (byte) (0);
        Data.mData[2 + 4 + 4] = (byte) (0);
        Data.mData[2 + 4 + 5] = NC.PackEnd[0];
        Data.mData[2 + 4 + 5 + 1] = NC.PackEnd[1];
        synchronized (mVecData) {
            mVecData.add(Data);
        }
        return true;
    }

    /**
     * Same layout with the payload between the command byte and the index; a 10-byte payload gives
     * length field 00 00 00 0F and a 23-byte frame, and a null payload gives the empty 13-byte
     * frame.
     */
    @SuppressWarnings("unused")
    private boolean doSend_Cmd(byte Cmd, byte[] data) {                                                //发送命令方法
        remove_same(Cmd);
        int datalen = 0;
        if (data != null) datalen = data.length;
        NC.NetData Data = new NC.NetData();
        Data.mIndex = 0;
        Data.mCmd = Cmd;
        Data.mLen = 13 + datalen;
        Data.mData = new byte[Data.mLen];
        Data.mData[0] = NC.PackBegin[0];
        Data.mData[1] = NC.PackBegin[1];
        Data.mData[2 + 0] = (byte) (((5 + datalen) >> 24) & 0xff);
        Data.mData[2 + 1] = (byte) (((5 + datalen) >> 16) & 0xff);
        Data.mData[2 + 2] = (byte) (((5 + datalen) >> 8) & 0xff);
        Data.mData[2 + 3] = (byte) ((5 + datalen) & 0xff);
        Data.mData[2 + 4] = Data.mCmd;
        if (datalen > 0) System.arraycopy(data, 0, Data.mData, 2 + 4 + 1, datalen);
        Data.mData[2 + 4 + 1 + datalen] = (byte) ((Data.mIndex >> 8) & 0xff);
        Data.mData[2 + 4 + 1 + datalen + 1] = (byte) (Data.mIndex & 0xff);
        Data.mData[2 + 4 + 1 + datalen + 2] = (byte) (0);
        Data.mData[2 + 4 + 1 + datalen + 3] = (byte) (0);
        Data.mData[2 + 4 + 1 + datalen + 4] = NC.PackEnd[0];
        Data.mData[2 + 4 + 1 + datalen + 5] = NC.PackEnd[1];
        @SuppressWarnings("unused")
        String[] Mac = new String[Data.mLen];
        for (int i = 0; i < Data.mData.length; i++) {
            Mac[i] = String.valueOf(Integer.toHexString(Data.mData[i]));
        }
        synchronized (mVecData) {                                                                    //数据加入缓存队列
            mVecData.add(Data);
        }
        return true;
    }

    /**
     * A null or empty string sends no payload; otherwise the string goes as UTF-8 bytes.
     */
    private boolean doSend_Cmd(byte Cmd, String strdata) {
        byte[] data = null;
        if (strdata != null && !strdata.equals("")) {
            try {
                data = strdata.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return doSend_Cmd(Cmd, data);
    }

    /**
     * Command 0xd0 with no payload; returns false when there is no writer or the write throws.
     */
    private boolean doSend_Cmd_Heartbeat() {                                                        //心跳包
        NC.NetData Data = new NC.NetData();
        Data.mIndex = 0;
        Data.mCmd = (byte) 0xd0;
        Data.mLen = 13;
        Data.mData = new byte[Data.mLen];
        Data.mData[0] = NC.PackBegin[0];
        Data.mData[1] = NC.PackBegin[1];
        Data.mData[2 + 0] = 0;
        Data.mData[2 + 1] = 0;
        Data.mData[2 + 2] = 0;
        Data.mData[2 + 3] = 5;
        Data.mData[2 + 4] = Data.mCmd;
        Data.mData[2 + 4 + 1] = (byte) ((Data.mIndex >> 8) & 0xff);
        Data.mData[2 + 4 + 2] = (byte) (Data.mIndex & 0xff);
        Data.mData[2 + 4 + 3] = (byte) (0);
        Data.mData[2 + 4 + 4] = (byte) (0);
        Data.mData[2 + 4 + 5] = NC.PackEnd[0];
        Data.mData[2 + 4 + 5 + 1] = NC.PackEnd[1];
        if (mNetWriter == null) return false;
        try {
            mNetWriter.write(Data.mData, 0, Data.mLen);
            mNetWriter.flush();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unused")
    private boolean doSend_Cmd_DeviceMusicItemCover(String path) {
        return doSend_Cmd((byte) 0xd9, path);
    }

    private boolean doSend_Cmd_DeviceStartRTSP(String path) {
        return doSend_Cmd((byte) 0xea, path);
    }

    @SuppressWarnings("unused")
    private boolean doSend_Cmd_DeviceStopRTSP() {
        return doSend_Cmd((byte) 0xeb);
    }


    private boolean doSend_Cmd_DeviceStopRTSPClient(String path) {
        return doSend_Cmd((byte) 0xec, path);
    }

    private boolean doSend_Cmd_SENDALLSCENE(String path) {
        return doSend_Cmd((byte) 0xef, path);
    }


    /**
     * Any earlier receiver is unregistered first, so repeated calls leave one registered; until
     * this runs the session gets no commands and no TYPE 255 keepalives.
     */
    public synchronized void registerReceiver() {                                                    //接受数据方法
        unregisterReceiver();
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if ("ACTION_TO_SESSION_CLIENT".equals(intent.getAction())) {
                    String remotemac = intent.getStringExtra("REMOTE_MAC");
                    // Broadcasts for another device are ignored unless REMOTE_MAC is
                    // REMOTE_ALL_MAC.
                    if (!(mHostMac.equals(remotemac)) && !"REMOTE_ALL_MAC".equals(remotemac)) {
                        Log.i("TAG_ZERO", "停止");
                        return;
                    }
                    int Type = intent.getIntExtra("TYPE", 0);
                    switch (Type) {
                        // Besides resetting the timeout, a changed IP is stored and the reconnect
                        // is left to the run thread.
                        case 255:    //更新超时计时 IP不同则重连
                            String ip = intent.getStringExtra("REMOTE_IP");
                            mLastTickcount = System.currentTimeMillis();
                            if (!mHostIp.equals(ip)) {            //Ip不同 Reconnect
                                mHostIp = ip;
                                mNeedReconnect = true;
                            }
                            break;
                        case 66:    //停止rtsp客户端
                            String data = intent.getStringExtra("data");
                            doSend_Cmd_DeviceStopRTSPClient(data);
                            Log.i("test", "客户端发送停止rtsp服务");
                            break;
                        case 2:    //请求音乐封面
                            final String path = intent.getStringExtra("SUB_MUSIC_ITEM_PATH");
                            doSend_Cmd_DeviceMusicItemCover(path);
                            break;
                        case 64:        // 开始推流
                            data = intent.getStringExtra("data");
                            doSend_Cmd_DeviceStartRTSP(data);
                            break;
                        case 65:        // 停止推流
                            doSend_Cmd_DeviceStopRTSP();
                            break;
                        case 119:
                            doSend_Cmd((byte) 0xFC);
                            break;
                        case 67:
                            data = intent.getStringExtra("data");
                            doSend_Cmd_SENDALLSCENE(data);
                            break;
                        // Ends the run loop within one pass; falling through to default does
                        // nothing more.
                        case 254:
                            mQuit = true;
                        default:
                            break;
                    }

                }
            }
        };
        IntentFilter intentfilter = new IntentFilter();                                                    //创建意图过滤器
        intentfilter.addAction("ACTION_TO_SESSION_CLIENT");                                            //添加动作
        // Registered without a handler, so onReceive runs on the app's main thread while run polls
        // on this one.
        mContext.registerReceiver(mReceiver, intentfilter);                                                //注册广播接受消息
    }

    /**
     * Does nothing when no receiver is registered.
     */
    public synchronized void unregisterReceiver() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
