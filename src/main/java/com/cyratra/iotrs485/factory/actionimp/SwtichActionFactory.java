/*
 * Builds the editable rows for the SWITCH device type from R.array.NormalLightDevice, whose
 * entries split on ',' into attribute and value. For a stored device with control data, the data
 * is split on ',' and ':' into quoted keys and values in the inherited mDataBaseMap. Only entries
 * whose key is missing or blank there are kept. With no id, no device or empty data, all entries
 * are kept, and a control-data piece without ':' ends the call early with a new empty list.
 */
package com.cyratra.iotrs485.factory.actionimp;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.music.R;
import com.cyratra.music.bean.Device;
import com.cyratra.util.UITools;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 *Describe:灯
 */
public class SwtichActionFactory extends BaseDeviceActionFactory {
  /** 绑定的设备信息 **/
  private Device mDevice;
  private List<EditDevice> mActionMap = null;
  private EditDevice mEditDevice = null;

  public SwtichActionFactory() {
    // A LinkedList created once; every return except the early one hands back this same instance
    // after clearing it.
    mActionMap = new LinkedList<EditDevice>();
  }

  @Override
  public List<EditDevice> handleDeviceAction(String deviceId, String dataType) {

    final String[] actionArray = UITools.getStringArray(R.array.NormalLightDevice);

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
            String key = jsonArray[0];
            if (key.contains("{")) {
              key = key.replace("{", "");
            }
            if (key.contains("}")) {
              key = key.replace("}", "");
            }


            // Example: the data {"a"} gives one piece with no ':', so the method returns a fresh
            // empty ArrayList. Keys put for earlier pieces stay in mDataBaseMap, and mActionMap
            // keeps its old rows.
            if (jsonArray.length < 2) {
              return new ArrayList<EditDevice>();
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


          mActionMap.clear();
          //控制数据不为空,整理编辑显示的key-value值
          for (String action_control : actionArray) {
            String[] control = action_control.split(",");
            String key = control[0];

            //此处一定要在key外层加上引号,组成键值对
            String control_data = mDataBaseMap.get("\"" + key + "\"");

            // For example, a stored value of "" or a missing key adds the row, while a value of
            // "1" hides it.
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
      // With no id, the rows are built inline exactly as handleEmptyData builds them.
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
    return "SWITCH";
  }
}
