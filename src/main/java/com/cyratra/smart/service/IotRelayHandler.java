/*
 * Switches two local relays for voice or UI control requests and reports each appliance's new
 * on/off state. control picks a relay by vendor id, toggles it, and writes the result as
 * turnOnState. notifyUI then merges those attributes into the appliance, saves it through
 * ApplianceRepo, and passes a SmartMessageEvent with what = 3001 to the callback. The name-based
 * notifyUI does the same for state changes reported from outside, finding the appliance among
 * those with the Relay link type. Discovery, scenes, refresh and release do nothing.
 */
package com.cyratra.smart.service;

import com.alibaba.fastjson.JSONObject;
import com.cyratra.ioControl.Utils.RelayControl;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;

public class IotRelayHandler implements IotHandler {
    /**
     * Receives every state event; when it is null, notifyUI returns before anything is saved.
     */
    private IotHandlerResultCallBack callBack;

    public IotRelayHandler(IotHandlerResultCallBack callBack){

        this.callBack = callBack;
    }
    @Override
    public void discoverAppliances(String param) {

    }

    @Override
    public void control(Appliance appliance, String controllerType, IotValue values, String voiceStr) {
        if(appliance!= null){
            // Only PH04 and PL10 are handled; any other vendor id toggles nothing and sends no
            // event.
            switch (appliance.getVendorId()) {

                case "PH04":
                    // A true return is recorded as ON and a false one as OFF.
                    boolean isOpen = RelayControl.getInstance().relay1Control();
                    JSONObject attributes = appliance.getAttributes();
                    if(isOpen){
                        attributes.put("turnOnState", "ON");
                    }else{
                        attributes.put("turnOnState", "OFF");
                    }
                    notifyUI(appliance, 3001, attributes);
                    break;

                case "PL10":
                    // PL10 drives the second relay through the same steps as PH04.
                    boolean isOpen1 = RelayControl.getInstance().relay2Control();
                    JSONObject attributes1 = appliance.getAttributes();
                    if(isOpen1){
                        attributes1.put("turnOnState", "ON");
                    }else{
                        attributes1.put("turnOnState", "OFF");
                    }
                    notifyUI(appliance, 3001, attributes1);
                    break;
            }
        }

    }

    public void control(SmartScene smartScene) {

    }

    @Override
    public void refresh() throws Exception {

    }

    /**
     * Takes a state pushed from outside rather than a toggle; if no relay appliance has this name,
     * nothing happens.
     */
    public void notifyUI(String deviceName, String turnOnState){
        Appliance appliance = DeviceManager.getInstance().getApplianceByLinkType(deviceName, LinkType.Relay.name());
        if(appliance!= null) {
            JSONObject attributes = appliance.getAttributes();

            // A value other than ON or OFF skips both branches, yet the appliance is still saved
            // and announced with its current attributes.
            switch (turnOnState){
                case "ON":
                    if (attributes == null) {
                        attributes = new JSONObject();
                    }
                    attributes.put("turnOnState", "ON");
                    break;
                case "OFF":
                    if(attributes == null){
                        attributes = new JSONObject();
                    }
                    attributes.put("turnOnState", "OFF");
                    break;
            }
            notifyUI(appliance, 3001, attributes);
        }
    }

    protected void notifyUI(Appliance mAppliance, int what, JSONObject jsonObject) {
        if(callBack== null || mAppliance==null){
            return;
        }
        SmartMessageEvent smartMessageEvent = SmartMessageEvent.obtainMessage();
        smartMessageEvent.what = what;
        JSONObject attributes = mAppliance.getAttributes();
        // Incoming keys overwrite existing ones and other keys are kept, e.g. {turnOnState: OFF,
        // x: 1} merged with {turnOnState: ON} gives {turnOnState: ON, x: 1}.
        if (attributes != null) {
            attributes.putAll(jsonObject);
        } else {
            attributes = jsonObject;
        }
        mAppliance.setAttributes(attributes);
        // The appliance is stored before the event is sent.
        ApplianceRepo.getInstance().save(mAppliance);
        smartMessageEvent.setData(mAppliance);
        callBack.onIotHandlerResultCallBack(smartMessageEvent);
    }

    public void release(){

    }
}
