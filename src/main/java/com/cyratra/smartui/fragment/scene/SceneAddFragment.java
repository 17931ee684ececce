/*
 * Screen for composing a new scene: it edits the scene held by the SmartSceneManager singleton,
 * which initData fetches, and saves it when the confirm button is tapped. Name, device action and
 * music action are picked in dialogs that are created on first use and then reused. Each dialog
 * reports back through a listener interface this class implements, which writes the choice both to
 * a label and to the manager. Device list, music and image are edited on other screens reached
 * through the navigation controller. Every handler calls the manager, so each relies on initData
 * having run first.
 */
package com.cyratra.smartui.fragment.scene;

import android.arch.lifecycle.ViewModelProvider;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.smart.service.scene.ISmartSceneManager;
import com.cyratra.smart.service.scene.SmartSceneManager;
import com.cyratra.smartui.dialog.EditNameWindow;
import com.cyratra.smartui.dialog.MusicActionWindow;
import com.cyratra.smartui.dialog.SmartSceneDeviceActionDialog;
import com.cyratra.smartui.fragment.NavBaseFragment;

public class SceneAddFragment extends NavBaseFragment implements EditNameWindow.OnClickListener,
        SmartSceneDeviceActionDialog.OnDeviceStatusListener, MusicActionWindow.OnMusicActionStatusListener{


    @BindView(R.id.tv_scene_name)
    TextView tv_scene_name;
    @BindView(R.id.tv_scene_device_action)
    TextView tv_device_action;
    @BindView(R.id.tv_scene_music_action)
    TextView tv_music_action;
    @BindView(R.id.smart_ctrl_page_title)
    TextView smartCtrlPageTitle;
    @BindView(R.id.confirm)
    TextView tv_save;

    private EditNameWindow editNameWindow = null;
    private MusicActionWindow musicActionWindow = null;
    private SmartSceneDeviceActionDialog actionDialog = null;
    private ISmartSceneManager smartSceneManager = null;

    @Override
    public Object target() {
        return this;
    }

    @OnClick(R.id.scene_back)
    public void back() {
        mNavController.navigateUp();
    }

    /**
     * The scene is saved as it stands, whichever fields were filled, and the screen is left at
     * once.
     */
    @OnClick(R.id.confirm)
    public void onSave(){
        smartSceneManager.saveSmartScene();
        mNavController.navigateUp();
    }

    @Override
    public int layout() {
        return R.layout.smart_scene_add_fragment;
    }

    @OnClick({R.id.btn_scene_name, R.id.btn_scene_music,R.id.btn_scene_image,R.id.btn_scene_device, R.id.btn_device_action, R.id.btn_music_action})
    public void onClick(View view) {
        int menuId = view.getId();
        switch (menuId) {
            case R.id.btn_scene_device:
                //跳转到设备设置
                mNavController.navigate(R.id.action_sceneAddFragment_to_smartSceneDeviceFragment);
                break;
            case R.id.btn_scene_music:
                mNavController.navigate(R.id.action_sceneAddFragment_to_sceneMusicFragment);
                break;
            case R.id.btn_scene_name:
                if (editNameWindow == null) {
                    editNameWindow = new EditNameWindow(getActivity());
                }
                editNameWindow.setOnClickListener(this);
                editNameWindow.show();
                // setTitle comes after show because show runs the dialog's onCreate on first
                // display, and that binds the title view; called earlier, the title would be
                // ignored.
                editNameWindow.setTitle("场景名称");
                break;
            case R.id.btn_scene_image:
                mNavController.navigate(R.id.action_sceneAddFragment_to_smartMusicPicItemFragment);
                break;
            case R.id.btn_device_action:
                if (actionDialog == null) {
                    actionDialog = new SmartSceneDeviceActionDialog(getActivity(), this);
                }
                actionDialog.show();
                break;
            case R.id.btn_music_action:
                if (musicActionWindow == null) {
                    musicActionWindow = new MusicActionWindow(getActivity());
                }
                // This listener is set again on every tap, while the device dialog receives its
                // listener once, in its constructor.
                musicActionWindow.setOnMusicActionStatusListener(this);
                musicActionWindow.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView(View view) {
        smartCtrlPageTitle.setText("添加场景");
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setText("保存");
    }

    @Override
    public void initData() {
        smartSceneManager = SmartSceneManager.getInstance();
    }

    @Override
    public void initViewModel(ViewModelProvider factory) {

    }

    @Override
    public void onClick(View view, String name) {
        int btnId = view.getId();
        switch (btnId) {
            case R.id.btn_cancel:
                if (editNameWindow != null) {
                    editNameWindow.dismiss();
                }
                break;
            // The text is read after dismiss, which hides the dialog without clearing its field.
            // The trimmed name then goes to both the label and the scene.
            case R.id.btn_submit:
                if (editNameWindow != null) {
                    editNameWindow.dismiss();
                }
                String sceneName = editNameWindow.getEditViewContent();
                //通过窗口类获取输入内容 根据内容处理相关逻辑
                tv_scene_name.setText(sceneName);
                smartSceneManager.getSmartScene().setName(sceneName);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The manager is released when this screen is destroyed, after the base class teardown.
        super.onDestroy();
        smartSceneManager.release();
        if (actionDialog != null) {
            actionDialog = null;
        }
    }

    @Override
    public void onDeviceStatus(String status) {
        tv_device_action.setText(status);
        // The strings must equal those sent by SmartSceneDeviceActionDialog, e.g. "设备开" sets
        // TurnOnRequest. Any other string only changes the label and leaves the action type as it
        // was.
        switch (status) {
            case "设备开":
                smartSceneManager.setDeviceActionType("TurnOnRequest");
                break;
            case "设备关":
                smartSceneManager.setDeviceActionType("TurnOffRequest");
                break;
        }
    }

    @Override
    public void onMusicActionStatus(String action, String flag) {
        tv_music_action.setText(action);
        smartSceneManager.getSmartScene().setMusicAction(flag);
    }
}
