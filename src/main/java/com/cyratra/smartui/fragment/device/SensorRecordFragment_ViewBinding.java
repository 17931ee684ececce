/*
 * Binds sensorRecordList to the sensor_record_list view and throws if that view is missing or not
 * a RecyclerView; unbind() clears the field once and throws on a second call because target is
 * then null.
 */
package com.cyratra.smartui.fragment.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SensorRecordFragment_ViewBinding implements Unbinder {
  private SensorRecordFragment target;

  public SensorRecordFragment_ViewBinding(SensorRecordFragment target, View source) {
    this.target = target;

    target.sensorRecordList = Utils.findRequiredViewAsType(source, R.id.sensor_record_list, "field 'sensorRecordList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SensorRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sensorRecordList = null;
  }
}
