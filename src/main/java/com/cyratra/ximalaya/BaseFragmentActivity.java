/*
 * Base of the Ting screens that page fragments (TingActivity, ProvinceAndRadioActivity): a
 * support-library FragmentActivity, so they get the support fragment manager.
 */
package com.cyratra.ximalaya;

import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
}
