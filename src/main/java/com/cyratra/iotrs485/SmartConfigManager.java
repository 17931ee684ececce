/*
 * Holds one eagerly created instance reachable through getInstance, and the private constructor
 * stops any other instance being made.
 */
package com.cyratra.iotrs485;

public class SmartConfigManager {
    private static final SmartConfigManager instance = new SmartConfigManager();


    private SmartConfigManager(){

    }

    public static SmartConfigManager getInstance(){
        return instance;
    }
}
