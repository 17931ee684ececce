/*
 * Plain holder for one installed app's display name, package name, icon and system flag, which
 * AppUtils fills in from PackageInfo.
 */
package com.cyratra.launcher.apputils;

import android.graphics.drawable.Drawable;

public class AppInfo {
    private String App_Name; //App名称

    private String App_Packager_Name; //apk包名

    private Drawable icon_laucher; //app图标

    /**
     * Defaults to false; getUserAppInfo never sets it, so all of its entries read false.
     */
    private boolean isSystem_App;//系统APP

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

    public void setSystem_App(boolean system_App) {
        isSystem_App = system_App;
    }
}
