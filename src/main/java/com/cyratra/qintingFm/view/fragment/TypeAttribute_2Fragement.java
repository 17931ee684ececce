/*
 * Lists the attribute entries held in the hosting QingTingMainActivity's data map. A tap hands the
 * chosen attribute to the activity and swaps in TypeFilterAllRadioFragment. onCreate splits the
 * map into a title, a category id and parallel lists of attribute keys and labels, then registers
 * a QingTingFragmentData callback. initRecycler runs after the activity is created and again on
 * every resume.
 */
package com.cyratra.qintingFm.view.fragment;

import android.app.FragmentManager;
import android.os.Bundle;
import android.util.Log;

import com.cyratra.music.R;
import com.cyratra.qintingFm.view.activity.QingTingMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TypeAttribute_2Fragement extends QingTingBaseFragment {

    private String name;
    private String category_id;
    /**
     * Holds every map key other than name and category_id. Index i matches data_tv index i because
     * both lists are appended in the same branch.
     */
    List<String> attr_ids;
    private int[] typeIma;
    private List<String> data_tv;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        data_tv = new ArrayList<>();
        attr_ids =new ArrayList<>();
        Map data =((QingTingMainActivity) getActivity()).getData();
        Set<String> set= data.keySet();
        // List order follows the map's key-set iteration order. Either the name key or the
        // category_id key re-reads both values, which gives the same result each time.
        for (String s:set){
            if (s.equals("name") || s.equals("category_id")){
                name=(String) data.get("name");
                category_id=(String)data.get("category_id");
            }else {
                attr_ids.add(s);
                ((List) data_tv).add(data.get(s));
                Log.d("dfasd","kay");
            }
        }
        setQingTingFragmentData(new QingTingFragmentData() {
            @Override
            public void onClickListen(int position) {
                // Packs the clicked entry as category_id, attr_id and name, the same three keys
                // TypeFilterAllRadioFragment reads from getData. For example, position 0 sends the
                // first non-name key and its label.
                Map<String,String> map =new HashMap<String, String>();
                map.put("category_id",category_id);
                map.put("attr_id",attr_ids.get(position));
                map.put("name",data_tv.get(position));
                ((QingTingMainActivity)getActivity()).setFragment(map);
                FragmentManager fragmentManager=getActivity().getFragmentManager();
                TypeFilterAllRadioFragment f= new TypeFilterAllRadioFragment();
                // Adding to the back stack lets Back return to this attribute list.
                fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.fragment_main,f).commit();
            }

            @Override
            public List<String> getDataTitle() {
                return data_tv;
            }

            @Override
            public int[] getDataIma() {
                // Builds one identical icon per title, so the array length always equals
                // data_tv.size().
                typeIma=new int[data_tv.size()];
                for (int i =0; i<data_tv.size();i++){
                    typeIma[i]=R.mipmap.qingting_icon;
                }
                return typeIma;
            }

            @Override
            public Map<String, String> getUpdateData() {
                return null;
            }

            @Override
            public List<String> getImageUrl() {
                return null;
            }

            @Override
            public String getDataActionTitle() {
                return name;
            }
        });
        super.onCreate(savedInstanceState);

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecycler();
    }

    @Override
    public void onResume() {
        super.onResume();
        initRecycler();
    }
}
