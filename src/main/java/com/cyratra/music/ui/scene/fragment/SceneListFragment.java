/*
 * Lets the user tick tracks from one music source for the scene being edited and hands the ticked
 * list to sceneDBEditor. The source number comes from the DATA argument set by SceneFragFactory.
 * initData loads the list, and updateList wraps each entry in a SelectMusicCell. Taps flip the
 * selection flag on the shared SceneMusic objects, which ok or cancel then pass to addMusic;
 * cancel first puts the flags back as they were when the screen opened.
 */
package com.cyratra.music.ui.scene.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.R;
import com.cyratra.music.activity.ting.adapter.NormalRecyleAdapter;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.module.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.ui.scene.cell.SelectMusicCell;

import java.util.ArrayList;
import java.util.List;

public class SceneListFragment extends BaseFragment implements NormalRecyleAdapter.OnItemClickListener {

    @BindView(R.id.source_music_list)
    RecyclerView rv;
    @BindView(R.id.list_source)
    TextView list_source;
    /**
     * Backs both the cells and addMusic, so selection changes made in onItemClick are what gets
     * stored.
     */
    List<SceneMusic> list;
    private List<Boolean> savedSelections;
    Integer flag;
    NormalRecyleAdapter mBaseAdapter;

    @Override
    public View setView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.scene_list_fragment, null);
    }

    @Override
    public void initView() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new Distance(0));
        rv.setItemAnimator(new DefaultItemAnimator());

        // initData must run before updateList, because getCells iterates list and needs it
        // non-null.
        initData();
        updateList();
    }

    public void initData() {
        MusicListData dataManager = MusicListData.getInstance(mActivity);
        // Requires arguments holding DATA, which getFragment sets only for the favourite, local,
        // TF and USB ids.
        flag = getArguments().getInt(SceneFragFactory.DATA);

        // A list already held by sceneDBEditor for this source takes priority; the cases below
        // fall back to the device list only when this returns null.
        list = sceneDBEditor.getMusic(flag);

        switch (flag) {
            case 0:
                if (list == null) {
                    list = SceneFactory.music2SceneMusic(dataManager.getLocalMusicList());
                }
                list_source.setText(R.string.local);

                break;
            case 2:
                if (list == null) {
                    list = SceneFactory.music2SceneMusic(dataManager.getUsbMusiclist());
                }
                list_source.setText(R.string.text_usb);
                break;
            case 1:
                if (list == null) {
                    list = SceneFactory.music2SceneMusic(dataManager.getSdMusiclist());
                }
                list_source.setText(R.string.tf);
                break;
            case 6:
                if (list == null) {
                    list = SceneFactory.music2SceneMusic(dataManager.getFavMusiclist());
                }
                list_source.setText(R.string.item3_favorite);
                break;
            // For 15 only the label changes, so list stays whatever getMusic returned.
            case 15:
                list_source.setText(R.string.cloud_music);
                break;

        }

        // Runs after the fallback, so it receives the final list together with the current scene
        // from sceneDBEditor.
        SceneFactory.dealSceneMusic(list, flag, sceneDBEditor.getScene());
        savedSelections = new ArrayList<>();
        for (SceneMusic m : list) {
            savedSelections.add(m.getIsSelected());
        }

    }

    public void updateList() {
        if (mBaseAdapter == null) {
            mBaseAdapter = new NormalRecyleAdapter();
            mBaseAdapter.setOnItemClickListener(this);
            mBaseAdapter.setData(getCells());
            rv.setAdapter(mBaseAdapter);
        } else {
            // Empties the adapter before loading fresh cells, so a repeat call does not append
            // duplicates.
            mBaseAdapter.remove(0, mBaseAdapter.getData().size());
            mBaseAdapter.setData(getCells());
            rv.setAdapter(mBaseAdapter);
        }

    }

    protected List<Cell> getCells() {
        List<Cell> cells = new ArrayList<>();
        Cell cell;

        for (SceneMusic music : list) {

            cell = new SelectMusicCell(music);
            cells.add(cell);
        }


        return cells;
    }

    @OnClick({R.id.ok, R.id.cancel})
    public void onClick(View view) {
        // ok stores the list, commits, and returns to the main grid with the back stack cleared;
        // cancel restores the selections from when the screen opened, stores the list without
        // commitChange and goes back one step.
        switch (view.getId()) {
            case R.id.ok:
                sceneDBEditor.addMusic(flag, list);
                sceneDBEditor.commitChange();
                SceneFragFactory.showFragment(mActivity, SceneFragFactory.SCENE_MAIN);

                break;
            case R.id.cancel:
                int i = 0;
                for (SceneMusic m : list) {
                    m.setIsSelected(savedSelections.get(i++));
                }
                sceneDBEditor.addMusic(flag, list);
                mActivity.onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Mutates the SceneMusic in place, then redraws every cell rather than just this position.
        SceneMusic music = list.get(position);
        music.setIsSelected(!music.getIsSelected());
        mBaseAdapter.notifyDataSetChanged();
    }

}
