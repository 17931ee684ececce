/*
 * Shows the saved custom scenes in a two-column grid and uses two seek bars, one for brightness
 * and one for colour temperature, to send control bytes through the serial-port manager. initData
 * gets the data factory, scene repository and scene factory singletons, restores the control-mode
 * buttons, loads the scenes and registers this fragment for scene-change callbacks. A tap on a
 * grid item acts on the item type: "add" opens the add window, "normal" sends that scene's control
 * data, and "delete" asks for a password before removing the marked items. Colour-temperature
 * commands are lists of packets, and mHandler writes them one by one, 50 ms apart, sharing
 * ctControlArray and sendDataIndex with the code that starts the send.
 */
package com.cyratra.smartui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.custom.CustomSceneDataFactory;
import com.cyratra.iotrs485.custom.CustomSceneFactory;
import com.cyratra.launcher.MorePageActivity;
import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.R;
import com.cyratra.music.bean.CustomScene;
import com.cyratra.util.UITools;
import com.cyratra.music.view.CustomSeekBar;
import com.cyratra.rs485settings.ISerialPortManager;
import com.cyratra.smartui.adapter.CustomSceneAdapter;
import com.cyratra.smartui.db.dao.CustomSceneRepo;
import com.cyratra.smartui.dialog.AddCustomSceneWindow;
import com.cyratra.smartui.dialog.DeleteItemDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义场景按键
 */
public class CustomSmartHomeFragment extends LauncherBaseFragment implements AddCustomSceneWindow.onCloseListener, CustomSceneFactory.SceneChangedListener, CustomSceneAdapter.OnItemClickListener, CustomSceneAdapter.OnItemLongClickListener, DeleteItemDialog.onPasswordCheckStatusListener {
    private static final String TAG = CustomSmartHomeFragment.class.getName();
    @BindView(R.id.brightness_seekbar)
    CustomSeekBar bs_seekBar;
    @BindView(R.id.btn_setting)
    ImageButton btnSettings;
    @BindView(R.id.smart_list)
    RecyclerView smartList;

    @BindView(R.id.color_seekbar)
    CustomSeekBar ct_seekBar;
    @BindView(R.id.btn_cancel_edit)
    AppCompatButton btnCancelEdit;
    @BindView(R.id.btn_scene)
    AppCompatButton btnScene;
    @BindView(R.id.btn_all)
    AppCompatButton btnAll;

    private Unbinder unbinder;
    private View rootView;
    private CustomSceneFactory sceneFactory = null;
    private CustomSceneDataFactory dataFactory = null;
    private CustomSceneRepo sceneRepo = null;
    /**
     * The adapter is built on this same list object, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<CustomScene> mCustomSceneList = new ArrayList<>();
    private CustomSceneAdapter mCustomAdapter = null;
    private AddCustomSceneWindow customSceneWindow = null;
    private StringBuffer buffer = null;

    private ISerialPortManager dataHandleManager = null;

    /**
     * Packets for the colour-temperature send now in progress; sendDataIndex is the next packet to
     * write and goes back to 0 after the last one is sent.
     */
    private List<byte[]> ctControlArray;
    private int sendDataIndex = 0;

    @Override
    public void onViewCreateFinish(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.custom_smart_home_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        // Brightness runs from 0 to 254 and colour temperature from 0 to 190; the brightness
        // release handler raises 0 to 1 before it builds data.
        bs_seekBar.setMax(254);
        ct_seekBar.setMax(190);

        bs_seekBar.setOnSeekBarChangeListener(bsChangeListener);
        ct_seekBar.setOnSeekBarChangeListener(ctChangeListener);

        dataHandleManager = DataHandleManager.getInstance();

        sceneRepo = CustomSceneRepo.getInstance();
        //产生控制数据的工厂
        dataFactory = CustomSceneDataFactory.getInstance();

        // The mode lives in the data factory, so it outlives this view: 100 highlights scene
        // control, 101 highlights global control, and any other value leaves both buttons with
        // their layout backgrounds.
        switch (dataFactory.getCurrentSeekBarStatus()) {
            // 100: 当前场景控制
            case 100:
                btnScene.setBackgroundResource(R.mipmap.btn_control_click);
                btnAll.setBackgroundResource(R.mipmap.btn_control_normal);

                break;
            // 101: 全局控制
            case 101:
                btnAll.setBackgroundResource(R.mipmap.btn_control_click);
                btnScene.setBackgroundResource(R.mipmap.btn_control_normal);
                break;
        }

        List<CustomScene> sceneArray = sceneRepo.queryAllScene();

        // The list the adapter is about to wrap is refilled, so the grid shows the stored scenes
        // on its first layout, once each also when the view is made again.
        mCustomSceneList.clear();
        mCustomSceneList.addAll(sceneArray);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        smartList.setLayoutManager(layoutManager);
        mCustomAdapter = new CustomSceneAdapter(mCustomSceneList);
        mCustomAdapter.setOnItemClickListener(this);
        mCustomAdapter.setOnItemLongClickListener(this);
        smartList.setAdapter(mCustomAdapter);
        //监听场景变化
        sceneFactory = CustomSceneFactory.getInstance();
        // Registration is undone in onDestroyView, so onSceneChanged never reaches an adapter
        // whose view is gone.
        sceneFactory.setOnSceneChangedListener(this);
    }

    @OnClick({R.id.btn_all, R.id.btn_scene, R.id.btn_cancel_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            //当前场景控制
            case R.id.btn_scene:
                // Scene-only control is allowed only when the factory has a current scene;
                // otherwise a toast is shown and the mode stays as it was.
                if (dataFactory.getCurrentSmartScene() != null) {
                    dataFactory.setCurrentSeekBarStatus(100);
                    btnScene.setBackgroundResource(R.mipmap.btn_control_click);
                    btnAll.setBackgroundResource(R.mipmap.btn_control_normal);
                } else {
                    UITools.showToast(getActivity(), "当前没有选择场景,不能切换");
                }

                break;
            case R.id.btn_all:
                // Global control needs no scene, so it is set unconditionally.
                dataFactory.setCurrentSeekBarStatus(101);
                btnAll.setBackgroundResource(R.mipmap.btn_control_click);
                btnScene.setBackgroundResource(R.mipmap.btn_control_normal);
                break;
            case R.id.btn_cancel_edit:
                // Leaving edit mode is the same four steps here, in onCancel and at the end of
                // handleDelete: clear the marks, turn off the long-click state, redraw, and hide
                // the cancel button.
                mCustomAdapter.clearDeleteItem();
                mCustomAdapter.setLongClickState(false);
                mCustomAdapter.notifyDataSetChanged();
                btnCancelEdit.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        sceneFactory.setOnSceneChangedListener(null);
        if (deleteItemDialog != null) {
            deleteItemDialog.setPasswordCheckStatusListener(null);
        }
        // The dialog is dropped with the view, so the next delete tap builds a new one for the
        // current activity.
        deleteItemDialog = null;
    }

    @Override
    public void onItemClick(View view, final int position) {
        CustomScene scene = mCustomSceneList.get(position);
        if (scene != null) {
            // Only "add", "normal" and "delete" items do anything; any other type string is
            // ignored.
            switch (scene.getItemType()) {
                case "add":
                    //弹出对话框
                    if (customSceneWindow == null) {
                        customSceneWindow = new AddCustomSceneWindow(getContext());
                        customSceneWindow.setCloseListener(this);
                    }
                    customSceneWindow.show();
                    break;
                case "normal": {
                    CustomScene mScene = mCustomSceneList.get(position);
                    if (mScene != null) {
                        // A scene without colour temperature goes out in one write, which is
                        // skipped when the factory returns null or an empty array.
                        if (!mScene.getIsControlCT()) {
                            byte[] array = dataFactory.createControlData(mCustomSceneList.get(position));
                            if (array != null && array.length > 0) {
                                dataHandleManager.write(array);
                            }
                        } else {
                            //色温数据分多包依次发送
                            mHandler.removeMessages(0);
                            sendDataIndex = 0;
                            ctControlArray = dataFactory.createCtControlData(mScene);
                            // Posting one message starts the chain: mHandler writes packet 0 at
                            // once and schedules the rest itself.
                            mHandler.obtainMessage().sendToTarget();
                        }
                    }

                }
                break;
                case "delete":
                    if (deleteItemDialog == null) {
                        deleteItemDialog = new DeleteItemDialog(getActivity());
                        deleteItemDialog.setPasswordCheckStatusListener(this);
                    }
                    //获取当前要删除的信息
                    if (mCustomAdapter != null) {
                        List<CustomScene> deleteList = mCustomAdapter.getDeleteItemList();
                        // The password dialog opens only when at least one item is marked; its
                        // result comes back through onPasswordStatus or onCancel.
                        if (deleteList != null && deleteList.size() > 0) {
                            deleteItemDialog.show();
                        }
                    }
                    break;
            }
        }
    }

    private DeleteItemDialog deleteItemDialog = null;

    /**
     * Removes only marked items of type "normal", from both the grid list and the scene factory,
     * so marked placeholder items stay; then it leaves edit mode whether or not anything was
     * removed.
     */
    private void handleDelete() {
        if (mCustomAdapter != null) {
            List<CustomScene> deleteList = mCustomAdapter.getDeleteItemList();
            if (deleteList.size() > 0) {
                for (CustomScene scene : deleteList) {
                    if (scene.getItemType().equals("normal")) {
                        mCustomSceneList.remove(scene);
                        sceneFactory.deleteScene(scene);
                    }
                }
            }
            mCustomAdapter.clearDeleteItem();
            mCustomAdapter.setLongClickState(false);
            mCustomAdapter.notifyDataSetChanged();
        }
        btnCancelEdit.setVisibility(View.GONE);
    }

    @Override
    public void onClose() {
        // With the field cleared, the next "add" tap builds a new window.
        customSceneWindow = null;
    }

    @Override
    public void onSceneChanged(List<CustomScene> list) {
        // The list is refilled in place because the adapter keeps a reference to this exact
        // object.
        mCustomSceneList.clear();
        mCustomSceneList.addAll(list);
        mCustomAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        if (mCustomAdapter != null) {
            btnCancelEdit.setVisibility(View.VISIBLE);
            // Long-pressing any item turns on edit mode for the whole grid and shows the cancel
            // button, which leaves edit mode again.
            mCustomAdapter.setLongClickState(true);
            mCustomAdapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public void onPasswordStatus(boolean isCorrect) {
        //删除东西
        if (isCorrect) {
            // Deletion runs only after the password check succeeds; a wrong password shows a toast
            // and keeps the marks and edit mode.
            handleDelete();
        } else {
            UITools.showToast(getActivity(), "密码错误");
        }
    }

    @Override
    public void onCancel() {
        mCustomAdapter.clearDeleteItem();
        mCustomAdapter.setLongClickState(false);
        mCustomAdapter.notifyDataSetChanged();
        btnCancelEdit.setVisibility(View.GONE);
    }

    /**
     * Brightness is sent only when the finger is lifted, not during the drag, so each gesture
     * causes one write.
     */
    private SeekBar.OnSeekBarChangeListener bsChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        // During the drag the host MorePageActivity's pager is held still and the parent is told
        // not to intercept touches, so a sideways drag moves the bar, not the page; releasing the
        // bar turns paging back on.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            ((MorePageActivity) getActivity()).setViewPagerNoScroll(true);
            if (seekBar.getParent() != null) {
                seekBar.getParent().requestDisallowInterceptTouchEvent(true);
            }

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            ((MorePageActivity) getActivity()).setViewPagerNoScroll(false);

            int progress = seekBar.getProgress();
            // A release at 0 is sent as 1, so global brightness data always gets a value from 1 to
            // 254; for example, dragging to 0 calls createGlobalCustomControlData(1).
            if (progress <= 0) {
                progress = 1;
            }
            byte[] controlData = dataFactory.createGlobalCustomControlData(progress);
            dataHandleManager.write(controlData);
        }
    };

    private SeekBar.OnSeekBarChangeListener ctChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Colour progress from 0 to 190 goes to the factory unclamped, and the returned packet
            // list is sent through the same mHandler chain as colour-temperature scenes.
            int progress = seekBar.getProgress();
            mHandler.removeMessages(0);
            sendDataIndex = 0;
            ctControlArray = dataFactory.createCtControlData(progress);
            mHandler.obtainMessage().sendToTarget();
        }
    };

    /**
     * Each message writes the packet at sendDataIndex and advances it; if packets remain, it posts
     * an empty message 50 ms later, and otherwise it clears pending messages and resets the index.
     * With three packets, writes happen at about 0, 50 and 100 ms, and the index then returns to
     * 0.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler runs on the main looper, so the packets are written on the UI thread in
            // list order.
            byte[] data = ctControlArray.get(sendDataIndex);
            dataHandleManager.write(data);
            sendDataIndex++;
            if (sendDataIndex < ctControlArray.size()) {
                mHandler.sendEmptyMessageDelayed(0, 50);
            } else {
                mHandler.removeMessages(0);
                sendDataIndex = 0;
            }

        }
    };
}
