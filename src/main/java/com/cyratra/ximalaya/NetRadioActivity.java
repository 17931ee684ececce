/*
 * Shows the 网络电台 (radio_type 3) as one list: a ProvinceRadioFragment asked for radio type 3
 * under the XMLYSource.NET key, whose rows open TingRadioPlayActivity like the province lists.
 */
package com.cyratra.ximalaya;

import android.os.Bundle;

import com.cyratra.ximalaya.entity.XMLYSource;
import com.cyratra.ximalaya.fragment.ProvinceRadioFragment;

public class NetRadioActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ProvinceRadioFragment fragment = new ProvinceRadioFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("radio_type", 3);
            bundle.putString("province_name", XMLYSource.NET);
            bundle.putString("province_code", "");
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
