/*
 * Sets up the DLNA renderer once per process. getInstance builds the single module from the
 * application context and runs init, which selects the XML parser, creates the media player and
 * then the renderer under a device UDN. The UDN is kept in preferences so it stays the same across
 * launches, and restart and release reach the renderer through that same UDN.
 */
package com.cyratra.music.module.dlna;

import android.content.Context;
import android.content.Intent;

import com.cyratra.music.utils.SPUtil;
import com.cyratra.utils.EventLog;
import com.cyratra.utils.LogUtil;

import java.util.UUID;

import org.fourthline.cling.model.types.UDN;

public class DLNAModule {
	
	
	private static final String TAG = DLNAModule.class.getName();
    private static DLNAModule instance = null;
	private Context mContext;
    private UDN dlnaUDN;
    
    private EventLog eventLog = null;
    
	private DLNAModule(Context context) {
		mContext = context;
	}
	
	public static DLNAModule getInstance(Context context) {
		if(instance == null) {
			// Holding the application context rather than the caller's keeps a short-lived
			// component from being retained by the singleton.
			instance = new DLNAModule(context.getApplicationContext());
			instance.init();
		}
		return instance;
	}
	
	public void init() {
		//Use the XmlPull SAX2 driver as XML parser
        System.setProperty("org.xml.sax.driver", "org.xmlpull.v1.sax2.Driver");
        
        //init Player
        DLNAMediaPlayer.getInstance(mContext);
        eventLog = EventLog.getDefault();
        dlnaInit();
    }
	
	public void restart() {
		YzMRenderer.getInstance(mContext, dlnaUDN).restart();
	}
	
	/**
     * DLNA初始化
     */
    private void dlnaInit() {
    	LogUtil.logd(this, "TAG_zero", "DLNA正在初始化");
    	eventLog.d(TAG, "DLNA正在初始化");
    	String uniqueID = SPUtil.getIntance(mContext).getString("MATHINE_DLNA_UDN", "none");
		// The "none" default marks a first run. A random UUID is generated only then and saved, so
		// later runs reuse the same identity.
		if(uniqueID.equals("none")) {
			UUID uuid = UUID.randomUUID();
			uniqueID = uuid.toString();
			SPUtil.getIntance(mContext).put("MATHINE_DLNA_UDN", uniqueID);
		}
		dlnaUDN = new UDN(uniqueID);
		LogUtil.logd(this, "uuid =" + uniqueID);
		eventLog.d(TAG, "uuid =" + uniqueID);
		mContext.sendBroadcast(new Intent("com.cyratra.musicControl.dlna_udn").putExtra("MATHINE_DLNA_UDN", uniqueID));
		
		YzMRenderer.getInstance(mContext, dlnaUDN);
    }
    
    public void changeDLNAName(String name) {
    	
    }
    
    public void release() {
    	YzMRenderer.getInstance(mContext, dlnaUDN).stop();
		DLNAMediaPlayer.getInstance(mContext).release();
    }

}
