/*
 * Shows a one-field form for naming a scene, used both to create a new scene and to rename an
 * existing one, depending on sceneDBEditor.isCreate(). initView fills in the title, hint and field
 * for the current mode and opens the soft keyboard. onClick then does one of three things: it
 * resets the shared editor and goes back, it clears the field, or it writes a non-empty name into
 * the editor's scene and moves on through SceneFragFactory.
 */
package com.cyratra.music.scene.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.util.UITools;

public class SceneNameFragment extends BaseFragment {

    @BindView(R.id.bt_editor)
    EditText bt_editor;
    @BindView(R.id.bt_ok)
    Button bt_ok;
    @BindView(R.id.bt_cancel)
    Button bt_cancel;
    @BindView(R.id.bt_clear_btn)
    ImageButton bt_clear_btn;
    @BindView(R.id.title)
    View title;
    @BindView(R.id.bt_hint)
    TextView bt_hint;
    @BindView(R.id.bt_title)
    TextView bt_title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View setView(LayoutInflater inflater) {
        // The layout is inflated with no parent view, so no container is passed and the view is
        // returned unattached.
        return inflater.inflate(R.layout.bt_edit, null);
    }

    @Override
    public void initView() {
        title.setBackgroundResource(R.mipmap.scene_top);
        bt_ok.setText(R.string.scene_next_step);
        bt_ok.setTextColor(getResources().getColor(R.color.scene_color_green));
        // In create mode the field starts empty and shows a hint. In edit mode it is pre-filled
        // with the current scene name so the user can change it.
        if (sceneDBEditor.isCreate()) {
            bt_title.setText(R.string.scene_set_name);
            bt_hint.setText(R.string.scene_name_colon);
            bt_editor.setHint(R.string.scene_set_name);
        } else {
            bt_title.setText(R.string.scene_edit_name);
            bt_hint.setText(R.string.scene_name_colon);
            bt_editor.setText(sceneDBEditor.getScene().getScene_name());
        }
        UITools.showInputMethod(bt_editor,mActivity);
    }

    @OnClick({R.id.bt_cancel, R.id.bt_ok, R.id.bt_clear_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                // Cancel resets the shared sceneDBEditor first and only then goes back, so the
                // editor is already reset when the previous page resumes.
                sceneDBEditor.reset();
                mActivity.onBackPressed();
                break;
            case R.id.bt_ok:
                String name = bt_editor.getText().toString();
                // Only a zero-length name is rejected. TextUtils.isEmpty is false for a name made
                // of spaces, so "  " is accepted and stored.
                if (TextUtils.isEmpty(name)) {
                    UITools.showToast(mActivity, R.string.scene_empty_name_hint);
                    return;
                }
                // The name is written into the editor's scene before navigating, so the next page
                // can read it from the same editor.
                sceneDBEditor.getScene().setScene_name(name);
                // continue to the source settings page
                SceneFragFactory.showBackFragment(mActivity, 3);
                break;
            case R.id.bt_clear_btn:
                bt_editor.setText("");
                break;
            default:
                break;
        }
    }
}
