/*
 * Detail page holding a vertical sensor record list; it binds its one view in init(), ignores its
 * arguments and releases the binding when the view is destroyed.
 */
package com.cyratra.smartui.fragment.device;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;

public class SensorRecordFragment extends DetailFragment {

    RecyclerView sensorRecordList;

    private Unbinder unbinder;

    @Override
    public int layout() {
        return R.layout.smart_dev_sensor_record_layout;
    }

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this, rootView);
        // Uses mActivity as context; it is set because onAttach runs before onCreateView.
        sensorRecordList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initData(Bundle mBundle) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
