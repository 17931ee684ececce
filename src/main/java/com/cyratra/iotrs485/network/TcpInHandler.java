/*
 * Netty inbound handler at the end of the TCP pipeline. It logs received byte arrays as text. When
 * the connection goes inactive or raises an exception, it reports the remote address string to an
 * OnDisConnectListener and closes the channel. TcpSendDataProcess uses that callback to drop the
 * channel from its map.
 */
package com.cyratra.iotrs485.network;

import android.util.Log;

import com.cyratra.utils.LogUtil;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

/**
 * TCP数据接收
 */
public class TcpInHandler extends SimpleChannelInboundHandler<byte[]> {
    private static final String TAG = "TcpInHandler";
    private OnDisConnectListener mListener;

    public TcpInHandler(OnDisConnectListener listener) {
        mListener = listener;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, byte[] msg) throws Exception {
        // Decodes with the platform default charset, so binary replies may log as unreadable text.
        String data = new String(msg);
        LogUtil.loge(this, TAG,"channelRead0:" +data);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);

        //连接远程
        LogUtil.loge(this, TAG,"客户端断开连接:"
                + ctx.channel().remoteAddress().toString());
        if (mListener != null) {
            // The reported string is remoteAddress().toString(). The listener can only find the
            // channel if it was stored under the same string.
            mListener.onDisConnect(ctx.channel().remoteAddress().toString());
        }
        ctx.close();
    }


    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        Log.d(TAG, "exceptionCaught:" + cause);
        if (mListener != null) {
            mListener.onDisConnect(ctx.channel().remoteAddress().toString());
        }
        ctx.close();
    }

    /**
     * Callback that receives the disconnected peer's address string.
     */
    public interface OnDisConnectListener {
        public void onDisConnect(String ip);
    }
}
