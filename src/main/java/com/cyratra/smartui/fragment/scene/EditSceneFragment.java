/*
 * Edits one SmartScene passed in the arguments under SCENE_DATA. init() builds the rows from a
 * string array resource and hands them to EditSceneAdapter, which reports clicks and toggles back
 * here. Rows that need more input open SceneEditDetailFragment with the same arguments Bundle,
 * which now also holds the row under ITEM_DATA. A destination listener redraws the list on return.
 * save() sets the alarm's next time, stores the scene, schedules the alarm broadcast and leaves
 * the page.
 */
package com.cyratra.smartui.fragment.scene;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.bean.SmartSceneAlarm;
import com.cyratra.smartui.adapter.EditSceneAdapter;
import com.cyratra.smartui.db.dao.SmartSceneRepo;
import com.cyratra.smartui.fragment.device.DetailFragment;
import com.cyratra.smartui.fragment.scene.model.EditSceneItem;
import com.cyratra.smartui.utils.AlarmUtil;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class EditSceneFragment extends DetailFragment implements EditSceneAdapter.OnClickListener, NavController.OnDestinationChangedListener {

    public static final String TAG = EditSceneFragment.class.getName();

    public static final String SCENE_DATA = "scene";
    public static final String ITEM_DATA = "scene_edit";

    private SmartScene mScene;
    private SmartSceneRepo smartSceneRepo;
    private EditSceneAdapter editSceneAdapter;
    private List<EditSceneItem> sceneItems;
    Unbinder unbinder;
    RecyclerView editSceneView;
    TextView smartCtrlPageTitle;

    private Bundle mBundle;
    private NavController mNavController;

    @Override
    public int layout() {
        return R.layout.smart_scene_edit_fragment;
    }

    @Override
    public void init() {
        smartSceneRepo = SmartSceneRepo.getInstance();
        mBundle = getArguments();
        // With no arguments nothing is bound, and DetailFragment skips initData() as well.
        if (mBundle == null) {
            return;
        }
        mScene = mBundle.getParcelable(SCENE_DATA);
        unbinder = ButterKnife.bind(this, rootView);
        smartCtrlPageTitle.setText("场景编辑");
        mNavController = Navigation.findNavController(mActivity, R.id.mainHostFragment);
        editSceneView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        editSceneAdapter = new EditSceneAdapter(mScene);
        editSceneAdapter.bindToRecyclerView(editSceneView);
        editSceneAdapter.setClickListener(this);
        parseEditItemConfig();
        editSceneAdapter.addData(sceneItems);
    }

    private void parseEditItemConfig() {
        // Each entry reads type|key|title with an optional fourth true/false detail flag:
        // "3|timer|Timer|true" gives type 3, key "timer", title "Timer", detail true.
        String[] itemArr = getResources().getStringArray(R.array.scene_edit_item_list);
        if (sceneItems == null) {
            sceneItems = new ArrayList<>();
        }
        for (String item : itemArr) {
            LogUtil.logd(this, TAG, item);
            try {
                String[] itemConfig = item.split("\\|");
                EditSceneItem sceneItem = new EditSceneItem();
                sceneItem.setType(Integer.parseInt(itemConfig[0]));
                sceneItem.setKey(itemConfig[1]);
                sceneItem.setTitle(itemConfig[2]);
                sceneItem.setScene(mScene);
                // With only three fields, the detail flag keeps EditSceneItem's default.
                if (itemConfig.length > 3) {
                    sceneItem.setDetail(Boolean.parseBoolean(itemConfig[3]));
                }
                sceneItems.add(sceneItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initData(Bundle mBundle) {
        Log.d(TAG, "initData: [mBundle]");
        // initData() runs once, after inflation, so the listener is added only one time.
        if (rootView != null) {
            mNavController.addOnDestinationChangedListener(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The listener stays until onDestroy rather than onDestroyView, so it still fires while
        // the detail page covers this one.
        if (mNavController != null) {
            mNavController.removeOnDestinationChangedListener(this);
        }
    }

    public void back() {
        mNavController.navigateUp();
    }

    public void save() {
        // calculateTime() runs before save, so the stored alarm already holds its next trigger
        // time.
        SmartSceneAlarm alarm = this.mScene.getAlarm();
        if (alarm != null) {
            //计算下次时间
            alarm.calculateTime();
        }
        this.smartSceneRepo.save(mScene);

        if (alarm != null) {
            // The alarm is scheduled only after the scene is saved, and it carries the scene id in
            // the intent.
            Intent intent = new Intent("com.cyratra.smart.scene.alarm");
            intent.putExtra("scene_id", this.mScene.getSId());
            AlarmUtil.setAlarm(mActivity, intent, alarm.getTime(), alarm.getId().intValue(), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        this.mNavController.navigateUp();
    }

    @Override
    public void onClick(EditSceneItem item, boolean hasDetail) {
        // Rows without a detail page ignore the click; the row goes into this fragment's own
        // arguments Bundle, and that Bundle is passed on to the detail page.
        if (this.mBundle != null && hasDetail) {
            this.mBundle.putParcelable(EditSceneFragment.ITEM_DATA, item);
            this.mNavController.navigate(R.id.action_editSceneFragment_to_sceneEditDetailFragment, this.mBundle);
        }
    }

    @Override
    public void onChecked(EditSceneItem item, boolean isCheck) {
        switch (item.getKey()) {
            // Checking the timer opens its detail page; unchecking it does nothing here.
            case "timer":
                if (isCheck) {
                    this.mBundle.putParcelable(EditSceneFragment.ITEM_DATA, item);
                    this.mNavController.navigate(R.id.action_editSceneFragment_to_sceneEditDetailFragment, mBundle);
                }
                break;
            case "cycle":
                // The cycle flag is set directly on the scene attached to the row in
                // parseEditItemConfig and is stored by save().
                SmartScene sceneTable = item.getScene();
                sceneTable.setCycle(isCheck);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // Fires when the user comes back from the detail page, so the list shows the values edited
        // there.
        if (destination.getId() == R.id.editSceneFragment) {
            editSceneAdapter.notifyDataSetChanged();
        }
    }
}
