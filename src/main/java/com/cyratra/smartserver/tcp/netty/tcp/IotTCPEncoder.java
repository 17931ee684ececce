/*
 * Frames each outgoing String message with ProtocolAssemble.encode and writes the bytes to the
 * channel.
 */
package com.cyratra.smartserver.tcp.netty.tcp;

import android.text.TextUtils;

import com.cyratra.smartserver.tcp.netty.ProtocolAssemble;
import com.cyratra.utils.LogUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class IotTCPEncoder extends MessageToByteEncoder<String> {
    private static final String TAG = IotTCPEncoder.class.getName();

    @Override
    protected void encode(ChannelHandlerContext ctx, String msg, ByteBuf out) throws Exception {
        LogUtil.loge(this,TAG,"智能家居TCP协议发送的JSON数据为:"+msg);
        // A null or empty message writes nothing to the buffer.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        byte[] data = ProtocolAssemble.encode(msg);
        out.writeBytes(data);
    }
}
