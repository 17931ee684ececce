/*
 * Last handler in each TCP pipeline. It receives UDPTCPIotData from IotTCPDecoder and forwards it,
 * with the sender's address, to the listener given at construction. On disconnect it removes the
 * channel from IotTCPClient's map, so a later connect to the same address opens a new channel.
 */
package com.cyratra.smartserver.tcp.netty.tcp;

import android.util.Log;

import com.cyratra.smartserver.tcp.netty.UDPTCPIotData;
import com.cyratra.utils.LogUtil;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class IotTCPInHandler extends SimpleChannelInboundHandler<UDPTCPIotData> {
    private static final String TAG = IotTCPInHandler.class.getName();
    private OnTCPListener onTCPListener;

    public IotTCPInHandler(OnTCPListener onTCPListener) {
        this.onTCPListener = onTCPListener;
    }

    /**
     * 在IoT服务端与Android客户端建立Channel时调用
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        LogUtil.loge(this, TAG, "channelActive:" + ctx.channel().toString());
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, UDPTCPIotData msg) throws Exception {
        LogUtil.loge(this, TAG, "channelRead0:");
        // The listener is null when setTCPListener was not called before this channel was built;
        // the message is then dropped.
        if (onTCPListener != null) {
            onTCPListener.onTCPRead(msg, ctx.channel().remoteAddress());
        }
    }


    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        LogUtil.loge(this, TAG, "客户端断开连接:" + ctx.toString());
        // The remote address string matches the key that IotTCPClient.connect stored for this
        // channel.
        IotTCPClient.getInstance().getChannelMap().remove(ctx.channel().remoteAddress().toString());
        ctx.close();
    }

    /**
     * Exceptions are only logged here and are not passed further along the pipeline.
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        Log.e(TAG, "exceptionCaught", cause);
    }
}
