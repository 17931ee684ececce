/*
 * Stand-in for the Ximalaya open SDK's XimalayaResponse (no registry serves the SDK): the base of
 * the paged reply beans.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

public class XimalayaResponse {
}
