/*
 * Lists saved search history records in a RecyclerView and lets the user repeat a search, delete
 * one record or clear them all. init loads every record from SearchHistoryDbOperation into
 * historyList, and the adapter is given that list. Deletes go to the database first; then a
 * Handler message removes the item or clears the list and passes it to the adapter through
 * notifyView. Tapping a record switches the hosting SearchMusicActivity to the matching tab and
 * starts the search there.
 */
package com.cyratra.search.fragment;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.util.UITools;
import com.cyratra.music.view.CommomDialog;
import com.cyratra.search.activity.SearchMusicActivity;
import com.cyratra.search.adapter.SearchHistoryAdapter;
import com.cyratra.search.bean.SearchHistoryBean;
import com.cyratra.search.db.SearchHistoryDbOperation;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends SearchBaseFramgent implements View.OnClickListener, SearchHistoryDbOperation.OnSearchHistoryRecordChangedListener, SearchHistoryAdapter.OnDeleteClickListener {

    private View rootView = null;

    /**
     * Handler codes. UPDATE_ITEM carries the removed position in obj, and UPDATE_CLAER empties the
     * whole list.
     */
    public static final int UPDATE_ITEM = 0;

    public static final int UPDATE_CLAER = 1;

    private Button btn_clear_all;

    /**
     *本地搜索数据列表
     */
    private List<SearchHistoryBean> historyList = null;

    private SearchHistoryDbOperation historyDbOperation = null;

    private RecyclerView search_history_list = null;

    private SearchHistoryAdapter historyAdapter = null;

    private SearchMusicActivity searchMusicActivity = null;

    private CommomDialog mCommomDialog = null;

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (historyList == null){
                return;
            }
            switch (msg.what){
                case UPDATE_ITEM:
                    // obj holds a boxed Integer set by onDeleteClick. Unboxing it to int makes the
                    // next call List.remove(int), which removes by index rather than by value.
                    int position = (int)msg.obj;
                    historyList.remove(position);
                    if(historyAdapter != null){
                        historyAdapter.notifyView(historyList);
                    }
                    break;
                case UPDATE_CLAER:
                    historyList.clear();
                    if (historyAdapter != null){
                        historyAdapter.notifyView(historyList);
                    }
                    break;
            }
        }
    };

    @Override
    public View SetView(LayoutInflater inflater) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.search_history_fragment,null);
        }
        return rootView;
    }

    @Override
    public void initWidget(View rootView) {
        btn_clear_all = (Button) rootView.findViewById(R.id.btn_clear);
        search_history_list = (RecyclerView) rootView.findViewById(R.id.search_history_list);
    }

    @Override
    public void init() {
        super.init();
        btn_clear_all.setOnClickListener(this);
        // init on the database helper must run before any record is read.
        historyDbOperation = SearchHistoryDbOperation.getInstance();        //获取数据库引用上下文
        historyDbOperation.init();                                          //初始化数据库
        historyList = new ArrayList<>();
        historyList.addAll(historyDbOperation.getAllSearchHistoryList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        search_history_list.setLayoutManager(layoutManager);
       if (historyList != null){
           historyAdapter = new SearchHistoryAdapter(historyList,mActivity);
           search_history_list.setAdapter(historyAdapter);
           historyAdapter.setOnItemClickListener(new OnItemClickListener() {
               @Override
               public void OnItemClick(View view, int position) {
                   // Looks the record up by its current position in historyList, so it follows
                   // earlier deletes.
                   search(historyList.get(position).getName(),historyList.get(position).getSearchType());
               }
           });
           historyDbOperation.setOnSearchHistoryRecordChangedListener(this);
           historyAdapter.setOnDeleteClickListener(this);
       }

    }

    // 搜索类型：0 单曲，2 歌手，3 专辑，4 电台
    private void search(String name,int type){
        // mActivity must be a SearchMusicActivity or this cast throws ClassCastException. A null
        // mActivity casts to null and is caught by the check below.
        searchMusicActivity = (SearchMusicActivity)mActivity;
        if (searchMusicActivity != null && !TextUtils.isEmpty(name)){
            // History types are not page indexes: type 3 selects the album button and shows
            // SEARCH_ALBUM_PAGE, which is 4. A type with no case, such as 1, changes no tab but
            // still reaches startSearch.
            switch (type){
                case 0:
                    searchMusicActivity.setItemTextColor(R.id.btn_music);
                    searchMusicActivity.selectItem(R.id.btn_music);
                    searchMusicActivity.showFragment(FragmentManger.SEARCH_MUSIC_PAGE);
                    break;
                case 3:
                    searchMusicActivity.setItemTextColor(R.id.btn_album);
                    searchMusicActivity.selectItem(R.id.btn_album);
                    searchMusicActivity.showFragment(FragmentManger.SEARCH_ALBUM_PAGE);
                    break;
                case 2:
                    searchMusicActivity.setItemTextColor(R.id.btn_singer);
                    searchMusicActivity.selectItem(R.id.btn_singer);
                    searchMusicActivity.showFragment(FragmentManger.SEARCH_SINGER_PAGE);
                    break;
                case 4:
                    searchMusicActivity.setItemTextColor(R.id.btn_radio);
                    searchMusicActivity.selectItem(R.id.btn_radio);
                    searchMusicActivity.showFragment(FragmentManger.SEARCH_RADIO_PAGE);
                    break;
            }
            searchMusicActivity.startSearch(name,type);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears and drops the list when the fragment is destroyed; onDeleteClick checks for null
        // before using it.
        if (historyDbOperation != null){
            historyDbOperation.setOnSearchHistoryRecordChangedListener(null);
        }
        historyList.clear();
        historyList = null;
    }


    @Override
    public void OnSearchHistoryRecordChanged() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_clear:
                // Counts records in the database, not in historyList. With none, only a toast is
                // shown and no dialog opens.
                if (historyDbOperation.getAllSearchHistoryList().size() > 0){
                    String message2 = mActivity.getResources().getString(R.string.message);
                    String message = mActivity.getResources().getString(R.string.clean_history);
                    int style = R.style.dialog;
                    mCommomDialog = new CommomDialog(mActivity,style, message, new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm){
                                if (historyDbOperation != null){
                                    historyDbOperation.deleteAllHistoryRecord(false);
                                }
                                // The in-memory list is cleared through the handler only after the
                                // database delete has been requested.
                                Message message = mHandler.obtainMessage(UPDATE_CLAER);
                                mHandler.sendMessage(message);
                                mCommomDialog.dismiss();
                            }else {
                                mCommomDialog.dismiss();
                            }
                        }
                    });
                    mCommomDialog.setTitle(message2);
                    mCommomDialog.show();
                }else {
                    UITools.showToast(mActivity,R.string.current_not_record);
                }
                break;
        }
    }

    @Override
    public void onDeleteClick(View v, int position) {
       // Only a non-empty list is touched. The position comes from the adapter and is used as
       // given.
       if (historyList!=null && historyList.size()>0){
           // Deletes the database row by record id first, then posts the position so the handler
           // removes the same item from historyList.
           historyDbOperation.deleteHistoryRecord(historyList.get(position).getId(),false);
           Message message = mHandler.obtainMessage(UPDATE_ITEM);
           message.obj = position;
           mHandler.sendMessage(message);
       }

    }
}
