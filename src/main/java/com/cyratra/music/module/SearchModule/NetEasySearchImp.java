/*
 * Provides a lazily created singleton implementing NetEasySearchInter; getInstance uses
 * double-checked locking on the class, and the volatile field makes other threads see a fully
 * built instance.
 */
package com.cyratra.music.module.SearchModule;

import com.cyratra.music.module.SearchModule.inter.NetEaseSearchCallback;
import com.cyratra.music.module.SearchModule.inter.NetEasySearchInter;

import java.util.List;

public class NetEasySearchImp implements NetEasySearchInter {

    private static volatile NetEasySearchImp instance;

    private List<NetEaseSearchCallback> callbackList;
    private NetEasySearchImp() {
    }

    public static NetEasySearchImp getInstance() {
        if (instance == null) {
            synchronized (NetEasySearchImp.class) {
                if (instance == null) {
                    instance = new NetEasySearchImp();
                }
            }
        }
        return instance;
    }
}
