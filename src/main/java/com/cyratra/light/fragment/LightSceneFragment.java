/*
 * Shows the saved custom lighting scenes in a two-column grid, plus a brightness bar and a colour
 * bar, and turns user actions into byte frames written through the serial-port manager. Tapping a
 * normal scene starts its music and then sends either one control frame or, for colour-temperature
 * scenes, a list of frames. The main-thread handler writes that list one frame at a time, using
 * sendDataIndex to track its place. The colour bar queues a frame list the same way when released,
 * while the brightness bar writes one global frame. Scene lists pushed by CustomSceneFactory
 * replace the grid contents, and marked scenes are deleted only after the password dialog reports
 * success.
 */
package com.cyratra.light.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.custom.CustomSceneDataFactory;
import com.cyratra.iotrs485.custom.CustomSceneFactory;
import com.cyratra.launcher.MorePageActivity;
import com.cyratra.light.playmusic.CustomScenePlayMusicManager;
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
 * Registers this one instance as the listener for adapter clicks and long clicks, the add-window
 * close, scene-list changes and password checks, so all of those callbacks arrive here.
 */
public class LightSceneFragment extends Fragment implements CustomSceneAdapter.OnItemClickListener,CustomSceneAdapter.OnItemLongClickListener, AddCustomSceneWindow.onCloseListener, CustomSceneFactory.SceneChangedListener,DeleteItemDialog.onPasswordCheckStatusListener{
    private static final String TAG = "LightSceneFragment";
    @BindView(R.id.smart_list)
    RecyclerView sceneListView;
    @BindView(R.id.brightness_seekbar)
    CustomSeekBar bs_seekBar;
    @BindView(R.id.color_seekbar)
    CustomSeekBar ct_seekBar;
    private CustomScenePlayMusicManager scenePlayMusic;
    private Unbinder bind;
    private CustomSceneRepo sceneRepo = null;
    private List<CustomScene> mCustomSceneList = new ArrayList<>();
    private CustomSceneAdapter mCustomAdapter = null;
    private CustomSceneDataFactory dataFactory = null;
    /**
     * Holds the frames still to be sent for a colour-temperature change; each scene tap or
     * colour-bar release replaces it, and handleSendCtData reads it at sendDataIndex.
     */
    private List<byte[]> ctControlArray;
    private AddCustomSceneWindow customSceneWindow = null;
    private ISerialPortManager dataHandleManager = null;
    /**
     * This is the handler's only message code; the colour bar posts a plain obtainMessage(), whose
     * what is 0 and so matches this value.
     */
    private static final int SEND_CT_DATA = 0;
    /**
     * Points to the next frame in ctControlArray; it advances once per handler run and returns to
     * 0 after the last frame.
     */
    private int sendDataIndex = 0;
    private CustomSceneFactory sceneFactory;
    private DeleteItemDialog deleteItemDialog = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sceneRepo = CustomSceneRepo.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.light_scene_fragment,container,false);
        bind = ButterKnife.bind(this,rootView);
        init();
        return rootView;
    }

    private void init() {
        // Brightness progress runs from 0 to 254 and colour progress from 0 to 190; both values go
        // straight to the data factory when the bar is released.
        bs_seekBar.setMax(254);
        ct_seekBar.setMax(190);
        // The fields outlive the view, so clearing here stops a recreated view from listing each
        // stored scene twice.
        mCustomSceneList.clear();
        scenePlayMusic = CustomScenePlayMusicManager.getInstance();
        dataHandleManager = DataHandleManager.getInstance();
        dataFactory = CustomSceneDataFactory.getInstance();
        sceneFactory = CustomSceneFactory.getInstance();
        sceneFactory.setOnSceneChangedListener(this);
        List<CustomScene> sceneArray = sceneRepo.queryAllScene();
        mCustomSceneList.addAll(sceneArray);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2,GridLayoutManager.VERTICAL,false);
        sceneListView.setLayoutManager(layoutManager);
        mCustomAdapter = new CustomSceneAdapter(mCustomSceneList);
        sceneListView.setAdapter(mCustomAdapter);
        mCustomAdapter.setOnItemClickListener(this);
        mCustomAdapter.setOnItemLongClickListener(this);
        bs_seekBar.setOnSeekBarChangeListener(bsChangeListener);
        ct_seekBar.setOnSeekBarChangeListener(ctChangeListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound view fields through the generated binding; a second unbind would
        // throw IllegalStateException.
        bind.unbind();
        sceneFactory.setOnSceneChangedListener(null);
    }

    @Override
    public void onItemClick(View view, int position) {
        CustomScene scene = mCustomSceneList.get(position);
        if (scene != null) {
            // The item type picks the action: "add" opens the creation window, "normal" runs the
            // scene, and "delete" asks for the password before marked scenes are removed.
            switch (scene.getItemType()) {
                case "add":
                    // The window is built once and reused until onClose clears the reference.
                    if (customSceneWindow == null) {
                        customSceneWindow = new AddCustomSceneWindow(getContext());
                        customSceneWindow.setCloseListener(this);
                    }
                    customSceneWindow.show();
                    break;
                case "normal":
                    CustomScene mScene = mCustomSceneList.get(position);
                    if (mScene != null) {
                        scenePlayMusic.runScenePlay(mScene);
                        // A scene without colour-temperature control needs only one frame;
                        // otherwise a frame list is built and handed to the handler, so the frames
                        // go out spaced rather than in one burst.
                        if (!mScene.getIsControlCT()) {
                            byte[] data = dataFactory.createControlData(mScene);
                            if (data != null && data.length > 0) {
                                dataHandleManager.write(data);
                            }
                        } else {
                            mHandler.removeMessages(SEND_CT_DATA);
                            sendDataIndex = 0;
                            ctControlArray = dataFactory.createCtControlData(mScene);
                            mHandler.obtainMessage(SEND_CT_DATA).sendToTarget();
                        }
                    }
                    break;
                case "delete":
                    if(deleteItemDialog == null){
                        deleteItemDialog = new DeleteItemDialog(getActivity());
                        deleteItemDialog.setPasswordCheckStatusListener(this);
                    }
                    if(mCustomAdapter != null){
                        List<CustomScene> deleteList = mCustomAdapter.getDeleteItemList();
                        // The dialog appears only when at least one scene is marked; with nothing
                        // marked, the tap does nothing.
                        if(deleteList != null && deleteList.size() > 0){
                            deleteItemDialog.show();
                        }
                    }
                    break;
            }
        }
    }

    private SeekBar.OnSeekBarChangeListener ctChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        // During a drag the host pager is locked (the cast requires a MorePageActivity) and the
        // parent is told not to intercept, so horizontal drags move the bar instead of the page.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            ((MorePageActivity)getActivity()).setViewPagerNoScroll(true);
            if(seekBar.getParent() != null){
                seekBar.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Only the release position counts; onProgressChanged is empty, so nothing is sent
            // until the finger lifts.
            int progress = seekBar.getProgress();
            ((MorePageActivity)getActivity()).setViewPagerNoScroll(false);
            mHandler.removeMessages(SEND_CT_DATA);
            sendDataIndex = 0;
            ctControlArray = dataFactory.createCtControlData(progress);
            // Starts the same paced sending as a scene tap, beginning at the first frame.
            mHandler.obtainMessage().sendToTarget();
        }
    };

    private SeekBar.OnSeekBarChangeListener bsChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            ((MorePageActivity)getActivity()).setViewPagerNoScroll(true);
            if(seekBar.getParent() != null){
                seekBar.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            ((MorePageActivity)getActivity()).setViewPagerNoScroll(false);
            int progress = seekBar.getProgress();
            // Progress 0 is raised to 1, so the smallest brightness ever sent is 1: a release at 0
            // writes the frame for 1, and a release at 120 writes 120.
            if(progress <= 0) progress = 1;
            byte[] controlData = dataFactory.createGlobalCustomControlData(progress);
            dataHandleManager.write(controlData);
        }
    };

    /**
     * Bound to the main looper, so frame sending runs on the UI thread, the same thread as the
     * callbacks that fill ctControlArray.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == SEND_CT_DATA){
                handleSendCtData();
            }
        }
    };

    // Sends the colour temperature frames one by one, 50 ms apart
    private void handleSendCtData(){
        // Each run writes one frame and reschedules itself while frames remain; with three frames,
        // runs at 0, 50 and 100 ms write indices 0, 1 and 2, then the index goes back to 0 and any
        // pending messages are removed.
        if(ctControlArray != null && ctControlArray.size() > 0){
            byte[] data = ctControlArray.get(sendDataIndex);
            dataHandleManager.write(data);
            sendDataIndex++;
            if(sendDataIndex < ctControlArray.size()){
                mHandler.sendEmptyMessageDelayed(SEND_CT_DATA,50);
            }else{
                mHandler.removeMessages(SEND_CT_DATA);
                sendDataIndex = 0;
            }
        }
    }

    @Override
    public void onClose() {
        customSceneWindow = null;
    }

    @Override
    public void onSceneChanged(List<CustomScene> list) {
        handleSceneList(list);
    }

    private void handleSceneList(List<CustomScene> list) {
        // Replaces the contents in place, keeping the same list object, then redraws through the
        // adapter if it exists.
        mCustomSceneList.clear();
        mCustomSceneList.addAll(list);
        if(mCustomAdapter != null){
            mCustomAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPasswordStatus(boolean isCorrect) {
        // A correct password deletes the marked scenes; a wrong one only shows a toast and leaves
        // the marks and long-click mode unchanged.
        if(isCorrect){
            handleDelete();
        }else{
            UITools.showToast(getActivity(),"密码错误");
        }
    }

    private void handleDelete() {
        if(mCustomAdapter != null){
            List<CustomScene> deleteList = mCustomAdapter.getDeleteItemList();
            // Only "normal" items are removed, both from this list and through the factory; the
            // marks and long-click mode are cleared afterwards in every case.
            if(deleteList.size() > 0){
                for (CustomScene scene : deleteList){
                    if(scene.getItemType().equals("normal")){
                        mCustomSceneList.remove(scene);
                        sceneFactory.deleteScene(scene);
                    }
                }
            }
            mCustomAdapter.clearDeleteItem();
            mCustomAdapter.setLongClickState(false);
            mCustomAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancel() {
        // Cancelling drops all marks and leaves long-click mode without deleting anything.
        mCustomAdapter.clearDeleteItem();
        mCustomAdapter.setLongClickState(false);
        mCustomAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public boolean onItemLongClick(View view, int position) {
        // A long press puts the whole adapter into long-click mode and redraws the grid; the
        // pressed position itself is not used.
        if(mCustomAdapter != null){
            mCustomAdapter.setLongClickState(true);
            mCustomAdapter.notifyDataSetChanged();
        }
        return false;
    }
}
