/*
 * Screen for composing a new smart scene. It lists editable scene properties whose names and
 * values come from parallel string arrays. Tapping the first row opens a text dialog for the scene
 * name. The title bar's complete view saves through the SmartSceneManager singleton and closes,
 * the finish view just closes, and the manager is released when the screen is destroyed.
 */
package com.cyratra.smartui.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratra.music.R;
import com.cyratra.music.view.dialog.InputTextDialog;
import com.cyratra.smart.service.scene.ISmartSceneManager;
import com.cyratra.smart.service.scene.SmartSceneManager;
import com.cyratra.smartui.adapter.ShowAddSceneItemAdapter;

public class SceneAddActivity extends AppCompatActivity
        implements InputTextDialog.InputTextListener ,ShowAddSceneItemAdapter.OnShowAddSceneItemClickListener
{
    private static final String TAG = "SceneAddActivity";
    /**
     * Obtained in onCreate and released in onDestroy, so the save in onClick works only between
     * those two calls.
     */
    private ISmartSceneManager smartSceneManager = null;

    /**
     * Parallel arrays from resources, passed together to the adapter, so row i shows names[i] with
     * values[i].
     */
    private String[] names,values;

    public static final int SCENE_ADD_SELECT_IMAGE_ACTIVITY = 1;

    private InputTextDialog nameInputText;
    /**
     * Type ids that each dialog hands back to onInputText, so one listener can tell the name
     * dialog from the hint dialog.
     */
    public static final int INPUT_TEXT_SCENE_ADD_NAME = 1;
    private InputTextDialog hintInputText;
    public static final int INPUT_TEXT_SCENE_ADD_HINT = 2;
    private ShowAddSceneItemAdapter showAddSceneItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_add);
        ButterKnife.bind(this);

        // Both dialogs share the same style and report to this activity as their
        // InputTextListener.
        nameInputText = new InputTextDialog(this,R.style.MyDialog1,this);
        hintInputText = new InputTextDialog(this,R.style.MyDialog1,this);
        // Gives the dialog its type id, title, cancel and confirm labels, plus two empty strings
        // as its remaining text fields.
        nameInputText.setData(INPUT_TEXT_SCENE_ADD_NAME,getString(R.string.scene_name), getString(R.string.cancle), getString(R.string.confirm),"","");
        hintInputText.setData(INPUT_TEXT_SCENE_ADD_HINT,getString(R.string.scene_hint), getString(R.string.cancle), getString(R.string.confirm),"","");
        smartSceneManager = SmartSceneManager.getInstance();
        // initRecycler uses showAddSceneItem, which is only set by the bind call above, so this
        // must come after it.
        initRecycler();
    }

    private void initRecycler()
    {
        showAddSceneItem.setLayoutManager(new LinearLayoutManager(this));
        showAddSceneItem.setItemAnimator(new DefaultItemAnimator());
        names = getResources().getStringArray(R.array.smart_scene_add_item_names);
        values = getResources().getStringArray(R.array.smart_scene_add_item_values);
        // The adapter gets this activity twice: as the context and as the click listener that
        // receives OnShowAddSceneItemClick.
        showAddSceneItemAdapter = new ShowAddSceneItemAdapter(this,this,names,values);
        showAddSceneItem.setAdapter(showAddSceneItemAdapter);
    }

    /**
     * Wired by the view binding to both title-bar views and switched on the clicked view's id.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.select_image_finish:
                finish();
                break;
            case R.id.select_image_title_complete:
                // Saving happens before finish, so onDestroy's release runs only after the scene
                // has been saved.
                smartSceneManager.saveSmartScene();
                finish();
                break;
        }
    }

    /**
     * Set by the view binding during ButterKnife.bind. They stay null until then.
     */
    ImageView selectImageFinish;
    TextView selectImageTitleText;
    TextView selectImageTitleComplete;
    RecyclerView showAddSceneItem;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode = "+requestCode+"   resultCode = "+resultCode);
        // Result code 1 is what SceneAddSelectImageActivity sets, together with an "ImagePos"
        // extra, when an image is picked.
        if(resultCode==1)
        {
            data.getIntExtra("ImagePos",0);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        smartSceneManager.release();
    }

    @Override
    public void onInputText(int type,String inputText)
    {

    }

    //设置场景编辑条目的点击事件
    @Override
    public void OnShowAddSceneItemClick(int pos,View view)
    {
        // Position 0 opens the name dialog. Taps on any other row do nothing.
        switch (pos)
        {
            case 0:
                nameInputText.show();
                break;
            default:
                break;
        }
    }
}
