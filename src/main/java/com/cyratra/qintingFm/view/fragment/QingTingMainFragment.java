/*
 * Root Qingting screen with two rows, "节目分类" and "电台". It installs a data source with these titles
 * and two icons before super.onCreate, and builds the list once the activity is created. Row 0
 * swaps in the category fragment and row 1 starts AllTypeListActivity.
 */
package com.cyratra.qintingFm.view.fragment;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.music.R;
import com.cyratra.qintingFm.view.activity.AllTypeListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QingTingMainFragment extends QingTingBaseFragment {
    List<String> data_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setQingTingFragmentData(new QingTingFragmentData() {
            @Override
            public List<String> getDataTitle() {
                // Makes a new list on every call, so repeated calls always return exactly these
                // two titles.
                data_tv = new ArrayList<>();
                data_tv.add("节目分类");
                data_tv.add("电台");
                return data_tv;
            }

            @Override
            public int[] getDataIma() {
                // Two icons, in the same order as the two titles.
                return new int[]{R.mipmap.theme, R.mipmap.style};
            }


            @Override
            public void onClickListen(int position) {
                switch (position) {
                    case 0:
                        FragmentManager manager = getActivity().getFragmentManager();
                        AllTypeListFragment allTypeListFragment = new AllTypeListFragment();
                        // Replaces the container with the category list and adds the change to the
                        // back stack, so back returns to this screen.
                        manager.beginTransaction().addToBackStack(null).replace(R.id.fragment_main, allTypeListFragment).commit();
                        break;
                    case 1:
                        // Row 1 leaves this activity instead of swapping a fragment.
                        startActivity(new Intent(getActivity(), AllTypeListActivity.class));
                        break;
                }
            }

            @Override
            public String getDataActionTitle() {
                return "蜻蜓FM";
            }

            @Override
            public List<String> getImageUrl() {
                return null;
            }

            @Override
            public Map<String, String> getUpdateData() {
                return null;
            }


        });


        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the views initRecycler needs are already found.
        initRecycler();
    }


}
