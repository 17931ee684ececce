/*
 * Bound service that gives another process read and write access to the Ethernet settings held by
 * EthernetManagerImp. The two query methods return the manager's current flags directly.
 * updateEthernetInfo takes a JSON string, parses it with the Gson instance made in onCreate into
 * an EthrnethInfo, and hands the result to the manager. Both fields are set in onCreate and used
 * by every stub, so the stubs assume onCreate ran before a client bound.
 */
package com.cyratra.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.ethernet.EthernetManagerImp;
import com.cyratra.settings.ethernet.EthrnethInfo;
import com.cyratra.system.IRemoteEthernetService;

public class RemoteEthernetService extends Service {
    private static final String TAG = RemoteEthernetService.class.getName();
    private EthernetManagerImp ethernetManagerImp = null;
    private Gson gson = null;

    @Override
    public void onCreate() {
        super.onCreate();
        gson = new Gson();
        ethernetManagerImp = EthernetManagerImp.getInstance();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IRemoteEthernetService.Stub() {
            @Override
            public boolean isOpen() throws RemoteException {
                return ethernetManagerImp.isOpen();
            }

            @Override
            public boolean isUserStaticIp() throws RemoteException {
                return ethernetManagerImp.isUseStaticIp();
            }

            @Override
            public void updateEthernetInfo(String ethernetInfo) throws RemoteException {
                Log.d(TAG, "接收到数据更新：" + ethernetInfo);
                // Null or empty input is ignored. Malformed JSON makes Gson throw, and the catch
                // swallows it, leaving the manager untouched. A JSON text that parses to null is
                // filtered by the next check.
                if (!TextUtils.isEmpty(ethernetInfo)) {
                    try {
                        EthrnethInfo ethernetInfo1 = gson.fromJson(ethernetInfo, EthrnethInfo.class);
                        if (ethernetInfo1 != null) {
                            SPUtil.getIntance(RemoteEthernetService.this).put("ethernet_state", ethernetInfo1.isOpenEth());
                            SPUtil.getIntance(RemoteEthernetService.this).put("ethernet_static_state", ethernetInfo1.isUserStaticIp());
                            ethernetManagerImp.updateEthernetInfo(ethernetInfo1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void updateEthernetState(boolean isOpenNet) throws RemoteException {
                Log.d(TAG, "接收到以太网状态更新：" + isOpenNet);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
