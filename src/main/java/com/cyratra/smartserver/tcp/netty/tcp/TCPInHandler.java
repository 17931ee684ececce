/*
 * Gathers the text fragments a TCP client sends and, once a read batch ends with balanced JSON in
 * the buffer, parses it into UDPTCPIotData and passes it to the listener along with the client's
 * address. One handler instance serves every connection, so each connection's state lives in
 * channel attributes: a StringBuilder for partial text and the IotDevice for that channel.
 * channelActive registers the device in the shared map under the client's IP, and channelInactive
 * removes it only if the map still holds that same device. The buffer is emptied on connect, on
 * disconnect, on an exception and after each complete message.
 */
package com.cyratra.smartserver.tcp.netty.tcp;

import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smartserver.tcp.netty.UDPTCPIotData;
import com.cyratra.utils.LogUtil;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.Attribute;
import io.netty.util.AttributeKey;

import java.net.InetSocketAddress;
import java.util.Map;

@ChannelHandler.Sharable
public class TCPInHandler extends SimpleChannelInboundHandler<String> {

    private static final String TAG = TCPInHandler.class.getName();
    /**
     * One handler instance serves every connection, so partial text and the connection's IotDevice
     * are kept on each channel rather than in fields.
     */
    private static final AttributeKey<StringBuilder> BUFFER = AttributeKey.valueOf(TAG + ".buffer");
    private static final AttributeKey<IotDevice> DEVICE = AttributeKey.valueOf(TAG + ".device");

    /**
     * Checks whether braces and brackets outside string literals balance, and skips the character
     * after a backslash so an escaped quote does not end a string. For {"a":"}"} the quoted brace
     * is ignored, so depth goes to 1 and then to 0, and the result is true. For {"a":1 depth stays
     * at 1, so the result is false. Text with no brackets, including an empty buffer, counts as
     * complete.
     */
    private static boolean isCompleteJson(CharSequence s) {
        int depth = 0;
        boolean inString = false;
        boolean escape = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (escape) {
                escape = false;
            } else if (inString) {
                if (c == '\\') {
                    escape = true;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            }
        }
        return depth <= 0 && !inString;
    }

    private static StringBuilder buffer(ChannelHandlerContext ctx) {
        Attribute<StringBuilder> attr = ctx.channel().attr(BUFFER);
        StringBuilder sb = attr.get();
        if (sb == null) {
            sb = new StringBuilder();
            // If two calls race, setIfAbsent keeps whichever builder was stored first, so every
            // caller appends to the same buffer.
            StringBuilder old = attr.setIfAbsent(sb);
            if (old != null) {
                sb = old;
            }
        }
        return sb;
    }

    /**
     * Receives each parsed message. When it is null, complete messages are still taken out of the
     * buffer but dropped.
     */
    private OnTCPListener listener;

    public void setTCPListener(OnTCPListener listener) {
        this.listener = listener;

    }

    /**
     * 当前Channel变为活跃状态 ——》 连接成功 调用
     */
    @Override
    public void channelActive(ChannelHandlerContext channelHandlerContext) throws Exception {
        StringBuilder str = buffer(channelHandlerContext);
        str.delete(0, str.length());
        InetSocketAddress socket = (InetSocketAddress) channelHandlerContext.channel().remoteAddress();
        LogUtil.loge(this, TAG, "有客户端连接:" + socket.getHostName());
        IotDevice device = new IotDevice(channelHandlerContext.channel());
        channelHandlerContext.channel().attr(DEVICE).set(device);
        // The key is the host IP alone, so a second connection from the same address replaces the
        // earlier entry.
        channelMap.put(socket.getAddress().getHostAddress(), device);

    }

    /**
     * 当前Channel变为非活跃状态 ——》 客户端断开连接  调用
     */
    @Override
    public void channelInactive(ChannelHandlerContext channelHandlerContext) throws Exception {
        LogUtil.loge(this, TAG, "客户端断开连接:" + channelHandlerContext.toString());
        StringBuilder str = buffer(channelHandlerContext);
        str.delete(0, str.length());
        InetSocketAddress socket = (InetSocketAddress) channelHandlerContext.channel().remoteAddress();
        String ip = socket.getAddress().getHostAddress();
        // The identity check keeps an older connection's close from removing a newer connection
        // from the same IP that has already replaced it in the map.
        if (channelMap.get(ip) == channelHandlerContext.channel().attr(DEVICE).get()) {
            channelMap.remove(ip);
        }
        //断开老旧连接，节省设备的资源
        channelHandlerContext.close();

    }

    /**
     * 读取到数据时调用——》将数据累积到缓冲中
     */
    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, String str) throws Exception {
        LogUtil.loge(this, TAG, "channelRead0:" + str);
        // Fragments are only appended here. Parsing waits for channelReadComplete, so a message
        // split across several reads is joined first.
        buffer(channelHandlerContext).append(str);

    }

    /**
     * 当前Channel从stage到另一中stage且产生了异常时调用
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        cause.printStackTrace();
        // Dropping the partial text keeps a broken message from being joined onto the start of the
        // next one.
        StringBuilder str = buffer(ctx);
        str.delete(0, str.length());
    }

    /**
     * 一次读取完成后调用——》将累积的数据解析后回调给监听者
     */
    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        StringBuilder str = buffer(ctx);
        LogUtil.loge(this, TAG, "channelReadComplete:" + str.toString());
        // An unbalanced buffer is kept as it is and checked again after the next read batch.
        if (!isCompleteJson(str)) {
            return;
        }
        String message = str.toString();
        // The buffer is cleared before parsing and the callback, so it is empty even if either of
        // them throws.
        str.delete(0, str.length());
        if (listener!=null){
            // An empty buffer passes isCompleteJson, so this check keeps empty reads away from the
            // parser.
            if (message.length()>0){
                UDPTCPIotData data = GsonUtil.fromJson(message, UDPTCPIotData.class);
                InetSocketAddress socket = (InetSocketAddress) ctx.channel().remoteAddress();
                listener.onTCPRead(data, socket);
            }
        }

    }

    /**
     * Shared with the owning server, which reads the registered devices from it.
     */
    private Map<String, IotDevice> channelMap;

    public TCPInHandler(Map<String, IotDevice> channelMap) {
        this.channelMap = channelMap;
    }


}
