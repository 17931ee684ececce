/*
 * Shows the main Migu menu: a vertical RecyclerView of titles with icons, backed by
 * MiguMainContentAdapter. setData stores the titles, icons and click listener. initWidget finds
 * and configures the list, and initData then builds the adapter from the stored arrays and
 * attaches it. setData must therefore run before initData, and initData needs showContent already
 * set by initWidget.
 */
package com.cyratra.yz_migumusic.View.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.activity.fragment.BaseFragment;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.yz_migumusic.View.adapter.MiguMainContentAdapter;

public class MiguMainFragment extends BaseFragment {
    private String []miguTitle;
    private OnItemClickListener listener;
    private int []miguTitleIcon;
    private RecyclerView showContent;
    private MiguMainContentAdapter adapter;
    private static final String DATA = "data";
    private static final String TAG ="MiguMainFragment" ;

    @Override
    public View initViews(LayoutInflater inflater) {
        Log.d(TAG, "initViews: ");
        View view = inflater.inflate(R.layout.migu_main_fragment_layout,null,false);
        return view;
    }

    @Override
    public void initWidget(View view) {
        Log.d(TAG, "initWidget: "+(miguTitle==null));
        // Configures the list only while showContent is unset, so repeated calls do not stack
        // extra layout managers or decorations.
        if(showContent==null){
            showContent = (RecyclerView) view.findViewById(R.id.migu_show_main_content);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false);
            showContent.setLayoutManager(manager);
            showContent.addItemDecoration(new Distance(0));
        }
    }
    /**
     * str must not be null, because its length is logged. The arrays are kept by reference and
     * read only when initData creates the adapter.
     */
    public void setData(String []str,int [] icons,OnItemClickListener listener){
        Log.d(TAG, "setData: ");
        this.miguTitleIcon = icons;
        this.miguTitle =str;
        this.listener=listener;
        Log.d("TAG", "setData: miguTitle = "+miguTitle.length);
    }

    @Override
    public void initData() {
        Log.d(TAG, "initData: ");

        // The adapter is created once per view; data set through later setData calls never
        // reaches an adapter that already exists.
        if(adapter==null){
            adapter = new MiguMainContentAdapter(miguTitle,miguTitleIcon,mActivity);
            adapter.setOnItemClickLisener(listener);
            showContent.setAdapter(adapter);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        showContent = null;
        adapter = null;
        Log.d(TAG, "onDestroyView");
    }
}
