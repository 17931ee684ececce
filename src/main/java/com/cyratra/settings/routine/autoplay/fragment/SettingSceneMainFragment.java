/*
 * Shows every stored scene in a three-column grid sorted by id, and opens a scene's song picker
 * when one is tapped. init loads the scenes from SceneMusicUtil, sorts them, hands them with an
 * icon table to SceneMainAdapter, and creates one SelectShowSceneMusicFragment that the tap
 * handler reuses for every scene. Long-press, edit and delete callbacks do nothing, and the
 * add-scene button is hidden.
 */
package com.cyratra.settings.routine.autoplay.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.adapter.SceneMainAdapter;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.utils.PageManager;
import com.cyratra.settings.routine.autoplay.fragment.scene.SelectShowSceneMusicFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SettingSceneMainFragment extends Fragment implements SceneMainAdapter.SceneMainListener {

    private static final String TAG = "SettingSceneMainFragment";
    TextView sceneTitle;
    View mainSceneLines;
    RecyclerView showAllSceneName;
    TextView addScene;
    private SceneMusicUtil.SceneDBEditor sceneDBEditor;

    private SceneMainAdapter sceneMainAdapter;
    SceneMusicUtil sceneMusicUtil;
    private SelectShowSceneMusicFragment showSceneMusicFragment;
    List<Scene> scenes;
    private List<SceneMusic> pitchOnMusic;
    private List<SceneMusic> allMusic;
    private int[] sceneIconID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scene_main_fragment, container, false);
        init(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSceneMainListener(View itemView, int position, Scene scene) {
        // The same picker instance serves all scenes, so setScene must run before PageManager
        // shows it as a fragment the user can go back from.
        showSceneMusicFragment.setScene(scene);
        PageManager.getInstance().showBackFragment(showSceneMusicFragment);
    }

    @Override
    public void onLongSceneMainListener(View itemView, int position, Scene scene) {

    }

    @Override
    public void onSceneEditListener(View itemView, int position, Scene scene) {
    }

    @Override
    public void onSceneDeleteListener(View itemView, int position, Scene scene) {
    }

    public void init(View view) {
        sceneMusicUtil = SceneMusicUtil.getInstance(getActivity());
        scenes = sceneMusicUtil.getAllScene();
        //按照_id进行排序
        Collections.sort(scenes, new Comparator<Scene>() {

            @Override
            public int compare(Scene o1, Scene o2) {
                if (o1.get_id() < o2.get_id()) {
                    return -1;
                } else if (o1.get_id() == o2.get_id()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        // The icon array and scene list are passed to the adapter together; which icon a scene
        // gets is decided by SceneMainAdapter.
        sceneIconID = new int[]{R.mipmap.scene_music, R.mipmap.scene_my_download, R.mipmap.scene_morning, R.mipmap.scene_dinner, R.mipmap.scene_study, R.mipmap.scene_arder, R.mipmap.scene_work, R.mipmap.scene_evening, R.mipmap.scene_sleep, R.mipmap.scene_square_dance, R.mipmap.scene_school};
        addScene = (TextView) view.findViewById(R.id.add_scene);
        // INVISIBLE keeps the button's space in the layout while hiding it.
        addScene.setVisibility(View.INVISIBLE);
        showAllSceneName = (RecyclerView) view.findViewById(R.id.show_all_scene_name);
        showAllSceneName.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        showAllSceneName.setLayoutManager(gridLayoutManager);
        sceneMainAdapter = new SceneMainAdapter(getActivity(), sceneIconID, scenes);
        sceneMainAdapter.setSceneMainListener(this);
        showAllSceneName.setAdapter(sceneMainAdapter);
        // The factory id 21 must yield a SelectShowSceneMusicFragment, otherwise this cast throws
        // ClassCastException.
        showSceneMusicFragment = (SelectShowSceneMusicFragment) FragmentFactory.createSettingCloudFragment(21);
        sceneDBEditor = sceneMusicUtil.getSceneDbEditer();
        pitchOnMusic = new ArrayList<>();
        allMusic = new ArrayList<>();

    }

}
