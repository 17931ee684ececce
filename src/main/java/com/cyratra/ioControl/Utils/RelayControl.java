/*
 * Drives two relays wired to GPIO pins PH04 and PL10. One lazily built singleton keeps their
 * on/off state, their user-editable names and a lock flag. Each open or close writes the pin,
 * updates the cached state, brings MorePageActivity to its switch page, and then notifies every
 * registered listener. The toggle methods choose open or close from the cached state. Names are
 * stored in SPUtil under RELAY_NAME_1 and RELAY_NAME_2, so they survive restarts.
 */
package com.cyratra.ioControl.Utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.iotrs485.utils.GPIO;
import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class RelayControl {

    private static final String TAG = "RelayControl";

    private static RelayControl instance = null;

    private RelayControl(){
        try {
            // Both pins become outputs driven low, which matches the false states the fields start
            // with. A FileNotFoundException is only printed. mContext is already set here because
            // field initializers run before the constructor body.
            GPIO.gpio_crtl(RELAY1, "out", 0);
            GPIO.gpio_crtl(RELAY2, "out", 0);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        spUtil = SPUtil.getIntance(mContext);
        // A saved name wins; the string resources give the defaults when nothing was stored.
        relay1Name = spUtil.getString("RELAY_NAME_1", mContext.getString(R.string.relay_name_1_def));
        relay2Name = spUtil.getString("RELAY_NAME_2", mContext.getString(R.string.relay_name_2_def));
    }
    /**
     * 继电器1GPIO节点名称
     */
    public static final String RELAY1 = "PH04";
    /**
     * 继电器2GPIO节点名称
     */
    public static final String RELAY2 = "PL10";

    public boolean lockState = false;

    private String relay1Name = null;
    private String relay2Name = null;

    /**
     * Cached states, not read back from the pins. They change only after a pin write returns
     * without exception.
     */
    private boolean relay1State = false;
    private boolean relay2State = false;
    private Context mContext = MusicApplication.getInstance();
    private List<OnRelayStateChangeListener> listeners = new ArrayList<>();

    private SPUtil spUtil;

    public static RelayControl getInstance(){
        if(instance == null){
            synchronized (RelayControl.class){
                if(instance == null){
                    instance = new RelayControl();
                }
            }
        }
        return instance;
    }

    public void setLockState(boolean lockState){
        this.lockState = lockState;
    }

    public boolean isLockState(){
        return this.lockState;
    }

    public void addOnRelayStateChangeListener(OnRelayStateChangeListener listener){
        // Duplicate registrations are ignored, so each listener is called once per change.
        if(listeners != null && !listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public void removeOnRelayStateChangeListener(OnRelayStateChangeListener listener){
        if(listeners != null && listeners.contains(listener)){
            listeners.remove(listener);
        }
    }

    /**
     * Toggles from the cached state and returns the new one. For example, false opens relay 1 and
     * returns true. If the GPIO write throws, the old state is returned.
     */
    public boolean relay1Control(){
        if(relay1State){
            relay1Close();
        } else {
            relay1Open();
        }
        return relay1State;
    }

    public boolean relay2Control(){
        if(relay2State){
            relay2Close();
        } else {
            relay2Open();
        }
        return relay2State;
    }

    public boolean getRelay1State(){
        return relay1State;
    }

    public boolean getRelay2State(){
        return relay2State;
    }

    public void relay1Open(){
        try {
            // If gpio_crtl throws, the state change, page switch and listener calls are all
            // skipped.
            Log.d(TAG, "relay1Open: = " + GPIO.gpio_crtl(RELAY1, "out", 1));
            relay1State = true;
            toLauncherSwitch();
            if(listeners != null){
                // Listeners run on the caller's thread, after the page switch has been started.
                for(OnRelayStateChangeListener listener : listeners){
                    listener.onRelay1StateChange(true);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void relay1Close(){
        try {
            Log.d(TAG, "relay1Close: = " + GPIO.gpio_crtl(RELAY1, "out", 0));
            relay1State = false;
            toLauncherSwitch();
            if(listeners != null){
                for(OnRelayStateChangeListener listener : listeners){
                    listener.onRelay1StateChange(false);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void relay2Open(){
        try {
            Log.d(TAG, "relay2Open: = " + GPIO.gpio_crtl(RELAY2, "out", 1));
            relay2State = true;
            toLauncherSwitch();
            if(listeners != null){
                for(OnRelayStateChangeListener listener : listeners){
                    listener.onRelay2StateChange(true);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void relay2Close(){
        try {
            Log.d(TAG, "relay2Close: = " + GPIO.gpio_crtl(RELAY2, "out", 0));
            relay2State = false;
            toLauncherSwitch();
            if(listeners != null){
                for(OnRelayStateChangeListener listener : listeners){
                    listener.onRelay2StateChange(false);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void editRelay1Name(String name){
        // Empty or null names are ignored, which keeps both the current name and the stored value.
        if(!TextUtils.isEmpty(name)){
            relay1Name = name;
            spUtil.put("RELAY_NAME_1", name);
        }
    }

    public void editRelay2Name(String name){
        if(!TextUtils.isEmpty(name)){
            relay2Name = name;
            spUtil.put("RELAY_NAME_2", name);
        }
    }

    public String getRelay1Name(){
        return relay1Name;
    }

    public String getRelay2Name(){
        return relay2Name;
    }


    public void toLauncherSwitch(){
        Intent intent = new Intent(mContext, MorePageActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because mContext is the application context, not an
        // activity. The OPTION extra tells MorePageActivity to show its switch page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("OPTION","SWITCH_PAGE");
        mContext.startActivity(intent);
    }

    /**
     * Each callback carries the new state: true for open and false for close.
     */
    public interface OnRelayStateChangeListener{
        void onRelay1StateChange(boolean status);
        void onRelay2StateChange(boolean status);
    }

    /**
     * 锁定状态回调
     */
    public interface RelayLockStateListener{
        void onRelayLockStateListener(boolean state);
    }

}
