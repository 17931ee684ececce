/*
 * Fragment that shows program categories from the server in the shared list screen. onCreate sends
 * the all-types request and installs a data source backed by two parallel lists, the titles and
 * the category ids. onMessageSuccess fills both lists and builds the list. A click stores the
 * chosen category's id and name in QingTingMainActivity and swaps in TypeAttributeFragment, which
 * reads them back.
 */
package com.cyratra.qintingFm.view.fragment;

import android.app.FragmentManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cyratra.music.R;
import com.cyratra.qintingFm.bean.TypeBean;
import com.cyratra.qintingFm.presenter.RequestManager;
import com.cyratra.qintingFm.presenter.interface_.MessageListener;
import com.cyratra.qintingFm.view.activity.QingTingMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllTypeListFragment extends QingTingBaseFragment implements MessageListener<TypeBean> {
    private List<String> data_tv = new ArrayList<>();
    /**
     * Holds ids at the same index as their titles in data_tv, so a row's position picks both its
     * name and its id.
     */
    private List<String> typeID = new ArrayList<>();

    private int[] typeIma;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The request and the data source are both set before super.onCreate; the reply is handled
        // in onMessageSuccess.
        RequestManager.getInstance().getAllTypeList(this);
        setQingTingFragmentData(new QingTingFragmentData() {
            @Override
            public List<String> getDataTitle() {
                return data_tv;
            }

            @Override
            public int[] getDataIma() {
                // A new array, one qingting_icon for each title, so the icon count always matches
                // the title count.
                typeIma = new int[data_tv.size()];
                for (int i = 0; i < data_tv.size(); i++) {
                    typeIma[i] = R.mipmap.qingting_icon;
                }
                return typeIma;
            }

            @Override
            public void onClickListen(int position) {
                Map<String, String> data = new HashMap<>();
                // For position 2 this stores typeID.get(2) and data_tv.get(2), which
                // TypeAttributeFragment reads back through getData.
                data.put("category_id", typeID.get(position));
                data.put("name", data_tv.get(position));
                ((QingTingMainActivity) getActivity()).setFragment(data);
                FragmentManager manager = getActivity().getFragmentManager();
                TypeAttributeFragment typeAttributeFragment = new TypeAttributeFragment();
                // Replaces the container and adds the change to the back stack, so pressing back
                // returns here and onResume rebuilds the list.
                manager.beginTransaction().addToBackStack(null).replace(R.id.fragment_main, typeAttributeFragment).commit();
            }

            @Override
            public String getDataActionTitle() {
                return "节目分类";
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.invalidate();

    }

    @Override
    public void onMessageSuccess(TypeBean bean) {
        // Appends to both lists in the same order, which keeps titles and ids aligned by index.
        for (TypeBean.DataBean dataBean : bean.getData()) {
            data_tv.add(dataBean.getName());
            typeID.add("" + dataBean.getId());
            Log.d("qingtingFm", "name:" + dataBean.getName() + "ID:" + dataBean.getId());
        }
        // initRecycler uses the views found in onViewCreated, so it needs the view to exist when
        // the reply arrives.
        initRecycler();

    }

    @Override
    public void UpdateMessage(String message) {

    }

    @Override
    public void onMessageFailure(Exception e) {
        // Shows a no-connection toast; the lists stay as they were.
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), "没有网络连接，请返回重试", 2000).show();
    }

    @Override
    public void onMessageRequestOverTime() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list from the current lists; before the reply arrives they are empty, so
        // the list shows no rows.
        initRecycler();
    }
}
