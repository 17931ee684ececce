/*
 * Lists the floor-heating actions still open for editing, taken from R.array.FloorWarmDevice as
 * entries of the form attribute ',' value. With a non-empty deviceId it reads the device's control
 * data and splits it on ',' and ':' into the inherited mDataBaseMap with braces removed. It then
 * keeps only entries whose quoted key has no value. Every branch clears and returns the same
 * mActionMap.
 */
package com.cyratra.iotrs485.factory.actionimp;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.music.R;
import com.cyratra.music.bean.Device;
import com.cyratra.util.UITools;

import java.util.ArrayList;
import java.util.List;

/**
 *Describe:地暖
 */
public class FloorWarmActionFactory extends BaseDeviceActionFactory {

  /** 绑定的设备信息 **/
  private Device mDevice;
  private List<EditDevice> mActionMap = null;
  private EditDevice mEditDevice = null;

  /**
   * mActionMap is created only here; handleEmptyData and the filtering loop both clear it rather
   * than replace it.
   */
  public FloorWarmActionFactory() {
    mActionMap = new ArrayList<EditDevice>();
  }

  @Override
  public List<EditDevice> handleDeviceAction(String deviceId, String dataType) {

    final String[] actionArray = UITools.getStringArray(R.array.FloorWarmDevice);

    if (!TextUtils.isEmpty(deviceId)) {
      mDevice = deviceOperationDbHelper.getDevice(deviceId);

      if (null != mDevice) {
        String contol_data = mDevice.getControlData();
        if (!TextUtils.isEmpty(contol_data) && !contol_data.equals("{}")) {
          //拆分控制数据字段
          mDataBaseArray = contol_data.split(",");
          mDataBaseMap.clear();

          //将每一项拆分为键值对存入mDataBaseMap
          for (String controlData : mDataBaseArray) {
            String[] jsonArray = controlData.split(":");
            if (jsonArray.length < 2) {
              continue;
            }
            String key = jsonArray[0];
            if (key.contains("{")) {
              key = key.replace("{", "");
            }
            if (key.contains("}")) {
              key = key.replace("}", "");
            }

            String value = jsonArray[1];
            if (value.contains("{")) {
              value = value.replace("{", "");
            }
            if (value.contains("}")) {
              value = value.replace("}", "");
            }

            mDataBaseMap.put(key, value);
          }

          // This clear runs only after mDataBaseMap is filled, so an exception while parsing
          // leaves the previous call's rows in the list.
          mActionMap.clear();
          //控制数据不为空,整理编辑显示的key-value值
          for (String action_control : actionArray) {
            // Each resource entry must hold a ',' so that control[1] exists when the row is added.
            String[] control = action_control.split(",");
            String key = control[0];
            //此处一定要在key外层加上引号,组成键值对
            String control_data = mDataBaseMap.get("\"" + key + "\"");

            if (TextUtils.isEmpty(control_data) || control_data.equals("\"\"")) {
              mEditDevice = new EditDevice();
              mEditDevice.setAttr(control[0]);
              mEditDevice.setValue(control[1]);
              mActionMap.add(mEditDevice);
            }
          }
        } else {
          //控制数据为空的情况
          mActionMap = handleEmptyData(actionArray);
        }
      } else {
        //控制数据为空的情况
        mActionMap = handleEmptyData(actionArray);
      }
    } else {
      //控制数据为空的情况
      mActionMap.clear();
      // An empty or null deviceId skips the database and fills the list inline with the same steps
      // as handleEmptyData.
      for (String action : actionArray) {
        String[] array = action.split(",");
        mEditDevice = new EditDevice();
        mEditDevice.setAttr(array[0]);
        mEditDevice.setValue(array[1]);
        mActionMap.add(mEditDevice);
      }
    }
    return mActionMap;
  }

  /**
   * 控制数据为空的情况
   */
  private List<EditDevice> handleEmptyData(String[] actionArray) {
    // Returns mActionMap itself, so the caller's assignment of the result back to mActionMap keeps
    // the same instance.
    mActionMap.clear();
    for (String action : actionArray) {
      String[] array = action.split(",");
      mEditDevice = new EditDevice();
      mEditDevice.setAttr(array[0]);
      mEditDevice.setValue(array[1]);
      mActionMap.add(mEditDevice);
    }
    return mActionMap;
  }

  @Override
  public String getSupportDeviceType() {
    // Fixed tag naming the device type this factory handles.
    return "FLOOR_WARM";
  }
}
