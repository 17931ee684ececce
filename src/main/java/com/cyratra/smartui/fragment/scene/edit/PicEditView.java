/*
 * Shows a four-column grid of scene pictures, each a pair of normal and pressed drawables read by
 * index from two resource arrays, with a radio button on the checked one. The adapter tracks the
 * checked row in isChecked, and whenever it binds that row it reports the row's drawable through
 * onPicSelected, which keeps selectItem current. init preselects the row whose drawable matches
 * the scene's stored picture path, and confirm writes selectItem's path back to the scene.
 */
package com.cyratra.smartui.fragment.scene.edit;

import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratra.music.R;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.view.LoadingView;
import com.cyratra.smartui.drawable.StorageDrawable;
import com.cyratra.smartui.fragment.scene.model.EditSceneItem;

import java.util.ArrayList;
import java.util.List;

public class PicEditView implements SceneEditView {
    RecyclerView picList;
    LoadingView loadingView;
    private PicEditAdapter editAdapter;
    private Unbinder unbinder;
    private EditSceneItem item;
    private StorageDrawable selectItem;

    @Override
    public int layout() {
        return R.layout.smart_scene_edit_pic;
    }

    @Override
    public void init(View v, EditSceneItem item) {
        this.item = item;
        unbinder = ButterKnife.bind(this, v);
        picList.setLayoutManager(new GridLayoutManager(v.getContext(), 4));
        editAdapter = new PicEditAdapter();
        picList.setAdapter(editAdapter);

        // No network load happens here, so the loading indicator is stopped and hidden straight
        // away.
        loadingView.stopLoading();
        loadingView.setVisibility(View.GONE);
        List<StorageDrawable> pics = parsePicList(v);
        editAdapter.addData(pics);
        SmartScene sceneTable = item.getScene();
        if (sceneTable != null && !TextUtils.isEmpty(sceneTable.getPic())) {
            selectItem = new StorageDrawable();
            selectItem.setPath(sceneTable.getPic());
            int index = pics.indexOf(selectItem);
            editAdapter.setChecked(index);
        }
    }

    /**
     * The two arrays are read in parallel by index, so clicks must be at least as long as normals,
     * and an entry that is not a resource gives id 0.
     */
    private List<StorageDrawable> parsePicList(View rootView) {
        List<StorageDrawable> groups = new ArrayList<>();
        TypedArray normals = rootView.getResources().obtainTypedArray(R.array.scene_edit_pic_normal);
        TypedArray clicks = rootView.getResources().obtainTypedArray(R.array.scene_edit_pic_click);

        for (int i = 0; i < normals.length(); i++) {
            int n = normals.getResourceId(i, 0);
            int c = clicks.getResourceId(i, 0);
            StorageDrawable mDrawable = new StorageDrawable();
            mDrawable.setNormal(n);
            mDrawable.setPress(c);
            groups.add(mDrawable);
        }
        // Both TypedArrays are recycled once read, so they cannot be used afterward.
        normals.recycle();
        clicks.recycle();
        return groups;
    }

    @Override
    public String getTitle() {
        return "场景图片";
    }

    @Override
    public void confirm() {
        // selectItem is set by init when the scene has a picture, or by the adapter when it binds
        // the checked row, so confirm depends on one of those having happened.
        SmartScene sceneTable = item.getScene();
        sceneTable.setPic(selectItem.getPath());
    }

    @Override
    public void release() {
        if (unbinder != null)
            unbinder.unbind();
    }

    public void onPicSelected(StorageDrawable item) {
        selectItem = item;
    }

    public class PicEditAdapter extends BaseQuickAdapter<StorageDrawable, BaseViewHolder> {
        /**
         * Holds the checked row's position; it starts at 0, so the first picture is checked unless
         * setChecked changes it.
         */
        private int isChecked = 0;

        public PicEditAdapter() {
            super(R.layout.smart_pic_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, StorageDrawable item) {
            RelativeLayout pic = (RelativeLayout) helper.getView(R.id.scene_edit_pic);
            pic.setBackground(item.getStateDrawable());
            RadioButton checked = (RadioButton) helper.getView(R.id.select);
            // Binding the checked row also hands its drawable to onPicSelected, so the selection
            // follows whatever row was last bound as checked.
            checked.setChecked(helper.getAdapterPosition() == isChecked);
            if (helper.getAdapterPosition() == isChecked) {
                onPicSelected(item);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the old and the new row are rebound, which unchecks the old radio
                    // button and, through convert, updates selectItem to the new row.
                    int old = isChecked;
                    isChecked = helper.getAdapterPosition();
                    notifyItemChanged(old);
                    notifyItemChanged(isChecked);
                }
            });
        }

        /**
         * This only stores the position and triggers no redraw, so init calls it before the rows
         * are bound.
         */
        public void setChecked(int pos) {
            isChecked = pos;
        }
    }

}
