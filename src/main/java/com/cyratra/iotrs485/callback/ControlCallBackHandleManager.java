/*
 * Keeps one lookup table from control-type strings to the handler that refreshes UI state after
 * that control runs. Each handler is stored under every flag it reports, so one instance can serve
 * several keys. A later registration for the same key replaces the earlier one, and a lookup for
 * an unregistered type returns null.
 */
package com.cyratra.iotrs485.callback;

import com.cyratra.iotrs485.control.IControlCallbackHandler;

import java.util.HashMap;
import java.util.Map;

public class ControlCallBackHandleManager {
    private static final String TAG = ControlCallBackHandleManager.class.getName();
    private static final ControlCallBackHandleManager instance = new ControlCallBackHandleManager();

    /**
     * Scratch fields reused during bulk registration; afterwards they still hold the last handler
     * and flags created.
     */
    private IControlCallbackHandler callbackHandler = null;
    private String[] flagArray = null;

    private Map<String, IControlCallbackHandler> mControlCallBackHandleMap;

    private ControlCallBackHandleManager() {
        mControlCallBackHandleMap = new HashMap<>();
    }

    public final static ControlCallBackHandleManager getInstance() {

        return instance;
    }

    /**
     * 按callbackHandler支持的控制类型注册
     *
     * @param callbackHandler
     */
    public void registerControlCallBackHandler(IControlCallbackHandler callbackHandler) {
        if (null != callbackHandler) {
            String[] FlagArray = callbackHandler.getSupportFlag();
            for (String str : FlagArray) {
                mControlCallBackHandleMap.put(str, callbackHandler);
            }
        }
    }

    /**
     * 根据不同的控制类型获取对应的控制回调执行类
     *
     * @param controlType
     * @return
     */
    public IControlCallbackHandler getControlCallBackHandler(String controlType) {
        return mControlCallBackHandleMap.get(controlType);
    }

    /**
     * 释放
     */
    public void release() {
        mControlCallBackHandleMap.clear();
    }

    /**
     * Removes only this key; a handler registered under other flags stays reachable through them.
     */
    public void removeCallBackHandler(String controlType) {
        mControlCallBackHandleMap.remove(controlType);
    }


    /**
     * 注册控制响应执行类
     */
    public void regiseterAllControlCallBackHandler() {
        try {
            // Order matters here. SocketControlCallBackHandler is registered after
            // SwitchControlCallBackHandler with the same flags, so TurnOnRequest and
            // TurnOffRequest resolve to the socket handler. An exception at any step stops the
            // remaining registrations but keeps those already made.
            callbackHandler = WindDirSpeedControlCallBackHandler.class.newInstance();
            flagArray = callbackHandler.getSupportFlag();
            for (String str : flagArray) {
                mControlCallBackHandleMap.put(str, callbackHandler);
            }
            //switch
            callbackHandler = SwitchControlCallBackHandler.class.newInstance();
            flagArray = callbackHandler.getSupportFlag();
            for (String str : flagArray) {
                mControlCallBackHandleMap.put(str, callbackHandler);
            }
            //温控
            callbackHandler = TempAndModeControlCallBackHandler.class.newInstance();
            flagArray = callbackHandler.getSupportFlag();
            for (String str : flagArray) {
                mControlCallBackHandleMap.put(str, callbackHandler);
            }
            //socket 插座控制
            callbackHandler = SocketControlCallBackHandler.class.newInstance();
            flagArray = callbackHandler.getSupportFlag();
            for (String str : flagArray) {
                mControlCallBackHandleMap.put(str, callbackHandler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
