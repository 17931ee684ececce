/*
 * Holds one installed app as listed by AppUtils: launcher icon, display label, package name and
 * the system-app flag. Fields start null or false and are filled only through the setters.
 */
package com.cyratra.launcher.utils;

import android.graphics.drawable.Drawable;

/*
    应用对象实体类
 */

public class AppInfo {
    private Drawable icon_laucher;
    private String App_Name;
    private String App_Packager_Name;

    public Drawable getIcon_laucher() {
        return icon_laucher;
    }

    public void setIcon_laucher(Drawable icon_laucher) {
        this.icon_laucher = icon_laucher;
    }

    public String getApp_Name() {
        return App_Name;
    }

    public void setApp_Name(String app_Name) {
        App_Name = app_Name;
    }

    public String getApp_Packager_Name() {
        return App_Packager_Name;
    }

    public void setApp_Packager_Name(String app_Packager_Name) {
        App_Packager_Name = app_Packager_Name;
    }

    public boolean isSystem_App() {
        return isSystem_App;
    }

    /**
     * Only AppUtils.getAppInfos sets this flag; getUserAppInfo never calls it, so entries it
     * returns keep false.
     */
    public void setSystem_App(boolean system_App) {
        isSystem_App = system_App;
    }

    //是否为系统应用
    private boolean isSystem_App;
}
