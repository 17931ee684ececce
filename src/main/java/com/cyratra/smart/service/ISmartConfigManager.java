/*
 * Contract for importing and exporting smart configuration, with each direction reporting success
 * or failure to the listener passed to setSmartConfigListener.
 */
package com.cyratra.smart.service;

public interface ISmartConfigManager {

    void setSmartConfigListener(OnSmartConfigOperationListener listener);

    void configImportIn();

    void configImportOut();

    public interface OnSmartConfigOperationListener {

        void onImportInSuccess();

        void onImportInFailure();

        void onImportOutSuccess();

        void onImportOutFailure();

    }

}
