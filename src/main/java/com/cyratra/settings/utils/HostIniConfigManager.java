/*
 * An eagerly created singleton, reached only through getInstance because the constructor is
 * private. readConfig has an empty body.
 */
package com.cyratra.settings.utils;

public class HostIniConfigManager {

    private final static String TAG = "HostIniConfigManager";

    private static final HostIniConfigManager instance = new HostIniConfigManager();

    private HostIniConfigManager(){

    }

    public static HostIniConfigManager getInstance(){
        return instance;
    }

    public void readConfig(){

    }
}
