/*
 * Save and restore entry points whose empty bodies make both calls no-ops.
 */
package com.cyratra.module.restore;

public class RestoreUtil {
    public void saveState() {

    }

    public void restoreState() {

    }
}
