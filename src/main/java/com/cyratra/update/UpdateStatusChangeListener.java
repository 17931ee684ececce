/*
 * Callback contract for a change in the NeverMind flag; UpdateManager holds at most one
 * implementation.
 */
package com.cyratra.update;

public interface UpdateStatusChangeListener {
    // NeverMind 状态变化时回调
    public void onNeverMindChanged(boolean hasNeverMind);
}
