/*
 * A 450 by 186 message window, shown 100 pixels up, for renaming an area. It has cancel and
 * confirm buttons and a button that opens a list of default area names. Confirm saves a non-empty
 * name as the AREA1 area name through SettingUtils and then hides. The default-name list is a
 * DefaultAreaNameDialog built on an activity context supplied by setActivity, and picking an entry
 * there copies it back into the text field.
 */
package com.cyratra.settings.newSetting.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.util.UITools;
import com.cyratra.settings.adapter.DefaultAreaNameAdapter;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.settings.view.DefaultAreaNameDialog;

public class AreaNameAlterView extends AbstractMessageView<String> implements View.OnClickListener, DefaultAreaNameAdapter.DefaultAreaNameListener {

    private static final int width = 450;
    private static final int height = 186;

    /**
     * This initializer runs after the superclass constructor, so it uses whatever mContext the
     * base class has set by then.
     */
    private SettingUtils settingUtils = SettingUtils.getInstance(mContext);

    private TextView cancel, confirm, titleTv;
    private EditText roomName;
    private ImageView defaultName;
    private ControlPowerType type;
    private DefaultAreaNameDialog defaultAreaNameDialog;

    //Activity context used to show the default area name dialog
    private Context activityContext;

    @Override
    public View loadView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.area_name_alter_view, null, false);
        return view;
    }

    @Override
    public void findViewById(View mRootView) {
        cancel = mRootView.findViewById(R.id.area_name_cancel);
        confirm = mRootView.findViewById(R.id.area_name_confirm);
        titleTv = mRootView.findViewById(R.id.area_name_title);
        roomName = mRootView.findViewById(R.id.area_name_ed);
        defaultName = mRootView.findViewById(R.id.area_name_defname);

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        defaultName.setOnClickListener(this);
    }

    @Override
    public ObjectPool getObjectPool() {
        return null;
    }

    @Override
    public int getSupperFlag() {
        return AREA_NAME_ALTER_VIEW;
    }

    @Override
    public int getWindowWidth() {
        return width;
    }

    @Override
    public int getWindowHeight() {
        return height;
    }

    @Override
    public int getDelayTime() {
        return height;
    }

    @Override
    public boolean isRunDelayTime() {
        return false;
    }

    @Override
    public int getY() {
        return -100;
    }

    @Override
    public int getSkinBackViewID() {
        return R.mipmap.wifi_connect_dialog;
    }

    @Override
    public void showView() {
        super.showView();
    }

    /**
     * Uses the message text as the window title.
     */
    @Override
    public void setMessage(String title) {
        titleTv.setText(title);
    }

    /**
     * Clears the activity reference on every hide. A later show needs setActivity again before the
     * default-name dialog is first created.
     */
    @Override
    public void hideView() {
        super.hideView();
        if (activityContext != null) {
            activityContext = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_name_cancel:
                hideView();
                break;
            case R.id.area_name_confirm:
                // The text is not trimmed, so input of only spaces passes the isEmpty check and is
                // saved.
                String areaName = roomName.getText().toString();
                if (!TextUtils.isEmpty(areaName)) {
                    settingUtils.areaNameChange(ControlPowerType.CONTROL_POWER_TYPE_AREA1, areaName);
                } else {
                    UITools.showToast(mContext, mContext.getResources().getString(R.string.area_name_not_empty));
                    // Leaves the switch before hideView, so the window stays open after the
                    // empty-name toast.
                    break;
                }
                hideView();
                break;
            case R.id.area_name_defname:
                // Created lazily and then reused on later presses until setActivity supplies a
                // different activity context.
                if (defaultAreaNameDialog == null) {
                    defaultAreaNameDialog = new DefaultAreaNameDialog(activityContext, this);
                }
                defaultAreaNameDialog.show();
                break;
        }
    }

    @Override
    public void onDefaultAreaNameListener(View view, int position, String areaName) {
        roomName.setText(areaName);
        defaultAreaNameDialog.dismiss();
        roomName.setSelection(roomName.getText().toString().length());
    }


    public void setActivity(Context context) {
        if (context != activityContext) {
            defaultAreaNameDialog = null;
        }
        this.activityContext = context;
    }

}
