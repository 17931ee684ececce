/*
 * Holds application-wide UI setup in a lazily created singleton. init must be called once with the
 * Application before fragments build view models, since it stores the AndroidViewModelFactory they
 * use. It also prepares YzToast and records whether a local smart-home service is installed.
 */
package com.cyratra.smartui;

import android.app.Application;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.cyratra.smartui.utils.YzToast;

import java.util.List;

/**
 *  描述：UI初始化
 */
public final class SmartUI {

    private Context context;
    private ViewModelProvider.AndroidViewModelFactory viewModelFactory;

    private static SmartUI instance;

    private static boolean isLocalService = false;

    private SmartUI() {

    }

    public static SmartUI getInstance() {
        if (null == instance) {
            synchronized (SmartUI.class) {
                if (null == instance) {
                    instance = new SmartUI();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        YzToast.init(application);
        isLocalService(application); // 本地服务
        this.context = application;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Queries services that answer the action with the default category; any match sets the static
     * flag, and no match clears it.
     */
    private void isLocalService(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.cyratra.service.YZSmartHomeService");
        intent.addCategory("android.intent.category.DEFAULT");
        List<ResolveInfo> infos = context.getPackageManager().queryIntentServices(intent, 0);
        if (null != infos && infos.size() > 0) {
            // 存在本地服务
            isLocalService = true;
        } else {
            isLocalService = false;
        }
    }

    public ViewModelProvider.AndroidViewModelFactory viewModelFactory() {
        return viewModelFactory;
    }

    /**
     * Static, and false until init has run the service check.
     */
    public static boolean hasLocalService() {
        return isLocalService;
    }
}
