/*
 * Shows the editor for one scene row. The row's key picks a SceneEditView, whose layout is
 * inflated and given the row. Back leaves the page, and confirm calls the editor's confirm()
 * first. A missing row or an unknown key shows a toast, goes back and returns no view. The editor
 * is released when the view is destroyed.
 */
package com.cyratra.smartui.fragment.scene;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.cyratra.music.R;
import com.cyratra.smartui.fragment.scene.edit.MusicEditView;
import com.cyratra.smartui.fragment.scene.edit.NickEditView;
import com.cyratra.smartui.fragment.scene.edit.PicEditView;
import com.cyratra.smartui.fragment.scene.edit.SceneEditView;
import com.cyratra.smartui.fragment.scene.edit.TimerEditView;
import com.cyratra.smartui.fragment.scene.edit.TipsEditView;
import com.cyratra.smartui.fragment.scene.model.EditSceneItem;
import com.cyratra.smartui.utils.YzToast;

public class SceneEditDetailFragment extends Fragment implements View.OnClickListener {

    private SceneEditView editView;
    private NavController mNavController;
    TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            mNavController = Navigation.findNavController(getActivity(), R.id.mainHostFragment);
        }
        // The row comes from the Bundle that EditSceneFragment passes when it navigates here,
        // under ITEM_DATA.
        EditSceneItem item = getArguments().getParcelable(EditSceneFragment.ITEM_DATA);
        if (item == null) {
            YzToast.other("参数错误");
            mNavController.navigateUp();
            return null;
        }
        editView = generateSceneEditView(item.getKey());
        if (editView == null) {
            YzToast.other("该视图还未实现");
            mNavController.navigateUp();
            return null;
        }
        View root = inflater.inflate(editView.layout(), container, false);
        editView.init(root, item);
        // The views are looked up in order, so a layout without the title leaves back and confirm
        // with no listener; the NullPointerException is caught and the view is still returned.
        try {
            TextView title = root.findViewById(R.id.smart_ctrl_page_title);
            title.setText(editView.getTitle());
            root.findViewById(R.id.back).setOnClickListener(this);
            root.findViewById(R.id.confirm).setOnClickListener(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return root;
    }

    @Override
    public void onClick(View v) {
        // The controller is null if there was no activity at creation, and then clicks do nothing.
        if (mNavController == null) {
            return;
        }
        if (R.id.back == v.getId()) {
            mNavController.navigateUp();
        } else if (R.id.confirm == v.getId()) {
            // confirm() runs before leaving, while the editor's views still exist.
            editView.confirm();
            mNavController.navigateUp();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (editView != null) {
            editView.release();
        }
    }

    private SceneEditView generateSceneEditView(String key) {
        // Any other key returns null, which onCreateView turns into a toast and a return. The
        // timer editor also gets the nav controller and the arguments Bundle.
        switch (key) {
            case "nick":
                return new NickEditView();
            case "tips":
                return new TipsEditView();
            case "pic":
                return new PicEditView();
            case "music":
                return new MusicEditView();
            case "timer":
                return new TimerEditView(mNavController, this.getArguments());
        }
        return null;
    }
}
