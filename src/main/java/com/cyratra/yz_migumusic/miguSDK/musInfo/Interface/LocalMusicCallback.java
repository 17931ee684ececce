package com.cyratra.yz_migumusic.miguSDK.musInfo.Interface;

import java.util.List;

/**
 * 本地服务数据回调
 */
public interface LocalMusicCallback<T> {

    /**
     * 成功返回数据
     * @param list  结果数据
     */
    void finish(List<T> list);

    /**
     *
     * @param errorInfo 错误信息
     */
    void error(String errorInfo);

}
