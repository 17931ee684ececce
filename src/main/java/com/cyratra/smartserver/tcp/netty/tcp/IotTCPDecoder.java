/*
 * Turns the inbound TCP byte stream into UDPTCPIotData objects. ByteToMessageDecoder calls decode
 * again with the accumulated bytes each time more arrive. The method scans for the frame header,
 * waits until a whole frame is buffered, verifies the checksum and parses the body as JSON with
 * fastjson. Each decoded object goes on to IotTCPInHandler.
 */
package com.cyratra.smartserver.tcp.netty.tcp;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.smartserver.tcp.netty.ProtocolAssemble;
import com.cyratra.smartserver.tcp.netty.UDPTCPIotData;
import com.cyratra.smartui.utils.ByteUtil;
import com.cyratra.smartui.utils.Hex;
import com.cyratra.utils.LogUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.util.CharsetUtil;

import java.util.List;

public class IotTCPDecoder extends ByteToMessageDecoder {

    private static final String TAG = IotTCPDecoder.class.getName();

    // Frame: 4-byte header FF494F54, 2-byte length, JSON body, 1-byte XOR checksum over length and body
    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf bufferIn, List<Object> out) throws Exception {
        // Nothing is done until more than the 6 bytes of header and length are buffered; with
        // exactly 6 bytes it waits for more.
        if (bufferIn.readableBytes() > 6) {
            do {
                bufferIn.readerIndex();
                // The mark lets a partial frame or a wrong header rewind to this byte.
                bufferIn.markReaderIndex();
                byte[] head = new byte[4];
                bufferIn.readBytes(head);
                if ("FF494F54".equalsIgnoreCase(Hex.byteArrToHex(head))) {
                    byte[] lengthByteArr = new byte[2];
                    bufferIn.readBytes(lengthByteArr);
                    // The length is read as big-endian unsigned 16 bits through its hex form:
                    // bytes 0x01 0x2C become "012C", which is 300, and the maximum is 65535.
                    int length = Integer.parseInt(Hex.byteArrToHex(lengthByteArr), 16);
                    // The body and the checksum byte must both be buffered; for a length of 300,
                    // 301 bytes are needed. Otherwise the index is rewound to the header and a
                    // later call retries.
                    if (bufferIn.readableBytes() < length + 1) {
                        bufferIn.resetReaderIndex();
                        return;
                    }
                    byte[] data = new byte[length];
                    bufferIn.readBytes(data);
                    byte[] responseCheckSum = new byte[1];
                    bufferIn.readBytes(responseCheckSum);
                    // The checksum covers the two length bytes followed by the body, not the
                    // header.
                    byte[] checkSumData = ByteUtil.byteMerger(lengthByteArr, data);
                    int dataCheckSum = ProtocolAssemble.xorSum(checkSumData);
                    // The computed value is formatted as two hex digits so it can be compared with
                    // the hex of the received byte.
                    String checkSumHex = FormatUtil.intToHexString(dataCheckSum, 2);
                    if (checkSumHex.equalsIgnoreCase(Hex.byteArrToHex(responseCheckSum))) {
                        String jsonData = new String(data, CharsetUtil.UTF_8);
                        UDPTCPIotData udptcpIotData = JSON.parseObject(jsonData, UDPTCPIotData.class);
                        out.add(udptcpIotData);
                        // One frame is emitted per call; ByteToMessageDecoder calls decode again
                        // while bytes remain, so frames arriving together are each decoded.
                        return;
                    }
                    // On a mismatch the frame's bytes have already been consumed, so the frame is
                    // dropped and not rescanned.
                    ctx.fireChannelReadComplete();
                    LogUtil.loge(this, this.getClass().getName(), "效验出错");
                    return;
                }
                // Without a header match the index is rewound and one byte is skipped, so leading
                // junk is discarded byte by byte until the header lines up or fewer than 6 bytes
                // remain.
                bufferIn.resetReaderIndex();
                bufferIn.skipBytes(1);
            } while (bufferIn.readableBytes() >= 6);
        }
    }


    /**
     * The exception is passed along the pipeline and then logged.
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        Log.e(TAG, "exceptionCaught", cause);
    }
}
