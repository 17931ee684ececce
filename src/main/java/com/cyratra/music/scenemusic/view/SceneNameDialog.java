/*
 * First step of the scene editing flow: the user enters a scene name. A tap on the right-hand icon
 * of the text field clears it. "Next" rejects an empty name and, in CREATE mode, any name already
 * used by a stored scene. It then writes the name into the working scene held by the shared
 * SceneMusicUtil editor, opens SelectMusicSourceDialog and closes itself. Set the edit type before
 * "Next" is pressed, and open the dialog with showDialog.
 */
package com.cyratra.music.scenemusic.view;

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
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.model.SceneEditType;
import com.cyratra.util.UITools;

import java.util.List;

public class SceneNameDialog extends Dialog implements View.OnClickListener {
    private Context mContent;

    //cancel/next
    private TextView cancel;
    private TextView next;

    //the source of scene
    private String[] sourceNames;

    //显示情景音乐名称
    private EditText sceneNameEt;

    private Scene scene;

    /**
     * Defaults to UPDATE, so the duplicate-name check runs only after setSceneEditType(CREATE).
     */
    private SceneEditType type = SceneEditType.UPDATE;

    private SelectMusicSourceDialog sourceDialog;

    private SceneMusicUtil sceneMusicUtil;
    private SceneMusicUtil.SceneDBEditor sceneDBEditor;

    public SceneNameDialog(Context context, int style) {
        super(context, style);
        this.mContent = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_name_dialog_layout);
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        sceneNameEt = (EditText) findViewById(R.id.scene_name_ed);
        sceneNameEt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the icon at
                // the right end.
                final int DRAWABLE_RIGHT = 2;

                Drawable drawable = sceneNameEt.getCompoundDrawables()[DRAWABLE_RIGHT];

                if (drawable == null) {
                    //没有设置图片
                    return false;
                }

                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    //不是点击操作
                    return false;
                }

                //在图片上点击到了
                if (motionEvent.getX() > sceneNameEt.getWidth()
                        - sceneNameEt.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    sceneNameEt.setText("");

                }
                // Always returns false, so the EditText still handles the touch itself, for cursor
                // placement and focus.
                return false;
            }
        });

        // The order here sets the row positions: 0, 1 and 2 select the favorite, local and TF-card
        // lists in SelectMusicSourceDialog.
        sourceNames = new String[]{getContext().getResources().getString(R.string.my_favorite),
                getContext().getResources().getString(R.string.local_music),
                getContext().getResources().getString(R.string.local_tf_code)};

        // Created once in init and reused each time "Next" succeeds.
        sourceDialog = new SelectMusicSourceDialog(mContent, R.style.MyDialog1, sourceNames);

        cancel = (TextView) findViewById(R.id.scene_cancel);
        next = (TextView) findViewById(R.id.scene_next);

        cancel.setOnClickListener(this);
        next.setOnClickListener(this);

        sceneMusicUtil = SceneMusicUtil.getInstance(getContext());

        sceneDBEditor = sceneMusicUtil.getSceneDbEditer();
    }

    public void setSceneEditType(SceneEditType type) {
        this.type = type;
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scene_cancel:
                this.dismiss();
                break;

            case R.id.scene_next:
                String sceneName = sceneNameEt.getText().toString();
                if (!TextUtils.isEmpty(sceneName)) {
                    // The comparison is exact and case-sensitive. It is skipped in UPDATE mode, so
                    // an existing scene may keep its current name.
                    if (type == SceneEditType.CREATE) {
                        List<Scene> scenes = sceneMusicUtil.getAllScene();
                        for (Scene scene : scenes) {
                            if (scene.getScene_name().equals(sceneName)) {
                                UITools.showToast(getContext(), "场景名称重复，请重新输入");
                                return;
                            }
                        }
                    }
                    //set scene name to entity
                    SceneMusicUtil.getInstance(getContext()).getSceneDbEditer().getScene().setScene_name(sceneName);

                    // The source dialog is shown before this one closes. It then gets the scene
                    // passed to showDialog, which is null if none was given.
                    sourceDialog.show();
                    this.dismiss();

                    sourceDialog.setSceneName(scene);

                } else {
                    UITools.showToast(getContext(), "场景名称不能为空");
                }

                break;

            default:
                break;
        }

    }

    /**
     * show() comes first because the views only exist after onCreate. A null scene leaves the
     * field and the stored scene unchanged.
     */
    public void showDialog(Scene scene) {
        show();
        if (scene != null) {
            this.scene = scene;
            sceneNameEt.setText(scene.getScene_name());
            //move cursor to the end
            sceneNameEt.setSelection(scene.getScene_name().length());
        }
    }


}
