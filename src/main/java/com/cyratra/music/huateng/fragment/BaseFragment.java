/*
 * Empty common base for the screen fragments; it adds nothing to the support Fragment.
 */
package com.cyratra.music.huateng.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
