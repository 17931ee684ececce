/*
 * Lazily created singleton that runs the TCP server smart devices connect to on port 7739. init
 * must run before start and setTCPListener: it builds the bootstrap and the single shared
 * TCPInHandler, whose pipeline decodes incoming bytes into strings before the handler sees them.
 * start binds on a background thread that waits for the server channel to close and then shuts its
 * event loop group down. close shuts the group down and clears the bootstrap so init can build a
 * new one. channelMap is handed to the handler, so the lookup methods see the devices it registers
 * and removes.
 */
package com.cyratra.smartserver.tcp.netty.tcp;

import com.cyratra.utils.LogUtil;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 智能设备TCP连接服务器
 */
public class TCPSmartServer {
    private static final String TAG = TCPSmartServer.class.getName();
    private static TCPSmartServer instance;
    private ServerBootstrap bootstrap;
    private EventLoopGroup boss;
    private ChannelFuture channelFuture;
    private TCPInHandler tcpInHandler;//数据业务处理类

    private TCPSmartServer() {}

    //通过单例模式，进行获取对象
    public static TCPSmartServer getInstance() {
        if (instance == null) {
            synchronized (TCPSmartServer.class) {
                if (instance == null) {
                    instance = new TCPSmartServer();

                }
            }
        }
        return instance;
    }

    /**
     * init must have run first, because the handler that stores the listener is created there.
     */
    public void setTCPListener(OnTCPListener listener){
        tcpInHandler.setTCPListener(listener);
    }

    /**
     * bootstrap 完成启动服务器的所有配置的初始化
     */
    public void init() {
        if (bootstrap == null) {
            bootstrap = new ServerBootstrap();
            //1、启动对象
            this.boss = new NioEventLoopGroup();
            // The handler gets this server's map, so the devices it registers are the ones
            // getChannelMap and getIotDeviceByIp return.
            tcpInHandler = new TCPInHandler(channelMap);
            //2、设置group
            bootstrap.channel(NioServerSocketChannel.class)
                    .group(boss)
                    //相关的配置
                    .childOption(ChannelOption.SO_KEEPALIVE, true)//是否启动心跳保活机制
                    .childOption(ChannelOption.TCP_NODELAY, true)//该选项将禁用Nagle算法，小数据是否立即进行发送
                    .childOption(ChannelOption.SO_TIMEOUT, 3000)
                    .childHandler(new ChannelInitializer<Channel>() {
                        @Override
                        protected void initChannel(Channel channel) throws Exception {
                            channel.pipeline().addLast(new StringDecoder());
                            // The same handler instance goes into every connection's pipeline,
                            // which is why it keeps per-connection state in channel attributes.
                            channel.pipeline().addLast(tcpInHandler);
                            channel.pipeline().addLast(new StringEncoder());
                            //空闲检测，读写超过设置的时长未活动时触发空闲事件
                            channel.pipeline().addLast(new IdleStateHandler(10, 10, 10));
                        }
                    });
        }else {
            LogUtil.logd(this, TAG, "TCP智能家居服务已经初始化");
        }

    }

    /**
     * 启动服务器
     */
    public void start() {
        if (channelFuture == null) {
            // Captured at launch so the finally block shuts down the group this thread served,
            // even if close and init have replaced boss since.
            final EventLoopGroup group = boss;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.logd(this, TAG, "开启TCP智能家居服务");
                    try {
                        // The listening address is a setting (system property cyratra.smartserver.host);
                        // it defaults to loopback here, a device sets 0.0.0.0.
                        channelFuture = bootstrap.bind(System.getProperty("cyratra.smartserver.host", "127.0.0.1"), 7739).sync();
                        // 监听服务器关闭监听
                        channelFuture.channel().closeFuture().await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }finally {
                        LogUtil.logd(this, TAG, "shutdownGracefully TCP 智能家居服务");
                        group.shutdownGracefully();
                        if (group == boss) { // after close() and init() this future is no longer ours
                            channelFuture = null;
                        }
                    }

                }
            }).start();


        }

    }

    //存储连接到socket的ip地址和连接信息
    private Map<String, IotDevice> channelMap = new ConcurrentHashMap<>();

    /**
     * 获取连接的模块的所有连接
     */
    public Map<String, IotDevice> getChannelMap() {
        return channelMap;
    }

    /**
     * 通过Ip获取对应的IotDevice
     */
    public IotDevice getIotDeviceByIp(String ip) {
        // An unknown IP returns a new empty IotDevice, so the result is never null but may not
        // belong to any connection.
        if (channelMap != null) {
            if (channelMap.containsKey(ip)) {
                return channelMap.get(ip);
            }
        }
        return new IotDevice();
    }

    /**
     * Does nothing until a bind has completed. Shutting the group down closes the bound channel,
     * which releases the thread waiting in start, and clearing bootstrap lets init build a fresh
     * one.
     */
    public void close() {
        if (channelFuture != null) {
            LogUtil.logd(this, TAG, "关闭TCP智能家居服务");
            boss.shutdownGracefully();
            channelFuture = null;
            bootstrap = null;
        }
    }

    /**
     * Clears the discovered flag on every registered device. The entries themselves stay in the
     * map.
     */
    public void resetIotDevice() {
        Collection<IotDevice> devices = channelMap.values();
        for (IotDevice device : devices) {
            device.setDiscovered(false);
        }
    }
}
