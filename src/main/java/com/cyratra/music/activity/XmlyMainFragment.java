/*
 * Shows the top-level categories. initData asks RequestXmlyAODData for the category list, and
 * classifyDataListener puts the category names into a three-column grid. Tapping a name launches
 * XmlyAlbumActivity with that category's name and id as intent extras, which tells that activity
 * what to load. The error layout's refresh button repeats the request.
 */
package com.cyratra.music.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.cyratra.music.R;
import com.cyratra.music.adapter.XmlyOneTextAdapter;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.ximalaya.dataUtils.RequestXmlyAODData;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class XmlyMainFragment extends BaseFragment implements XmlyOneTextAdapter.ClickTextListener, View.OnClickListener {
    private static final String TAG = "XmlyMainFragment";
    private RecyclerView oneClassify;

    private XmlyOneTextAdapter oneAdapter;
    private RequestXmlyAODData requestXmlyData;
    private CategoryList classifyData;
    /**
     * One intent is reused for every launch; each tap overwrites both extras before starting the
     * activity.
     */
    public Intent intentXmlyAlbumActivity;


    private LoadingView networkLoading;
    private LinearLayout errLayout;
    private ImageButton netErrRefurbish;


    /**
     * Names are added in category order, so a grid position indexes getCategories() directly in
     * onClickTextListener.
     */
    RequestXmlyAODData.XMLYDataAODListener classifyDataListener = new RequestXmlyAODData.XMLYDataAODListener() {
        @Override
        public <T> void onRequestDataSuccess(T data, String asdfdff, long flag) {
            if (data instanceof CategoryList){
                classifyData = (CategoryList) data;
                LogUtil.logd(this, TAG, "获取一getCategories继菜单的长度为:"+classifyData.getCategories().size() + "asdfdff:"+asdfdff);
                List<String> xmlyOnClassify = new ArrayList<>();
                for (Category category:classifyData.getCategories()) {
                    xmlyOnClassify.add(category.getCategoryName());
                }
                oneAdapter.setData(xmlyOnClassify);
                Category category = classifyData.getCategories().isEmpty() ? null : classifyData.getCategories().get(0);
                oneClassify.setVisibility(View.VISIBLE); // an earlier error hid it
                networkLoading.setVisibility(View.GONE);
            }else{
                // Data of any other type goes to the error handler with code 2019, which shows the
                // error layout.
                onRequestDataError(2019, "获取喜马拉雅一级菜单返回的类型不匹配");
            }

        }

        @Override
        public void onRequestDataError(int errID, String errInfo) {
            oneClassify.setVisibility(View.GONE);
            networkLoading.setVisibility(View.GONE);
            errLayout.setVisibility(View.VISIBLE);
        }
    };


    @Override
    public void onViewCreateFinish(View view) {
        // Views are found here; initTewClassify, called from initData, relies on oneClassify
        // already being set.
        oneClassify = (RecyclerView) view.findViewById(R.id.xmly_one_classify);
        networkLoading = (LoadingView) view.findViewById(R.id.network_loading);
        errLayout = (LinearLayout) view.findViewById(R.id.err_layout);
        netErrRefurbish = (ImageButton) view.findViewById(R.id.net_err_refurbish);
        netErrRefurbish.setOnClickListener(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.activity_xmly_main_fragment,viewGroup,false);
        return  view;
    }

    @Override
    public void initData() {
        super.initData();
        initTewClassify();

        requestXmlyData = RequestXmlyAODData.getInstance();
        requestXmlyData.getClassifyData(classifyDataListener);
        // Built once, with the fragment's activity as its context.
        intentXmlyAlbumActivity = new Intent(getActivity(), XmlyAlbumActivity.class);
    }

    private void initTewClassify(){
        GridLayoutManager glm = new GridLayoutManager(getActivity(), 3,GridLayoutManager.VERTICAL, false);
        oneClassify.setLayoutManager(glm);
        oneClassify.setItemAnimator(new DefaultItemAnimator());
        oneAdapter = new XmlyOneTextAdapter(getActivity(), this);
        oneClassify.setAdapter(oneAdapter);
    }

    @Override
    public void onClickTextListener(String content, int position) {
        Log.d(TAG, "onClickTextListener: text = "+content +"   position = "+position);
        // Does nothing until the category list has arrived.
        if (classifyData!=null && classifyData.getCategories()!=null) {
            Category category = classifyData.getCategories().get(position);

            intentXmlyAlbumActivity.putExtra(XmlyAlbumActivity.XMLY_CATEGORY_NAME, category.getCategoryName());
            intentXmlyAlbumActivity.putExtra(XmlyAlbumActivity.XMLY_CATEGORY_ID, category.getId());
            Log.d(TAG, "onClickTextListener: category.getCategoryName() = "+category.getCategoryName()+"   category.getId() = "+category.getId());
            startActivity(intentXmlyAlbumActivity);
        }
    }

    @Override
    public void onLongClickTextListener(String content, int position) {
        Log.d(TAG, "onLongClickTextListener: text = "+content +"   position = "+position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Retry: sends the category request again and shows the loading view in place of the
            // error layout.
            case R.id.net_err_refurbish:
                requestXmlyData.getClassifyData(classifyDataListener);
                networkLoading.setVisibility(View.VISIBLE);
                errLayout.setVisibility(View.GONE);
                break;
        }
    }
}
