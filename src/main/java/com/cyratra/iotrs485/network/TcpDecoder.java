/*
 * Netty inbound decoder in the TCP pipeline that copies the readable bytes of each received buffer,
 * logs them as hex and passes the copy on to the inbound handler.
 */
package com.cyratra.iotrs485.network;

import com.cyratra.iotrs485.utils.BytesHexStrTranslate;
import com.cyratra.utils.LogUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

public class TcpDecoder extends ByteToMessageDecoder {
    private static final String TAG="TcpDecoder";
    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf bufferIn, List<Object> out) throws Exception {
        // The copy is sized to readableBytes, so the hex log shows only the received data and not
        // the buffer's spare capacity.
        byte[] releaseArray = new byte[bufferIn.readableBytes()];
        bufferIn.readBytes(releaseArray);
        String dataStr = BytesHexStrTranslate.bytesToHexFun3(releaseArray);
        LogUtil.logd(this, TAG,"TcpDecoder解码的数据为："+dataStr);
        out.add(releaseArray);


    }
}
