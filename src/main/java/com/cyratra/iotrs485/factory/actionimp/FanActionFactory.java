/*
 * Produces the editable attribute/value rows for a fan from the entries of R.array.FanDevice, each
 * split on ',' into attribute and value. If deviceId names a stored device whose control data is
 * neither empty nor "{}", the data is split into quoted keys and values in the inherited
 * mDataBaseMap. Only entries still unset there are listed. A missing id, a missing device or empty
 * data yields every entry, and the result is always the shared mActionMap instance.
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
 *Describe:风扇
 */
public class FanActionFactory extends BaseDeviceActionFactory {

  /** 绑定的设备信息 **/
  private Device mDevice;
  private List<EditDevice> mActionMap = null;
  private EditDevice mEditDevice = null;

  public FanActionFactory() {
    mActionMap = new ArrayList<EditDevice>();
  }

  @Override
  public List<EditDevice> handleDeviceAction(String deviceId, String dataType) {

    final String[] actionArray = UITools.getStringArray(R.array.FanDevice);

    if (!TextUtils.isEmpty(deviceId)) {
      // deviceOperationDbHelper comes from BaseDeviceActionFactory; when it returns null, the else
      // branch lists every action.
      mDevice = deviceOperationDbHelper.getDevice(deviceId);

      if (null != mDevice) {
        String contol_data = mDevice.getControlData();
        if (!TextUtils.isEmpty(contol_data) && !contol_data.equals("{}")) {
          //拆分控制数据字段
          mDataBaseArray = contol_data.split(",");
          mDataBaseMap.clear();

          //将每一项拆分为键值对存入mDataBaseMap
          for (String controlData : mDataBaseArray) {
            // Splitting on ':' before stripping braces means the first piece still starts with '{'
            // and the last ends with '}', which the replace calls below remove.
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

            // A repeated key overwrites the earlier value; entries from a previous call were
            // cleared above, so they do not affect the lookup below.
            mDataBaseMap.put(key, value);
          }

          mActionMap.clear();
          //控制数据不为空,整理编辑显示的key-value值
          for (String action_control : actionArray) {
            String[] control = action_control.split(",");
            String key = control[0];
            //此处一定要在key外层加上引号,组成键值对
            String control_data = mDataBaseMap.get("\"" + key + "\"");

            // An action counts as unset when its quoted key is absent, maps to an empty string, or
            // maps to "" (two quote characters).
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
    return "FAN";
  }
}
