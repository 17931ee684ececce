/*
 * Edits a pair of identifiers, a group ID and a device ID, for the RS485 settings. showDialog
 * fills both fields from SettingUtils. Confirm checks each field with FormatUtil.isHexString, then
 * requires both to be non-empty, saves them through alterRs485Id, has the owning
 * NewSettingActivity run initRs485, and closes. Any failed check shows its own toast and keeps the
 * dialog open with the typed text, and each field clears itself when its right-hand drawable is
 * tapped.
 */
package com.cyratra.settings.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.util.UITools;
import com.cyratra.settings.newSetting.NewSettingActivity;
import com.cyratra.settings.utils.SettingUtils;

public class RS485IDDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private EditText groupIdEt;
    private EditText deviceIdEt;
    private TextView cancel;
    private TextView confirm;
    private SettingUtils settingUtils;


    public static final String ACTION_TO_CHANGE_485ID="com.cyratra.music.CHANGE_485ID";
    public static final String GROUP_ID="group_id";
    public static final String MACHINE_ID="machine_id";
    public RS485IDDialog(Context context) {
        this(context, R.style.MyDialog1);
    }

    public RS485IDDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rs485_id_dialog);
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        // settingUtils is fetched in init, which runs in onCreate on the first show, so showDialog
        // must call show before reading it.
        settingUtils=SettingUtils.getInstance(mContext);
        groupIdEt= (EditText) findViewById(R.id.rs485_id_ed);
        groupIdEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right compound drawable. A release past width minus right padding
                // minus the icon width clears the field; with width 400, padding 10 and a 40-pixel
                // icon that is any x above 350. Returning false keeps the normal touch handling
                // for editing.
                Drawable drawable = groupIdEt.getCompoundDrawables()[2];
                if(drawable==null)return false;
                if(event.getAction()!=MotionEvent.ACTION_UP)return false;
                if(event.getX()>groupIdEt.getWidth()-groupIdEt.getPaddingRight()-drawable.getIntrinsicWidth()){
                    groupIdEt.setText("");
                }
                return false;
            }
        });
        deviceIdEt= (EditText) findViewById(R.id.rs485_device_id_ed);
        deviceIdEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same clear-on-icon check as the group field, applied to the device field.
                Drawable drawable = deviceIdEt.getCompoundDrawables()[2];
                if(drawable==null)return false;
                if(event.getAction()!=MotionEvent.ACTION_UP)return false;
                if(event.getX()>deviceIdEt.getWidth()-deviceIdEt.getPaddingRight()-drawable.getIntrinsicWidth()){
                    deviceIdEt.setText("");
                }
                return false;
            }
        });
        cancel= (TextView) findViewById(R.id.rs485_id_cancel);
        confirm= (TextView) findViewById(R.id.rs485_id_confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rs485_id_cancel:
                dismiss();
                break;
            case R.id.rs485_id_confirm:
                String groupId=groupIdEt.getText().toString();
                String deviceId=deviceIdEt.getText().toString();
                // The group ID is checked first, so when both are bad only the rs485_id_hint1
                // toast appears.
                if (!FormatUtil.isHexString(groupId)){
                    UITools.showToast(this.getContext(),mContext.getResources().getString(R.string.rs485_id_hint1));
                    return;
                }
                if (!FormatUtil.isHexString(deviceId)){
                    UITools.showToast(this.getContext(),mContext.getResources().getString(R.string.rs485_id_hint2));
                    return;
                }
                // Both fields must also be non-empty before anything is saved; otherwise the
                // rs485_id_hint3 toast is shown.
                if (!TextUtils.isEmpty(groupId)&&!TextUtils.isEmpty(deviceId)){
                    settingUtils.alterRs485Id(groupId,deviceId);
                    ((NewSettingActivity)mContext).initRs485();
                    dismiss();
                }else{
                    UITools.showToast(this.getContext(),mContext.getResources().getString(R.string.rs485_id_hint3));
                }
                break;
        }
    }

    public void showDialog(){
        show();
        // This runs after show, so onCreate has set up settingUtils and the fields; each opening
        // reloads the stored IDs and drops any unsaved edits.
        groupIdEt.setText(settingUtils.getGroupID());
        deviceIdEt.setText(settingUtils.getDeviceID());
    }
}
