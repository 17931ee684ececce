/*
 * Shows the queued music downloads in a list and drives them through DownLoadManager. On view
 * creation, initdata merges the pending list with records already stored in the download database,
 * and init wires the buttons, the overall progress bar and the adapter. The adapter registers a
 * per-song observer so each row's state text and progress bar follow the manager's callbacks. The
 * fragment itself is registered as the overall-progress observer, so UpdateProgress advances the
 * completed count and media-scans each finished mp3. On destroy it removes the observers.
 */
package com.cyratra.music.fragment;

import android.app.Fragment;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyratra.config.Config;
import com.cyratra.music.DownloadUtils.DataBaseUtil;
import com.cyratra.music.DownloadUtils.DownLoadManager;
import com.cyratra.music.Interface.DownloadStateInterFace;
import com.cyratra.music.Interface.Downloadtotal;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.DownloadInfos;
import com.cyratra.music.cloudmusicutlis.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 下载音乐列表
 */
public class DownloadFragment  extends  Fragment implements Downloadtotal {
	private  ListView  downloadList;
	private  DownloadAdapter  downloadAdapter;
	public ArrayList<DownloadInfos> list;
	private ImageButton btn_download_start;
	private ImageButton btn_download_empty;
    private ProgressBar download_total_progressBar;
    private TextView  tv_download_state;
    public int NOT_DOWNLOAD_TASK=0;
    public static  final int DOWNLOAD_SUCCESS=100;
    /**
     * Media-scans the mp3 for the DownloadInfos carried in msg.obj, so the file shows up to other
     * apps. The path is the configured download folder plus the music name plus ".mp3".
     */
    Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            DownloadInfos downloadInfos=(DownloadInfos)msg.obj;
            MediaScannerConnection.scanFile(MusicApplication.getInstance(),new String[]{Config.config.getDownloadPath()+downloadInfos.getMusic_Nmae()+".mp3"},null, null);
        };
    };
    /**
     * Starts as the list size in init and drops by one on every UpdateProgress call, so it holds
     * the count still downloading.
     */
    private  int DownloadCount=0;
    private  int  CurrentDoenloadCompleteCount=0;
    @Nullable
    @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    	View view =inflater.inflate(R.layout.download_fragmet , null);
    	initdata();
        init(view);
	    return  view;
	}
    /**
     * 设置下载列表
     */
    public  void setDate( ArrayList<DownloadInfos> downlist){
    	Utils.setDowloadList(downlist);
    	list=downlist;
    }
	 /**
     * 数据
     */
	private void initdata() {
           // A list passed earlier through setDate wins; otherwise the one last stored in Utils is
           // used.
           if(list==null){
        	  list=Utils.getDowloadList();
           }
        if(list!=null&&list.size()>0){
        	//下载数据库中读取已经下载的音乐
        	ArrayList<DownloadInfos> Listdowland = DataBaseUtil.getDownLoad();
        	// For every database record, the first pending entry with the same sing_id is swapped
        	// for the record at the same index, so the list order stays the same. The break stops
        	// after that first match, so a later duplicate sing_id in the list keeps its original
        	// entry.
        	for(int i=0;i<Listdowland.size();i++){
        		for(int j=0;j<list.size();j++){
        			if(Listdowland.get(i).getSing_id().equals(list.get(j).getSing_id())){
        				 list.remove(j);
        				 File file=new  File(Listdowland.get(i).getPath());
                     		// The record's current size is refreshed from the partial file on disk
                     		// when it exists, so the row shows real progress; otherwise the stored
                     		// value is kept.
                     		if(file.exists()){
                     			Listdowland.get(i).setCurrentSize(file.length());
                     		}
        				list.add(j, Listdowland.get(i));
        				break;
        			}
        		}
        	}
        }
	}
	/**
	 * 初始化
	 * @param view
	 */
	private void init(View view){
		if(list!=null){
			// Taken before any download completes; the total bar's maximum is this count, and
			// UpdateProgress's progress value is measured against it.
			DownloadCount=list.size();
		}
		 btn_download_start=(ImageButton) view.findViewById(R.id.btn_download_start);
	     btn_download_empty=(ImageButton) view.findViewById(R.id.btn_download_empty);
	     download_total_progressBar=(ProgressBar) view.findViewById(R.id.download_progress);
	     download_total_progressBar.setMax(DownloadCount);
	     tv_download_state=(TextView) view.findViewById(R.id.tv_download_state);
	     tv_download_state.setText("下载完成："+CurrentDoenloadCompleteCount+"首,正在下载："+DownloadCount+"首");
	     DownLoadManager.getInstance().registerobserverDownloadTotalProgress(this);
		 downloadList=(ListView) view.findViewById(R.id.download_List);
		 btn_download_start.setOnClickListener(listener);
		 btn_download_empty.setOnClickListener(listener);
		 // Either branch builds a fresh adapter over the same list object, so later changes to
		 // list (such as clear) show up after notifyDataSetChanged. When list is null, no adapter
		 // is set.
		 if(downloadAdapter!=null&& list!=null){
			 downloadAdapter=new DownloadAdapter(list,getActivity());
			 downloadList.setAdapter(downloadAdapter);
		 }else if(list!=null){
			 downloadAdapter=new DownloadAdapter(list,getActivity());
			 downloadList.setAdapter(downloadAdapter);
		 }
	     Utils.setDownloadFragment(this);
	}
	/**
	 * 下载列表适配器
	 */
	private class DownloadAdapter  extends  BaseAdapter {
	       private ArrayList<DownloadInfos>  List;
	       private Context mContext;
           /**
            * Keeps a reference to the caller's list, not a copy.
            */
           public DownloadAdapter( ArrayList<DownloadInfos> downloadlist ,Context  mContext){
        	      this.mContext=mContext;
	        	   List=downloadlist;
	       }
           /**
            * 设置列表数据
            * @param List
            */
           public void setList(ArrayList<DownloadInfos>  List){
        	      this.List=List;
        	      notifyDataSetChanged();
           }
			@Override
			public int getCount() {
				return List.size();
			}

			@Override
			public Object getItem(int position) {
				return List.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				DownloadInfos downloadInfos=List.get(position);
				final  ViewHolder viewHolder ;
				downloadAdapter.notifyDataSetChanged();
				if(convertView==null){
					convertView=View.inflate(mContext, R.layout.download_item, null);
					viewHolder=new   ViewHolder();
					viewHolder.tv_music_name=(TextView) convertView.findViewById(R.id.tv_music_name);
					viewHolder.tv_singer_name=(TextView) convertView.findViewById(R.id.tv_singer_name);
					viewHolder.tv_download_state=(TextView) convertView.findViewById(R.id.tv_download_state);
	                viewHolder.download_progress=(ProgressBar) convertView.findViewById(R.id.download_progress);
	                viewHolder.tv_music_size=(TextView) convertView.findViewById(R.id.tv_music_size);
	                convertView.setTag(viewHolder);
				}else{
					viewHolder=(ViewHolder) convertView.getTag();
				}
				viewHolder.tv_music_size.setText(FormetFileSize(downloadInfos.getMusic_size()));
            	viewHolder.tv_music_name.setText(downloadInfos.getMusic_Nmae());
            	viewHolder.tv_singer_name.setText(downloadInfos.getSing_Name());
            	// Percent of the file received, e.g. 2,621,440 of 5,242,880 bytes gives 0.5*100 =
            	// 50. With a music size of 0, the float division gives NaN (shown as 0) or
            	// infinity (cast to Integer.MAX_VALUE).
            	viewHolder.download_progress.setProgress((int) ((float)downloadInfos.getCurrentSize()/downloadInfos.getMusic_size()*100));
                viewHolder.download_progress.setMax(100);
                // State codes 0 to 5 map to start, waiting, downloading, stopped, complete and
                // failed; any other code leaves the recycled view's previous text.
                if (downloadInfos.getDownloadState()==0) {
    				viewHolder.tv_download_state.setText(R.string.download_start);
    			} else if (downloadInfos.getDownloadState()==1) {
    				viewHolder.tv_download_state.setText(R.string.waiting_in_line);
    			} else if (downloadInfos.getDownloadState()==2) {
    				viewHolder.tv_download_state.setText(R.string.download);
    			} else if (downloadInfos.getDownloadState()==3) {
    				viewHolder.tv_download_state.setText(R.string.download_stop);
    			}else if (downloadInfos.getDownloadState()==4) {
    				viewHolder.tv_download_state.setText(R.string.download_complete);
    			}else if (downloadInfos.getDownloadState()==5) {
    				viewHolder.tv_download_state.setText(R.string.download_failure);
    			}
                // Binds this row's holder to the song's sing_id, so callbacks from the manager
                // update the holder only while it is still showing that song.
                viewHolder.sing_id=downloadInfos.getSing_id();
                final Object boundId=viewHolder.sing_id;
                DownLoadManager.getInstance().registerObserver(downloadInfos.getSing_id(), new DownloadStateInterFace() {
					
					@Override
					public void onStop(DownloadInfos downloadInfos) {
						if(!boundId.equals(viewHolder.sing_id)) return;
						// onStop switches to the UI thread before touching the view; the other
						// callbacks set the text directly on the thread they are called on.
						getActivity().runOnUiThread(new Runnable() {
							public void run(){
								viewHolder.tv_download_state.setText(R.string.download_stop);
							}
						 });
					}
					
					@Override
					public void onStart(DownloadInfos downloadInfos) {
						if(!boundId.equals(viewHolder.sing_id)) return;
							viewHolder.tv_download_state.setText(R.string.download_start);
					}
					
					@Override
					public void onProgress(DownloadInfos downloadInfos) {
						// Redraws every row from the list, which also reaches the row now showing
						// this song; a holder recycled for another song skips the updates below.
						downloadAdapter.notifyDataSetChanged();
						if(!boundId.equals(viewHolder.sing_id)) return;
						viewHolder.tv_download_state.setText(R.string.download);
						viewHolder.download_progress.setProgress((int) ((float)downloadInfos.getCurrentSize()/downloadInfos.getMusic_size()*100));
					}
					
					@Override
					public void onPrepare(DownloadInfos downloadInfos) {
						if(!boundId.equals(viewHolder.sing_id)) return;
						viewHolder.tv_download_state.setText(R.string.waiting_in_line);
					}
					
					@Override
					public void onFinish(DownloadInfos downloadInfos) {
						if(!boundId.equals(viewHolder.sing_id)) return;
						viewHolder.tv_download_state.setText(R.string.download_complete);
					}
					
					@Override
					public void onError(DownloadInfos downloadInfos) {
						if(!boundId.equals(viewHolder.sing_id)) return;
						viewHolder.tv_download_state.setText(R.string.download_failure);
					}

					@Override
					public void onDelete(DownloadInfos downloadInfos) {
						
					}
                });
				return convertView;
			}
			 
	}
	class  ViewHolder{
		private TextView  tv_music_name;
		private TextView  tv_singer_name;
		private TextView  tv_download_state;
		private TextView  tv_music_size;
		private ProgressBar  download_progress;
		private Object  sing_id;
	}
	   /**
    	 * 下载按钮点击事件
    	 */
    	private  View.OnClickListener  listener =new View.OnClickListener() {  
   		 @Override  
   		 public void onClick(View v) {  
   			switch (v.getId()) {
				case R.id.btn_download_start:
					if(isAdded()){
						 // Queuing every item happens on a new worker thread rather than the click
						 // thread. isAdded guards against a click after the fragment is detached.
						 new Thread(){
			   				 public  void run() {
			   					 synchronized (DownloadFragment.this) {
			   					 if(list!=null&&list.size()>0){
			   						 for(int i=0;i<list.size();i++){
						   			     DownLoadManager.getInstance().download(list.get(i));
			   						 }
			   					 }else{
			   						 // The toast is routed through UpdateViewHandler so it is
			   						 // shown on the handler's thread, not on this worker thread;
			   						 // NOT_DOWNLOAD_TASK is 0, matching case 0 there.
			   						 UpdateViewHandler.sendEmptyMessage(NOT_DOWNLOAD_TASK);
			   					 }
			   					 }
			   				 };
			   			}.start();
					}
					break;
				case R.id.btn_download_empty://删除列表中的全部下载任务
					 synchronized (DownloadFragment.this) {
					 if(list!=null&&list.size()>0){
						 for(int i=0;i<list.size();i++){
			   			     DownLoadManager.getInstance().DeleteDownTask(list.get(i));
						 }
						 // Clearing list also empties the adapter, because the adapter holds this
						 // same list object.
						 list.clear();
						 downloadAdapter.notifyDataSetChanged();
					 }else{
						 Utils.showToast(getActivity(), R.string.current_not_download_task);
					 }
					 }
					break;
				default:
					break;
			}
    	 }
    	 };
    	 /**
    	  * 更新UI
    	  */
    	  private Handler UpdateViewHandler=new Handler(){
     		 public void handleMessage(Message msg) {
     			   switch (msg.what) {
						case 0:
							Utils.showToast(getActivity(), R.string.current_not_download_task);
							break;
						default:
							break;
					}
     		 };
     	 };
    	 /**
    	  * 返回字节格式转换
    	  * @param fileS
    	  * @return
    	  */
      public String FormetFileSize(long fileS) {
            if(fileS<=0){
            	   return "0M";
            }
    	   DecimalFormat df = new DecimalFormat("#.00"); 
    	   String fileSizeString = "";
    	   if (fileS < 1024) {
           fileSizeString = df.format((double) fileS) + "B";
           } else if (fileS < 1048576) {
           fileSizeString = df.format((double) fileS / 1024) + "K";
           } else if (fileS < 1073741824) {
           fileSizeString = df.format((double) fileS / 1048576) + "M";
           } else {
           fileSizeString = df.format((double) fileS / 1073741824)+ "G";
           }
           return fileSizeString;
    	  }
    	 @Override
    	public void onDestroy(){
    		DownLoadManager.getInstance().RemoveObserver();
    		super.onDestroy();
    	}
		@Override
		public void UpdateProgress(int progress, DownloadInfos downloadInfos) {
			DownloadCount--;
			download_total_progressBar.setProgress(progress);
			tv_download_state.setText("下载完成："+progress+"首,正在下载："+DownloadCount+"首");
			 MediaScannerConnection.scanFile(MusicApplication.getInstance(),new String[]{Config.config.getDownloadPath()+downloadInfos.getMusic_Nmae()+".mp3"},null, null);
			 if(progress==list.size()){
				 DownLoadManager.getInstance().RemoveObserver();
			 }
		}
}
