/*
 * Shows scene modes as a two-column grid and, on a tap, opens a SceneMusicDialog for the chosen
 * entry. The entries are loaded once from DataManagerFactory in onCreate, so the adapter and the
 * click handler index the same list. A tap saves the position as the folder index in
 * HuatengConfigManager, reuses one lazily created dialog, narrows the grid's left margin and shows
 * the dialog anchored on the grid. onDestroy hides the dialog before unbinding the views.
 */
package com.cyratra.music.huateng.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.huateng.adapter.SceneModeAdapter;
import com.cyratra.music.huateng.bean.SceneModeEntry;
import com.cyratra.music.huateng.dialog.SceneMusicDialog;
import com.cyratra.music.huateng.utils.DataManagerFactory;
import com.cyratra.music.huateng.utils.HuatengConfigManager;

import java.util.List;

/**
 * 情景模式碎片
 */

public class SceneModeFragment extends BaseFragment {
    private DataManagerFactory dataManagerFactory = null;
    private List<SceneModeEntry> sceneModeEntryList = null;
    private SceneModeAdapter sceneModeAdapter = null;
    @BindView(R.id.scene_mode_list)
    RecyclerView sceneModeListView;
    private Unbinder bind = null;
    private SceneMusicDialog musicDialog;
    private HuatengConfigManager configManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManagerFactory = DataManagerFactory.getInstance();
        sceneModeEntryList = dataManagerFactory.makeSceneMusicItem();
        configManager = HuatengConfigManager.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.scene_mode_fragment, container, false);
        bind = ButterKnife.bind(this, root);
        init();
        return root;
    }

    private void init() {
        // 创建布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2,
                GridLayoutManager.VERTICAL, false);
        sceneModeListView.setLayoutManager(layoutManager);

        // 绑定适配器
        sceneModeAdapter = new SceneModeAdapter(sceneModeEntryList);
        sceneModeListView.setAdapter(sceneModeAdapter);
        sceneModeAdapter.setOnItemClickListener(itemClickListener);

        // The left margin is set to 190 each time the view is created, and the click handler later
        // changes it to 87, so recreating the view restores the wider offset. The cast requires
        // the RecyclerView's parent in scene_mode_fragment to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sceneModeListView.getLayoutParams();
        params.setMargins(190, 0, 0, 0);
        sceneModeListView.setLayoutParams(params);
    }

    private SceneModeAdapter.OnItemClickListener itemClickListener = (view, position) -> {
        // One dialog per fragment, built on the first tap and reused after that.
        if (musicDialog == null) {
            musicDialog = new SceneMusicDialog(getContext());
        }
        // The position is both the folder index saved in the config and the index into
        // sceneModeEntryList. For example, tapping the third tile saves 2 and shows entry 2.
        configManager.setFolderIndex(position);
        SceneModeEntry musicType = sceneModeEntryList.get(position);
        musicDialog.updateTitleImage(musicType.getListIconId());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sceneModeListView.getLayoutParams();
        params.setMargins(87, 0, 0, 0);
        sceneModeListView.setLayoutParams(params);
        musicDialog.attachScene(musicType);
        musicDialog.show(sceneModeListView);
    };

    @Override
    public void onDestroy() {
        // A dialog exists only if at least one tile was tapped, so the null check covers a
        // fragment that was never clicked.
        if (musicDialog != null) {
            musicDialog.hideView();
        }
        super.onDestroy();
        bind.unbind();
    }
}
