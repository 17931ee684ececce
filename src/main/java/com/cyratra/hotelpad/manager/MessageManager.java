/*
 * Turns pushes received on the long-lived connection into app actions without touching the UI
 * directly. push switches first on the message type and then on its function code. A scene change
 * asks the data manager to reload that scene, while user, group, share and group-mode pushes
 * become LoginEvent or ShareEvent objects posted through BusProvider. One shared instance is
 * created by init and returned by getInstance.
 */
package com.cyratra.hotelpad.manager;

import android.util.Log;

import com.cyratra.hotelpad.data.IDataManager;
import com.cyratra.hotelpad.data.NetDataManager;
import com.cyratra.hotelpad.entry.LoginEvent;
import com.cyratra.hotelpad.entry.ShareEvent;
import com.cyratra.hotelpad.event.BusProvider;
import com.cyratra.hotelpad.net.socket.entity.PushMessage;
import com.cyratra.music.MusicApplication;

/**
 * 消息控制器
 * 在这里处理对消息的响应
 */
public class MessageManager extends BaseManager {

    /**
     * The single shared instance stays null, and getInstance returns null, until init has run
     * once.
     */
    private static MessageManager mIns = null;
    private MusicApplication mContext;

    public static final int TYPE_NORMAL = 0;//普通消息

    public static final int TYPE_GATEWAY = 1;//网关消息

    public static final int TYPE_USER = 2;//用户消息

    public static final int TYPE_DEVICE = 3;//设备消息

    public static final int TYPE_SCENE = 4;

    public static final int TYPE_GROUP = 5;

    public static final int TYPE_SHARE = 6;

    public static final int TYPE_GROUP_MODE = 7;

    public static final int FUNCTION_GATEWAY_NET = 10;

    public static final int FUNCTION_GATEWAY_LINK_STATUS = 11;

    public static final int FUNCTION_KICK_OUT = 20;

    public static final int FUNCTION_ACCOUNT_WARING = 21;


    public static final int FUNCTION_DEVICE_STATUS = 30;

    public static final int FUNCTION_DEVICE_LINK_STATUS = 31;

    public static final int FUNCTION_DEVICE_LINK_STATUS_FAIL = 33;

    public static final int FUNCTION_SCENE_STATU_CHANGE = 40;

    public static final int FUNCTION_GROUP_STATUS = 50;

    public static final int FUNCTION_GROUP_DELETE_SUCCESS = 51;

    public static final int FUNCTION_GROUP_DELETE_FAIL = 52;

    public static final int FUNCTION_SHARE_CHANGE = 60;

    public static final int FUNCTION_SHARE_SCREENSAVER_CHANGE = 61;

    public static final int FUNCTION_GROUP_MODE_STATUS = 70;

    public static final int FUNCTION_MODE_DELETE_SUCCESS = 71;

    public static final int FUNCTION_MODE_DELETE_FAIL = 72;

    private static final String TAG = MessageManager.class.getName();

    /**
     * Set in the constructor to the NetDataManager singleton; push uses it only for scene status
     * changes.
     */
    private IDataManager dataManager = null;

    public MessageManager(MusicApplication mContext) {
        this.mContext = mContext;
        this.dataManager = NetDataManager.getInstance();
    }

    /**
     * Creates the instance on the first call only; later calls return the same object and ignore
     * the passed context.
     */
    public static MessageManager init(MusicApplication mContext) {
        if (mIns == null) {
            mIns = new MessageManager(mContext);
        }
        return mIns;
    }

    public static MessageManager getInstance() {
        return mIns;
    }

    /**
     * 当在长连接通道收到推送时
     * 在这里不做UI的直接处理，将消息发送到主界面
     */
    public void push(PushMessage pushMessage) {

        // Every push is logged at error level before dispatch; a null message throws a
        // NullPointerException here, since its fields are read directly.
        Log.e(TAG, "receive push type[" + pushMessage.type + "] function[" + pushMessage.function + "] " +
                "typeValue[" + pushMessage.type_value + "] location_type[" + pushMessage.location_type + "] " +
                "location_id[" + pushMessage.location_id + "]");

        // Only the type and function pairs with a case below act; any other pair, such as a
        // gateway or device push, ends after the log line.
        switch (pushMessage.type) {
            case TYPE_SCENE:
                switch (pushMessage.getFunction()) {
                    case FUNCTION_SCENE_STATU_CHANGE: {
                        // The pushed type_value is the key passed to getSceneInfo; nothing is
                        // posted from this branch.
                        this.dataManager.getSceneInfo(pushMessage.type_value);
                    }
                    break;

                }
                break;
            case TYPE_USER:
                switch (pushMessage.getFunction()) {
                    case FUNCTION_KICK_OUT://踢出提醒
                    {
                        // A kick-out becomes LoginEvent code -4, carrying the pushed type_value as
                        // the user id.
                        LoginEvent event = new LoginEvent(-4);
                        event.setUserId(pushMessage.getType_value());
                        BusProvider.getInstance().post(event);
                        break;
                    }
                }
                break;
            case TYPE_GROUP:
                switch (pushMessage.getFunction()) {
                    case FUNCTION_GROUP_STATUS: {
                        // Group status becomes ShareEvent code 15, with type_value as the group
                        // id.
                        ShareEvent groupE = new ShareEvent(15);
                        groupE.setGroupId(pushMessage.getType_value());
                        BusProvider.getInstance().post(groupE);
                    }
                    break;
                }
                break;
            case TYPE_SHARE: {
                switch (pushMessage.getFunction()) {
                    case FUNCTION_SHARE_CHANGE://用户分享信息变更
                    {
                        // Share changes carry no id: function 60 posts ShareEvent code 20 and
                        // function 61 posts code 19, so a type 6, function 61 push yields
                        // ShareEvent(19).
                        ShareEvent event = new ShareEvent(20);
                        BusProvider.getInstance().post(event);
                    }
                    break;
                    case FUNCTION_SHARE_SCREENSAVER_CHANGE://用户修改屏保
                    {
                        ShareEvent event = new ShareEvent(19);
                        BusProvider.getInstance().post(event);
                    }
                    break;
                }
                break;
            }
            case TYPE_GROUP_MODE:
                switch (pushMessage.getFunction()) {
                    case FUNCTION_GROUP_MODE_STATUS:
                        // Group-mode status posts ShareEvent code 14 with type_value as the group
                        // mode id; without braces, this variable is scoped to the whole inner
                        // switch.
                        ShareEvent groupModeEvent = new ShareEvent(14);
                        groupModeEvent.setGroupModeId(pushMessage.getType_value());
                        BusProvider.getInstance().post(groupModeEvent);
                        break;
                }
                break;

        }
    }

}
