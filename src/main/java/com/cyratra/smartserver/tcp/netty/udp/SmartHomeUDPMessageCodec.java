/*
 * Converts between Java strings and UDP datagrams. An outbound string becomes a UTF-8 packet that
 * is always sent to the broadcast address on port 5555. An inbound packet's payload is decoded as
 * UTF-8 into one string for the next handler.
 */
package com.cyratra.smartserver.tcp.netty.udp;

import com.cyratra.utils.LogUtil;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramPacket;
import io.netty.handler.codec.MessageToMessageCodec;
import io.netty.util.CharsetUtil;

import java.net.InetSocketAddress;
import java.util.List;

public class SmartHomeUDPMessageCodec extends MessageToMessageCodec<DatagramPacket, String> {
    private static final String TAG = SmartHomeUDPMessageCodec.class.getName();
    private InetSocketAddress address;
    private boolean mQuit;
    private ChannelHandlerContext mContext;

    //通过广播的方式进行发送
    public SmartHomeUDPMessageCodec() {
        // Every encoded packet goes to this fixed destination. Replies are not sent back to the
        // address a packet came from.
        address = new InetSocketAddress("255.255.255.255", 5555);
        mQuit = false;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        // Keeps the context once the channel is active. encode and decode use the context passed
        // to them instead.
        this.mContext = ctx;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        LogUtil.logd(this, TAG, "channelInactive");
        mQuit = false;
    }

    @Override
    protected void encode(ChannelHandlerContext channelHandlerContext, String str, List<Object> out) throws Exception {
        LogUtil.logd(this, TAG, "encode");
        // copiedBuffer puts the string's UTF-8 bytes into a new buffer, so the packet owns its own
        // data.
        DatagramPacket packet = new DatagramPacket(Unpooled.copiedBuffer(str, CharsetUtil.UTF_8), address);
        out.add(packet);

    }

    @Override
    protected void decode(ChannelHandlerContext channelHandlerContext, DatagramPacket datagramPacket, List<Object> out) throws Exception {
        LogUtil.logd(this, TAG, "decode");
        // The whole payload becomes one string. The codec base class releases the packet after
        // this returns, so only the copied string goes on down the pipeline.
        out.add(datagramPacket.content().toString(CharsetUtil.UTF_8));
    }


}
