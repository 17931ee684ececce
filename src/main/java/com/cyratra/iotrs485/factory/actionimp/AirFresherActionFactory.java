/*
 * Builds the rows a user can edit for a fresh-air device from the string-array resource
 * R.array.AirFresherDevice, whose entries are split on ',' into an attribute and a value. When the
 * device stored under deviceId has control data, that text is cut by hand on ',' and ':' into the
 * inherited mDataBaseMap, and only entries with no value there yet are returned. Otherwise every
 * entry is returned. All paths clear and refill the one mActionMap list and return it.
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
 *Describe:新风
 */
public class AirFresherActionFactory extends BaseDeviceActionFactory {

  /** 绑定的设备信息 **/
  private Device mDevice;
  /**
   * One instance lives for the life of the factory, so a list returned earlier is cleared and
   * refilled by the next call.
   */
  private List<EditDevice> mActionMap = null;
  private EditDevice mEditDevice = null;

  public AirFresherActionFactory() {
    mActionMap = new ArrayList<EditDevice>();
  }

  @Override
  public List<EditDevice> handleDeviceAction(String deviceId, String dataType) {

    final String[] actionArray = UITools.getStringArray(R.array.AirFresherDevice);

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

            // Pieces without ':' were skipped above; a value that itself holds ':' keeps only its
            // part before that character.
            String value = jsonArray[1];
            if (value.contains("{")) {
              value = value.replace("{", "");
            }
            if (value.contains("}")) {
              value = value.replace("}", "");
            }

            // Keys keep their quotes: {"a":"1","b":""} yields "a" -> "1" and "b" -> "".
            mDataBaseMap.put(key, value);
          }

          mActionMap.clear();

          //控制数据不为空,整理编辑显示的key-value值
          for (String action_control : actionArray) {
            String[] control = action_control.split(",");
            String key = control[0];
            //此处一定要在key外层加上引号,组成键值对
            String control_data = mDataBaseMap.get("\"" + key + "\"");

            // With that map, an entry keyed b is added, an entry keyed a is skipped, and a key
            // absent from the map is added too.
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
    return "AIR_FRESHER";
  }
}
