/*
 * Handles each datagram received on the UDP socket. It decodes the payload as UTF-8 JSON into
 * LinkServerEntry, and when the type is RESPONSE_LINK_HOST it asks IotTCPClient to connect to the
 * ip and port the payload carries. Other types are only logged.
 */
package com.cyratra.smartserver.tcp.netty.udp;

import com.alibaba.fastjson.JSON;
import com.cyratra.smartserver.entry.LinkServerEntry;
import com.cyratra.smartserver.tcp.netty.tcp.IotTCPClient;
import com.cyratra.utils.LogUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;
import io.netty.util.CharsetUtil;

public class UDPReadHandler extends SimpleChannelInboundHandler<DatagramPacket> {
    private static final String TAG = UDPReadHandler.class.getName();
    private IotTCPClient iotTcpClient = IotTCPClient.getInstance();

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket msg) throws Exception {
        ByteBuf b = msg.content();
        int len = b.readableBytes();
        byte[] readArray = new byte[len];
        // getBytes with an explicit index copies the payload without moving the reader index.
        b.getBytes(b.readerIndex(), readArray);
        String data = new String(readArray, CharsetUtil.UTF_8);
        LogUtil.loge(this, TAG, "data:" + data);
        LinkServerEntry udptcpIotData = JSON.parseObject(data, LinkServerEntry.class);
        String type = udptcpIotData.getType();
        // connect is asynchronous and reuses an already-active channel to the same address, so
        // repeated replies from one host do not open extra connections while the first is active.
        if (type.equals("RESPONSE_LINK_HOST")) {
            String ip = udptcpIotData.data.getIp();
            int port = udptcpIotData.data.getPort();
            iotTcpClient.connect(ip, port);
        }
    }
}
