/*
 * Shows every scene in a three-column grid sorted by id and handles the grid's actions. Tapping a
 * scene opens a popup window for it, editing opens the name dialog and copies the scene's music
 * into pitchOnMusic, and deleting asks for confirmation before SceneMusicUtil.removeScene runs.
 * The fragment is registered as SceneMusicUtil's scene listener while its view exists and reloads
 * the grid when a scene is removed. toMusicScene lets callers open a scene's music page by index
 * through PageManager.
 */
package com.cyratra.music.scenemusic.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.activity.popwindown.SceneMiguListPopWindow;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.adapter.SceneMainAdapter;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.scenemusic.model.SceneEditType;
import com.cyratra.music.scenemusic.view.SceneDeleteDialog;
import com.cyratra.music.scenemusic.view.SceneNameDialog;
import com.cyratra.music.utils.PageManager;
import com.cyratra.util.UITools;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SceneMainFragment extends Fragment implements View.OnClickListener,
        SceneMainAdapter.SceneMainListener,SceneDeleteDialog.SceneDeleteDialogListener
        , SceneMusicUtil.SceneChangeListener {

    private static final String TAG = "SceneMainFragment";
    /**
     * These view fields are looked up with findViewById in init rather than bound.
     */
    TextView addScene;
    RecyclerView showAllSceneName;
    View mainSceneLines;
    private ImageButton out;
    TextView sceneTitle;

    private SceneMusicUtil.SceneDBEditor sceneDBEditor;
    SceneMusicUtil sceneMusicUtil;
    /**
     * Scenes in grid order; init sorts them by id, but updatePage and onSceneRemoved reload them
     * without sorting.
     */
    List<Scene> scenes;
    /**
     * Icon resource ids given to the adapter along with the scenes; how icons are matched to
     * scenes is up to SceneMainAdapter.
     */
    private int[] sceneIconID; //存放场景图标id的数据
    private SceneMainAdapter sceneMainAdapter;
    private SceneNameDialog sceneNameDialog;//创建场景对话框
    private ShowSceneMusicFragment showSceneMusicFragment;
    /**
     * Copy of the music of the scene last opened for editing; onSceneEditListener fills it.
     */
    private List<SceneMusic> pitchOnMusic;
    private List<SceneMusic> allMusic;
    private SceneMiguListPopWindow sceneMiguListPopWindow;
    private SceneDeleteDialog sceneDeleteDialog;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scene_main_fragment, container, false);
        init(view);
        return view;
    }

    /**
     * Runs on every onCreateView, so each new view reloads the scenes and rebuilds the adapter,
     * dialogs and popup.
     */
    public void init(View view){
        sceneMusicUtil = SceneMusicUtil.getInstance(getActivity());

        scenes = sceneMusicUtil.getAllScene();
        // Sorts ascending by get_id, so ids 3, 1, 2 become 1, 2, 3; the list from getAllScene is
        // sorted in place, so it must be modifiable.
        Collections.sort(scenes, new Comparator<Scene>() {
            @Override
            public int compare(Scene o1, Scene o2) {
                if(o1.get_id() < o2.get_id()){
                    return -1;
                }else if(o1.get_id() == o2.get_id()){
                    return 0;
                }else {
                    return 1;
                }
            }
        });

        sceneIconID = new int[]{ R.mipmap.scene_music,R.mipmap.scene_my_download,R.mipmap.scene_morning,R.mipmap.scene_dinner,
                                 R.mipmap.scene_study,R.mipmap.scene_arder,R.mipmap.scene_work
                                ,R.mipmap.scene_evening,R.mipmap.scene_sleep,R.mipmap.scene_square_dance,R.mipmap.scene_school};
        addScene = view.findViewById(R.id.add_scene);
        addScene.setOnClickListener(this);
        showAllSceneName = view.findViewById(R.id.show_all_scene_name);
        out = view.findViewById(R.id.scene_music_out);
        out.setOnClickListener(this);
        showAllSceneName.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager classifyManager = new GridLayoutManager(getActivity(), 3,
                GridLayoutManager.VERTICAL, false);
        showAllSceneName.setLayoutManager(classifyManager);
        sceneMainAdapter = new SceneMainAdapter(getActivity(),sceneIconID, scenes);
        sceneMainAdapter.setSceneMainListener(this);
        showAllSceneName.setAdapter(sceneMainAdapter);
        sceneNameDialog = new SceneNameDialog(getActivity(), R.style.MyDialog1);
        // Id 102 from FragmentFactory is cast to ShowSceneMusicFragment; toMusicScene fetches it
        // again if it is null.
        showSceneMusicFragment = (ShowSceneMusicFragment) FragmentFactory.createSceneFragment(102);
        sceneDBEditor = sceneMusicUtil.getSceneDbEditer();
        sceneDeleteDialog = new SceneDeleteDialog(getActivity(), R.style.MyDialog1);
        sceneDeleteDialog.setSceneDeleteDialogListener(this);
        // onDestroyView undoes this registration, so scene callbacks arrive only while the view
        // exists.
        sceneMusicUtil.setSceneListener(this);
        pitchOnMusic = new ArrayList<>();
        allMusic = new ArrayList<>();
        // The popup is anchored to the add-scene button.
        sceneMiguListPopWindow = new SceneMiguListPopWindow(getActivity(), addScene);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        sceneMusicUtil.removeSceneListener(this);
        LogUtil.logd(this, "onDestroyView");
    }


    /**
     * 主页的相关的点击事件的回调方法；
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.add_scene:
                sceneDBEditor.createScene();
                if(sceneNameDialog != null){
                    sceneNameDialog.showDialog(null);
                    sceneNameDialog.setSceneEditType(SceneEditType.CREATE);
                }
                break;
            case R.id.scene_music_out:
                // Closes the whole host activity, not just this page.
                getActivity().finish();
                break;
        }
    }

    /**
     * Reloads the scenes and hands them to the adapter without sorting them again;
     * sceneMainAdapter must exist, so call this only after onCreateView.
     */
    public void updatePage(){
        scenes = sceneMusicUtil.getAllScene();
        sceneMainAdapter.setData(scenes);
    }
    /**
     * 跳转到音乐场景的界面
     */
    public void toMusicScene(int position){
        // -1 means no scene and is ignored; other positions are checked against scenes.size(), and
        // an out-of-range position shows the scene_open_err toast.
        if(position == -1){
            return;
        }
        // If this runs before init, the scenes come from a SceneMusicUtil built on the application
        // instance, which does not depend on this fragment's activity.
        if(scenes == null){
            scenes = SceneMusicUtil.getInstance(MusicApplication.getInstance()).getAllScene();
        }
        if(showSceneMusicFragment == null){
            showSceneMusicFragment = (ShowSceneMusicFragment) FragmentFactory.createSceneFragment(102);
        }
        if(scenes != null && showSceneMusicFragment != null){
            // When the scene music page is already on top, only its scene is swapped; otherwise
            // the scene is set and the page is pushed with showBackFragment. For example, with 4
            // scenes position 2 opens scenes.get(2) and position 4 shows the toast.
            if(PageManager.getInstance().getTopStackFragment() instanceof ShowSceneMusicFragment){
                LogUtil.logd(this, TAG,"ShowSceneMusicFragment");
                if(scenes.size() > position){
                    showSceneMusicFragment.setScene(scenes.get(position));
                }else{
                    UITools.showToast(getActivity(), getActivity().getResources().getString(R.string.scene_open_err));
                }
            }else{
                if(scenes.size() > position){
                    showSceneMusicFragment.setScene(scenes.get(position));
                    PageManager.getInstance().showBackFragment(showSceneMusicFragment);
                }else{
                    UITools.showToast(getActivity(), getActivity().getResources().getString(R.string.scene_open_err));
                }

            }
        }
    }

    @Override
    public void onSceneMainListener(View view, int position, Scene scene) {
        // A tap on a grid item shows the popup for that scene.
        sceneMiguListPopWindow.show(scene);

    }

    @Override
    public void onLongSceneMainListener(View view, int position, Scene scene) {

    }

    @Override
    public void onSceneEditListener(View view, int position, Scene scene) {
        // The editor is given the scene first, and then the dialog is shown for it with the UPDATE
        // edit type.
        sceneDBEditor.updateScene(scene);
        if(sceneNameDialog != null){
            sceneNameDialog.showDialog(scene);
            sceneNameDialog.setSceneEditType(SceneEditType.UPDATE);
            //添加当前场景播放的音乐到集合中
            pitchOnMusic.clear();
            pitchOnMusic.addAll(scene.getMusics());
            LogUtil.logd(this, "TAG_zero", "场景音乐的个数为:" + pitchOnMusic.size());

        }
    }

    @Override
    public void onSceneDeleteListener(View view, int position, Scene scene) {
        // Only shows the confirmation dialog; the scene is removed later in
        // onSceneDeleteDialogListener.
        sceneDeleteDialog.showDialog("场景音乐","是否确定删除\""+scene.getScene_name()+"\"",scene);

    }


    @Override
    public void onSceneDeleteDialogListener(boolean cancelOrConfirm, Scene scene) {
        // cancelOrConfirm is true for confirm; a cancel leaves the scene as it is.
        if(cancelOrConfirm){
            sceneMusicUtil.removeScene(scene);
        }
    }

    @Override
    public void onSceneChanged() {

    }

    @Override
    public void onSceneAdded() {

    }

    @Override
    public void onSceneRemoved() {

        // Reached through the listener registered in init after a removal; the grid is refreshed
        // with the reloaded, unsorted list.
        scenes = sceneMusicUtil.getAllScene();
        sceneMainAdapter.setData(scenes);
    }
}
