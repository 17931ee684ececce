/*
 * Keeps the shared playback state of a two-room audio system: whether both rooms are synchronized,
 * which room is being operated, each room's input channel and mute state, and where Bluetooth or
 * AUX is open. It drives the channel, mute and player helpers to match that state. Callers get the
 * single instance from getInstance and change state through setters that call one another: the
 * Bluetooth and AUX setters first leave sync, and entering sync switches the current room to 1.
 * Each change is saved as sys_current_room (0 for sync, 1 or 2 for a room) so initCurrRoom can
 * replay it, and is announced to registered RoomStatuChannger listeners and by broadcasts.
 */
package com.cyratra.music.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyratra.music.R;
import com.cyratra.util.LogUtil;
import com.cyratra.util.SPUtil;
import com.cyratra.utils.MuteOption_MUTE1;
import com.cyratra.utils.MuteOption_MUTE2;

import java.util.HashMap;
import java.util.Map;

public class RoomStatu {

    /**
     * Broadcast action carrying the boolean extra is_syn; setIsSyn sends it only when the sync
     * flag actually changes.
     */
    public static final String ACTION_UPDATE_SHOW_SYN ="com.cyratra.music.show.syn";

    public static final int ROOM_1 = 1;
    public static final int ROOM_2 = 2;

    // Handler消息：房间一/房间二静音
    public static final int openMute1 = 1;
    public static final int openMute2 = 2;
    private static final String TAG = RoomStatu.class.getName();
    public static final int local = 100001;
    public static final int cloud = 100002;
    public static final int favorite = 100003;
    public static final int history = 100004;
    public static final int migu = 100005;
    /**
     * Created once by getInstance; the state fields below are static, so they belong to the class
     * rather than to this object.
     */
    private static RoomStatu roomStatu;
    // 是否同步
    private static boolean isSyn;
    // 蓝牙打开的房间号为： 1，2，-1表示未打开状态
    private static int btRoom = -1;
    // 不同步时,正在操作的房间号
    private static int currRoom = ROOM_1;
    // 音乐是否已经开始播放了
    private static boolean isPlayMusic = true;
    // 要设置的aux 房间号,0 表示两个房间都设置
    private static int mauxRoom = -1;
    // 房间一设置的通道
    private static int room1Channel = 3;

    /**
     * Mirrors only what setRoom1IsMute last applied, so a request equal to this value touches no
     * hardware.
     */
    private static boolean room1IsMute = true;
    // 房间二设置的通道
    private static int room2Channel = 2;
    private static boolean room2IsMute = true;
    private Context mContext;
    private boolean isAtMusic = false;
    /**
     * Listeners keyed by an int the caller chooses; registering again under the same key replaces
     * the earlier listener.
     */
    private Map<Integer, RoomStatuChannger> channgers;
    private String room1Name = "房间一";
    private String room2Name = "房间二";

    /**
     * Lets a mute be applied later from posted messages; the no-argument Handler runs on the
     * looper of the thread that built this instance.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case openMute1:
                    Log.d(TAG, "Handler 设置了房间一静音");
                    mute1.setMute();
                    break;
                case openMute2:
                    mute2.setMute();
                    break;
                default:
                    break;
            }
        }
    };

    private MusicOption musicOption;
    private SPUtil spUtil;
    private MusicOption2 musicOption2;
    private SystemPropertiesUtils spUtils;
    private Pt2314Channel1Utils pt2314_1;
    private Pt2314Channel2Utils pt2314_2;
    private MuteOption_MUTE1 mute1;
    private MuteOption_MUTE2 mute2;

    /**
     * channgers must exist before setRoomNameChange runs, because that method iterates it; here
     * the map is still empty, so only the two names are loaded.
     */
    private RoomStatu(Context context) {
        mContext = context;
        channgers = new HashMap<Integer, RoomStatuChannger>();
        musicOption = MusicOption.getInstance(context);
        musicOption2 = MusicOption2.getInstance(context);
        spUtils = SystemPropertiesUtils.getInstance(context);
        spUtil = SPUtil.getIntance(context);
        setRoomNameChange(ROOM_1);
        setRoomNameChange(ROOM_2);
        pt2314_1 = Pt2314Channel1Utils.getInstance(context);
        pt2314_2 = Pt2314Channel2Utils.getInstance(context);
        mute1 = MuteOption_MUTE1.getInstance();
        mute2 = MuteOption_MUTE2.getInstance();

    }

    /**
     * The context is used only by the first call; contexts passed later are ignored.
     */
    public static RoomStatu getInstance(Context context) {
        if (roomStatu == null) {
            synchronized (RoomStatu.class) {
                if (roomStatu == null) {
                    roomStatu = new RoomStatu(context);
                }
            }
        }
        return roomStatu;
    }

    /**
     * Entering sync copies room 1's volume to room 2, makes room 1 current, stops room 2's own
     * player and closes AUX and Bluetooth on room 1; leaving sync restores room 2's own channel
     * and sound settings.
     */
    public void setIsSyn(boolean isSyn) {
        Log.d("RoomStatu", "设置了一件同步：" + isSyn + "    调用的地方为:" + new Exception().getStackTrace()[1].getClassName()
                + "." + new Exception().getStackTrace()[1].getMethodName());

        if (isSyn) {
            //把房间一的音量同步给房间二，并切换到房间一
            musicOption2.setSynRoom2Volume(musicOption.getRoom1Volume());
            // Runs while isSyn is still false, so coming from room 2 it saves sys_current_room 1
            // and tells listeners 1; the steps below then overwrite this with 0 and tell listeners
            // 0.
            setCurrRoom(1);
            musicOption2.pause();
            if (!getRoom1IsMute())
                setRoom2IsMute(false, getClass().getName() + ".setIsSyn");

            if (musicOption.getPlayStatus().getAuxState())
                musicOption.closeAux();


            if (musicOption.getPlayStatus().getBtState())
                musicOption.closeBt();

            // 尚未同步时才进入同步
            if (RoomStatu.isSyn != true) {
                RoomStatu.isSyn = true;
                // 房间二切换到第3通道
                Pt2314Channel2Utils.getInstance(mContext).audioSwtich(3, 2);
//                只有同步时不处于第三通道才需要切换第三通道
                if (getRoom1Channel() != 3) {
                    pt2314_1.audioSwtich(3, 2);
                    if (!musicOption.getPlayStatus().getPlaying()) {
                        musicOption.start();
                    }

                }
                spUtils.setInt("sys_current_room", 0, getClass().getName() + ".setIsSyn");
                spUtil.put("is_syn_play", true);
                Intent intent = new Intent();
                intent.setAction(ACTION_UPDATE_SHOW_SYN);
                intent.putExtra("is_syn", true);
                mContext.sendBroadcast(intent);
                for (int key : channgers.keySet()) {
                    channgers.get(key).roomStatuChange(0);
                }
                // Room 2 is unmuted again after the listeners run, whatever room 1's mute state
                // was.
                roomStatu.setRoom2IsMute(false, getClass().getName() + ".setIsSyn");
            } else {
                pt2314_1.audioSwtich(3, 2);
                pt2314_2.audioSwtich(3, 2);
            }
        } else {
            // Only acts when currently synced; calling with false while unsynced changes nothing
            // and notifies no one.
            if (RoomStatu.isSyn != isSyn) {
                RoomStatu.isSyn = isSyn;
                // 通知改变
                for (int key : channgers.keySet()) {
                    channgers.get(key).roomStatuChange(1);
                }

                spUtils.setInt("sys_current_room", 1, getClass().getName() + ".setIsSyn");
                spUtil.put("is_syn_play", false);
                Intent intent = new Intent();
                intent.setAction(ACTION_UPDATE_SHOW_SYN);
                intent.putExtra("is_syn", false);
                mContext.sendBroadcast(intent);
                //不同步之后，如果房间二处于第三通道，则需要切回第二通道
                if (getRoom2Channel() == 3) {
                    Pt2314Channel2Utils.getInstance(mContext).audioSwtich(2, 2);
                }
                // Re-applies room 2's own stored volume, bass, treble and EQ to replace the room 1
                // volume copied in when sync began.
                musicOption2.setRoom2Volume(musicOption2.getRoom2Volume());
                musicOption2.setBass(musicOption2.getBass());
                musicOption2.setTreble(musicOption2.getTreble());
                musicOption2.setEQMode(musicOption2.getEQMode(), false);

            }
        }
    }

    public boolean getIsSyn() {
        return isSyn;
    }

    /**
     * Listeners and the saved room are updated only when the room actually changes; while synced
     * the saved value stays 0, so sync survives a restart.
     */
    public void setCurrRoom(int currRoom) {
        Log.d("RoomStatu", "setCurrRoom的调用者为:" + new Exception().getStackTrace()[1].getClassName() + "."
                + new Exception().getStackTrace()[1].getMethodName() +
                "   ,设置的房间为：" + currRoom + "     当前的房间为:" + RoomStatu.currRoom);
        if (RoomStatu.currRoom != currRoom) {
            RoomStatu.currRoom = currRoom;
            for (int key : channgers.keySet()) {
                LogUtil.logd(this, "TAG_zero", "当前的key为:" + key);
                channgers.get(key).roomStatuChange(currRoom);
            }
            if (currRoom == 1) {
                if (!getIsSyn())
                    spUtils.setInt("sys_current_room", 1, getClass().getName() + ".setCurrRoom");
            } else
            if (!getIsSyn()) {
                spUtils.setInt("sys_current_room", 2, getClass().getName() + ".setCurrRoom");
            }
        }
    }

    public int getCurrRoom() {
        return currRoom;
    }

    /**
     * A missing key counts as room 1; a saved 0 re-enters sync, 1 or 2 selects that room, and any
     * other value is ignored.
     */
    public void initCurrRoom() {
        int i = spUtils.getInt("sys_current_room", ROOM_1);
        LogUtil.logd(this, "TAG_zero", "初始化的房间为:" + i);
        switch (i) {
            case 0:
                setIsSyn(true);
                break;
            case ROOM_1:
                setCurrRoom(1);
                break;
            case ROOM_2:
                setCurrRoom(2);
                break;
            default:
                break;
        }
    }


    /**
     * The key chooses the slot, so a later call with the same key replaces the listener, and
     * removeRoomStatuChange with that key drops it.
     */
    public void setRoomStatuChange(int key, RoomStatuChannger channger) {
        channgers.put(key, channger);
    }

    public void removeRoomStatuChange(int key) {
        channgers.remove(key);
    }

    public void setIsAtMusic(boolean falg) {
        isAtMusic = falg;
        // Mirrored to the sys.music_is_runing property as well as kept in this object.
        spUtils.setBoolean("sys.music_is_runing", falg);
    }

    public boolean getIsAtMusic() {
        return isAtMusic;
    }

    /**
     * The write locks this object, but getIsPlayMusic reads without the lock.
     */
    public void setIsPlayMusic(boolean mMusic) {
        synchronized (this) {
            isPlayMusic = mMusic;
        }
    }

    public boolean getIsPlayMusic() {
        return isPlayMusic;
    }

    /**
     * Reloads both names whatever room is passed, falling back to the string resources; the room
     * value goes only to listeners. An exception from one listener ends the loop, so later
     * listeners miss that change.
     */
    public void setRoomNameChange(int room) {
        room1Name = spUtils.getString("persist.yz.room1.name", mContext.getResources().getString(R.string.room1));
        room2Name = spUtils.getString("persist.yz.room2.name", mContext.getResources().getString(R.string.room2));
        try {
            for (int key : channgers.keySet()) {
                channgers.get(key).roomNameChange(room);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getRoom1Name() {
        return room1Name;
    }

    public String getRoom2Name() {
        return room2Name;
    }

    /**
     * Any value other than 1 or 2 takes the both-rooms path. Sync is always left first, so the
     * chosen room or rooms play Bluetooth on their own.
     */
    public void setBtRoom(int btRoom) {
        LogUtil.logd(this, "TAG_zero", "打开蓝牙的房间名为：" + btRoom + "，是否同步：" + getIsSyn());

        RoomStatu.btRoom = btRoom;
        //同步模式下关闭同步
        setIsSyn(false);
        //房间一打开蓝牙，开启房间1蓝牙通道
        if (btRoom == 1) {
            pt2314_1.openBt();
            musicOption.setFlg(5, getClass().getName() + ".setBtRoom");
            setCurrRoom(1);
            musicOption.pauseMsuic();
        } else if (btRoom == 2) {
            pt2314_2.openBt();
            musicOption2.setFlg(5, getClass().getName() + ".setBtRoom");
            setCurrRoom(2);
            musicOption2.pause();
        } else {
            if (getIsSyn())
                setIsSyn(false);
            // In the both-rooms path AUX on room 1 is closed before both rooms open Bluetooth, and
            // room 2 then takes room 1's volume.
            if (musicOption.getPlayStatus().getAuxState())
                musicOption.closeAux();
            LogUtil.logd(this, "TAG_zero", "打开蓝牙的房间名为：" + btRoom + "，是否同步：" + getIsSyn() + ",测试111111");
            pt2314_1.openBt();
            LogUtil.logd(this, "TAG_zero", "打开蓝牙的房间名为：" + btRoom + "，是否同步：" + getIsSyn() + ",测试22222");
            pt2314_2.openBt();
            musicOption.setFlg(5, getClass().getName() + ".setBtRoom");
            musicOption2.setFlg(5, getClass().getName() + ".setBtRoom");
            //把房间一的音量设置给房间二
            musicOption2.setRoom2Volume(musicOption.getRoom1Volume());
            // setIsSyn(false) has already run, so this saves 0, the same value sync uses, to mark
            // that both rooms share one source.
            if (!getIsSyn()) {
                spUtils.setInt("sys_current_room", 0, getClass().getName() + ".setBtRoom");
            }
            LogUtil.logd(this, "TAG_zero", "打开蓝牙的房间名为：" + btRoom + "，是否同步：" + getIsSyn() + ",测试");
            //暂停两个房间的音乐播放
            musicOption.pause();
            musicOption2.pause();
        }
    }

    public int getBtRoom() {
        return btRoom;
    }

    /**
     * Leaves sync, then opens AUX on room 1, room 2, or both when room is 0, unmutes the rooms
     * involved and sets flag 3 on their players; any other room value is only recorded.
     */
    public void setAuxRoom(int room) {
        Log.d("RoomStatu", "AUX设置的房间为:" + room + "    是否一键同步:" + getIsSyn());
        mauxRoom = room;
        //同步模式下关闭同步
        setIsSyn(false);
        if (room == 1) {
            pt2314_1.openAUX();
            setCurrRoom(1);
            roomStatu.setRoom1IsMute(false, getClass().getName() + ".setAuxRoom");
            musicOption.pauseMsuic();
            musicOption.setFlg(3);
        } else if (room == 2) {
            pt2314_2.openAUX();
            roomStatu.setRoom2IsMute(false, getClass().getName() + ".setAuxRoom");
            setCurrRoom(2);
            musicOption2.pause();
            musicOption2.setFlg(3, new Exception().getStackTrace()[1].getClassName() +
                    "." + new Exception().getStackTrace()[1].getMethodName());
        } else if (room == 0) {
            // Bluetooth on room 1 is closed before AUX opens on both rooms.
            if (musicOption.getPlayStatus().getBtState())
                musicOption.closeBt();

            pt2314_1.openAUX();
            pt2314_2.openAUX();
            //把房间一的音量设置给房间二
            musicOption2.setRoom2Volume(musicOption.getRoom1Volume());

            if (!getIsSyn()) {
                spUtils.setInt("sys_current_room", 0, getClass().getName() + ".setAuxRoom");
            }
            //暂停两个房间的音乐播放
            musicOption.pause();
            musicOption2.pause();

            musicOption.setFlg(3);
            musicOption2.setFlg(3, new Exception().getStackTrace()[1].getClassName() +
                    "." + new Exception().getStackTrace()[1].getMethodName());
            roomStatu.setRoom2IsMute(false, getClass().getName() + ".setAuxRoom");
            roomStatu.setRoom1IsMute(false, getClass().getName() + ".setAuxRoom");
        }
    }

    public int getAuxRoom() {
        Log.d(TAG, "set aux room no :" + mauxRoom + "位置8");
        return mauxRoom;
    }

    /**
     * The saved room is chosen before the assignment below, by comparing the new channel with room
     * 2's: with room 2 on 3, setting 3 saves 0, while setting 2 saves the current room.
     */
    public void setRoom1Channel(int channel) {
        if (getRoom2Channel() == channel) {
            spUtils.setInt("sys_current_room", 0, getClass().getName() + ".setRoom1Channel");
        } else {
            spUtils.setInt("sys_current_room", getCurrRoom(), getClass().getName() + ".setRoom1Channel");

        }
        Log.d("RoomStatu", "房间一设置的通道:" + channel + ",是否同步状态：" + getIsSyn() + ",AUX的房间为：" + mauxRoom +
                ",蓝牙的房间为:" + getBtRoom() + "获取的AUX号：" + getAuxRoom());
        //房间一原通道为1时，刷新房间一音量
        if (getRoom1Channel() == 1) {
            musicOption.setRoom1Volume(musicOption.getRoom1Volume());
        }
        //退出蓝牙模式先更新播放状态
        if (getRoom1Channel() == 4) {
            if (channel != 4) {
                if (getRoom2Channel() != 4) {
                    musicOption.playStatus.updateBTPlayState(false);
                    musicOption.setFlg(musicOption.getLastFlg(), getClass().getName() + ".room1Channel");
                }
            }
        }
            LogUtil.logd(this, "TAG_zero", "赋值通道号：" + channel);
        room1Channel = channel;
        // If room 1 moves to channel 1 or 4 while synced and AUX or Bluetooth was opened for room
        // 1, room 2 goes back to channel 2 and sync ends.
        if (getIsSyn()) {
            if ((channel == 1 ||
                    channel == 4)) {
                if (getAuxRoom() == 1 || getBtRoom() == 1) {
                    pt2314_2.audioSwtich(2, 2);
                    setIsSyn(false);
                }
            }
        }
        //广播通知AUX和蓝牙的状态
        Intent intent = new Intent("widgetauxandbt_info");
        Bundle bundle = new Bundle();
        boolean pAuxState = getRoom1Channel() == 1 ||
                getRoom2Channel() == 1;
        boolean pBtState = getRoom1Channel() == 4 ||
                getRoom2Channel() == 4;
        LogUtil.logd(this, "TAG_zero", "即将发送的pAuxState：" + pAuxState + ",pBtState:" + pBtState);
        bundle.putInt("curr_room", 1);
        bundle.putBoolean("aux_state", pAuxState);
        bundle.putBoolean("bt_state", pBtState);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    public int getRoom1Channel() {
        return room1Channel;
    }

    /**
     * Works like setRoom1Channel for room 2; here the sync-leaving step needs no extra channel
     * switch.
     */
    public void setRoom2Channel(int channel) {

        Log.d("RoomStatu", "setRoom2Channel的调用者为:" + new Exception().getStackTrace()[1].getClassName() + "."
                + new Exception().getStackTrace()[1].getMethodName() +
                "   ,设置的房间为：" + currRoom + "     当前的房间为:" + currRoom);


        Log.d("RoomStatu", "房间二设置的通道:" + channel + ",是否同步状态：" + getIsSyn() + ",AUX的房间为：" + getAuxRoom() +
                ",蓝牙的房间为:" + getBtRoom());
        //房间二原通道为1时，刷新房间二音量
        if (getRoom2Channel() == 1) {
            musicOption2.setRoom2Volume(musicOption2.getRoom2Volume());
        }
        //退出蓝牙模式时恢复上一次的flg
        if (getRoom2Channel() == 4) {
            if (channel != 4) {
                if (getRoom1Channel() != 4) {
                    musicOption2.setFlg(musicOption2.getLastFlg(), getClass().getName() + ".room2Channel");
                }
            }
        }
        room2Channel = channel;
        if (getIsSyn()) {
            if ((channel == 1 ||
                    channel == 4)) {
                if (getAuxRoom() == 2 || getBtRoom() == 2) {
                    setIsSyn(false);
                }
            }
        }

        //两个房间通道相同时保存为同步状态，否则保存当前房间
        if (getRoom1Channel() == getRoom2Channel()) {
            spUtils.setInt("sys_current_room", 0, getClass().getName() + ".setRoom2Channel");
        } else {
            spUtils.setInt("sys_current_room", getCurrRoom(), getClass().getName() + ".setRoom2Channel");
        }

        boolean pAuxState = getRoom1Channel() == 1 ||
                getRoom2Channel() == 1;
        boolean pBtState = getRoom1Channel() == 4 ||
                getRoom2Channel() == 4;
        Log.d("RoomStatu", "即将发送的pAuxState：" + pAuxState + ",pBtState:" + pBtState);
        //广播通知AUX和蓝牙的状态
        Intent intent = new Intent("widgetauxandbt_info");
        Bundle bundle = new Bundle();
        bundle.putInt("curr_room", 2);
        bundle.putBoolean("aux_state", pAuxState);
        bundle.putBoolean("bt_state", pBtState);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    public int getRoom2Channel() {
        return room2Channel;
    }

    /**
     * True when both rooms are set to the same input channel, whether or not the sync flag is set.
     */
    public boolean isChannelSyn() {
        return getRoom1Channel() == getRoom2Channel();
    }

    /**
     * Synchronized so that two callers cannot both pass the change check and toggle the hardware
     * out of step with room1IsMute. The stored value changes only after the hardware call, and the
     * method name is used only for logging.
     */
    public synchronized void setRoom1IsMute(boolean mute1, String method) {
        Log.d("RoomStatu", "设置了房间一是否静音" + mute1 + "    调用方法为：" + method);
        Log.d(TAG, "房间1保存的静音值：" + getRoom1IsMute());
        if (mute1 != getRoom1IsMute()) {
            Log.d("RoomStatu", "符合条件,房间1静音：" + mute1);
            if (mute1) {
                Log.d("RoomStatu", "符合条件,房间1静音=============：" + mute1);
                // this.mute1 is needed because the boolean parameter has the same name as the mute
                // helper field.
                this.mute1.setMute();
            } else {
                Log.d("RoomStatu", "符合条件,房间1静音--------------------------：" + mute1);
                this.mute1.cancelMute();
            }
            room1IsMute = mute1;
        }
    }

    public boolean getRoom1IsMute() {
        return room1IsMute;
    }

    /**
     * Same change-only logic as setRoom1IsMute, acting on room 2's mute helper and stored flag.
     */
    public synchronized void setRoom2IsMute(boolean room2IsMute, String method) {
        Log.d("RoomStatu", "设置了房间二是否静音" + room2IsMute + "    调用方法为：" + method);
        Log.d(TAG, "房间二保存的静音值：" + getRoom2IsMute());
        if (room2IsMute != getRoom2IsMute()) {
            Log.d(TAG, "房间二进来静音：" + room2IsMute);
            if (room2IsMute) {
                Log.d(TAG, "房间二进来静音 ================================：" + room2IsMute);
                this.mute2.setMute();
            } else {
                Log.d(TAG, "房间二进来静音 ------------------------------------：" + room2IsMute);
                this.mute2.cancelMute();
            }
            RoomStatu.room2IsMute = room2IsMute;
        }
    }

    public boolean getRoom2IsMute() {
        return room2IsMute;
    }

    /**
     * roomStatuChange receives 0 when sync starts and 1 or 2 for the current room, including 1
     * when sync ends; roomNameChange receives the room passed to setRoomNameChange after both
     * names are reloaded.
     */
    public interface RoomStatuChannger {
        void roomStatuChange(int room);

        void roomNameChange(int room);
    }
}
