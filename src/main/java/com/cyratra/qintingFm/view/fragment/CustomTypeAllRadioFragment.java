/*
 * A list fragment that adds nothing to QingTingBaseFragment.
 */
package com.cyratra.qintingFm.view.fragment;

import android.os.Bundle;

public class CustomTypeAllRadioFragment extends QingTingBaseFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
