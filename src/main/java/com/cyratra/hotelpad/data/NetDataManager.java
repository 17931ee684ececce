/*
 * Wraps the hotel pad's cloud REST calls and keeps the results in memory, as a single eagerly
 * created instance used through IDataManager. Login saves the returned session in SaveData; later
 * calls read the user id and share type from that saved LoginTable and fail quietly when it is
 * missing. Responses are parsed with Gson into the shared lists groupTables, sceneTables and
 * groupModeList, and each outcome is announced as a numbered LoginEvent, ShareEvent or SceneEvent.
 * Order matters: initPad fills padEntry or multiPadEntry, which the area-based control calls need.
 * getGroupsInfo fills mGroupInfoEntry, and getModeList refills groupModeList, before
 * getGroupModeData adds its two default modes.
 */
package com.cyratra.hotelpad.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.internal.LinkedTreeMap;
import com.cyratra.hotelpad.db.HotelPadRepo;
import com.cyratra.hotelpad.entry.ControlEntry;
import com.cyratra.hotelpad.entry.ControlSceneEntry;
import com.cyratra.hotelpad.entry.GroupInfoEntry;
import com.cyratra.hotelpad.entry.GroupModeEntry;
import com.cyratra.hotelpad.entry.GroupModeTable;
import com.cyratra.hotelpad.entry.GroupStatusEntry;
import com.cyratra.hotelpad.entry.GroupTable;
import com.cyratra.hotelpad.entry.HostEntry;
import com.cyratra.hotelpad.entry.HostIpEntry;
import com.cyratra.hotelpad.entry.InitMultiPadEntry;
import com.cyratra.hotelpad.entry.InitPadEntry;
import com.cyratra.hotelpad.entry.LoginEvent;
import com.cyratra.hotelpad.entry.LoginSuccess;
import com.cyratra.hotelpad.entry.LoginTable;
import com.cyratra.hotelpad.entry.ReplaceGroupModeEntry;
import com.cyratra.hotelpad.entry.SceneEvent;
import com.cyratra.hotelpad.entry.SceneInfoEntry;
import com.cyratra.hotelpad.entry.SceneTable;
import com.cyratra.hotelpad.entry.ShareEvent;
import com.cyratra.hotelpad.entry.login_req;
import com.cyratra.hotelpad.event.BusProvider;
import com.cyratra.hotelpad.net.socket.SocketManager;
import com.cyratra.hotelpad.utils.CodeUtil;
import com.cyratra.hotelpad.utils.FormatUtil;
import com.cyratra.hotelpad.utils.MD5Util;
import com.cyratra.hotelpad.voice.HotelPadVoiceControl;
import com.cyratra.hotelpad.voice.IHotelPadVoiceControl;
import com.cyratra.music.R;
import com.cyratra.music.SmartApp;
import com.cyratra.music.bean.HotelPad;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.util.UITools;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class NetDataManager implements IDataManager {

    private static final String TAG = NetDataManager.class.getName();
    private static final String BASE_URL = System.getProperty("cyratra.hotelpad.api.base", "https://cloud.example:12010");

    /**
     * Created when the class loads, so every caller of getInstance shares the same cached lists
     * and entries.
     */
    private static final IDataManager instance = new NetDataManager();
    private login_req req = null;
    private SaveData saveData = null;
    private LoginSuccess mSuccess = null;
    private HostEntry mHostEntry = null;
    /**
     * Set only by a parsed login response and cleared by logout; nothing else resets it.
     */
    private boolean isLogin = false;//用于判断是否登录
    /**
     * Static and shared: getUUID fills it lazily, while getHost overwrites it on every call.
     */
    private static String UUID;
    /**
     * Replaced wholesale by handleInitPadData or by the type 2 block of handleMultiInitPadData;
     * getInitPadData returns this same list, not a copy.
     */
    private List<GroupTable> groupTables = new ArrayList<>();// 二级菜单数据
    private List<SceneTable> sceneTables = new ArrayList<>();//场景集合
    /**
     * Cleared and rebuilt by handleGroupsMode, then given two extra leading entries by
     * getGroupModeData; callers get this live list.
     */
    private List<GroupModeTable> groupModeList = new ArrayList<>();//设备控制数据
    /**
     * Reassigned for every group in handleInitPadData and in a type 2 block of
     * handleMultiInitPadData, so after parsing it holds the last group in the response;
     * getGroupModeData(boolean, String, int) reads its switch status from here.
     */
    private GroupTable mGroupTable = null;
    private GroupModeTable groupModeTable = null;
    /**
     * Holds the last single-group share response, assigned before its null check; area ids for
     * share type 2 are read from it.
     */
    private InitPadEntry padEntry;
    /**
     * Holds the last multi-group share response, assigned before its null check; area ids for
     * share type 6 are read from it.
     */
    private InitMultiPadEntry multiPadEntry = null;
    /**
     * Set by handleGroupsInfo; getGroupModeData only builds the default modes while this is
     * non-null.
     */
    private GroupInfoEntry mGroupInfoEntry;//设备组信息
    /**
     * Time in milliseconds of the last runScene attempt, used to reject taps that come within 500
     * ms of each other.
     */
    private long runSceneDelay = 0;
    private IHotelPadVoiceControl voiceControl = null;
    private HotelPadRepo hotelPadRepo = null;
    private HotelPad mHotelPad = null;
    /**
     * Bound to the main looper and given to SocketManager at login, so anything the socket layer
     * posts through it runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Private so that the static instance stays the only one; it only fetches the other singletons
     * it depends on.
     */
    private NetDataManager() {
        saveData = SaveData.getInstance();
        voiceControl = HotelPadVoiceControl.getInstance();
        hotelPadRepo = HotelPadRepo.getInstance();
    }

    public static IDataManager getInstance() {
        return instance;
    }

    @Override
    public void login(String iMei) {
        //初始化socket连接对象
        SocketManager.initManager(mHandler);

        String url = BASE_URL + "/api-user/login";
        // The IMEI fills two fields of the request; the leading 0 and the password hash are fixed
        // for every device.
        req = new login_req(0, iMei, MD5Util.get_XiuXiang_Md5("123456"), iMei);
        String data = GsonUtil.toJson(req);
        Log.d(TAG, "数据为：" + data);
        OkhttpUtil.okHttpPostJson(url, data, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "登录失败：" + e.toString());
                EventBus.getDefault().post(new LoginEvent(5));
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "登录成功：" + response);
                handlerLoginInfo(response);
            }
        });
        //发布登录消息
        EventBus.getDefault().post(new LoginEvent(-1));
    }

    @Override
    public LoginTable getLoginTable() {
        // Null until a login has been saved and again after logout; every request below checks
        // this first and returns without posting any event when it is null.
        return saveData.getLoginInfo();
    }



    @Override
    public boolean isLogin() {
        return isLogin;
    }


    @Override
    public String getUUID() {
        // Computed once and reused, unless getHost has already stored a fresh value in the shared
        // static.
        if (TextUtils.isEmpty(UUID)) {
            UUID = CodeUtil.getUniquePsuedoID();
        }
        return UUID;
    }

    @Override
    public void getHost(boolean isManual) {
        LoginTable table = getLoginTable();
        if (table != null) {
            // Regenerates the shared UUID so the id sent here matches what getUUID returns
            // afterwards.
            UUID = CodeUtil.getUniquePsuedoID();
            mHostEntry = new HostEntry();
            mHostEntry.setClientId(UUID);
            mHostEntry.setToken(table.token);
            mHostEntry.setClientType("2");

            String data = GsonUtil.toJson(mHostEntry);
            Log.d(TAG, "生成的数据：+" + data);
            String url = BASE_URL + "/api-user/users/" + table.userId + "/socket_configs";
            Log.d(TAG, "url为：" + url);
            OkhttpUtil.okHttpPostJson(url, data, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.d(TAG, "getHost失败：" + e.toString());

                }

                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "getHost成功：" + response);
                    handlerHostLoginSuccess(response);

                }
            });

        }

    }

    private void handlerHostLoginSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                HostIpEntry entry = GsonUtil.fromJson(response, HostIpEntry.class);
                if (entry != null) {
                    String ipHost = entry.getData();
                    String[] ipPortArray = ipHost.split(":");
                    if (ipPortArray.length == 2) {
                        BusProvider.getInstance().post(new LoginEvent(6));
                        String ip = ipPortArray[0];
                        String port = ipPortArray[1];
                        // The address must be set before connect(), which uses it; the LoginTable
                        // goes along with it.
                        SocketManager.getManager().setAddress(ip, Integer.parseInt(port), getLoginTable());
                        SocketManager.getManager().connect();

                    }

                }
            } catch (Exception e) {
                Log.d(TAG, "getHost Json passe Exception:" + e.toString());
                e.printStackTrace();
            }
        }

    }


    @Override
    public void logout() {
        isLogin = false;
        //清空登录的信息
        saveData.clearLoginInfo();
        //清空本地保存的数据
        hotelPadRepo.clearData();
        //销毁socket连接
        SocketManager.getManager().logout();

    }

    @Override
    public void initPad(int shareType) {
        LoginTable table = getLoginTable();
        if (table != null) {
            String url = BASE_URL + "/api-device/users/" + table.userId + "/share/groups?shareType=" + shareType;
            BusProvider.getInstance().post(new ShareEvent(-1));
            OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.d(TAG, "initPad Exception：" + e.toString());
                    BusProvider.getInstance().post(new ShareEvent(1));
                }

                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "initPad 数据成功：" + response);
                    handlerInitPad(response, shareType);
                }
            });

        }

    }

    @Override
    public List<GroupTable> getInitPadData() {
        return groupTables;
    }

    @Override
    public List<SceneTable> getInitSceneTableList() {
        return sceneTables;
    }

    @Override
    public void getGroupsInfo(final String groupId) {
        LoginTable mLoginTable = getLoginTable();
        if (mLoginTable != null && !TextUtils.isEmpty(groupId)) {
            String url = BASE_URL + "/api-device/users/" + mLoginTable.userId + "/areas/groups/" + groupId;
            OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.d(TAG, "getGroupsInfo Exception:" + e.toString());
                    BusProvider.getInstance().post(new ShareEvent(2));
                }

                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "getGroupsInfo 成功：" + response);
                    handleGroupsInfo(response);
                }
            });
        }

    }

    @Override
    public void getModeList(String groupId) {
        LoginTable mLoginTable = getLoginTable();
        if (mLoginTable == null) {
            return;
        }
        if (padEntry == null) {
            return;
        }
        String userId = mLoginTable.userId;
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        String url = BASE_URL + "/api-device/users/" + userId + "/areas/" + padEntry.getData().getAreaId() + "/group/" + groupId;

        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "getModeList Exception:" + e.toString());
                BusProvider.getInstance().post(new ShareEvent(13));
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "getModeList：成功：" + response);
                handleGroupsMode(response);
            }
        });

    }

    @Override
    public void getModeList(String groupId, String areaId) {
        LoginTable mLoginTable = getLoginTable();
        if (mLoginTable == null) {
            return;
        }
        if (multiPadEntry == null) {
            return;
        }
        String userId = mLoginTable.userId;
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        String url = BASE_URL + "/api-device/users/" + userId + "/areas/" + areaId + "/group/" + groupId;

        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "getModeList Exception:" + e.toString());
                BusProvider.getInstance().post(new ShareEvent(13));
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "getModeList：成功：" + response);
                handleGroupsMode(response);
            }
        });
    }

    /**
     * 返回控制设备的数据，这儿需要注意的是，前两个是默认生成的控制数据
     *
     * @return 返回控制设备的数据
     */
    @Override
    public List<GroupModeTable> getGroupModeData(boolean isNeedInit, GroupTable groupTable, int shareTypes) {

        if (isNeedInit && mGroupInfoEntry != null) {
            int switchStatus = groupTable.switchStatus;
            String lastRunGroupModeId = groupTable.lastRunGroupModeId;

            //默认初始化控制设备数据
            GroupModeTable allOFFMode = new GroupModeTable();
            allOFFMode.groupModeId = "0";
            allOFFMode.groupId = mGroupInfoEntry.getData().getGroupId();
            allOFFMode.modeName = UITools.getStr(R.string.public_all_off);
            allOFFMode.resId = IConFactory.getInstance().getHotelPadCloseModeIcon();
            allOFFMode.seqNo = 0;
            if (shareTypes == 6) {
                allOFFMode.groupName = multiPadEntry.getData().getName();
            } else if (shareTypes == 2) {
                allOFFMode.groupName = padEntry.getData().getName();
            }
            GroupModeTable allOnMode = new GroupModeTable();
            allOnMode.groupModeId = "1";
            allOnMode.groupId = mGroupInfoEntry.getData().getGroupId();
            allOnMode.modeName = UITools.getStr(R.string.public_all_on);
            allOnMode.resId = IConFactory.getInstance().getHotelPadOpenModeIcon();
            allOnMode.seqNo = 1;
            if (shareTypes == 6) {
                allOnMode.groupName = multiPadEntry.getData().getName();
            } else if (shareTypes == 2) {
                allOnMode.groupName = padEntry.getData().getName();
            }

            // Inserting at 0 and then 1 keeps "all off" first and "all on" second, ahead of the
            // server modes, which the index-based loop below relies on.
            groupModeList.add(0, allOFFMode);
            groupModeList.add(1, allOnMode);
            //将控制数据保存到数据库
            addHotelPadFromDb(groupModeList);
            // With no last-run mode, or last-run "0", the group switch state decides: switchStatus
            // 0 activates index 0 ("all off"), 1 activates index 1 ("all on") and every server
            // mode is cleared.
            if (TextUtils.isEmpty(lastRunGroupModeId) || "0".equals(lastRunGroupModeId)) {
                for (int i = 0; i < groupModeList.size(); i++) {
                    if (i == 0) {
                        groupModeList.get(i).isActived = (switchStatus == 0);
                    } else if (i == 1) {
                        groupModeList.get(i).isActived = (switchStatus == 1);
                    } else {
                        groupModeList.get(i).isActived = false;
                    }
                }
            } else {
                // Otherwise the entry whose id matches is the only active one; for example, with
                // ids [0, 1, abc, def] and last-run "abc", only index 2 is marked active.
                for (int i = 0; i < groupModeList.size(); i++) {
                    if (groupModeList.get(i).groupModeId.equals(lastRunGroupModeId)) {
                        groupModeList.get(i).isActived = true;
                    } else {
                        groupModeList.get(i).isActived = false;
                    }

                }

            }
        } else {
            //GroupId对应的mode激活
            for (GroupModeTable table : groupModeList) {
                if (table.groupModeId.equals(groupTable.groupId)) {
                    table.isActived = true;
                } else {
                    table.isActived = false;
                }
            }

        }
        return groupModeList;
    }

    @Override
    public List<GroupModeTable> getGroupModeData(boolean isNeedInit, String groupId, int shareType) {

        if (isNeedInit && mGroupInfoEntry != null) {
            int switchStatus = mGroupTable.switchStatus;
            String lastRunGroupModeId = mGroupTable.lastRunGroupModeId;

            //默认初始化控制设备数据
            GroupModeTable allOFFMode = new GroupModeTable();
            allOFFMode.groupModeId = "0";
            allOFFMode.groupId = mGroupInfoEntry.getData().getGroupId();
            allOFFMode.modeName = UITools.getStr(R.string.public_all_off);
            allOFFMode.resId = IConFactory.getInstance().getHotelPadCloseModeIcon();
            allOFFMode.seqNo = 0;
            if (shareType == 6) {
                allOFFMode.groupName = multiPadEntry.getData().getName();
            } else if (shareType == 2) {
                allOFFMode.groupName = padEntry.getData().getName();
            }

            GroupModeTable allOnMode = new GroupModeTable();
            allOnMode.groupModeId = "1";
            allOnMode.groupId = mGroupInfoEntry.getData().getGroupId();
            allOnMode.modeName = UITools.getStr(R.string.public_all_on);
            allOnMode.resId = IConFactory.getInstance().getHotelPadOpenModeIcon();
            allOnMode.seqNo = 1;
            if (shareType == 6) {
                allOnMode.groupName = multiPadEntry.getData().getName();
            } else if (shareType == 2) {
                allOnMode.groupName = padEntry.getData().getName();
            }
            groupModeList.add(0, allOFFMode);
            groupModeList.add(1, allOnMode);

            // Stores the modes, including the two defaults, before the active flags change; the
            // flags are not part of the stored HotelPad.
            addHotelPadFromDb(groupModeList);

            if (TextUtils.isEmpty(lastRunGroupModeId) || "0".equals(lastRunGroupModeId)) {
                for (int i = 0; i < groupModeList.size(); i++) {
                    if (i == 0) {
                        groupModeList.get(i).isActived = (switchStatus == 0);
                    } else if (i == 1) {
                        groupModeList.get(i).isActived = (switchStatus == 1);
                    } else {
                        groupModeList.get(i).isActived = false;
                    }
                }
            } else {
                for (int i = 0; i < groupModeList.size(); i++) {
                    if (groupModeList.get(i).groupModeId.equals(lastRunGroupModeId)) {
                        groupModeList.get(i).isActived = true;
                    } else {
                        groupModeList.get(i).isActived = false;
                    }
                }
            }
        } else {
            //GroupId对应的mode激活
            for (GroupModeTable table : groupModeList) {
                if (table.groupModeId.equals(groupId)) {
                    table.isActived = true;
                } else {
                    table.isActived = false;
                }
            }

        }
        return groupModeList;
    }


    @Override
    public void changedGroupStatus(final String groupId, boolean status) {
        LoginTable loginTable = getLoginTable();
        String areaId = "";
        InitPadEntry mInitPadEntry = padEntry;
        if (loginTable == null) {
            return;
        }
        if (!SocketManager.getManager().isCanUse()) {
            return;
        }

        String userId = loginTable.userId;
        if (TextUtils.isEmpty(userId)) {
            return;
        }


        switch (loginTable.type) {
            case 2:
                areaId = mInitPadEntry.getData().getAreaId();
                break;
            case 6:
                areaId = multiPadEntry.getData().getAreaId();
                break;

        }
        String url = BASE_URL + "/api-control/users/" + userId + "/areas/" + areaId + "/group/" + groupId;
        Log.d(TAG, "控制的url:" + url);
        GroupStatusEntry entry = new GroupStatusEntry();
        // The body encodes true as groupStatus 1 and false as 0.
        if (status) {
            entry.setGroupStatus(1);
        } else {
            entry.setGroupStatus(0);
        }
        String data = GsonUtil.toJson(entry);
        BusProvider.getInstance().post(new ShareEvent(5));
        OkhttpUtil.okHttpPostJson(url, data, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "changedGroupStatus Exception:" + e.toString());
                //返回控制失败控制
                ShareEvent groupFailEvent = new ShareEvent(7);
                groupFailEvent.setGroupId(groupId);
                BusProvider.getInstance().post(groupFailEvent);
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "changedGroupStatus 成功：" + response);
                handleControlData(response, groupId);
            }
        });
    }


    @Override
    public void replaceGroupMode(final String groupId, final String modeId, boolean canGoBack) {
        LoginTable loginTable = getLoginTable();
        InitPadEntry mInitPadEntry = padEntry;
        String areaId = "";
        if (!SocketManager.getManager().isCanUse()) {
            return;
        }
        if (loginTable == null) {
            return;
        }
        int shareType = loginTable.type;
        switch (shareType) {
            case 2:
                areaId = mInitPadEntry.getData().getAreaId();
                break;
            case 6:
                areaId = multiPadEntry.getData().getAreaId();
                break;

        }

        String url = BASE_URL + "/api-control/users/" + loginTable.userId + "/areas/" + areaId + "/group/" + groupId + "/group_mode/" + modeId;

        ReplaceGroupModeEntry entry = new ReplaceGroupModeEntry();
        entry.setExecuteStatus(canGoBack);
        String data = GsonUtil.toJson(entry);
        BusProvider.getInstance().post(new ShareEvent(8));
        OkhttpUtil.okHttpPostJson(url, data, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "replaceGroupMode Exception:" + e.toString());
                ShareEvent modeFailEvent = new ShareEvent(10);
                modeFailEvent.setGroupModeId(modeId);
                BusProvider.getInstance().post(modeFailEvent);
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "replaceGroupMode  成功：" + response);
                handleReplaceGroupMode(response, groupId, modeId);
            }
        });
    }

    /**
     * @param sceneTable 修改的场景状态
     */
    @Override
    public void changeSceneStatus(final SceneTable sceneTable) {
        LoginTable loginTable = getLoginTable();
        if (!SocketManager.getManager().isCanUse()) {
            return;
        }
        if (loginTable == null) {
            return;
        }
        if (TextUtils.isEmpty(loginTable.userId)) {
            return;
        }
        String url = BASE_URL + "/api-control/users/" + loginTable.userId + "/areas/" + sceneTable.areaId + "/scenes/" + sceneTable.sceneId;

        ControlSceneEntry entry = new ControlSceneEntry();
        entry.setExecuteStatus(sceneTable.executeStatus);
        String json = GsonUtil.toJson(entry);

        BusProvider.getInstance().post(new SceneEvent(8));
        OkhttpUtil.okHttpPutJson(url, json, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "changeSceneStatus onFailure:" + e.toString());
                BusProvider.getInstance().post(new SceneEvent(9));
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "changeSceneStatus 成功：" + response);

                if (!TextUtils.isEmpty(response)) {
                    try {
                        ControlEntry entry = GsonUtil.fromJson(response, ControlEntry.class);
                        // A non-empty body that parses to null would throw here, and the catch
                        // below turns that into SceneEvent(9) as well.
                        if (entry.getCode() == 0) {
                            BusProvider.getInstance().post(new SceneEvent(10).setIsYun(sceneTable.executeStatus).setSceneInfo(sceneTable));
                        } else {
                            BusProvider.getInstance().post(new SceneEvent(9));
                        }
                    } catch (Exception e) {
                        BusProvider.getInstance().post(new SceneEvent(9));
                        e.printStackTrace();
                    }
                } else {
                    BusProvider.getInstance().post(new SceneEvent(9));
                }
            }
        });
    }

    /***
     *
     *
     * @param sceneTable 要执行的场景
     * @param isOpen     判断场景是打开还是关闭
     */
    @Override
    public void runScene(final SceneTable sceneTable, boolean isOpen) {
        // Rejected taps also reset the timestamp, so a burst keeps being refused: taps at 1000,
        // 1300 and 1700 ms are each less than 500 ms after the one before, so only the first one
        // runs. The throttle check comes before the login and socket checks.
        if ((System.currentTimeMillis() - runSceneDelay) < 500) {
            runSceneDelay = System.currentTimeMillis();
            UITools.showToast(SmartApp.getInstance(), "请勿频繁操作");
            return;
        }
        runSceneDelay = System.currentTimeMillis();

        LoginTable table = getLoginTable();
        if (!SocketManager.getManager().isCanUse()) {
            return;
        }
        if (table == null) {
            return;
        }
        if (TextUtils.isEmpty(table.userId)) {
            return;
        }
        // Chooses the status sent in the query: scenes of sceneType 1 always send 1; other scenes
        // send 3 to open and 2 to close. The value is written into the caller's SceneTable, so it
        // stays changed after the call.
        if (sceneTable.sceneType == 1) {
            sceneTable.executeStatus = 1;
        } else {
            if (isOpen) {
                sceneTable.executeStatus = 3;
            } else {
                sceneTable.executeStatus = 2;
            }
        }
        String url = BASE_URL + "/api-control/users/" + table.userId + "/areas/" + sceneTable.areaId + "/scenes/" + sceneTable.sceneId + "/execute?status=" + sceneTable.executeStatus;

        // SceneEvent(11) marks the start; 13 follows on a code 0 reply, and 12 on any other
        // outcome, both carrying the scene.
        BusProvider.getInstance().post(new SceneEvent(11));
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "runScene：onFailure:" + e.toString());

                BusProvider.getInstance().post(new SceneEvent(12).setScene(sceneTable));
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "runScene 成功：" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        ControlEntry entry = GsonUtil.fromJson(response, ControlEntry.class);
                        if (entry.getCode() == 0) {
                            BusProvider.getInstance().post(new SceneEvent(13).setScene(sceneTable));
                        } else {
                            BusProvider.getInstance().post(new SceneEvent(12).setScene(sceneTable));
                        }
                    } catch (Exception e) {
                        BusProvider.getInstance().post(new SceneEvent(12).setScene(sceneTable));
                        e.printStackTrace();
                    }
                } else {
                    BusProvider.getInstance().post(new SceneEvent(12).setScene(sceneTable));
                }

            }
        });
    }

    @Override
    public void getSceneInfo(String sceneId) {
        LoginTable loginTable = getLoginTable();
        if (!SocketManager.getManager().isCanUse()) {
            return;
        }
        if (loginTable == null) {
            return;
        }
        if (TextUtils.isEmpty(loginTable.userId)) {
            return;
        }

        String areasId = "";
        int shareType = loginTable.type;
        switch (shareType) {
            case 4:
                areasId = padEntry.getData().getAreaId();
                break;
            case 6:
                areasId = multiPadEntry.getData().getAreaId();
                break;

        }

        String url = BASE_URL + "/api-device/users/" + loginTable.userId + "/areas/" + areasId + "/scenes/" + sceneId;

        BusProvider.getInstance().post(new SceneEvent(2));
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "getSceneInfo Exception:" + e.toString());
                BusProvider.getInstance().post(new SceneEvent(3));
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "getSceneInfo 成功：" + response);
                if (!TextUtils.isEmpty(response)) {
                    handleSceneInfo(response);
                } else {
                    BusProvider.getInstance().post(new SceneEvent(3));
                }

            }
        });
    }

    /**
     * Copies every field of the parsed scene data into a new SceneTable and posts it with
     * SceneEvent(4). A null parse result or any exception, including a missing data object, posts
     * SceneEvent(3). The result is not added to sceneTables.
     */
    private void handleSceneInfo(String response) {
        try {
            SceneInfoEntry entry = GsonUtil.fromJson(response, SceneInfoEntry.class);
            if (entry != null) {
                SceneTable table = new SceneTable();
                table.sceneId = entry.getData().getSceneId();
                table.areaId = entry.getData().getAreaId();
                table.executeStatus = entry.getData().getExecuteStatus();
                table.frequency = entry.getData().getFrequency();
                table.name = entry.getData().getName();
                table.sceneDesc = entry.getData().getSceneDesc();
                table.sceneImg = entry.getData().getSceneImg();
                table.sceneTag = entry.getData().getSceneTag();
                table.sceneType = entry.getData().getSceneType();
                table.seqNo = entry.getData().getSeqNo();
                table.status = entry.getData().getStatus();
                table.termsRelation = entry.getData().getTermsRelation();

                table.created = entry.getData().getCreated();
                table.updated = entry.getData().getUpdated();
                BusProvider.getInstance().post(new SceneEvent(4).setSceneInfo(table));
            } else {
                BusProvider.getInstance().post(new SceneEvent(3));
            }

        } catch (Exception e) {
            BusProvider.getInstance().post(new SceneEvent(3));
            e.printStackTrace();
        }

    }

    /**
     * A code 0 reply posts ShareEvent(9) with the modeId and any other code or an empty body posts
     * 10. There is no try block here, so a parse error is thrown to the HTTP callback instead of
     * becoming an event. groupId is not used.
     */
    private void handleReplaceGroupMode(String response, String groupId, String modeId) {

        if (!TextUtils.isEmpty(response)) {
            ControlEntry entry = GsonUtil.fromJson(response, ControlEntry.class);
            if (entry.getCode() == 0) {
                ShareEvent modeSuccessEvent = new ShareEvent(9);
                modeSuccessEvent.setGroupModeId(modeId);
                BusProvider.getInstance().post(modeSuccessEvent);
            } else {
                ShareEvent modeFailEvent = new ShareEvent(10);
                modeFailEvent.setGroupModeId(modeId);
                BusProvider.getInstance().post(modeFailEvent);
            }
        } else {
            ShareEvent modeFailEvent = new ShareEvent(10);
            modeFailEvent.setGroupModeId(modeId);
            BusProvider.getInstance().post(modeFailEvent);
        }
    }

    /**
     * Turns the control reply into ShareEvent(6) for code 0, and into ShareEvent(7) for any other
     * code, an empty body or a parse exception; both carry the groupId so listeners know which
     * group changed.
     */
    private void handleControlData(String response, String groupId) {

        if (!TextUtils.isEmpty(response)) {
            try {
                ControlEntry entry = GsonUtil.fromJson(response, ControlEntry.class);
                if (entry.getCode() == 0) {
                    ShareEvent groupSuccessEvent = new ShareEvent(6);
                    groupSuccessEvent.setGroupId(groupId);
                    BusProvider.getInstance().post(groupSuccessEvent);
                } else {
                    ShareEvent groupFailEvent = new ShareEvent(7);
                    groupFailEvent.setGroupId(groupId);
                    BusProvider.getInstance().post(groupFailEvent);
                }
            } catch (Exception e) {
                ShareEvent groupFailEvent = new ShareEvent(7);
                groupFailEvent.setGroupId(groupId);
                BusProvider.getInstance().post(groupFailEvent);
                e.printStackTrace();
            }

        } else {
            ShareEvent groupFailEvent = new ShareEvent(7);
            groupFailEvent.setGroupId(groupId);
            BusProvider.getInstance().post(groupFailEvent);
        }
    }


    /**
     * Rebuilds groupModeList from the reply records and posts ShareEvent(12), or ShareEvent(13) on
     * an empty body, a null parse or an exception. The list is cleared before the loop, so an
     * exception partway through leaves only the records copied so far.
     */
    private void handleGroupsMode(String response) {

        if (!TextUtils.isEmpty(response)) {
            try {
                GroupModeEntry entry = GsonUtil.fromJson(response, GroupModeEntry.class);
                if (entry != null) {
                    groupModeList.clear();
                    List<GroupModeEntry.Data.Records> records = entry.getData().getRecords();
                    for (GroupModeEntry.Data.Records record : records) {
                        groupModeTable = new GroupModeTable();
                        groupModeTable.groupModeId = record.getGroupModeId();
                        groupModeTable.groupId = record.getGroupId();
                        groupModeTable.executeStatus = record.getExecuteStatus();
                        groupModeTable.groupName = record.getGroupName();
                        groupModeTable.modeDesc = record.getModeDesc();
                        groupModeTable.modeName = record.getModeName();
                        groupModeTable.modeType = record.getModeType();
                        groupModeTable.seqNo = record.getSeqNo();

                        // The icon is looked up by mode name in the local records written by
                        // addHotelPadFromDb; an unknown name or an empty stored icon falls back to
                        // the default icon.
                        HotelPad pad = hotelPadRepo.findHotelPadForName(record.getModeName());
                        //通过对应的modeName从数据库中取出对应的resId
                        if (pad != null) {
                            String mResId = pad.getIcon();
                            if (!TextUtils.isEmpty(mResId)) {
                                groupModeTable.resId = mResId;
                            } else {
                                groupModeTable.resId = IConFactory.getInstance().getHotelIconDefault();
                            }
                        } else {
                            groupModeTable.resId = IConFactory.getInstance().getHotelIconDefault();

                        }
                        groupModeTable.createDate = record.getCreateDate();
                        groupModeTable.updateDate = record.getUpdateDate();
                        groupModeList.add(groupModeTable);

                    }
                    BusProvider.getInstance().post(new ShareEvent(12));
                } else {
                    BusProvider.getInstance().post(new ShareEvent(13));
                }

            } catch (Exception e) {
                BusProvider.getInstance().post(new ShareEvent(13));
                e.printStackTrace();
            }
        } else {
            BusProvider.getInstance().post(new ShareEvent(13));
        }
    }

    /**
     * Writes a HotelPad record to the local repo for each mode, holding its name, group, mode id,
     * area and the default icon. It never reads from the database. The area id is taken per login
     * type (2 from padEntry, 6 from multiPadEntry, otherwise empty), so the matching initPad must
     * have filled that entry. Without a saved login nothing is written.
     */
    private void addHotelPadFromDb(List<GroupModeTable> groupModeTable) {
        LoginTable mLoginInfo = getLoginTable();
        if (mLoginInfo == null) {
            return;
        }
        for (GroupModeTable table : groupModeTable) {
            mHotelPad = new HotelPad();
            mHotelPad.setName(table.modeName);
            int shareType = mLoginInfo.type;
            String areaId = "";
            switch (shareType) {
                case 2:
                    areaId = padEntry.getData().getAreaId();
                    break;
                case 6:
                    areaId = multiPadEntry.getData().getAreaId();
                    break;

            }
            mHotelPad.setAreaId(areaId);
            mHotelPad.setGroupId(table.groupId);
            mHotelPad.setIcon(IConFactory.getInstance().getHotelIconDefault());
            mHotelPad.setGroupModeId(table.groupModeId);
            Log.d(TAG, "保存的数据：" + mHotelPad);
            hotelPadRepo.addHotelPad(mHotelPad);
            Log.d(TAG, "保存的数据：" + mHotelPad);
        }


    }


    public void getDeviceIcon(List<GroupModeTable> hotelPadList) {
    }


    /**
     * Keeps the parsed reply in mGroupInfoEntry, which getGroupModeData needs, copies its data
     * into a GroupTable and posts ShareEvent(3) with it. It then attaches the group to voice
     * control so voice commands act on it. An empty body or an exception posts ShareEvent(4).
     */
    private void handleGroupsInfo(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                mGroupInfoEntry = GsonUtil.fromJson(response, GroupInfoEntry.class);
                if (mGroupInfoEntry != null) {
                    //组回复控制
                    GroupTable table = new GroupTable();
                    table.groupId = mGroupInfoEntry.getData().getGroupId();
                    table.areaId = mGroupInfoEntry.getData().getAreaId();
                    table.name = mGroupInfoEntry.getData().getName();
                    table.seqNo = mGroupInfoEntry.getData().getSeqNo();
                    table.status = mGroupInfoEntry.getData().getStatus();
                    table.switchStatus = mGroupInfoEntry.getData().getSwitchStatus();
                    table.deviceCount = mGroupInfoEntry.getData().getDeviceCount();
                    table.groupModeCount = mGroupInfoEntry.getData().getGroupModeCount();
                    table.created = mGroupInfoEntry.getData().getCreated();
                    table.updated = mGroupInfoEntry.getData().getUpdated();
                    table.lastRunGroupModeId = mGroupInfoEntry.getData().getLastRunGroupModeId();
                    BusProvider.getInstance().post(new ShareEvent(3).setGroup(table));
                    voiceControl.attach(table);
                }
            } catch (Exception e) {
                BusProvider.getInstance().post(new ShareEvent(4));
                e.printStackTrace();
            }
        } else {
            BusProvider.getInstance().post(new ShareEvent(4));
        }
    }


    /**
     * Sends a non-empty reply to the parser for its share type: 2 is one group and 6 is several
     * groups and scenes. Other share types are ignored, and an empty body posts ShareEvent(1).
     */
    private void handlerInitPad(String response, int shareType) {
        if (!TextUtils.isEmpty(response)) {

            if (shareType == 2) {
                handleGroupInitPad(response);
            } else if (shareType == 6) {
                handleMultiIntPad(response);

            }
        } else {
            BusProvider.getInstance().post(new ShareEvent(1));
        }
    }

    /**
     * The field is overwritten even when parsing returns null, so a failed reply also clears the
     * previous multi-group data.
     */
    private void handleMultiIntPad(String response) {
        //处理多组合数据
        try {
            InitMultiPadEntry entry = GsonUtil.fromJson(response, InitMultiPadEntry.class);
            multiPadEntry = entry;
            if (entry != null) {
                //处理多组合的数据
                handleMultiInitPadData(entry);
            } else {
                BusProvider.getInstance().post(new ShareEvent(1));
            }
        } catch (Exception e) {
            BusProvider.getInstance().post(new ShareEvent(1));
            Log.d(TAG, "handleMultiInitPadData Exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * The field is set before the null check, so a null parse also clears padEntry, and
     * getModeList then returns early.
     */
    private void handleGroupInitPad(String response) {
        try {
            InitPadEntry entry = GsonUtil.fromJson(response, InitPadEntry.class);
            padEntry = entry;
            if (entry != null) {

                handleInitPadData(entry);
            } else {
                BusProvider.getInstance().post(new ShareEvent(1));
            }
        } catch (Exception e) {
            BusProvider.getInstance().post(new ShareEvent(1));
            e.printStackTrace();
        }
    }

    /**
     * Gson parses the untyped data items as LinkedTreeMap, with every JSON number as a Double, so
     * each number is cast and then turned into an int by FormatUtil.Double2Int. A block of type 2
     * replaces groupTables and a block of type 4 replaces sceneTables. A list with no block in the
     * reply keeps its old contents. A missing numeric key makes Double2Int get null, and the
     * caller's catch turns that into ShareEvent(1). ShareEvent(0) is posted after all blocks.
     */
    private void handleMultiInitPadData(InitMultiPadEntry multiPadEntry) {
        Log.d(TAG, "handleMultiInitPadData：" + multiPadEntry);
        List<InitMultiPadEntry.Data.DataList> dataList = multiPadEntry.getData().getDataList();
        for (InitMultiPadEntry.Data.DataList list : dataList) {
            List<Object> data = list.getData();
            if (list.getType() == 2) {
                groupTables.clear();
                for (int i = 0; i < data.size(); i++) {
                    // Raw cast: an item that is not a JSON object throws ClassCastException, which
                    // handleMultiIntPad catches.
                    LinkedTreeMap<String, Object> groupMap = (LinkedTreeMap) data.get(i);
                    GroupTable groupTable = new GroupTable();
                    groupTable.groupId = (String) groupMap.get("groupId");
                    groupTable.areaId = (String) groupMap.get("areaId");
                    groupTable.name = (String) groupMap.get("name");
                    groupTable.seqNo = FormatUtil.Double2Int((Double) groupMap.get("seqNo"));
                    groupTable.status = FormatUtil.Double2Int((Double) groupMap.get("status"));
                    groupTable.switchStatus = FormatUtil.Double2Int((Double) groupMap.get("switchStatus"));
                    groupTable.groupModeCount = FormatUtil.Double2Int((Double) groupMap.get("groupModeCount"));
                    groupTable.deviceCount = FormatUtil.Double2Int((Double) groupMap.get("deviceCount"));
                    groupTables.add(groupTable);
                    mGroupTable = groupTable;
                }
            } else if (list.getType() == 4) {
                sceneTables.clear();
                for (int i = 0; i < data.size(); i++) {
                    LinkedTreeMap<String, Object> lScene = (LinkedTreeMap<String, Object>) data.get(i);
                    SceneTable scene = new SceneTable();

                    scene.sceneId = (String) lScene.get("sceneId");
                    scene.areaId = (String) lScene.get("areaId");

                    scene.name = (String) lScene.get("name");
                    scene.sceneType = FormatUtil.Double2Int((Double) lScene.get("sceneType"));
                    scene.seqNo = FormatUtil.Double2Int((Double) lScene.get("seqNo"));
                    scene.status = FormatUtil.Double2Int((Double) lScene.get("status"));
                    scene.executeStatus = FormatUtil.Double2Int((Double) lScene.get("executeStatus"));

                    sceneTables.add(scene);

                }
            }
        }
        BusProvider.getInstance().post(new ShareEvent(0));

    }

    /**
     * Accepts a single-group share only when the reply code is 0, the share status is 1 and the
     * end time is still ahead; an inactive or expired share posts ShareEvent(21) and leaves
     * groupTables as it was. A non-zero code posts ShareEvent(1).
     */
    private void handleInitPadData(InitPadEntry padEntry) {
        if (padEntry.getCode() == 0) {
            if (padEntry.getData().getStatus() != 1) {
                BusProvider.getInstance().post(new ShareEvent(21));
                return;
            }
            //判断需要判断分享时间有没有过期
            long endTime = padEntry.getData().getEndTime();
            long currentTime = System.currentTimeMillis();
            long time = currentTime / 1000;
            if (endTime <= time) {
                BusProvider.getInstance().post(new ShareEvent(21));
                return;
            }
            // Cleared only after both checks pass, so a rejected share keeps the previous groups.
            groupTables.clear();
            List<InitPadEntry.HeaderData.Data> data = padEntry.getData().getData();
            for (InitPadEntry.HeaderData.Data datum : data) {
                mGroupTable = new GroupTable();
                mGroupTable.name = datum.getName();
                mGroupTable.groupModeCount = datum.getGroupModeCount();
                mGroupTable.status = datum.getStatus();
                mGroupTable.switchStatus = datum.getSwitchStatus();
                mGroupTable.groupId = datum.getGroupId();
                mGroupTable.lastRunGroupModeId = datum.getLastRunGroupModeId();
                mGroupTable.updated = datum.getUpdated();
                mGroupTable.seqNo = datum.getSeqNo();
                mGroupTable.created = datum.getCreated();
                mGroupTable.areaId = datum.getAreaId();
                mGroupTable.deviceCount = datum.getDeviceCount();
                groupTables.add(mGroupTable);
            }
            // ShareEvent(0) tells listeners that getInitPadData now holds the new groups.
            BusProvider.getInstance().post(new ShareEvent(0));
        } else {

            BusProvider.getInstance().post(new ShareEvent(1));
        }
    }


    /**
     * A parsed reply with code 0 is saved through SaveData, which getLoginTable then reads, and
     * only after that is isLogin set and LoginEvent(-2) posted. An empty body, a null parse, a
     * non-zero code or an exception posts LoginEvent(3) and leaves the saved login as it was.
     */
    private void handlerLoginInfo(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                LoginSuccess loginSuccess = GsonUtil.fromJson(response, LoginSuccess.class);
                if (loginSuccess != null && loginSuccess.getCode() == 0) {
                    saveData.saveLoginInfo(loginSuccess);
                    isLogin = true;
                    EventBus.getDefault().post(new LoginEvent(-2));
                } else {
                    EventBus.getDefault().post(new LoginEvent(3));
                }

            } catch (Exception e) {
                Log.d(TAG, "登录信息解析异常：" + e.toString());
                EventBus.getDefault().post(new LoginEvent(3));
                e.printStackTrace();
            }

        } else {
            EventBus.getDefault().post(new LoginEvent(3));
        }
    }

}
