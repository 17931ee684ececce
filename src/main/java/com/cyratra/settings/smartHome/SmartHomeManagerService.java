/*
 * Eagerly created singleton that chooses the send transport for the network layer from the stored
 * "protocol" setting. Its constructor registers it as the protocol-change listener. As a result,
 * both a connectivity change and a protocol change run through onNetWorkChanged, which acts only
 * while the device is connected.
 */
package com.cyratra.settings.smartHome;

import com.cyratra.iotrs485.network.INetWorkSendManager;
import com.cyratra.iotrs485.network.NetWorkSendDataManager;
import com.cyratra.music.MusicApplication;
import com.cyratra.utils.NetworkUtil;

public class SmartHomeManagerService implements InterfaceValueManager.OnProtocolChangedListener {
    private final static String TAG = "SmartService";
    private static final SmartHomeManagerService instance = new SmartHomeManagerService();
    private INetWorkSendManager netWorkSendDataManager;
    private InterfaceValueManager interfaceValueManager;

    private SmartHomeManagerService() {
        netWorkSendDataManager = NetWorkSendDataManager.getInstance();
        interfaceValueManager = InterfaceValueManager.getInstance();
        interfaceValueManager.setOnProtocolChangedListener(this::onProtocolChanged);
    }

    public static SmartHomeManagerService getInstance() {
        return instance;
    }

    /**
     * Re-initialises the sender with 2 for "TCP" or 1 for "UDP". Any other protocol value, or no
     * connection, leaves the sender as it was.
     */
    public void onNetWorkChanged() {
        boolean canSend = NetworkUtil.isNetworkConnected(MusicApplication.getInstance());
        if (canSend) {
            String protocol = interfaceValueManager.getProtocolItemValue("protocol");
            switch (protocol) {
                case "TCP":
                    netWorkSendDataManager.init(2);
                    break;
                case "UDP":
                    netWorkSendDataManager.init(1);
                    break;
            }
        }
    }


    @Override
    public void onProtocolChanged(String protocol) {
        onNetWorkChanged();
    }
}
