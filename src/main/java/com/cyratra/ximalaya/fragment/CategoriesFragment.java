/*
 * Shows the category grid and starts the tag query for a chosen category. onCreateView asks
 * XMLYQueryOption for the categories, and the handler builds a NetCateAdapter from
 * XMLYSource.listCate and imageMap when code 100 arrives. A category is chosen either by tapping a
 * grid cell or by an action_query_tag broadcast carrying cate_position, and both lead to queryTag
 * with the same handler. A load error shows a dialog whose confirm button retries and whose cancel
 * button closes the host activity.
 */
package com.cyratra.ximalaya.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.cyratra.music.R;
import com.cyratra.voice.utils.cacheUtils;
import com.cyratra.ximalaya.adapter.NetCateAdapter;
import com.cyratra.ximalaya.entity.XMLYSource;
import com.cyratra.ximalaya.option.XMLYQueryOption;
import com.cyratra.ximalaya.option.XMLYRemoteUpdateOption;

import java.util.HashMap;
import java.util.Map;

public class CategoriesFragment extends Fragment implements AdapterView.OnItemClickListener {
    /** 声明一个GridView */
    private GridView gv;
    private Map<String, Object> map;
    private XMLYQueryOption queryOption;
    private XMLYRemoteUpdateOption tingOption;
    private XMLYSource xmlySource;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private HashMap<String, Drawable> fImageMap;
    public ProgressBar progressBar;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Runs before super.onCreate and needs getActivity, so the fragment must already be
    	// attached.
    	initDialog();
    	IntentFilter filter = new IntentFilter();
    	filter.addAction("action_query_tag");
    	// Registered on the activity here and unregistered in onDestroy; the two must stay paired
    	// or the receiver outlives the fragment.
    	getActivity().registerReceiver(queryTagReceiver, filter);
    	tingOption = XMLYRemoteUpdateOption.getInstance();
        queryOption = XMLYQueryOption.getInstance();
    	map = new HashMap<String, Object>();
    	xmlySource = XMLYSource.getInstance();
    	super.onCreate(savedInstanceState);
    }
    private void initDialog(){
    	builder = new AlertDialog.Builder(getActivity());
    	builder.setNegativeButton(R.string.ting_dialog_cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			     dialog.cancel();
			     // Cancel also finishes the host activity, leaving the screen.
			     getActivity().finish();
			}
		});
		builder.setMessage(R.string.ting_dialog_message)
				.setPositiveButton(R.string.ting_dialog_sure,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								 queryOption.queryCate(handler);
							}
						});
		alertDialog = builder.create();
    }
    
    @Override
    public void onDestroy() {
     getActivity().unregisterReceiver(queryTagReceiver);
     if (alertDialog.isShowing()) {
    	 alertDialog.dismiss();
	}
     super.onDestroy();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.ting_categories_layout2,container,false);
        gv=(GridView) view.findViewById(R.id.ting_categories_gv);
        progressBar = (ProgressBar) view.findViewById(R.id.ting_categories_gv_progressBar);
        gv.setOnItemClickListener(CategoriesFragment.this);
        queryOption.queryCate(handler);
        return view;
    }
        
    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the fragment.
     */
    Handler handler=new Handler(){
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
			// 分类加载成功
			case 100:
				// The adapter is rebuilt from the shared cache on each success.
				gv.setAdapter(new NetCateAdapter(xmlySource.listCate, xmlySource.imageMap));
				progressBar.setVisibility(View.GONE);
				break;
			// 加载出错
			case 200:
				progressBar.setVisibility(View.GONE);	
				// Shows the dialog only while the fragment is attached, visible to the user and
				// the dialog is not already showing.
				if (getActivity()!=null && getUserVisibleHint() && 
						alertDialog!=null && !alertDialog.isShowing()) {
					alertDialog.show();
				}	
				break;
			// 开始加载
			case 300:
				progressBar.setVisibility(View.VISIBLE);
				break;
			// 加载结束
			case 400:
				progressBar.setVisibility(View.GONE);
			// Code 400 falls through into default, which only breaks.
			default:
				break;
			}
    		
    	};
    };

	 private BroadcastReceiver queryTagReceiver = new BroadcastReceiver() {			
			@Override
			public void onReceive(Context context, Intent intent) {
				// A missing extra yields -1, which is rejected, as is any broadcast that arrives
				// before listCate is loaded.
				int position = intent.getIntExtra("cate_position", -1);
				if (xmlySource.listCate ==null || 
						! (position >=0 && position <xmlySource.listCate.size())) {					
					return;
				}else{
					queryOption.queryTag(position, handler);
				}
				
			}
		};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {		
		// The tap path clears the cacheUtils listener before querying, while the broadcast path
		// leaves it as it is.
		cacheUtils.setXmlyDateStatusListener(null);
		queryOption.queryTag(position, handler);
	}
	
}
