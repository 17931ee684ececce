/*
 * Keeps one shared Netty TCP client that opens connections to IoT hosts and tracks one channel per
 * remote address. The private constructor builds a single bootstrap whose pipeline encodes
 * outgoing Strings, decodes incoming framed JSON and passes decoded messages to the listener.
 * connect runs on the client's event loop, reuses a still-active channel for the same address
 * string and otherwise starts a new connection and records it in channelMap. IotTCPInHandler
 * removes the entry when that channel goes inactive. setTCPListener must be called before a
 * connection is opened, because the listener is read when each channel's pipeline is built.
 */
package com.cyratra.smartserver.tcp.netty.tcp;

import com.cyratra.utils.LogUtil;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IotTCPClient {
    
    private Bootstrap bootstrap;
    private EventLoopGroup boss;
    private Map<String, Channel> channelMap;
    private static volatile IotTCPClient instance;
    private static final String TAG = IotTCPClient.class.getName();

    private IotTCPClient() {
        if (this.bootstrap == null) {
            // A concurrent map is used because entries are added from event-loop tasks in connect,
            // removed in IotTCPInHandler.channelInactive and read by callers through
            // getChannelMap.
            channelMap = new ConcurrentHashMap<>(10);
            bootstrap = new Bootstrap();
            boss = new NioEventLoopGroup();
            bootstrap.channel(NioSocketChannel.class)
                    .group(boss)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 3000)
                    .handler(new ChannelInitializer<SocketChannel>() {

                        @Override
                        protected void initChannel(SocketChannel ch) throws Exception {
                            LogUtil.loge(this,TAG,"initChannel");
                            // The encoder only acts on outbound Strings; the decoder produces
                            // UDPTCPIotData objects, and IotTCPInHandler is added after it to
                            // consume them.
                            ch.pipeline().addLast(new IotTCPEncoder());
                            ch.pipeline().addLast(new IotTCPDecoder());
                            // The listener value is captured when each channel is initialised, so
                            // a later setTCPListener call does not reach channels that already
                            // exist.
                            ch.pipeline().addLast(new IotTCPInHandler(tcpListener));
                        }
                    });
        } else {
            LogUtil.logd(this,TAG, "TCP智能家居服务已经初始化");
        }
    }

    /**
     * Double-checked locking on the volatile field creates at most one client, and with it one
     * event loop group.
     */
    public static IotTCPClient getInstance() {
        if (instance == null) {
            synchronized (IotTCPClient.class) {
                if (instance == null) {
                    instance = new IotTCPClient();
                }
            }
        }
        return instance;
    }

    public void connect(String ip, int port) {
        // Returns at once; the lookup and the connect run later as a task on the client's event
        // loop group.
        boss.execute(new Runnable() {
            @Override
            public void run() {
                InetSocketAddress address = new InetSocketAddress(ip, port);
                Channel mChannel = channelMap.get(address.toString());
                if (mChannel != null && mChannel.isActive()) {
                    LogUtil.loge(this,TAG,"该服务已连接address:"+address.toString());
                } else {
                    // bootstrap.connect returns before the connection completes, so the stored
                    // channel may still be inactive when the map entry is written.
                    mChannel = bootstrap.connect(ip, port).channel();
                    channelMap.put(address.toString(), mChannel);
                    LogUtil.loge(this,TAG,"连接address:"+address.toString());
                }
            }
        });

    }

    private OnTCPListener tcpListener;

    /**
     * Returns the live map rather than a copy; IotTCPInHandler removes entries from it directly.
     */
    public Map<String, Channel> getChannelMap() {
        return channelMap;
    }

    public void setTCPListener(OnTCPListener tcpListener) {
        this.tcpListener = tcpListener;
    }


}
