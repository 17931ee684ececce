/*
 * Netty outbound encoder that writes each byte array sent on the TCP channel unchanged into the
 * outgoing buffer and logs it as hex.
 */
package com.cyratra.iotrs485.network;

import android.util.Log;

import com.cyratra.iotrs485.ConvertUtils;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * tcp发送数据编码处理
 */
public class TcpEncoder extends MessageToByteEncoder<byte[]> {

    private static final String TAG="TcpEncoder";
    @Override
    protected void encode(ChannelHandlerContext ctx, byte[] msg, ByteBuf out) throws Exception {
        // A null message writes nothing and is not logged.
        if (msg != null) {
            out.writeBytes(msg);
            String data = ConvertUtils.byte2HexString(msg);
            Log.d(TAG, "TcpSendDataProcess write data:" + data);
        }

    }
}
