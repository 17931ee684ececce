/*
 * Chooses the Bluetooth implementation: BTA33Imp when Config reports A33, otherwise one of two
 * other implementations picked by a fixed string comparison.
 */
package com.cyratra.module.bt;

import android.content.Context;

import com.cyratra.config.Config;
import com.cyratra.module.bt.inter.BTModuleInter;

public class BTModule {
    public static BTModuleInter getBTImp(Context mContext) {
        if (Config.config.isA33()){
            return BTA33Imp.getInstance(mContext);
        }else if ("YZ300_KARAOKE".equals("YZ300_ABROAD_A133")) {
            return BTA133Imp.getInstance();
        } else {
            return BT4418Imp.getInstance(mContext);
        }
    }
}
