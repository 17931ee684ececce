/*
 * Shows a list of network radio categories read from a string array resource, and when one is
 * tapped, passes its name to the radio station fragment and shows that fragment in whichever host
 * activity contains this one. initView inflates the layout once and keeps it. initWidget binds the
 * widgets and wires the retry button. initDate loads the array into the adapter and attaches the
 * tap handler.
 */
package com.cyratra.settings.fragment.cloud;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.adapter.RadioMenuAdapter;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.ui.scene.fragment.SceneFragFactory;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.FragmentFactory;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

/**
 * 网络电台列表界面
 *
 */
public class SettingsNetRadioMenuFragment extends SettingsBackBaseFragment {
    /**
     * Inflated only on the first initView call; later calls return this same view tree.
     */
    private View RadioMenuView;
    private RecyclerView radio_list;
    private ProgressBar pr_loading;
    private TextView btn_reset_loading;
    private RelativeLayout network_error;
    private RadioMenuAdapter adapter;
    private String[] radioItem;
    private SettingsNetRadioFragment radioFragment;

    @Override
    public View initView(LayoutInflater inflater) {
        if (RadioMenuView == null) {
            RadioMenuView= inflater.inflate(R.layout.radio_menu_fragment,null);
        }
        return RadioMenuView;
    }

    @Override
    public void initWidget(View view) {
         radio_list = (RecyclerView)view.findViewById(R.id.radio_list);
        pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
        btn_reset_loading = (TextView) view.findViewById(R.id.btn_reset_loading);
        network_error = (RelativeLayout) view.findViewById(R.id.network_error);
        // Retry reruns initDate, which only reads the string array resource, and then hides the
        // error layout.
        btn_reset_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDate();
                network_error.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initDate() {
        setTitle(Utils.getString(R.string.ting_radio));
        radioItem =UITools.getStringArray(R.array.radio_net_music);
        // The first call sets the layout manager, the decoration and the adapter. Later calls only
        // hand the new array to the existing adapter, so the decoration is never added twice.
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,false);
            radio_list.setLayoutManager(manager);
            radio_list.addItemDecoration(new Distance(0));
            adapter = new RadioMenuAdapter(mActivity,radioItem);
            radio_list.setAdapter(adapter);
        }else {
            adapter.setRadioItem(radioItem);
        }
        // The listener is replaced on every initDate call. It reads the radioItem field, so a tap
        // always uses the most recently loaded array.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Ignores taps when the array is null or the position lies past its end.
                if (radioItem!=null&&position<radioItem.length) {
                    String radioName =  radioItem[position];
                    // Three host cases: the clock activity shows the fragment by its own index,
                    // the scene activity goes through SceneFragFactory, and any other host
                    // replaces the music select container and adds the change to the back stack,
                    // so Back returns to this menu.
                    if (mActivity instanceof ClockHomeActivity){
                        // The fragment is fetched from the factory and given the radio name before
                        // it is shown, so it already has the name when it appears.
                        radioFragment = (SettingsNetRadioFragment) FragmentFactory.CreateFragment(14);
                        radioFragment.setRadioLists(radioName);
                        ((ClockHomeActivity)mActivity).showFragment(14);
                    }else if(mActivity instanceof SceneActvity){
                        radioFragment = (SettingsNetRadioFragment) SceneFragFactory.getFragment(22);
                        radioFragment.setRadioLists(radioName);
                        SceneFragFactory.showBackFragment(mActivity,22);
                    }else {
                        radioFragment = (SettingsNetRadioFragment) FragmentFactory.CreateFragment(14);
                        radioFragment.setRadioLists(radioName);
                        ft = fm.beginTransaction();
                        ft.replace(R.id.music_select_frag_container, radioFragment);
                        ft.addToBackStack(null);
                        ft.commit();
                    }
                }
            }
        });
    }
}
