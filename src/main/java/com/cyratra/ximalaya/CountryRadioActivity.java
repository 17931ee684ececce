/*
 * Shows the 国家电台 (radio_type 1) as one list: a ProvinceRadioFragment asked for radio type 1
 * under the XMLYSource.COUNTRY key, whose rows open TingRadioPlayActivity like the province lists.
 */
package com.cyratra.ximalaya;

import android.os.Bundle;

import com.cyratra.ximalaya.entity.XMLYSource;
import com.cyratra.ximalaya.fragment.ProvinceRadioFragment;

public class CountryRadioActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ProvinceRadioFragment fragment = new ProvinceRadioFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("radio_type", 1);
            bundle.putString("province_name", XMLYSource.COUNTRY);
            bundle.putString("province_code", "");
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
