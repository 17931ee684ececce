/*
 * The renewal screen as the online-music hub and the older Migu screen open it: the same screen
 * as view.renew.MiguRenewActivity (MiguRenewFragment with the subscription period and the
 * payment QR).
 */
package com.cyratra.yz_migumusic.renew;

public class MiguRenewActivity extends com.cyratra.yz_migumusic.view.renew.MiguRenewActivity {
}
