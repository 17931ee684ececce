/*
 * Radio search tab that only sets up its layout and labels. It inflates and caches its view,
 * writes radio-specific strings into the prompt, searching and no-result labels, and has helpers
 * that show exactly one of its four panels. No results are loaded or bound to the RecyclerView
 * here.
 */
package com.cyratra.search.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;

public class SearchRadioFragment extends SearchBaseFramgent  {
    private View radioView = null;
    private RelativeLayout radio_search_icon;
    private RelativeLayout radio_search_not_result;
    private RelativeLayout radio_show_list;
    private RelativeLayout radio_searching;
    private TextView tv_radio_icon_text;
    private TextView tv_radio_searching_text;
    private TextView tv_radio_search_not_result1;
    private TextView tv_radio_search_not_result2;
    private RecyclerView mRecyclerView;
    @Override
    public View SetView(LayoutInflater inflater) {
        if(this.radioView == null){
            this.radioView = inflater.inflate(R.layout.search_radio_fragment, null);
        }
        return this.radioView;
    }

    @Override
    public void initWidget(View view) {
        radio_search_icon = (RelativeLayout) view.findViewById(R.id.radio_search_icon);
        radio_searching = (RelativeLayout) view.findViewById(R.id.radio_searching);
        radio_search_not_result = (RelativeLayout) view.findViewById(R.id.radio_search_not_result);
        radio_show_list = (RelativeLayout) view.findViewById(R.id.readioList);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.singer_list);

        tv_radio_icon_text = (TextView) view.findViewById(R.id.tv_search_info);
        tv_radio_searching_text = (TextView) view.findViewById(R.id.tv_searching);
        tv_radio_search_not_result1 = (TextView) view.findViewById(R.id.tv_not_result1);
        tv_radio_search_not_result2 = (TextView) view.findViewById(R.id.tv_not_result2);
    }

    @Override
    public void init() {
        super.init();
        tv_radio_icon_text.setText(mActivity.getResources().getString(R.string.search_infos_radio));
        tv_radio_searching_text.setText(mActivity.getResources().getString(R.string.searching_radio));
        tv_radio_search_not_result1.setText(mActivity.getResources().getString(R.string.search_not_radio_result1));
        tv_radio_search_not_result2.setText(mActivity.getResources().getString(R.string.search_not_radio_result2));
    }

    /**
     * Each helper leaves exactly one of the four panels visible. startSearch shows the searching
     * state, openNotResult shows the no-result panel, and openMusicList shows the list.
     */
    private void startSearch(){
        radio_search_icon.setVisibility(View.GONE);
        radio_show_list.setVisibility(View.GONE);
        radio_search_not_result.setVisibility(View.GONE);
        radio_searching.setVisibility(View.VISIBLE);
    }
    private void openNotResult(){
        radio_search_icon.setVisibility(View.GONE);
        radio_show_list.setVisibility(View.GONE);
        radio_search_not_result.setVisibility(View.VISIBLE);
        radio_searching.setVisibility(View.GONE);
    }
    private void openMusicList(){
        radio_search_icon.setVisibility(View.GONE);
        radio_show_list.setVisibility(View.VISIBLE);
        radio_search_not_result.setVisibility(View.GONE);
        radio_searching.setVisibility(View.GONE);
    }

}
