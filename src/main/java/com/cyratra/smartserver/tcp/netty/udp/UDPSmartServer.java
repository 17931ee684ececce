/*
 * Lazily created singleton that lets smart devices find this host over UDP. start binds a
 * broadcast-enabled datagram channel on port 5554 from a separate work group. After the bind
 * succeeds, it runs a loop on that group which sends this host's IP and TCP port 7739 as JSON
 * every five seconds, and then waits for the channel to close. When the channel closes, both
 * groups shut down and bootstrap is cleared so start can run again. close stops the loop and
 * closes the channel, which ends that wait.
 */
package com.cyratra.smartserver.tcp.netty.udp;

import android.os.SystemClock;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smartserver.tcp.model.HostInfo;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.NetUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.handler.codec.string.StringEncoder;

/**
 * 使用控制器通过UDP协议完成对设备的发现
 */
public class UDPSmartServer {
    private static final String TAG = UDPSmartServer.class.getName();
    private static UDPSmartServer instance;
    private Bootstrap bootstrap;
    private EventLoopGroup eventLoopGroup;
    private EventLoopGroup work;
    private Channel channel;
    private SmartSearchRunnable mSmartSearchRunnable;

    private UDPSmartServer() {}

    public static UDPSmartServer getInstance(){
        if (instance==null){
            synchronized (UDPSmartServer.class){
                if (instance==null){
                    instance = new UDPSmartServer();
                }
            }
        }
        return instance;
    }

    /**
     * 服务启动
     */
    public void start() {
        if (bootstrap == null) {
            eventLoopGroup = new NioEventLoopGroup();
            // A second group runs the bind wait and the broadcast loop, so neither of them runs on
            // the channel's own I/O loop.
            work = new NioEventLoopGroup();
            bootstrap = new Bootstrap();
            bootstrap.channel(NioDatagramChannel.class)
                    .group(eventLoopGroup)
                    .option(ChannelOption.SO_BROADCAST, true)//设置参数——》BroadCast
                    .handler(new ChannelInitializer<NioDatagramChannel>() {
                        @Override
                        protected void initChannel(NioDatagramChannel channel) throws Exception {
                            // An outbound write reaches the codec first, and it turns the string
                            // into a datagram. StringEncoder then sees only packets and passes
                            // them along unchanged.
                            channel.pipeline().addLast(new StringEncoder());
                            channel.pipeline().addLast(new SmartHomeUDPMessageCodec());
                        }
                    });

            mSmartSearchRunnable = new SmartSearchRunnable();

            work.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.loge(this, TAG, "Wait");
                        //设置为Channel监听的端口为 ——》 5554
                        channel = bootstrap.bind(5554).sync().channel();

                        // The broadcast loop starts only after the bind succeeds, so channel is
                        // already set when it writes.
                        work.execute(mSmartSearchRunnable);
                        // Blocks this work thread until the channel closes, as close() does.
                        channel.closeFuture().await();
                        LogUtil.loge(this, TAG, "Wait");
                    } catch (InterruptedException e) {
                        LogUtil.loge(this, TAG, "InterruptedException");
                        e.printStackTrace();
                    } finally {
                        LogUtil.loge(this, TAG, "UDP服务关闭");
                        eventLoopGroup.shutdownGracefully();
                        work.shutdownGracefully();
                        // Clearing bootstrap after both groups shut down lets start build
                        // everything again.
                        bootstrap = null;
                    }

                }
            });
        }else {
            LogUtil.logd(this, TAG, "UDP 智能家居服务已经初始化");
        }

    }

    /**
     * Stops the broadcast loop first, then closes the channel, but only if it is both open and
     * active. Closing it ends the wait in start and runs its cleanup.
     */
    public void close(){
        if (mSmartSearchRunnable != null) {
            mSmartSearchRunnable.quit();
        }
        if (channel!=null){
            if (channel.isOpen() && channel.isActive()){
                LogUtil.logd(this, TAG, "关闭UDP 智能家居服务");
                channel.close();
                channel = null;
            }
        }
    }
    class SmartSearchRunnable implements Runnable{
        /**
         * Volatile so the loop sees a quit made from another thread.
         */
        private volatile boolean mQuit;

        @Override
        public void run() {
            // Reset at the start of each run, so a quit made before the loop begins does not stop
            // it.
            mQuit = false;

            HostInfo hostInfo = new HostInfo();
            hostInfo.setPort(7739);

            while (!mQuit) {
                // The address is read again on every cycle, so a change of network shows up in the
                // next broadcast.
                hostInfo.setIp(NetUtils.getHostAddress(MusicApplication.getInstance()));
                LogUtil.loge(this, TAG, "发送主机IP至智能设备");
                if (hostInfo.getIp().equals("0.0.0.0")){

                }else {
                    channel.writeAndFlush(GsonUtil.toJson(hostInfo));
                }

                // quit is checked only once per cycle, so the loop can take up to five seconds to
                // stop.
                SystemClock.sleep(5000);
            }
        }

        public void quit() {
            mQuit = true;
        }


    }
}
