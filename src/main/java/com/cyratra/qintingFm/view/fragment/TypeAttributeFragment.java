/*
 * Fragment that lists the attributes of the category chosen on the previous screen. In onCreate it
 * reads category_id from the map stored in QingTingMainActivity, requests that category's
 * attributes, and installs a data source whose title is the stored name. onMessageSuccess fills
 * titles, attribute ids, and a map from each attribute id to its values. A click passes the chosen
 * attribute's values to TypeAttribute_2Fragement.
 */
package com.cyratra.qintingFm.view.fragment;

import android.app.FragmentManager;
import android.os.Bundle;
import android.util.Log;

import com.cyratra.music.R;
import com.cyratra.qintingFm.model.bean.TypeAttributeBean;
import com.cyratra.qintingFm.presenter.RequestManager;
import com.cyratra.qintingFm.presenter.interface_.MessageListener;
import com.cyratra.qintingFm.view.activity.QingTingMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeAttributeFragment extends QingTingBaseFragment implements MessageListener<TypeAttributeBean> {
    private Map<String, String> data;
    List<String> typeId;
    private List<String> data_tv = new ArrayList<>();
    /**
     * Maps each attribute id string to a map from value id string to value name.
     */
    private Map<String, Map<String, String>> beanData;
    private int[] typeIma;
    private String category_id;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the map the category fragment stored before the switch; when that map is null,
        // category_id stays null and is still sent with the request.
        data = ((QingTingMainActivity) getActivity()).getData();
        if (data != null) {
            category_id = data.get("category_id");
            Log.d("qingtingFm", category_id);
        }

        RequestManager.getInstance().getTypeAttribute(this, category_id);

        setQingTingFragmentData(new QingTingFragmentData() {
            @Override
            public List<String> getDataTitle() {
                return data_tv;
            }

            @Override
            public int[] getDataIma() {
                typeIma = new int[data_tv.size()];
                for (int i = 0; i < data_tv.size(); i++) {
                    typeIma[i] = R.mipmap.qingting_icon;
                }
                return typeIma;
            }

            @Override
            public void onClickListen(int position) {

                // Looks up the values map by the clicked row's attribute id and adds category_id
                // and name to that same map held in beanData; for example {10=A} becomes {10=A,
                // category_id=..., name=...}.
                Map<String, String> dat = beanData.get(typeId.get(position));
                dat.put("category_id", category_id);
                dat.put("name", data_tv.get(position));
                ((QingTingMainActivity) getActivity()).setFragment(dat);
                FragmentManager manager = getActivity().getFragmentManager();
                TypeAttribute_2Fragement attribute_2Fragement = new TypeAttribute_2Fragement();
                manager.beginTransaction().addToBackStack(null).replace(R.id.fragment_main, attribute_2Fragement).commit();
            }

            @Override
            public String getDataActionTitle() {
                // Uses the map read in onCreate, so that map must be non-null when the list is
                // built.
                return data.get("name");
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
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onMessageSuccess(TypeAttributeBean bean) {
        // typeId and beanData are replaced on every reply while data_tv is only appended to, so
        // titles and ids stay aligned only for the first reply.
        typeId = new ArrayList<>();
        beanData = new HashMap<>();
        for (TypeAttributeBean.DataBean dataBean : bean.getData()) {
            data_tv.add(dataBean.getName());
            typeId.add(dataBean.getId() + "");
            Map<String, String> map = new HashMap<>();
            for (TypeAttributeBean.DataBean.ValuesBean values : dataBean.getValues()) {
                // Value ids become string keys; a repeated id keeps the last name.
                map.put(values.getId() + "", values.getName());
            }
            beanData.put(dataBean.getId() + "", map);

        }
        initRecycler();
    }

    @Override
    public void UpdateMessage(String message) {

    }

    @Override
    public void onMessageFailure(Exception e) {

    }

    @Override
    public void onMessageRequestOverTime() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list; before the reply, data_tv is empty and typeId is null, so no rows can
        // be clicked.
        initRecycler();
    }

}
