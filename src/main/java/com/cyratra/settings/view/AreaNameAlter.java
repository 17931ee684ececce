/*
 * Lets the user type a new name for an area, or pick one from a DefaultAreaNameDialog, and saves
 * it through SettingUtils. showDialog records which area is being renamed and clears the field.
 * The picker reports back through onDefaultAreaNameListener, which copies the chosen name into the
 * field. On confirm the dialog closes, and a non-empty name goes to areaNameChange while an empty
 * one only produces a toast.
 */
package com.cyratra.settings.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.util.UITools;
import com.cyratra.settings.adapter.DefaultAreaNameAdapter;
import com.cyratra.settings.utils.SettingUtils;

public class AreaNameAlter extends Dialog implements View.OnClickListener,DefaultAreaNameAdapter.DefaultAreaNameListener {
    private Context mContext;
    private TextView titleTv;
    private TextView cancel;
    private TextView confirm;
    private EditText roomName;
    private ControlPowerType type;
    private SettingUtils settingUtils;
    private ImageView defaultName;
    private DefaultAreaNameDialog defaultAreaNameDialog;
    public AreaNameAlter(Context context) {
        this(context, R.style.MyDialog1);
    }

    public AreaNameAlter(Context context, int themeResId) {
        super(context, themeResId);
        mContext=context;
        settingUtils=SettingUtils.getInstance(mContext);
        // The picker is built once, here, with this dialog as its listener, so every pick routes
        // back to onDefaultAreaNameListener.
        defaultAreaNameDialog =new DefaultAreaNameDialog(mContext,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_name_dialog);
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        cancel= (TextView) findViewById(R.id.area_name_cancel);
        confirm= (TextView) findViewById(R.id.area_name_confirm);
        titleTv= (TextView) findViewById(R.id.area_name_title);
        roomName= (EditText) findViewById(R.id.area_name_ed);
        defaultName= (ImageView) findViewById(R.id.area_name_defname);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        defaultName.setOnClickListener(this);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback,
                                                 int type) {
        return null;
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    /**
     * show comes first because the first show runs onCreate, which looks up titleTv and roomName.
     * Clearing the field keeps an earlier entry from carrying over, and type decides which area
     * confirm will rename.
     */
    public void showDialog(ControlPowerType type, String name, String[] defaultAreaName) {
        show();
        titleTv.setText(name);
        this.type=type;
        roomName.setText("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.area_name_defname:
                defaultAreaNameDialog.show();
                break;
            case R.id.area_name_cancel:
                dismiss();
                break;
            case R.id.area_name_confirm:
                // The dialog closes before the name is checked, so an empty name still closes it
                // and the toast appears over the screen beneath.
                dismiss();
                String name=roomName.getText().toString();
                if (!TextUtils.isEmpty(name)){
                    // Only CONTROL_POWER_TYPE_AREA1 has a case, so for any other type a non-empty
                    // name is not saved.
                    switch (type){
                        case CONTROL_POWER_TYPE_AREA1:
                            settingUtils.areaNameChange(ControlPowerType.CONTROL_POWER_TYPE_AREA1,roomName.getText().toString());
                            break;
                    }
                }else{
                    UITools.showToast(mContext,mContext.getResources().getString(R.string.area_name_not_empty));
                }
                break;
        }
    }

    @Override
    public void onDefaultAreaNameListener(View view, int position, String areaName) {
        roomName.setText(areaName);
        defaultAreaNameDialog.dismiss();
        // Moving the cursor after the text lets the user keep typing at the end; for a picked name
        // of seven characters the selection goes to index 7.
        roomName.setSelection(roomName.getText().toString().length());

    }
}
