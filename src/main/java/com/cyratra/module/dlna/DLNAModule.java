/*
 * Starts the DLNA renderer side. init sets the SAX driver property, creates DLNAMediaPlayer, and
 * then obtains YzMRenderer with a device UDN saved under MATHINE_DLNA_UDN, so the id stays the
 * same across runs. The UUID is also broadcast for other components to pick up. restart and
 * release reach the renderer through the same getInstance call with the stored UDN.
 */
package com.cyratra.module.dlna;

import android.content.Context;
import android.content.Intent;

import com.cyratra.util.LogUtil;
import com.cyratra.util.SPUtil;

import java.util.UUID;

import org.fourthline.cling.model.types.UDN;

public class DLNAModule {
    private static DLNAModule instance;
    private Context mContext;
    private UDN dlnaUDN;

    private DLNAModule(Context context) {
        mContext = context;
    }

    public static DLNAModule getInstance(Context context) {
        if (instance == null) {
            instance = new DLNAModule(context.getApplicationContext());
            instance.init();
        }
        return instance;
    }

    public void init(){
        // Set first, so it is in place before the player and the renderer are created.
        System.setProperty("org.xml.sax.driver", "org.xmlpull.v1.sax2.Driver");
        DLNAMediaPlayer.getInstance(mContext);
        dlnaInit();
    }

    public void restart() {
        YzMRenderer.getInstance(mContext, dlnaUDN).restart();
    }

    private void dlnaInit() {
        String uuid = SPUtil.getIntance(mContext).getString("MATHINE_DLNA_UDN", "none");
        // "none" means nothing is saved yet: a random UUID is generated once and stored, and later
        // runs read it back and skip this branch.
        if (uuid.equals("none")) {
            uuid = UUID.randomUUID().toString();
            SPUtil.getIntance(mContext).put("MATHINE_DLNA_UDN", uuid);
        }
        dlnaUDN = new UDN(uuid);
        LogUtil.logd(this, "uuid =" + uuid);
        mContext.sendBroadcast(new Intent("com.cyratra.musicControl.dlna_udn").putExtra("MATHINE_DLNA_UDN",uuid));
        YzMRenderer.getInstance(mContext, dlnaUDN);
    }

    /**
     * Stops the renderer first, then releases the player, which unregisters its receiver and
     * clears its instance.
     */
    public void release() {
        YzMRenderer.getInstance(mContext, dlnaUDN).stop();
        DLNAMediaPlayer.getInstance(mContext).release();
    }

}
