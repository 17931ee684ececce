/*
 * Contract for an overlay panel that shows and hides itself, displays a message of type T, borrows
 * and returns T objects from a pool, and manages its own delayed auto-hide.
 */
package com.cyratra.DUIVoice.view;

public interface IMessageView<T> {

    /**
     * 动态初始化界面
     */
    void initView();
    /**
     * 显示界面
     */
    void showView();
    /**
     * 隐藏界面
     */
    void hideView();

    /**
     * 界面显示消息
     */
    void setMessage(T message);

    /**
     * 从消息缓冲池获取消息
     */
    T createMessage();

    /**
     * 将消息释放回缓冲池
     */
    void releaseMessage(T message);

    /**
     * 处理隐藏界面
     */
    void checkViewShowTime();

    /**
     * 取消隐藏界面
     */
    void cancelViewShowTime();


}
