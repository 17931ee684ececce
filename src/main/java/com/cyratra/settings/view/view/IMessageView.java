/*
 * Contract for an overlay message view: get or release a message object, fill the view with
 * setMessage, then show it, hide it, and start or cancel its auto-hide timer.
 */
package com.cyratra.settings.view.view;

public interface IMessageView<T> {

    /**
     * 初始化视图
     */
    void initView();

    /**
     * 创建显示消息
     */
    T createMessage();

    /**
     * 释放显示消息
     */
    void releaseMessage(T message);

    /**
     * 设置显示消息
     */
    void setMessage(T message);

    /**
     * 显示消息
     */
    void showView();

    void hideView();

    void checkViewShowTime();

    void cancelViewShowTime();

}
