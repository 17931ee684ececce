/*
 * Netty TCP client transport that keeps one channel per destination and writes byte arrays to it.
 * openNet builds a Bootstrap once, with an encoder, decoder and inbound handler in each channel.
 * sendData runs on one event loop and connects again when the target differs from the last one or
 * its cached channel is not active, then writes once connected. Channels live in channelMap keyed
 * by InetSocketAddress.toString(), and the disconnect listener removes them by remote address
 * string. closeNet shuts the event loop down and closes every stored channel.
 */
package com.cyratra.iotrs485.network;

import android.util.Log;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoop;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TcpSendDataProcess implements ISendDataProcess {

    private static final String TAG = "TcpSendDataProcess";
    private Bootstrap bootstrap;
    private EventLoopGroup boss;
    private EventLoop sendLoop;
    private InetSocketAddress address;
    /**
     * Destination-to-channel cache created in openNet, so openNet must run before sendData or
     * closeNet.
     */
    private Map<String, Channel> channelMap;
    private boolean isConnect = false;
    /**
     * Last target host and port; sendData compares against these to decide whether to connect
     * again.
     */
    private String mIp = "";
    private int mPort = 0;
    protected TcpSendDataProcess() {
    }

    @Override
    public void openNet() {
        // Only the first call builds the bootstrap; later calls change nothing.
        if (bootstrap == null) {
            channelMap = new ConcurrentHashMap<>(10);
            //创建辅助对象
            bootstrap = new Bootstrap();
            //创建线程池
            boss = new NioEventLoopGroup();
            sendLoop = boss.next();
            bootstrap.channel(NioSocketChannel.class)
                    .group(boss)
                    .option(ChannelOption.SO_KEEPALIVE, true)//保持连接
                    .option(ChannelOption.TCP_NODELAY, true)//不延迟，消息立即发送
                    .option(ChannelOption.SO_TIMEOUT, 3000);
            bootstrap.handler(new ChannelInitializer<SocketChannel>() {
                @Override
                protected void initChannel(SocketChannel ch) throws Exception {
                    //入栈的顺序
                    ch.pipeline().addLast(new TcpEncoder());
                    ch.pipeline().addLast(new TcpDecoder());
                    ch.pipeline().addLast(new TcpInHandler(disConnectListener));
                }
            });
        }

    }

    @Override
    public void closeNet() {
        isConnect = false;
        boss.shutdownGracefully();
        // Entries are removed while their key set is being iterated; ConcurrentHashMap allows this
        // without ConcurrentModificationException.
        Set<String> keySet = channelMap.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String mKey = iterator.next();
            Channel mCurrentChannel = channelMap.remove(mKey);
            mCurrentChannel.close();
        }
        // Resetting the last target makes the next sendData take the new-target branch.
        mPort = 0;
        mIp = "";
    }

    @Override
    public boolean sendData(byte[] data, int length, String ip, int port) {
        // Connecting and writing run asynchronously on the event loop, so the returned true only
        // means the task was queued, not that the bytes were sent.
        sendLoop.execute(() -> {
            Channel mChannel;
            ChannelFuture connectFuture = null;
            // Example: the last target was host A on port 8899 and this call names host B on port
            // 8899, so this branch closes any cached channel for B and connects. A repeat call for
            // B on 8899 goes to the else branch.
            if (!ip.equals(mIp) || mPort != port) {
                address = new InetSocketAddress(ip, port);
                mChannel = channelMap.get(address.toString());
                if (mChannel != null) {
                    mChannel.close();
                }
                ChannelFuture future = bootstrap.connect(ip, port);
                connectFuture = future;
                mChannel = future.channel();
                isConnect = true;
                channelMap.put(address.toString(), mChannel);
                mIp = ip;
                mPort = port;
            } else {
                address = new InetSocketAddress(ip, port);
                mChannel = channelMap.get(address.toString());
                // The same target with an active cached channel reuses that channel; otherwise a
                // new connection replaces the map entry.
                if (mChannel != null && mChannel.isActive()) {
                    Log.d(TAG, "TCP客户端已连接上：" + address.toString());
                } else {
                    ChannelFuture future = bootstrap.connect(ip, port);
                    connectFuture = future;
                    mChannel = future.channel();
                    isConnect = true;
                    channelMap.put(address.toString(), mChannel);
                    mIp = ip;
                    mPort = port;
                }
            }
            if (connectFuture != null) {
                final Channel target = mChannel;
                connectFuture.addListener(f -> {
                    if (f.isSuccess()) {
                        target.writeAndFlush(data);
                    }
                });
            } else {
                mChannel.writeAndFlush(data);
            }
        });
        return true;
    }


    /**
     * Removes and closes the channel whose key equals the reported address string; strings that
     * match no key are ignored.
     */
    private TcpInHandler.OnDisConnectListener disConnectListener = ip -> {
        //客户端断开连接
        Log.d(TAG, "disConnectListener :" + ip);
        if (channelMap != null && channelMap.containsKey(ip)) {
            Channel channel=channelMap.remove(ip);
            channel.close();
        }
    };

}
