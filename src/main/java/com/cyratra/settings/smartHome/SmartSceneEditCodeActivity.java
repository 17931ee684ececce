/*
 * Edits the trigger code and the first control code of one smart scene, whose id arrives in the
 * "extend_data" extra. Both codes live in a SmartSceneCode object stored as a JSON string in the
 * scene's control data. Each change mutates that object, serialises it with GsonUtil, writes it
 * into the scene and saves the scene through the manager. Add buttons open a code-input dialog and
 * delete buttons open a confirmation dialog. A flag set just before a dialog is shown tells the
 * shared listener which code the result belongs to.
 */
package com.cyratra.settings.smartHome;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.settings.smartHome.dialog.AddSmartSceneCodeDialog;
import com.cyratra.smart.service.scene.ISmartSceneManager;
import com.cyratra.smart.service.scene.SmartSceneManager;
import com.cyratra.smartui.bean.SmartSceneCode;
import com.cyratra.smartui.bean.SmartSceneCode.ControlCode;

import java.util.ArrayList;
import java.util.List;

public class SmartSceneEditCodeActivity extends AppCompatActivity {
    private SmartSceneTipsDialog tipsDialog;
    private Unbinder bind;
    RelativeLayout trigger_code_layout;
    RelativeLayout control_code_layout;
    TextView tv_triggerCode;
    TextView tv_control_code;
    private ISmartSceneManager smartSceneManager;
    private SmartScene smartScene;
    private SmartSceneCode sceneCode;
    private AddSmartSceneCodeDialog codeDialog;
    /**
     * Copy of the control codes filled in init and used only to display the first one. Later edits
     * work on sceneCode's own list instead.
     */
    private List<ControlCode> controlCodeList = new ArrayList<>();
    /**
     * Which code the open input dialog edits: SMART_SCENE_CONTROL_CODE, SMART_SCENE_TRIGGER_CODE,
     * or 0 when none has been chosen.
     */
    private int mInput_code_flag = 0;
    /**
     * Which code the confirmation dialog deletes; 0 matches neither branch, so submitListener then
     * does nothing.
     */
    private int delete_scene_flag = 0;
    private String mSceneId;
    /**
     * Private flag values, compared only with each other inside this activity.
     */
    private final static int SMART_SCENE_CONTROL_CODE = 10;
    private final static int SMART_SCENE_TRIGGER_CODE = 11;
    private final static int DELETE_SCENE_CONTROL_CODE = 12;
    private final static int DELETE_SCENE_TRIGGER_CODE = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_scene_edit_code);
        bind = ButterKnife.bind(this);
        init();
    }

    private void init() {
        mSceneId = getIntent().getStringExtra("extend_data");
        smartSceneManager = SmartSceneManager.getInstance();
        smartScene = smartSceneManager.getSmartSceneBySceneId(mSceneId);
        // Empty control data leaves sceneCode null; the input listener then creates a fresh
        // SmartSceneCode on first use.
        String jsonStr =  smartScene.getControlData();
        if(!TextUtils.isEmpty(jsonStr)) {
            sceneCode = (SmartSceneCode) GsonUtil.fromJson(jsonStr, SmartSceneCode.class);
            if(sceneCode != null) {
                //control
                List<ControlCode> controlCodes = sceneCode.getControlCodeList();
                // Only the first control code is shown. An empty or absent list hides the row with
                // INVISIBLE, which keeps its space in the layout.
                if(controlCodes != null && controlCodes.size() > 0) {
                    controlCodeList.addAll(controlCodes);
                    control_code_layout.setVisibility(View.VISIBLE);
                    tv_control_code.setText(controlCodeList.get(0).getCode());
                }
                else{
                    control_code_layout.setVisibility(View.INVISIBLE);
                }

                //trigger
                String triggerCode = sceneCode.getTriggerCode();
                if(!TextUtils.isEmpty(triggerCode)) {
                    trigger_code_layout.setVisibility(View.VISIBLE);
                    tv_triggerCode.setText(triggerCode);
                }
                else{
                    trigger_code_layout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                    finishAfterTransition();
                break;
            case R.id.btn_add_control_code:
                // The flag must be set before the dialog is shown, because inputCodeListener reads
                // it when the typed code arrives.
                mInput_code_flag = SMART_SCENE_CONTROL_CODE;
                codeDialog = new AddSmartSceneCodeDialog(this);
                codeDialog.setOnInputCodeListener(inputCodeListener);
                codeDialog.setTitle("编辑控制码", "控制码");
                codeDialog.show();
                break;

            case R.id.btn_add_trigger_code:
                mInput_code_flag = SMART_SCENE_TRIGGER_CODE;
                codeDialog = new AddSmartSceneCodeDialog(this);
                codeDialog.setOnInputCodeListener(inputCodeListener);
                codeDialog.setTitle("编辑触发码", "触发码");
                codeDialog.show();
                break;
            case R.id.btn_delete_trigger_code:
                // Chooses what the confirmation deletes; the same submitListener serves both
                // delete buttons.
                delete_scene_flag = DELETE_SCENE_TRIGGER_CODE;
                tipsDialog = new SmartSceneTipsDialog(this);
                tipsDialog.setOnSubmitListener(submitListener);
                tipsDialog.show();
                break;
            case R.id.btn_delete_control_code:
                delete_scene_flag = DELETE_SCENE_CONTROL_CODE;
                tipsDialog = new SmartSceneTipsDialog(this);
                tipsDialog.setOnSubmitListener(submitListener);
                tipsDialog.show();
                break;
            case R.id.tv_scene_name:
                    finishAfterTransition();

                break;
        }
    }

    /**
     * Runs after the user confirms a delete. A trigger delete stores an empty string, which init
     * and updateUI treat as no trigger. A control delete removes only the first entry, e.g. [A, B]
     * becomes [B], and B is then displayed.
     */
    private SmartSceneTipsDialog.OnSubmitListener submitListener = () -> {
        if(delete_scene_flag == DELETE_SCENE_TRIGGER_CODE) {
            if(sceneCode != null) {
                sceneCode.setTriggerCode("");
            }
            String jsonString = GsonUtil.toJson(sceneCode);
            if(smartScene != null) {
                smartScene.setControlData(jsonString);
            }
            // updateUI reloads the scene from the manager, so the rows show what was saved rather
            // than the in-memory object.
            smartSceneManager.updateSmartScene(smartScene);
            updateUI();
        }
        else if(delete_scene_flag == DELETE_SCENE_CONTROL_CODE) {
            // With no control codes there is nothing to remove, so nothing is saved or redrawn.
            if(sceneCode != null && sceneCode.getControlCodeList() != null && sceneCode.getControlCodeList().size() > 0) {
                List<ControlCode> codeList = sceneCode.getControlCodeList();
                codeList.remove(0);
                sceneCode.setControlCodeList(codeList);
                String jsonString = GsonUtil.toJson(sceneCode);
                if(smartScene != null) {
                    smartScene.setControlData(jsonString);
                }
                smartSceneManager.updateSmartScene(smartScene);
                updateUI();
            }
        }
    };

    /**
     * Reloads the scene and re-parses its control data, replacing both fields, then shows or hides
     * each row the same way init does.
     */
    private void updateUI() {
        smartScene = smartSceneManager.getSmartSceneBySceneId(mSceneId);
        if(smartScene != null) {
            String jsonStr =  smartScene.getControlData();
            if(!TextUtils.isEmpty(jsonStr)) {
                sceneCode = (SmartSceneCode) GsonUtil.fromJson(jsonStr, SmartSceneCode.class);
                //trigger
                String triggerCode = sceneCode.getTriggerCode();
                if(!TextUtils.isEmpty(triggerCode)) {
                    trigger_code_layout.setVisibility(View.VISIBLE);
                    tv_triggerCode.setText(triggerCode);
                }
                else{
                    trigger_code_layout.setVisibility(View.INVISIBLE);
                }

                List<ControlCode> controlCodes = sceneCode.getControlCodeList();
                if(controlCodes != null && controlCodes.size() > 0) {
                    control_code_layout.setVisibility(View.VISIBLE);
                    String code  = sceneCode.getControlCodeList().get(0).getCode();
                    tv_control_code.setText(code);
                }
                else{
                    control_code_layout.setVisibility(View.INVISIBLE);
                }
            }

        }
    }

    /**
     * Receives the code typed in the dialog and stores it according to mInput_code_flag. When the
     * scene had no control data, it first creates an empty SmartSceneCode.
     */
    private AddSmartSceneCodeDialog.OnInputCodeListener inputCodeListener = code -> {
        if(mInput_code_flag == SMART_SCENE_TRIGGER_CODE) {
            if(sceneCode == null) {
                sceneCode = makeSmartSceneCode();
            }
            // A scene holds a single trigger code, so this replaces any previous one.
            sceneCode.setTriggerCode(code);
            String jsonStr = GsonUtil.toJson(sceneCode);
            smartScene.setControlData(jsonStr);
            trigger_code_layout.setVisibility(View.VISIBLE);
            tv_triggerCode.setText(code);
            smartSceneManager.updateSmartScene(smartScene);
        }
        else if(mInput_code_flag == SMART_SCENE_CONTROL_CODE) {
            if(sceneCode == null) {
                sceneCode = makeSmartSceneCode();
            }
            // A missing or empty list gets one new ControlCode; otherwise the first entry's code
            // is overwritten and later entries are kept, e.g. [A, B] with input C becomes [C, B].
            List<ControlCode> list = sceneCode.getControlCodeList();
            if(list == null) {
                list = new ArrayList<>();
                ControlCode controlCode = new ControlCode();
                controlCode.setCode(code);
                list.add(controlCode);
            }
            else if(list.size() <= 0) {
                ControlCode controlCode = new ControlCode();
                controlCode.setCode(code);
                list.add(controlCode);
            }
            else{
                list.get(0).setCode(code);
            }
            sceneCode.setControlCodeList(list);
            String jsonStr = GsonUtil.toJson(sceneCode);
            smartScene.setControlData(jsonStr);
            // Saved before the row is shown. Unlike the delete path, the display uses the typed
            // code directly instead of reloading.
            smartSceneManager.updateSmartScene(smartScene);
            control_code_layout.setVisibility(View.VISIBLE);
            tv_control_code.setText(code);
        }
    };

    private SmartSceneCode makeSmartSceneCode() {
        SmartSceneCode sceneCode = new SmartSceneCode();
        return sceneCode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        // Resets the input flag, so a later dialog callback matches neither branch and does
        // nothing.
        mInput_code_flag = 0;
    }
}
