/*
 * Runs one UDP socket on local port 5554 to broadcast discovery data and receive replies. start
 * builds the bootstrap once and binds. Its pipeline encodes String writes and passes received
 * datagrams to UDPReadHandler, which opens TCP connections to hosts that answer. sendBroadcast
 * sends raw bytes to the broadcast address on port 5555, so start must run first or udpChannel is
 * still null.
 */
package com.cyratra.smartserver.tcp.netty.udp;

import com.cyratra.utils.LogUtil;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.handler.codec.string.StringEncoder;

import java.net.InetSocketAddress;

public class IotUDPServer {
    private Bootstrap bootstrap;
    private static IotUDPServer instance;
    private static final String TAG = IotUDPServer.class.getName();
    private Channel udpChannel;
    private InetSocketAddress address = new InetSocketAddress("255.255.255.255", 5555);

    private IotUDPServer() {
    }

    public static IotUDPServer getInstance() {
        if (instance == null) {
            synchronized (IotUDPServer.class) {
                if (instance == null) {
                    instance = new IotUDPServer();
                }
            }
        }
        return instance;
    }

    public void start() {
        // A non-null bootstrap means the socket was already set up, so a repeated call only logs.
        if (bootstrap == null) {
            EventLoopGroup eventLoopGroup = new NioEventLoopGroup();
            bootstrap = new Bootstrap();
            bootstrap.channel(NioDatagramChannel.class)
                    .group(eventLoopGroup)
                    .option(ChannelOption.SO_BROADCAST, true)
                    .handler(new ChannelInitializer<NioDatagramChannel>() {
                        @Override
                        protected void initChannel(NioDatagramChannel ch) throws Exception {
                            ch.pipeline().addLast(new StringEncoder());
                            ch.pipeline().addLast(new UDPReadHandler());
                        }
                    });
            // bind is asynchronous; the channel is returned before binding has finished.
            udpChannel = bootstrap.bind(5554).channel();
            LogUtil.logd(this, TAG, "IotUDPServer服务已绑定");
        } else {
            LogUtil.logd(this, TAG, "UDP 智能家居服务已经初始化");
        }
    }

    public void sendBroadcast(byte[] data) {
        // copiedBuffer copies the array, so the caller may reuse it after the call.
        udpChannel.writeAndFlush(new DatagramPacket(Unpooled.copiedBuffer(data), address));
    }

}
