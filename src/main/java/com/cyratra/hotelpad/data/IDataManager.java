/*
 * Declares the operations a data manager must offer: login, server host lookup, room groups and
 * their modes, pad setup and scenes. It also defines shared client-type and login-type codes. Most
 * methods return void, so callers get no result from the call itself. Only getLoginTable, isLogin,
 * getUUID and the list getters return data.
 */
package com.cyratra.hotelpad.data;

import com.cyratra.hotelpad.entry.GroupModeTable;
import com.cyratra.hotelpad.entry.GroupTable;
import com.cyratra.hotelpad.entry.LoginTable;
import com.cyratra.hotelpad.entry.SceneTable;

import java.util.List;

public interface IDataManager {

    String baseUrl = "https://prod.server.example:12010";

    String TEST_baseUrl = "https://staging.server.example:12010";

    //设备类型
    public static class ClientType {
        //安卓手机
        public final static String ANDROID_PHONE = "1";
        //安卓Pad
        public final static String ANDROID_PAD = "2";
        //苹果手机
        public final static String iPhone = "3";
        //Windows版本PC
        public final static String WinPC = "5";
        //小程序
        public final static String Applet = "8";
    }

    /**
     * 登录类型
     */
    class LoginType {
        // 内部用户登录
        public static final int USER = 0;
        // 手机号登录
        public static final int PHONE = 1;
        // QQ登录
        public static final int QQ = 2;
        // 微信登录
        public static final int WECHAT = 3;
        // 微博登录
        public static final int WEIBO = 4;
    }

    /**
     * 等待超时时间
     */
    Long WAITING_TIMEOUT = 8000L;

    public LoginTable getLoginTable();

    public void getHost(boolean bool);

    public void login(String host);

    public boolean isLogin();

    public void logout();

    public String getUUID();

    public void getModeList(String groupId);

    public void getModeList(String groupId, String modeId);

    /**
     * One overload identifies the group by id and the other by a whole GroupTable. Both take an
     * isForce flag and an int type.
     */
    public List<GroupModeTable> getGroupModeData(boolean isForce, String groupId, int type);

    public List<GroupModeTable> getGroupModeData(boolean isForce, GroupTable data, int type);

    public void getGroupsInfo(String roomId);

    public void replaceGroupMode(String modeId, String groupModeId, boolean type);

    public void changedGroupStatus(String groupId, boolean actived);

    /**
     * 获取配置pad
     * @param status
     */
    public void initPad(int status);

    /**
     * 获取初始化padget数据
     * @return
     */
    public List<GroupTable> getInitPadData();

    /**
     * 获取初始化scen数据
     * @return
     */
    public List<SceneTable> getInitSceneTableList();

    public void getSceneInfo(String sceneId);

    public void runScene(SceneTable scene, boolean type);

    public void changeSceneStatus(SceneTable data);
}
