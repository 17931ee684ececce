/*
 * Grid picker of scene images. BaseActivity supplies the layout through getLayoutId and calls
 * onCreates, which builds one tile per name from SceneImageUtils with matching off and on image
 * ids. Picking a tile returns its position to the caller as the "ImagePos" extra with result code
 * 1, which SceneAddActivity checks for. The finish view closes the screen without a result.
 */
package com.cyratra.smartui.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.smartui.adapter.SmartSceneListAdapter;
import com.cyratra.smartui.bean.ShowSmartSceneBean;
import com.cyratra.smartui.utils.SceneImageUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneAddSelectImageActivity extends BaseActivity implements SmartSceneListAdapter.SmartSceneListener{
    private SceneImageUtils sceneImageUtils;
    private List<ShowSmartSceneBean> sceneBeans;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_scene_select_image;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
        initRecycler();
    }

    private void initRecycler()
    {
        //设置布局管理器
        GridLayoutManager glm=new GridLayoutManager(this,3, OrientationHelper.VERTICAL,false);
        selectImageList.setLayoutManager(glm);
        //设置动画
        selectImageList.setItemAnimator(new DefaultItemAnimator());

        SmartSceneListAdapter smartSceneListAdapter = new SmartSceneListAdapter(this);
        sceneImageUtils=SceneImageUtils.getInstance();
        //填充列表数据
        sceneBeans=new ArrayList<>();
        // The three SceneImageUtils arrays are read by the same index, and the names array sets
        // the count. The off and on arrays must be at least as long, or indexing them throws
        // ArrayIndexOutOfBoundsException.
        for(int i=0;i<sceneImageUtils.getNames().length;i++)
        {
            ShowSmartSceneBean showSmartSceneBean=new ShowSmartSceneBean();
            // Every tile starts unselected.
            showSmartSceneBean.setShowSelect(false);
            showSmartSceneBean.setImageOffID(sceneImageUtils.getImagePathOff()[i]);
            showSmartSceneBean.setImageOnID(sceneImageUtils.getImagePathOn()[i]);
            showSmartSceneBean.setName(sceneImageUtils.getNames()[i]);
            sceneBeans.add(showSmartSceneBean);
        }
        //设置适配器
        selectImageList.setAdapter(smartSceneListAdapter);
        // The data is handed over after the adapter is attached. The adapter takes this list
        // object itself, so later edits to sceneBeans concern what it shows.
        smartSceneListAdapter.setSmartSceneData(sceneBeans);
    }

    /**
     * Set by the view binding during ButterKnife.bind. They stay null until then.
     */
    ImageView selectImageFinish;
    TextView selectImageTitleText;
    TextView selectImageTitleComplete;
    RecyclerView selectImageList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The binding routes both the finish and complete views here, but only the finish id is
     * handled, so a tap on complete changes nothing.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.select_image_finish:
                finish();
                break;
        }
    }

    @Override
    public void onClickSmartSceneListener(String name,int position)
    {
        // For example, tapping the third tile returns ImagePos 2. The caller reads it only when
        // the result code is 1, so that code and the extra key must match SceneAddActivity.
        Intent intent=new Intent();
        intent.putExtra("ImagePos",position);
        setResult(1,intent);
        finish();

    }

    @Override
    public void onClickSmartSceneLongListener(String name,int position)
    {

    }

}
