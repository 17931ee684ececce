/*
 * Stand-in for the Ximalaya open SDK's ConstantsOpenSdk (no registry serves the SDK): the SDK's
 * debug switch, which turns on its request logging (see Logger).
 */
package com.ximalaya.ting.android.opensdk.constants;

public class ConstantsOpenSdk {
    public static boolean isDebug = false;
}
