/*
 * Works out which TV actions from R.array.tv_device still need a value, each entry being an
 * attribute and a value joined by ','. For a non-empty deviceId whose stored device has control
 * data other than empty or "{}", the data is split by hand into the inherited mDataBaseMap.
 * Entries with a non-blank value there are left out, and in every other case all entries are
 * listed. The returned list is always the single mActionMap built in the constructor.
 */
package com.cyratra.iotrs485.factory.actionimp;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.music.R;
import com.cyratra.music.bean.Device;
import com.cyratra.util.UITools;

import java.util.LinkedList;
import java.util.List;

/**
 *Describe:电视机
 */
public class TvActionFactory extends BaseDeviceActionFactory {

  /** 绑定的设备信息 **/
  private Device mDevice;
  private List<EditDevice> mActionMap = null;
  private EditDevice mEditDevice = null;

  public TvActionFactory() {
    mActionMap = new LinkedList<EditDevice>();
  }

  @Override
  public List<EditDevice> handleDeviceAction(String deviceId, String dataType) {

    final String[] actionArray = UITools.getStringArray(R.array.tv_device);

    if (!TextUtils.isEmpty(deviceId)) {
      // mDevice is overwritten on each call, so a later null result leaves the field null.
      mDevice = deviceOperationDbHelper.getDevice(deviceId);

      if (null != mDevice) {
        String contol_data = mDevice.getControlData();
        if (!TextUtils.isEmpty(contol_data) && !contol_data.equals("{}")) {
          //拆分控制数据字段
          mDataBaseArray = contol_data.split(",");
          mDataBaseMap.clear();

          //将每一项拆分为键值对存入mDataBaseMap
          for (String controlData : mDataBaseArray) {
            // A piece is key:value with braces possibly attached at the ends; for example,
            // {"x":"2" gives key "x" and value "2" after the replace calls.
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

            // Pieces without ':' were skipped above, so jsonArray has a value part here.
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

            // TextUtils.isEmpty covers both a missing key (null) and an empty value.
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
    // Clears the list rather than replacing it, so references held by earlier callers see the new
    // rows.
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
    // Fixed type tag returned for this factory.
    return "TV_SET";
  }
}
