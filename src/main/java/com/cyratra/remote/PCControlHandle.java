/*
 * Carries out commands that arrive as JSON strings: reporting and changing the Ethernet setup, a
 * factory reset, and playing a batch of network tracks. Each public entry point parses its string
 * with GsonUtil into an entry class and then hands the values to EthernetManagerImp, SystemServer,
 * SPUtil or MusicOptionDefault. It also reports back by broadcasting an intent. Every parsing
 * method ignores empty input, prints and swallows any exception, and so never tells the caller
 * about a failure. All callers share one eagerly created instance, along with the ethrnethInfo and
 * netMusic fields that its methods overwrite.
 */
package com.cyratra.remote;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.BatchMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.ethernet.EthernetEntry;
import com.cyratra.settings.ethernet.EthernetManagerImp;
import com.cyratra.settings.ethernet.EthernetStatusEntry;
import com.cyratra.settings.ethernet.EthrnethInfo;
import com.cyratra.settings.ethernet.StaticEthernetEntry;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PCControlHandle {

    private static final String TAG = PCControlHandle.class.getName();
    /**
     * Built when the class loads, so MusicApplication.getInstance() must already return the live
     * application before the first access.
     */
    private static final PCControlHandle instance = new PCControlHandle();
    private Context mContext = null;
    /**
     * Replaced by every createEthernet call, so it holds the last configuration handed to
     * setIpConfiguration.
     */
    private EthrnethInfo ethrnethInfo = null;
    private SPUtil spUtil = null;
    private EthernetManagerImp ethernetManagerImp = null;
    private MusicOptionDefault musicOptionDefault;
    /**
     * Reassigned for each item in handleMusicList; afterwards it refers to the last track built.
     */
    private NetMusic netMusic;

    private PCControlHandle() {
        mContext = MusicApplication.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(mContext);
        ethernetManagerImp = EthernetManagerImp.getInstance();
        spUtil = SPUtil.getIntance(mContext);
    }

    public static PCControlHandle getInstance() {
        return instance;
    }

    /**
     * Reads the current Ethernet state as JSON and caches its two flags in preferences. It then
     * broadcasts the unchanged JSON as TYPE 132 to every remote IP. Empty input sends nothing, and
     * a parse that fails or yields null is caught before anything is stored.
     */
    public void sendEthernetInfo() {
        String ethernetInfo = SystemServer.getInstance().getEthernetInfo();
        if (!TextUtils.isEmpty(ethernetInfo)) {
            try {
                EthrnethInfo ethrnethInfo2 = GsonUtil.fromJson(ethernetInfo, EthrnethInfo.class);
                // The preferences are written before the broadcast, so they stay updated even if
                // sending throws.
                spUtil.put("ethernet_state", ethrnethInfo2.isOpenEth());
                spUtil.put("ethernet_static_state", ethrnethInfo2.isUserStaticIp());
                Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
                intent.putExtra("TYPE", 132);
                intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
                intent.putExtra("data", ethernetInfo);
                mContext.sendBroadcast(intent);
                LogUtil.logd(this, TAG, "发送的以太网信息：" + ethernetInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The static-IP flag always reaches the manager once parsing succeeds. The address fields are
     * pushed only when that flag is true. An entry with isUserStaticIp false just turns static
     * mode off and leaves the stored addresses as they were.
     */
    public void setStaticEthernet(String data) {
        LogUtil.logd(this, TAG, "设置静态ip信息：" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                StaticEthernetEntry staticEthernetEntry = GsonUtil.fromJson(data, StaticEthernetEntry.class);
                if (staticEthernetEntry != null) {
                    boolean isStaic = staticEthernetEntry.isIsUserStaticIp();
                    ethernetManagerImp.setUserStaticIp(staticEthernetEntry.isIsUserStaticIp());
                    if (isStaic) {
                        // The static type here is StaticEthernetEntry, so the second overload is
                        // the one that runs.
                        createEthernet(staticEthernetEntry);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setEthernetStatus(String data) {
        LogUtil.logd(this, TAG, "打开或关闭以太网：" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                EthernetStatusEntry staticEthernetEntry = GsonUtil.fromJson(data, EthernetStatusEntry.class);
                if (staticEthernetEntry != null) {
                    // A true status opens Ethernet and false closes it; no other field of the
                    // entry is read.
                    if (staticEthernetEntry.isStatus()) {
                        ethernetManagerImp.open();
                    } else {
                        ethernetManagerImp.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void resetFactory() {
        SystemServer.getInstance().restSystem();
    }

    /**
     * Maps an EthernetEntry onto a fresh EthrnethInfo; its isOpenStaticIp becomes the userStaticIp
     * flag. A null entry does nothing.
     */
    private void createEthernet(EthernetEntry staticEthernetEntry) {
        if (staticEthernetEntry != null) {
            ethrnethInfo = new EthrnethInfo();
            ethrnethInfo.setUserStaticIp(staticEthernetEntry.isOpenStaticIp());
            ethrnethInfo.setOpenEth(staticEthernetEntry.isOpenEth());
            ethrnethInfo.setEthdns1(staticEthernetEntry.getmEthdns1());
            ethrnethInfo.setEthdns2(staticEthernetEntry.getmEthdns2());
            ethrnethInfo.setEthGateway(staticEthernetEntry.getmEthGateway());
            ethrnethInfo.setEthIpAddress(staticEthernetEntry.getmEthIpAddress());
            ethrnethInfo.setEthNetmask(staticEthernetEntry.getmEthNetmask());
            ethernetManagerImp.setIpConfiguration(ethrnethInfo);
        }
    }

    /**
     * Copies every field except the hardware address into a new EthrnethInfo and applies it as the
     * IP configuration.
     */
    private void createEthernet(StaticEthernetEntry staticEthernetEntry) {
        if (staticEthernetEntry != null) {
            ethrnethInfo = new EthrnethInfo();
            ethrnethInfo.setUserStaticIp(staticEthernetEntry.isIsUserStaticIp());
            ethrnethInfo.setOpenEth(staticEthernetEntry.isIsOpenEth());
            ethrnethInfo.setEthdns1(staticEthernetEntry.getMEthdns1());
            ethrnethInfo.setEthdns2(staticEthernetEntry.getMEthdns2());
            ethrnethInfo.setEthGateway(staticEthernetEntry.getMEthGateway());
            ethrnethInfo.setEthIpAddress(staticEthernetEntry.getMEthIpAddress());
            ethrnethInfo.setEthNetmask(staticEthernetEntry.getMEthNetmask());
            ethernetManagerImp.setIpConfiguration(ethrnethInfo);
        }
    }

    public void batchMusicList(String data) {
        Log.d(TAG, "收到批量播放的数据：" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                BatchMusic batchMusic = GsonUtil.fromJson(data, BatchMusic.class);
                // A payload whose track array is missing is dropped, while an empty array still
                // goes on to handleMusicList.
                if (batchMusic != null && batchMusic.getMusicArray() != null) {
                    handleMusicList(batchMusic);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns each batch item into a NetMusic with type 3 and source "batch", keeping the order of
     * the array. It then switches to source 15 before playing the list from index 0. Two items,
     * for example, give a two-track list that starts with the first one. An empty array still
     * switches the source and passes an empty list.
     */
    private void handleMusicList(BatchMusic batchMusic) {
        List<BatchMusic.BatchMusicItem> batchMusicArray = batchMusic.getMusicArray();
        List<Music> netMusicArrayList = new ArrayList<>();
        for (BatchMusic.BatchMusicItem musicItem : batchMusicArray) {
            netMusic = new NetMusic();
            netMusic.setMusic_name(musicItem.getName());
            netMusic.setFilelink(musicItem.getUrl());
            netMusic.setMusic_type(3);
            netMusic.setSource("batch");
            netMusicArrayList.add(netMusic);
        }
        musicOptionDefault.doSwitchIntentSource(15);
        musicOptionDefault.playMusicList(netMusicArrayList, 15, 0);
    }
}
