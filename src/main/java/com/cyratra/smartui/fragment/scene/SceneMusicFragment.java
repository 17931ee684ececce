/*
 * Screen for choosing the scene's music source: the manager's music items appear in a five-column
 * grid. A tap either selects a source directly or, for type 0, opens SceneMusicItemFragment to
 * pick a specific scene. That screen answers through SmartSceneMusicViewModel, taken from
 * globalProvider; its checked-music value is observed here and becomes the pending choice. Saving
 * serializes the pending choice to JSON, stores it in the manager's scene and goes back; with no
 * choice, save does nothing.
 */
package com.cyratra.smartui.fragment.scene;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.bean.SmartSceneMusicItem;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.scene.ISmartSceneManager;
import com.cyratra.smart.service.scene.SmartSceneManager;
import com.cyratra.smartui.adapter.SmartSceneMusicMainItemAdapter;
import com.cyratra.smartui.bean.CheckedMusic;
import com.cyratra.smartui.fragment.NavBaseFragment;
import com.cyratra.smartui.viewmodel.SmartSceneMusicViewModel;

import java.util.ArrayList;
import java.util.List;

public class SceneMusicFragment extends NavBaseFragment implements SmartSceneMusicMainItemAdapter.OnItemClickListener{
    private static final String TAG = SceneMusicFragment.class.getName();
    @BindView(R.id.smart_ctrl_page_title)
    TextView smartCtrlPageTitle;
    @BindView(R.id.scene_music)
    RecyclerView sceneMusic;
    @BindView(R.id.scene_save)
    TextView btnSubmit;
    private ISmartSceneManager smartSceneManager = null;
    private List<SmartSceneMusicItem> sceneMusicItems = new ArrayList<>();
    private SmartSceneMusicMainItemAdapter musicItemAdapter = null;
    private SmartSceneMusicViewModel musicViewModel = null;
    /**
     * Position of the last valid tapped item, -1 until one is tapped; it is also the item
     * highlighted when a choice comes back from the scene list.
     */
    private int checkedPosition = -1;
    /**
     * Pending choice that handleSaveMusic writes; set by a direct tap or through the view model.
     */
    private CheckedMusic mCheckMusic = null;

    @Override
    public Object target() {
        return this;
    }

    @OnClick(R.id.scene_back)
    public void back() {
        mNavController.navigateUp();
    }

    @Override
    public int layout() {
        return R.layout.smart_scene_music_edit_fragment;
    }

    @Override
    public void initView(View view) {
        smartCtrlPageTitle.setText("选择场景音乐");
    }

    @Override
    public void initData() {
        smartSceneManager = SmartSceneManager.getInstance();
        sceneMusicItems.clear();
        sceneMusicItems.addAll(smartSceneManager.getMusicItem());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
        sceneMusic.setLayoutManager(gridLayoutManager);
        musicItemAdapter = new SmartSceneMusicMainItemAdapter(sceneMusicItems);
        musicItemAdapter.setOnItemClickListener(this);
        sceneMusic.setAdapter(musicItemAdapter);
    }

    @OnClick({R.id.scene_save})
    public void onClick(View view) {
        if (view.getId() == R.id.scene_save) {
            //保存
            handleSaveMusic();
        }
    }

    /**
     * 保存要上传的音乐数据
     */
    private void handleSaveMusic() {
        //根据选择的对象封装成要上传的数据
        if (mCheckMusic != null) {
            String musicInfo = GsonUtil.toJson(mCheckMusic);
            Log.d(TAG, "生成的音乐数据：" + musicInfo);
            smartSceneManager.getSmartScene().setSceneMusic(musicInfo);
            mNavController.navigateUp();
        }
    }

    /**
     * Builds a choice with only a type and the manager's name for that type; sub name and id stay
     * unset, unlike the scene music choices built in SceneMusicItemFragment.
     */
    private void makeCheckMusic(int type) {
        mCheckMusic = new CheckedMusic();
        mCheckMusic.setType(type);
        mCheckMusic.setName(smartSceneManager.getSourceName(type));
    }

    @Override
    public void initViewModel(ViewModelProvider viewModelProvider) {
        musicViewModel = globalProvider.get(SmartSceneMusicViewModel.class);
        musicViewModel.getCheckedMusic().observe(this, music -> {
            onSaveCheckedMusic(music);
        });
    }

    /**
     * Adopts the returned choice and highlights checkedPosition, which is the type 0 item tapped
     * before navigating; e.g. a tap at position 0 followed by a confirm highlights item 0. If no
     * item was tapped in this instance, -1 is passed to the adapter.
     */
    public void onSaveCheckedMusic(CheckedMusic music) {
        Log.d(TAG, "接到选择的音乐信息：" + music);
        mCheckMusic = music;
        if (musicItemAdapter != null) {
            musicItemAdapter.setCheckedPosition(checkedPosition);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions outside the list are ignored. Type 0 opens the scene list, type 3 is left
        // alone, and any other type becomes the pending choice at once; e.g. a type 2 item at
        // position 4 sets checkedPosition to 4 and highlights it.
        if (sceneMusicItems.size() > 0 && position < sceneMusicItems.size()) {
            checkedPosition = position;
            SmartSceneMusicItem musicItem = sceneMusicItems.get(position);
            if (musicItem.getType() == 0) {
                //跳转到场景音乐编辑界面
                mNavController.navigate(R.id.action_sceneMusicFragment_to_sceneMusicItemFragment);
            } else if (musicItem.getType() != 3) {
                // 类型 3 不做处理
                makeCheckMusic(musicItem.getType());
                musicItemAdapter.setCheckedPosition(checkedPosition);
            }
        }
    }
}
