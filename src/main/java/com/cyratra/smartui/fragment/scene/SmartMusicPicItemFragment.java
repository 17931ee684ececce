/*
 * Lets the user pick a scene picture from a four-column grid and stores the chosen picture's path
 * in the scene that the shared scene manager currently holds. initData builds one StorageDrawable
 * per entry of two parallel resource arrays (normal and pressed images), gives that list to the
 * adapter and registers this fragment as the click listener. A click records the picked drawable
 * and tells the adapter which position to mark. The save button commits the pick and navigates up
 * only once a pick exists.
 */
package com.cyratra.smartui.fragment.scene;

import android.arch.lifecycle.ViewModelProvider;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.smart.service.scene.ISmartSceneManager;
import com.cyratra.smart.service.scene.SmartSceneManager;
import com.cyratra.smartui.adapter.SmartScenePicAdapter;
import com.cyratra.smartui.drawable.StorageDrawable;
import com.cyratra.smartui.fragment.NavBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SmartMusicPicItemFragment extends NavBaseFragment implements SmartScenePicAdapter.OnItemClickListener{
    @BindView(R.id.scene_pic_list)
    RecyclerView scenePicList;
    @BindView(R.id.scene_save)
    TextView btnSubmit;
    @BindView(R.id.smart_ctrl_page_title)
    TextView smartCtrlPageTitle;
    private SmartScenePicAdapter picAdapter = null;
    private ISmartSceneManager smartSceneManager = null;
    /**
     * The same list object is given to the adapter, so an adapter position indexes it directly in
     * onItemClick.
     */
    private List<StorageDrawable> drawables;
    /**
     * Stays null until an item is clicked, which makes the save button do nothing before a pick.
     */
    private StorageDrawable drawable;

    @Override
    public Object target() {
        return this;
    }

    @Override
    public int layout() {
        return R.layout.smart_scene_pic_fragment;
    }

    @OnClick(R.id.ctrl_back)
    public void back() {
        mNavController.navigateUp();
    }

    @Override
    public void initView(View view) {
        smartCtrlPageTitle.setText("选择场景图片");
    }

    @OnClick({R.id.scene_save})
    public void onClick(View v) {
        switch (v.getId()) {
           case R.id.scene_save:
               // With no pick, or before initData has set the manager, the click is ignored and
               // the page stays open.
               if(null != drawable && null != smartSceneManager) {
                   smartSceneManager.getSmartScene().setPic(drawable.getPath());
                   mNavController.navigateUp();
               }
           break;
           default:
           break;
        }
    }

    @Override
    public void initData() {
        smartSceneManager = SmartSceneManager.getInstance();
        drawables = new ArrayList<>();
        TypedArray normalPicArray = getResources().obtainTypedArray(R.array.scene_edit_pic_normal);
        TypedArray clickPicArray = getResources().obtainTypedArray(R.array.scene_edit_pic_click);
        StorageDrawable mDrawable = null;
        // The pressed array is read with the normal array's indexes, so both arrays must list
        // pictures in the same order and the pressed one must be at least as long. A missing id
        // comes back as 0.
        for(int i = 0; i < normalPicArray.length(); i++) {
            int normal = normalPicArray.getResourceId(i, 0);
            int click = clickPicArray.getResourceId(i, 0);
            mDrawable = new StorageDrawable();
            mDrawable.setNormal(normal);
            mDrawable.setPress(click);
            drawables.add(mDrawable);
        }
        // Both TypedArrays are read inside the loop, so they are recycled only after it ends.
        normalPicArray.recycle();
        clickPicArray.recycle();
        // Four columns, scrolling vertically and not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL,
                false);
        scenePicList.setLayoutManager(layoutManager);
        picAdapter = new SmartScenePicAdapter(drawables);
        scenePicList.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initViewModel(ViewModelProvider provider) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // A later click replaces the earlier pick, so only the last one is saved.
        drawable = drawables.get(position);
        if(picAdapter != null) {
            // The adapter gets the position so it can mark the newly picked item.
            picAdapter.setCheckedPosition(position);
        }
    }
}
