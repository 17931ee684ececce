/*
 * Exposes native state, on and off calls for two LEDs through one eagerly built singleton.
 */
package com.cyratra.notscreenledcontrol;

import com.cyratra.config.ConfigSubfield;

public class LedControl {
	
	private static final String TAG = LedControl.class.getName();
	
	private static final LedControl instance = new LedControl();
	
	private LedControl(){
		
	}
	
    public static LedControl getInstance(){  
        return instance;  
    }
    
	public native int getLed2State();

	public native void openLed2();

	public native void closeLed2();
	
	public native int getLed1State();

	public native void openLed1();

	public native void closeLed1();

    static{
        if(ConfigSubfield.isNotWifiAndBt() || ConfigSubfield.isNewBtWifi()){
        	System.loadLibrary("LedControl");
		}
    }

}
