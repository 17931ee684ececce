/*
 * Keeps one shared manager that switches Ethernet on and off and applies IP settings by passing
 * each request to SystemServer. It saves the on/off and static-IP flags in SPUtil preferences, and
 * it builds EthrnethInfo objects from the JSON strings that SystemServer returns. Registered
 * listeners get each configuration that setIpConfiguration applies. createEthernetInfo reads the
 * static configuration that getStaticEthernetInfo last stored, so getStaticEthernetInfo must run
 * before it.
 */
package com.cyratra.settings.ethernet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.service.SystemServer;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class EthernetManagerImp implements IEthernetManager {

    private static final String TAG = EthernetManagerImp.class.getName();
    /**
     * Created when the class loads, so the constructor stores whatever
     * MusicApplication.getInstance() returns at that moment.
     */
    private static final EthernetManagerImp instance = new EthernetManagerImp();
    /**
     * Notified in the order the listeners were added; updateEthernetInfo walks this list directly.
     */
    private List<onEthernetStateListener> ethernetCallBack = new ArrayList<>();
    private Context mContext = null;
    private SystemServer systemServer = null;
    private EthrnethInfo ethrnethInfo = null;
    /**
     * Null until getStaticEthernetInfo runs; createEthernetInfo reads it without a null check.
     */
    private EthrnethInfo staticEthernetInfo = null;
    private SPUtil spUtil = null;

    private EthernetManagerImp(){
        this.mContext = MusicApplication.getInstance();
        this.systemServer = SystemServer.getInstance();
        this.spUtil = SPUtil.getIntance(mContext);
    }

    public static EthernetManagerImp getInstance(){
        return instance;
    }

    public void addEthernetStateListener(onEthernetStateListener callBack){
        // Ignores null, and ignores a listener that equals one already in the list, so one
        // listener is never called twice for an update.
        if(callBack != null && !ethernetCallBack.contains(callBack)){
            ethernetCallBack.add(callBack);
        }
    }

    public void removeEthernetStateListener(onEthernetStateListener callBack){
        if(callBack != null && ethernetCallBack.contains(callBack)){
            ethernetCallBack.remove(callBack);
        }
    }

    @Override
    public boolean open() {
        // If the saved flag is already true, this returns true without calling SystemServer.
        if(isOpen()){
            return true;
        }
        // The flag is saved only when setEthernetEnabled returns true.
        boolean result = systemServer.setEthernetEnabled(true);
        if(result)
            spUtil.put("ethernet_state",true);
        return result;
    }

    /**
     * Replaces the stored info and calls every listener on the caller's thread before returning.
     */
    public void updateEthernetInfo(EthrnethInfo info){
        ethrnethInfo = info;
        Log.d(TAG,"更新以太网数据：" + ethernetCallBack.size());
        for(onEthernetStateListener callBack : ethernetCallBack){
            callBack.onEthernetInfoCallBack(info);
        }
    }

    @Override
    public boolean close() {
        // When already closed this returns false, while open returns true in the matching case.
        if(!isOpen())
            return false;

        spUtil.put("ethernet_state",false);
        return systemServer.setEthernetEnabled(false);
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isOpen() {
        // Reflects the saved preference, not a live query of the interface.
        return spUtil.getBoolean("ethernet_state");
    }

    @Override
    public void setIpConfiguration(EthrnethInfo info) {
        // A null info changes nothing: no system call and no listener callback; listeners hear of
        // the new settings only after SystemServer has been given them.
        if(null != info && this.systemServer!= null) {
            systemServer.setIpConfiguration(info);
            updateEthernetInfo(info);
        }
    }

    @Override
    public void setUserStaticIp(boolean enable) {
        // The preference is written before SystemServer is told, and it is written even when
        // systemServer is null.
        if(enable)
            spUtil.put("ethernet_static_state",true);
        else
            spUtil.put("ethernet_static_state",false);

        if(systemServer != null){
            systemServer.setStaticIp(enable);
        }
    }

    @Override
    public boolean isUseStaticIp() {
        return spUtil.getBoolean("ethernet_static_state");
    }

    @Override
    public EthrnethInfo getStaticEthernetInfo() {
        // If the system string is empty or parses to null, this falls back to the interface
        // defaults; either way the result is stored for createEthernetInfo.
        if(this.systemServer != null){
            String info = systemServer.getStaticEhrnetInfo();
            if(!TextUtils.isEmpty(info)) {
                this.staticEthernetInfo = GsonUtil.fromJson(info, EthrnethInfo.class);
                if(null != this.staticEthernetInfo) {
                    LogUtil.logd(this, TAG, "获取到系统的静态IP信息：" + this.staticEthernetInfo);
                    return this.staticEthernetInfo;
                }
            }
        }

        this.staticEthernetInfo = createNullEthernetInfo();
        return this.staticEthernetInfo;
    }

    @Override
    public EthrnethInfo getEthernetInfo() {
        // Returns null when there is no string, when parsing throws, or when parsing gives null; a
        // null parse result also replaces the stored ethrnethInfo, but a thrown exception leaves
        // it as it was.
        if(this.systemServer != null){
            String info = systemServer.getEthernetInfo();
            try{
                if(info != null) {
                    EthrnethInfo ethernetInfo = GsonUtil.fromJson(info, EthrnethInfo.class);
                    this.ethrnethInfo = ethernetInfo;
                    if(null != ethernetInfo) {
                        return this.ethrnethInfo;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public boolean validateAddresses(String info, boolean isGateWay) {
        // Without a systemServer every address is accepted.
        if(this.systemServer!=null){
            return systemServer.validateAddresses(info,isGateWay);
        }else{
            return true;
        }
    }

    @Override
    public EthrnethInfo createEthernetInfo(EthernetUpdataMode mode, String value) {
        EthrnethInfo newInfo = new EthrnethInfo();

        Log.d(TAG,"设置的值：" + value);

        switch (mode){
            case UPDATA_MODE_IPADDRESS:
                newInfo.setEthIpAddress(value);
                newInfo.setEthNetmask(staticEthernetInfo.getmEthNetmask());
                newInfo.setEthGateway(staticEthernetInfo.getEthGateway());
                newInfo.setEthdns1(staticEthernetInfo.getEthdns1());
                newInfo.setEthdns2(staticEthernetInfo.getEthdns2());
                break;

            case UPDATA_MODE_NETMASK:
                newInfo.setEthIpAddress(staticEthernetInfo.getEthIpAddress());
                newInfo.setEthNetmask(value);
                newInfo.setEthGateway(staticEthernetInfo.getEthGateway());
                newInfo.setEthdns1(staticEthernetInfo.getEthdns1());
                newInfo.setEthdns2(staticEthernetInfo.getEthdns2());
                break;

            case UPDATA_MODE_GATEWAY:
                newInfo.setEthIpAddress(staticEthernetInfo.getEthIpAddress());
                newInfo.setEthNetmask(staticEthernetInfo.getmEthNetmask());
                newInfo.setEthGateway(value);
                newInfo.setEthdns1(staticEthernetInfo.getEthdns1());
                newInfo.setEthdns2(staticEthernetInfo.getEthdns2());
                break;

            case UPDATA_MODE_DNS1:
                newInfo.setEthIpAddress(staticEthernetInfo.getEthIpAddress());
                newInfo.setEthNetmask(staticEthernetInfo.getmEthNetmask());
                newInfo.setEthGateway(staticEthernetInfo.getEthGateway());
                newInfo.setEthdns1(value);
                newInfo.setEthdns2(staticEthernetInfo.getEthdns2());
                break;

            case UPDATA_MODE_DNS2:
                newInfo.setEthIpAddress(staticEthernetInfo.getEthIpAddress());
                newInfo.setEthNetmask(staticEthernetInfo.getmEthNetmask());
                newInfo.setEthGateway(staticEthernetInfo.getEthGateway());
                newInfo.setEthdns1(staticEthernetInfo.getEthdns1());
                newInfo.setEthdns2(value);
                break;

            default:
                break;
        }
        return newInfo;
    }

    @Override
    public boolean isValidIpAddress(String value) {
        int start = 0;
        int end = value.indexOf('.');
        int numBlocks = 0;

        while (start < value.length()) {
            // When no dot is left, the last part runs to the end of the string.
            if (-1 == end) {
                end = value.length();
            }
            try {
                int block = Integer.parseInt(value.substring(start, end));
                if ((block > 255) || (block < 0)) {
                    Log.w(TAG, "isValidIpAddress() : invalid 'block', block = " + block);
                    return false;
                }
            } catch (NumberFormatException e) {
                Log.w(TAG, "isValidIpAddress() : e = " + e);
                return false;
            }

            numBlocks++;
            // Moves past the dot that ended this part.
            start = (end + 1);
            end = value.indexOf('.', start);
        }
        return numBlocks == 4 && start == value.length() + 1;
    }

    /**
     * Both DNS entries get the same default address.
     */
    private EthrnethInfo createNullEthernetInfo(){
        EthrnethInfo info = new EthrnethInfo();
        info.setEthIpAddress(Default_Static_EthIpAddress);
        info.setEthGateway(Default_Static_EthGateway);
        info.setEthNetmask(Default_Static_NetMask);
        info.setEthdns1(Default_Static_EthDns);
        info.setEthdns2(Default_Static_EthDns);

        LogUtil.logd(this,TAG,"创建的静态IP信息：" + info);

        return info;
    }

    /**
     * Called from updateEthernetInfo with the configuration that was just applied.
     */
    public interface onEthernetStateListener{
        void onEthernetInfoCallBack(EthrnethInfo info);
    }
}
