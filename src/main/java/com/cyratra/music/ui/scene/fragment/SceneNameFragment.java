/*
 * Shows the step where a scene gets its name, used both when a scene is created and when its name
 * is edited. initView reads the shared sceneDBEditor to choose the title and to pre-fill the
 * current name in edit mode. onClick either stores the typed name on the editor's scene and moves
 * on to the next step, discards pending changes and goes back, or clears the text box. The name is
 * only written to the in-memory scene here and is not committed.
 */
package com.cyratra.music.ui.scene.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.util.UITools;

public class SceneNameFragment extends BaseFragment {
    @BindView(R.id.bt_title)
    TextView bt_title;
    @BindView(R.id.title)
    View title;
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

    public SceneNameFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View setView(LayoutInflater inflater) {
        // Inflating with a null parent means layout parameters from a container are not applied to
        // the root view.
        View view = inflater.inflate(R.layout.bt_edit, null);
        return view;
    }

    @Override
    public void initView() {
        title.setBackgroundResource(R.mipmap.scene_top);
        bt_ok.setText(R.string.scene_next_step);
        // Both buttons share the same color resource, so they look alike in this step.
        bt_ok.setTextColor(getResources().getColor(R.color.scene_color_selector1));
        bt_cancel.setTextColor(getResources().getColor(R.color.scene_color_selector1));
        Log.d("TAG", "" + sceneDBEditor.isCreate());
        // When creating, the text box starts empty with a hint. When editing, it is pre-filled
        // with the scene's current name so an unchanged name can pass straight through.
        if (sceneDBEditor.isCreate()) {
            bt_title.setText(R.string.scene_set_name);
            bt_hint.setText(R.string.scene_name_colon);
            bt_editor.setHint(R.string.scene_set_name);
        } else {
            bt_title.setText(R.string.scene_edit_name);
            bt_hint.setText(R.string.scene_name_colon);
            bt_editor.setText(sceneDBEditor.getScene().getScene_name());
        }
    }

    @OnClick({R.id.bt_ok, R.id.bt_cancel, R.id.bt_clear_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                String name = bt_editor.getText().toString();
                // An empty name shows a toast and returns, leaving the user on this step with
                // nothing changed on the scene.
                if (TextUtils.isEmpty(name)) {
                    UITools.showToast(mActivity, R.string.scene_empty_name_hint);
                    return;
                }
                // The name is only set on the scene held by sceneDBEditor. Persisting is left to a
                // later step.
                sceneDBEditor.getScene().setScene_name(name);
                SceneFragFactory.showBackFragment(mActivity, 3);
                break;

            case R.id.bt_cancel:
                // reset runs before leaving so that a half-built scene does not carry over into
                // the next visit.
                sceneDBEditor.reset();
                mActivity.onBackPressed();
                break;

            case R.id.bt_clear_btn:
                bt_editor.setText("");
                break;
        }
    }


}
