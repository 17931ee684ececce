/*
 * Stand-in for the Migu SDK's CzlyUploadCallback (com.rich.czlylibary.manager; missing from the
 * partial copy, no registry serves the SDK): the callback of an upload (play report); like
 * StringResultCallback it passes the reply's body on.
 */
package com.rich.czlylibary.manager;

import com.rich.czlylibary.sdk.MiguResultCallback;

public class CzlyUploadCallback extends StringResultCallback {
    public CzlyUploadCallback(MiguResultCallback<String> callback) {
        super(callback);
    }
}
