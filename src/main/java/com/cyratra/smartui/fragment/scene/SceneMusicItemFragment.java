/*
 * Screen listing the manager's scenes in a five-column grid so that one can be picked as scene
 * music. A tap highlights and remembers a scene. Confirm turns it into a CheckedMusic of type 0,
 * posts it to the shared SmartSceneMusicViewModel that SceneMusicFragment observes, and goes back.
 * A previous choice may arrive in the arguments under "sceneItem"; it is highlighted on entry and,
 * if nothing new is tapped, posted again on confirm.
 */
package com.cyratra.smartui.fragment.scene;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.util.UITools;
import com.cyratra.smart.service.scene.ISmartSceneManager;
import com.cyratra.smart.service.scene.SmartSceneManager;
import com.cyratra.smartui.adapter.SmartSceneMusicItemAdapter;
import com.cyratra.smartui.bean.CheckedMusic;
import com.cyratra.smartui.fragment.NavBaseFragment;
import com.cyratra.smartui.viewmodel.SmartSceneMusicViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景音乐里面的选项
 */
public class SceneMusicItemFragment extends NavBaseFragment implements SmartSceneMusicItemAdapter.OnItemClickListener {
    @BindView(R.id.sceneMusicItemList)
    RecyclerView sceneMusicItemList;
    @BindView(R.id.smart_ctrl_page_title)
    TextView smartCtrlPageTitle;
    @BindView(R.id.confirm)
    TextView tv_save;

    private List<Scene> mSceneList = new ArrayList<>();
    private SmartSceneMusicItemAdapter musicItemAdapter = null;
    private ISmartSceneManager smartSceneManager = null;
    private SmartSceneMusicViewModel musicViewModel = null;
    /**
     * Scene tapped during this visit; null until a tap, and once set it wins over the choice from
     * the arguments.
     */
    private Scene mCheckedScene = null;

    /**
     * Choice built on confirm, or the one passed in the arguments.
     */
    private CheckedMusic checkedMusic = null;

    private String mSubName = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Object target() {
        return this;
    }

    @Override
    public int layout() {
        return R.layout.smart_scene_music_item_fragment;
    }

    @Override
    public void initView(View view) {
        smartCtrlPageTitle.setText("场景音乐");
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setText("确认");
    }

    @OnClick({R.id.confirm})
    public void onClick(View view) {
        //保存
        if (view.getId() == R.id.confirm) {
            makeCheckedMusic();
        }
    }

    @OnClick(R.id.scene_back)
    public void back() {
        mNavController.navigateUp();
    }

    /**
     * Type 0 matches the type SceneMusicFragment uses to open this screen, and the scene id
     * becomes a string, e.g. 12 becomes "12". Without a view model, the choice is built but not
     * posted, and the screen stays open.
     */
    private void makeCheckedMusic() {
        //选中的音乐
        if (mCheckedScene != null) {
            checkedMusic = new CheckedMusic();
            checkedMusic.setType(0);
            checkedMusic.setName("场景音乐");
            checkedMusic.setSubName(mCheckedScene.getScene_name());
            checkedMusic.setId(mCheckedScene.getScene_id() + "");
            //保存到界面的ViewModel中
            if (musicViewModel != null) {
                musicViewModel.saveCheckedMusic(checkedMusic);
                mNavController.navigateUp();
            }
        } else {
            //当前的，没有选择新的
            if (checkedMusic != null) {
                musicViewModel.saveCheckedMusic(checkedMusic);
                mNavController.navigateUp();
            } else {
                // With no tap and no earlier choice, the user is asked to pick a scene first and
                // the screen stays open.
                UITools.showToast(getActivity(), "请选择音乐后再确认");
            }
        }
    }

    @Override
    public void initData() {
        // Clearing first keeps a repeated initData call from adding the scenes twice.
        mSceneList.clear();
        Bundle bundle = getArguments();
        if (bundle != null) {
            checkedMusic = (CheckedMusic) bundle.get("sceneItem");
        }
        smartSceneManager = SmartSceneManager.getInstance();
        mSceneList.addAll(smartSceneManager.getSceneMusic());
        musicItemAdapter = new SmartSceneMusicItemAdapter(mSceneList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
        sceneMusicItemList.setLayoutManager(gridLayoutManager);
        sceneMusicItemList.setAdapter(musicItemAdapter);
        musicItemAdapter.setOnItemClickListener(this);
        //定位到当前
        if (checkedMusic != null) {
            // getSceneNameByIndex maps the earlier choice's sub name to a grid position, which the
            // adapter then highlights.
            int pos = smartSceneManager.getSceneNameByIndex(checkedMusic.getSubName());
            musicItemAdapter.setCheckedPosition(pos);
        }
    }

    @Override
    public void initViewModel(ViewModelProvider viewModelProvider) {
        musicViewModel = globalProvider.get(SmartSceneMusicViewModel.class);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (musicItemAdapter != null && mSceneList != null) {
            // Positions past the end of the list are ignored. A valid tap only records the scene,
            // and nothing is posted until confirm.
            if (position < mSceneList.size()) {
                musicItemAdapter.setCheckedPosition(position);
                mCheckedScene = mSceneList.get(position);

            }
        }
    }
}
