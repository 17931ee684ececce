/*
 * Edits either the Bluetooth name or the PIN in one layout; setBTChangeType picks which one before
 * the views are set up. initWidget swaps the title, label and hint to match. OK checks the text
 * with YZCheckUtil. Valid text goes to BTModule and the screen goes back; invalid text shows a
 * toast and stays. Butter Knife fills the view fields and routes the three buttons to onClick.
 */
package com.cyratra.music.activity.bt;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.module.BTModule;
import com.cyratra.music.util.UITools;
import com.cyratra.music.util.YZCheckUtil;

/**
 * 蓝牙fragment之changeFragment
 * 
 */
public class BTChangeFragment extends BaseFragment {

    public static final int BT_TYPE_NAME = 0;
    public static final int BT_TYPE_PIN = 1;
    /**
     * Defaults to 0, which is BT_TYPE_NAME; any value other than BT_TYPE_NAME is treated as a PIN
     * edit.
     */
    private int btType;

    @Override
    public View initViews(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.bt_edit, null);
        return view;
    }

    @Override
    public void initWidget(View v) {
        // btType must be set before this runs, or the name texts are shown.
        if (btType == BT_TYPE_NAME) {
            bt_title.setText(R.string.bt_change_name_title);
            bt_hint.setText(R.string.bt_name);
            bt_editor.setHint(R.string.bt_change_name_hint);
        } else {
            bt_title.setText(R.string.bt_change_pin_title);
            bt_hint.setText(R.string.bt_pin);
            bt_editor.setHint(R.string.bt_change_pin_hint);
        }


    }

    @OnClick({R.id.bt_ok,R.id.bt_cancel,R.id.bt_clear_btn})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bt_ok:
                if (btType == BT_TYPE_NAME) {
                    String name = bt_editor.getText().toString();
                    // Only text that passes the check reaches BTModule. On failure the editor
                    // keeps its text, so it can be corrected.
                    if (YZCheckUtil.checkBTName(name) == true) {
                        BTModule.getInstance(mActivity).changeBTName(name);
                        // Leaves the editor through the activity's back handling only after the
                        // change is sent.
                        mActivity.onBackPressed();
                    } else {
                        UITools.showToast(mActivity, R.string.bt_data_error);
                    }
                } else {
                    String pin = bt_editor.getText().toString();
                    if (YZCheckUtil.checkBTPIN(pin) == true) {
                        BTModule.getInstance(mActivity).changeBTPin(pin);
                        mActivity.onBackPressed();
                    } else {
                        UITools.showToast(mActivity, R.string.bt_data_error);
                    }
                }
                break;
            case R.id.bt_cancel:
                mActivity.onBackPressed();
                break;
            case R.id.bt_clear_btn:
                // Only empties the field; nothing is sent.
                bt_editor.setText("");
                break;

            default:
                break;
        }
    }

    /**
     * BTFragmentFactory calls this once, at creation, so each cached instance keeps one type.
     */
    public void setBTChangeType(int type) {
        this.btType = type;
    }

    /**
     * Filled by BTChangeFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.bt_title)
    TextView bt_title;
    @BindView(R.id.bt_hint)
    TextView bt_hint;
    @BindView(R.id.bt_cancel)
    Button bt_cancel;
    @BindView(R.id.bt_ok)
    Button bt_ok;
    @BindView(R.id.bt_clear_btn)
    ImageButton bt_clear_btn;
    @BindView(R.id.bt_editor)
    EditText bt_editor;

}
