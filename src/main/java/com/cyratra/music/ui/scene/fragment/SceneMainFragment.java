/*
 * Shows all saved scenes as a three-column grid and is the starting point for creating, opening,
 * editing and deleting them. Scenes come from SceneMusicUtil.getAllScene and are rebuilt into
 * SceneCell items by updateList. updateList also runs after a delete, and when SceneMusicUtil
 * reports a scene added or removed through the registered listener. Taps on a cell, its edit view
 * or its delete view all arrive in onItemClick and are told apart by view id; opening and editing
 * push the next fragment with SceneFragFactory.showBackFragment.
 */
package com.cyratra.music.ui.scene.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.R;
import com.cyratra.music.activity.ting.adapter.NormalRecyleAdapter;
import com.cyratra.music.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.ui.scene.cell.SceneCell;
import com.cyratra.music.view.CommomDialog;
import com.cyratra.settings.fragment.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

public class SceneMainFragment extends BaseFragment implements NormalRecyleAdapter.OnItemClickListener, SceneMusicUtil.SceneChangeListener {

    @BindView(R.id.top_layout)
    View back_layout;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.scene_list)
    RecyclerView scene_list;
    @BindView(R.id.tv_music_title)
    TextView tv_music_title;
    NormalRecyleAdapter mBaseAdapter;
    /**
     * Position-aligned with the adapter's cells, so an item position indexes straight into it.
     */
    List<Scene> scenes;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View setView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.scene_main_fragment, null);
    }

    @Override
    public void initView() {
        back_layout.setBackgroundResource(R.mipmap.scene_top);
        tv_music_title.setText(R.string.scene_music);
        ok.setText(R.string.add_scene);
        ok.setVisibility(View.VISIBLE);

        initRecyleView();

        sceneMusicUtil = SceneMusicUtil.getInstance(mActivity);
        // Registering makes onSceneAdded and onSceneRemoved refresh the grid; onDestroy
        // unregisters it.
        sceneMusicUtil.setSceneListener(this);

    }

    private void initRecyleView() {
        scene_list.setLayoutManager(new GridLayoutManager(mActivity, 3));
        scene_list.setItemAnimator(new DefaultItemAnimator());

        updateList();
    }


    @OnClick({R.id.ok, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                mActivity.onBackPressed();
                break;

            case R.id.ok:

                // A new scene is started on sceneDBEditor before the name-creation screen is
                // pushed.
                sceneDBEditor.createScene();
                SceneFragFactory.showBackFragment(mActivity, SceneFragFactory.SCENE_NAME_CREATE);
                break;
        }
    }

    public void updateList() {
        scenes = sceneMusicUtil.getAllScene();

        if (mBaseAdapter == null) {
            // The two ids name child views whose clicks the adapter passes to onItemClick with
            // that view, which is why the switch there checks scene_edit and scene_delete.
            mBaseAdapter = new NormalRecyleAdapter(R.id.scene_edit, R.id.scene_delete);

            mBaseAdapter.setOnItemClickListener(this);
            mBaseAdapter.remove(0, mBaseAdapter.getData().size());
            mBaseAdapter.setData(getCells());
            scene_list.setAdapter(mBaseAdapter);
        } else {
            mBaseAdapter.remove(0, mBaseAdapter.getData().size());
            mBaseAdapter.setData(getCells());
            scene_list.setAdapter(mBaseAdapter);
        }


    }

    protected List<Cell> getCells() {
        List<Cell> cells = new ArrayList<>();
        Cell cell;

        for (Scene scene : scenes) {

            cell = new SceneCell(scene);
            cells.add(cell);
        }


        return cells;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        Log.d("TAGonItemClick", itemView.getTag() + "");
        // Switching on the tapped view's id lets the cell body and its edit and delete views each
        // reach a different branch with the same position.
        switch (itemView.getId()) {
            case R.id.scene_cell:
                // getFragment returns the cached instance, the same one showBackFragment displays
                // next, so the scene is set on it before it is shown.
                SceneDetailFragment fragment = (SceneDetailFragment) SceneFragFactory.getFragment(SceneFragFactory.SCENE_DETAIL);
                fragment.setScene(scenes.get(position), -1);
                SceneFragFactory.showBackFragment(mActivity, SceneFragFactory.SCENE_DETAIL);
                break;
            case R.id.scene_delete:
                showDeleteDialog(position);

                break;
            case R.id.scene_edit:
                // Loads the tapped scene into sceneDBEditor, then opens the edit instance of the
                // name screen, which is cached separately from the create one.
                sceneDBEditor.updateScene(scenes.get(position));
                SceneFragFactory.showBackFragment(mActivity, SceneFragFactory.SCENE_NAME_EDIT);
                break;

        }
    }


    /**
     * pos is fixed when the dialog opens; confirming removes that scene and reloads the grid, and
     * dismissing changes nothing.
     */
    private void showDeleteDialog(final int pos) {
        String msg = getResources().getString(R.string.clock_delete);
        final CommomDialog dialog = new CommomDialog(mActivity, R.style.dialog, msg, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    sceneMusicUtil.removeScene(scenes.get(pos));
                    updateList();
                }
            }
        });
        dialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resets the shared FragmentFactory.isFragment marker to -1 and stops receiving scene
        // events once this fragment is destroyed.
        FragmentFactory.isFragment = -1;
        sceneMusicUtil.removeSceneListener(this);
    }

    @Override
    public void onSceneAdded() {
        // Skips the refresh while the view binding has not set scene_list.
        if (scene_list != null) {
            updateList();
        }

    }

    @Override
    public void onSceneChanged() {

    }

    @Override
    public void onSceneRemoved() {
        updateList();
    }
}
