/*
 * Shows the icons from CustomSceneIconFactory in a four-column grid and records the tapped icon
 * both on the adapter and on the scene held by CustomSceneFactory. Next then opens a
 * CustomControlDialog in place of this window. The one-argument constructor loads the icon list
 * and factory that init and the click handlers use. A tap stores the icon, Next requires one, and
 * dismiss clears the selection, detaches the adapter listener and releases the bound views.
 */
package com.cyratra.smartui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.custom.CustomSceneFactory;
import com.cyratra.iotrs485.custom.CustomSceneIconFactory;
import com.cyratra.music.R;
import com.cyratra.util.UITools;
import com.cyratra.smartui.adapter.CustomSceneIconAdapter;
import com.cyratra.smartui.bean.CustomSceneIcon;

import java.util.List;

/**
 * 选择场景图标 Dialog
 */
public class CustomSceneIconWindow extends AppCompatDialog implements  CustomSceneIconAdapter.OnItemClickListener{

    private static final String TAG = CustomSceneIconWindow.class.getName();
    /**
     * Created on the first Next that has an icon chosen, and reused on later ones.
     */
    private CustomControlDialog customControlDialog;

    private CustomSceneIconFactory iconFactory;
    private List<CustomSceneIcon> icons;
    private CustomSceneFactory factory = null;
    private CustomSceneControlDialog controlDialog = null;
    private CustomSceneIcon icon;

    @BindView(R.id.icon_list)
    RecyclerView iconList;
    @BindView(R.id.btn_cancel)
    AppCompatButton btnCancel;
    @BindView(R.id.btn_next)
    AppCompatButton btnNext;


    private Unbinder bind;
    private CustomSceneIconAdapter adapter;

    public CustomSceneIconWindow(Context context) {
        this(context, R.style.dialog);

        // Only this constructor loads the icon list and the factory; the two-argument constructor
        // leaves both null, and init and onItemClick rely on them.
        iconFactory = CustomSceneIconFactory.getInstance();

        icons = iconFactory.getIconArray();

        factory = CustomSceneFactory.getInstance();

    }

    public CustomSceneIconWindow(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_scene_icon_dialog);
        bind = ButterKnife.bind(this);

        init();
    }

    private void init() {

        // Four columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        iconList.setLayoutManager(layoutManager);

        adapter = new CustomSceneIconAdapter(icons);
        iconList.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

    }

    @OnClick({R.id.btn_cancel, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                // Cancel also releases the factory's scene in progress, which Next does not do.
                factory.release();
                break;
            case R.id.btn_next:
                // Without a chosen icon a toast is shown and the window stays open; with one, the
                // control dialog is shown before this window is dismissed.
                if (icon != null) {//开启新的dialog，隐藏场景图标选择dialog
                    if (customControlDialog == null){
                        customControlDialog = new CustomControlDialog(getContext());
                    }
                    customControlDialog.show();
                    dismiss();
                }else {
                    UITools.showToast(getContext(), "请选择场景图片后再操作");
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Detaching the listener and clearing the highlight stop the adapter from calling back
        // into this window and drop the previous choice.
        adapter.setOnItemClickListener(null);
        adapter.setClickPosition(-1);
        icon = null;
        bind.unbind();
    }

    @Override
    public void onItemClick(View view, int position) {

        // position indexes the same list that was passed to the adapter, so it maps directly to an
        // icon.
        icon = icons.get(position);
        //调整 Adapter数据
        adapter.setClickPosition(position);

        //设置场景实体参数值
        if (icon != null && factory.getCustomScene() != null) {
            // The icon id is written only while the factory holds a scene.
            factory.getCustomScene().setIcon(icon.getIconId());
        }

    }

}
