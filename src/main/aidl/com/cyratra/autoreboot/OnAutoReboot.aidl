// AutoRebootService
package com.cyratra.autoreboot;

interface OnAutoReboot {
    void onAutoReboot();
    void onCancelAutoReboot();
    void onRebootComplete();
}
