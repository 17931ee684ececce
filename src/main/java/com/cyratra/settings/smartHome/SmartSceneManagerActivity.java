/*
 * Lists all smart scenes in a five-column grid and lets the user open, add or delete them. The
 * list is rebuilt from the scene manager on every resume, so edits made in the details screen
 * appear on return. The adapter reports each click with a tag that marks it as a scene or as the
 * add tile. Adding goes through a name dialog; the new scene is then saved and the grid refreshed.
 */
package com.cyratra.settings.smartHome;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.settings.adapter.SmartSceneManagerAdapter;
import com.cyratra.settings.smartHome.dialog.AddSmartSceneDialog;
import com.cyratra.smart.service.scene.ISmartSceneManager;
import com.cyratra.smart.service.scene.SmartSceneManager;

import java.util.ArrayList;
import java.util.List;

public class SmartSceneManagerActivity extends AppCompatActivity {
    RecyclerView smartSceneList;
    private SmartSceneManagerAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place and never
     * replaced, so notifyDataSetChanged sees the new content.
     */
    private List<SmartScene> sceneList = new ArrayList<>();
    private ISmartSceneManager smartSceneManager;
    private AddSmartSceneDialog smartSceneDialog;
    private Unbinder bind;
    TextView tv_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_scene_manager);
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded in onResume rather than onCreate so the grid reflects changes made in screens
        // opened from here.
        init();
    }

    private void init() {
        tv_title.setText("智能场景");
        smartSceneManager = SmartSceneManager.getInstance();
        // A new layout manager is set on every resume, while the adapter is created only once and
        // afterwards just notified.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false);
        smartSceneList.setLayoutManager(gridLayoutManager);

        sceneList.clear();
        List<SmartScene> list  = smartSceneManager.getAllSmartScene(true);
        sceneList.addAll(list);
        if(adapter == null) {
            adapter = new SmartSceneManagerAdapter (sceneList);
            smartSceneList.setAdapter(adapter);
            adapter.setOnItemClickListener(clickListener);
        }
        else    {
            adapter.notifyDataSetChanged();
        }
    }

    private SmartSceneManagerAdapter.OnItemClickListener clickListener = new SmartSceneManagerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View view, String tag) {
            switch (tag) {
                case "smartScene":
                    // position indexes sceneList directly, so the adapter's scene items must match
                    // the list order. The add tile is recognised by its tag, not its position.
                    handleClickScene(position);
                    break;
                case "smartAdd":
                    handleAddSmartScene();
                    break;
            }

        }

        @Override
        public void onItemDelete(int position, SmartScene smartScene) {
            // Deletes through the manager, then reloads the whole list instead of removing a
            // single row.
            smartSceneManager.deleteScene(smartScene);
            onSmartSceneChanged();

        }
    };


    private void handleClickScene(int position) {
        SmartScene scene = sceneList.get(position);
        String sceneId = scene.getSceneId();
        Intent intent = new Intent(this, SmartSceneDetailsActivity.class);
        intent.putExtra("extend_data",sceneId);
        startActivity(intent);

    }

    private void onSmartSceneChanged() {
        sceneList.clear();
        List<SmartScene> list  = smartSceneManager.getAllSmartScene(true);
        // The adapter is notified only when the manager returns a list.
        if(list != null) {
            sceneList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    private AddSmartSceneDialog.OnAddSceneListener addSceneListener = name -> {
        // The name is handed to make, then saveSmartScene is called, both before the list is
        // reloaded so the grid shows the result.
        smartSceneManager.make(name);
        smartSceneManager.saveSmartScene();
        onSmartSceneChanged();
    };

    private void handleAddSmartScene() {
        smartSceneDialog = new AddSmartSceneDialog(this);
        smartSceneDialog.setOnAddSceneListener(addSceneListener);
        smartSceneDialog.setTitle("添加场景");
        smartSceneDialog.show();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // finishAfterTransition exists from API level 21; below it this branch is skipped.
                if(Build.VERSION.SDK_INT >= 21) {
                    finishAfterTransition();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
