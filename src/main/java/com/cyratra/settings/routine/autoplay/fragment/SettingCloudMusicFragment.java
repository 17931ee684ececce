/*
 * Hosts a tabbed picker of cloud music categories inside a settings screen. Each of six radio
 * buttons, when checked, clears the page stack and shows a new fragment from FragmentFactory
 * inside the cloud_box frame. Navigation runs through the process-wide PageManager, which
 * onCreateView redirects to cloud_box and onDestroyView points back at base_content, so this
 * fragment borrows that shared state for its lifetime. The order in onCreateView matters: views
 * are bound and the page manager is initialised before the group is checked, because checking
 * fires the handler that uses both.
 */
package com.cyratra.settings.routine.autoplay.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.cloudmusic.view.CustomRadioButton;
import com.cyratra.music.utils.PageManager;
import com.cyratra.settings.routine.autoplay.fragment.cloud.SelectClassiFicationFragment;
import com.cyratra.settings.routine.autoplay.fragment.cloud.SelectListMusicFragment;
import com.cyratra.settings.routine.autoplay.fragment.cloud.SelectNewAlbumFragment;
import com.cyratra.settings.routine.autoplay.fragment.cloud.SelectNewMusicFragment;
import com.cyratra.settings.routine.autoplay.fragment.cloud.SelectRadioFragment;
import com.cyratra.settings.routine.autoplay.fragment.cloud.SelectSingerFragment;

public class SettingCloudMusicFragment extends BaseFragment {
    private static final String TAG = "SettingCloud";
    @BindView(R.id.radio_button1)
    CustomRadioButton radioButton1;
    @BindView(R.id.radio_button2)
    CustomRadioButton radioButton2;
    @BindView(R.id.radio_button3)
    CustomRadioButton radioButton3;
    @BindView(R.id.radio_button4)
    CustomRadioButton radioButton4;
    @BindView(R.id.radio_button5)
    CustomRadioButton radioButton5;
    @BindView(R.id.radio_button6)
    CustomRadioButton radioButton6;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.cloud_box)
    FrameLayout cloudBox;
    /**
     * Same instance that PageManager.getInstance() returns everywhere. Its content ID is changed
     * for as long as this fragment's view exists.
     */
    PageManager pageManager;

    /**
     * Left empty; all setup is done in onCreateView instead.
     */
    @Override
    public void onViewCreateFinish(View view) {

    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout parameters and the caller
        // decides where the view is attached.
        return inflater.inflate(R.layout.setting_cloud_select_layout, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is stored so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        pageManager = PageManager.getInstance();
        // Redirects the shared PageManager so that every showFragment call from the handlers below
        // places its page in cloud_box.
        pageManager.setContentID(R.id.cloud_box);
        pageManager.init(getFragmentManager(),getFragmentManager().beginTransaction());
        // Checking radio_button2 fires classify(true) through the listener bound above, so the
        // screen opens on the fragment built from 30. This must come after pageManager is set, or
        // classify would fail with a null pageManager.
        radioGroup.check(R.id.radio_button2);
        // The first tab is hidden, so radio() runs only if that button is checked from code.
        radioButton1.setVisibility(View.GONE);
        return rootView;
    }

    @OnCheckedChanged(R.id.radio_button1)
    public void radio(boolean isChecked) {
        Log.d(TAG, "radio: [isChecked]");
        // A RadioGroup switch reports twice: false for the button being left and true for the one
        // chosen. Only the true call acts, so each switch builds exactly one fragment.
        if(isChecked) {
            // clearStack runs first on every switch, so whatever the page manager held for the
            // previous tab is dropped before the new fragment is shown.
            pageManager.clearStack();
            // The cast assumes the factory returns a SelectRadioFragment for 31. Any other type
            // throws ClassCastException here, and the same holds for each handler below with its
            // own number and class.
            SelectRadioFragment radioFragment = (SelectRadioFragment) FragmentFactory.createSettingCloudFragment(31);
            pageManager.showFragment(radioFragment);}

    }

    @OnCheckedChanged(R.id.radio_button2)
    public void classify(boolean isChecked) {
        Log.d(TAG, "classify: [isChecked]");
        if(isChecked) {
            pageManager.clearStack();
            SelectClassiFicationFragment classiFicationFragment = (SelectClassiFicationFragment) FragmentFactory
                    .createSettingCloudFragment(30);
            pageManager.showFragment(classiFicationFragment);}

    }

    @OnCheckedChanged(R.id.radio_button3)
    public void singer(boolean isChecked) {
        Log.d(TAG, "singer: [isChecked]");
        if(isChecked) {
            pageManager.clearStack();
            SelectSingerFragment singerFragment = (SelectSingerFragment) FragmentFactory.createSettingCloudFragment(28);
            pageManager.showFragment(singerFragment);}

    }

    @OnCheckedChanged(R.id.radio_button4)
    public void list(boolean isChecked) {
        Log.d(TAG, "list: [isChecked]");
        if(isChecked) {
            pageManager.clearStack();
            SelectListMusicFragment singerFragment = (SelectListMusicFragment) FragmentFactory.createSettingCloudFragment(26);
            pageManager.showFragment(singerFragment);}

    }

    @OnCheckedChanged(R.id.radio_button5)
    public void newMusicPush(boolean isChecked) {
        Log.d(TAG, "newMusicPush: [isChecked]");
        if(isChecked) {
            pageManager.clearStack();
            SelectNewMusicFragment singerFragment = (SelectNewMusicFragment) FragmentFactory.createSettingCloudFragment(24);
            pageManager.showFragment(singerFragment);}

    }

    @OnCheckedChanged(R.id.radio_button6)
    public void newAlbumPush(boolean isChecked) {
        Log.d(TAG, "newAlbumPush: [isChecked]");
        if(isChecked) {
            pageManager.clearStack();
            SelectNewAlbumFragment singerFragment = (SelectNewAlbumFragment) FragmentFactory.createSettingCloudFragment(23);
            pageManager.showFragment(singerFragment);}

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown runs in reverse order. Pages are cleared first, then the shared content ID goes
        // back to base_content so other screens using PageManager are not left pointing at this
        // fragment's frame, and the view bindings are released last.
        pageManager.clearStackAll();
        pageManager.setContentID(R.id.base_content);
        unbinder.unbind();
    }
}
