/*
 * Edits the RS485 group ID and device ID, with both fields prefilled from SPUtil. Submit accepts
 * the pair only when each value is exactly two hex digits. It then writes them to SPUtil under
 * "group_id" and "machine_id", passes them to YZMusicUtil.change485ID, notifies the listener and
 * closes. A failed check shows a toast and leaves the dialog open. The group ID is checked first,
 * so its error is reported even when the device ID is also wrong.
 */
package com.cyratra.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.cyratra.music.R;
import com.cyratra.music.util.SPUtil;
import com.cyratra.music.util.UITools;
import com.cyratra.music.util.YZMusicUtil;
import com.cyratra.settings.Interface.OnRs485MessageChangedListener;

/**
 * 描述功能:修改串口的ID
 *      1.供用户修改RS485的Id
 *
 */
public class Rs485ModifyDialog extends Dialog implements View.OnClickListener {
    private Context mContext = null;
    private EditText ed_Input_Group_id;
    private EditText ed_Input_Device_id;

    private ImageButton btn_Clear_Device_Id;
    private ImageButton btn_Clear_Group_Id;

    private Button btn_Submit;
    private Button btn_Cancel;

    private String str_device_id;
    private String str_group_id;

    private OnRs485MessageChangedListener changedListener = null;

    private SPUtil mUtil = null;
    /**
     * 构造函数，初始化
     * @param context
     * @param themeResId
     */
    public Rs485ModifyDialog(@NonNull Context context, @StyleRes int themeResId, SPUtil util) {
        super(context, themeResId);
        mContext = context;
        mUtil = util;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rs485_modify_dialog);
        initView();
        // Runs after initView because it writes into the EditTexts found there.
        initDate();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        ed_Input_Group_id = (EditText) findViewById(R.id.ed_rs485_group_id);
        ed_Input_Device_id = (EditText) findViewById(R.id.ed_rs485_device_id);

        btn_Clear_Device_Id = (ImageButton) findViewById(R.id.btn_clear_device_id);
        btn_Clear_Group_Id = (ImageButton) findViewById(R.id.btn_clear_group_id);

        btn_Submit = (Button)findViewById(R.id.btn_submit);
        btn_Cancel = (Button) findViewById(R.id.btn_cancel);

        btn_Clear_Group_Id.setOnClickListener(this);
        btn_Clear_Device_Id.setOnClickListener(this);
        btn_Submit.setOnClickListener(this);
        btn_Cancel.setOnClickListener(this);
    }

    //初始化数据
    private void initDate() {
        //Group_id,取SharedPreferences 中的值
        String groupId = mUtil.getRs485GroupId();
        //获取machin id
        String machId = mUtil.getRs485MachId();
        // A null or empty stored value leaves the field as laid out.
        if (!TextUtils.isEmpty(groupId)){
            int len = groupId.length();
            ed_Input_Group_id.setText(groupId);
            // Cursor goes after the last character, e.g. position 2 for "0A".
            ed_Input_Group_id.setSelection(len);
        }

        if (!TextUtils.isEmpty(machId)){
            int len = machId.length();
            ed_Input_Device_id.setText(machId);
            ed_Input_Device_id.setSelection(len);
        }
    }

    /**
     * 设置ID改变接口的接口
     * @param l
     */
    public void setOnRs485MessageChangedListener(OnRs485MessageChangedListener l) {
        changedListener = l;
    }

    //从用户输入框中获取用户输入的设备ID
    private void submit() {
        // Both values are trimmed, so " 0a " is validated and stored as "0a".
        str_device_id = ed_Input_Device_id.getText().toString().trim();
        str_group_id = ed_Input_Group_id.getText().toString().trim();

        //设置组ID
        if (!TextUtils.isEmpty(str_group_id)){
            // A bad group ID stops here, before the device ID is looked at.
            if (!check(str_group_id)){
                UITools.showToast(mContext,mContext.getResources().getString(R.string.group_id_error));
                return;
            }
            //设置机器
            if (!TextUtils.isEmpty(str_device_id)){
                if (!check(str_device_id)){
                    UITools.showToast(mContext,mContext.getResources().getString(R.string.device_id_error));
                    return;
                }
                //将组ID,机器ID写入到SharedPreference中
                mUtil.put("group_id",str_group_id);
                mUtil.put("machine_id",str_device_id);
                //设置485的ID
                YZMusicUtil.getInstance(mContext).change485ID(str_group_id,str_device_id);

                // Device ID is reported before group ID.
                if (changedListener != null){
                    changedListener.onDeviceIDChanged(str_device_id);
                    changedListener.onGroupIDChanged(str_group_id);
                }
                Dismiss();
            }else{
                UITools.showToast(mContext,mContext.getResources().getString(R.string.device_id_isempty));
                // Only the cursor position changes; the field text is left as it is.
                ed_Input_Device_id.setSelection(0);
                return;
            }
        }else{
            UITools.showToast(mContext,mContext.getResources().getString(R.string.group_id_isempty));
            ed_Input_Group_id.setSelection(0);
        }
    }

    /**
     * Dialog消失
     */
    public void Dismiss() {
        // Reached from Cancel and from a successful Submit: clears the listener, the cached
        // strings and mContext before closing.
        if (changedListener != null){
            changedListener = null;
        }
        str_device_id = "";
        str_group_id = "";
        mContext = null;
        dismiss();
    }

    //校验ID是否正确
    private boolean check(String id) {
        // Exactly two characters: "0A" and "ff" pass, "A" and "0A1" fail.
        if (id.length() != 2){
            return false;
        }
        if (!isHexString(id)){
            return false;
        }
        return true;
    }

    //判断字符串是否为16进制格式
    private boolean isHexString(String str) {
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            // Only ASCII 0-9, a-f and A-F are accepted, e.g. 'G' in "1G" is rejected.
            if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F')))
                return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                Dismiss();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.btn_clear_group_id:
                // Clears only the field; the values in SPUtil stay unchanged until a successful
                // Submit.
                ed_Input_Group_id.setText("");
                str_group_id = "";
                break;
            case R.id.btn_clear_device_id:
                ed_Input_Device_id.setText("");
                str_device_id = "";
                break;
        }
    }
}
