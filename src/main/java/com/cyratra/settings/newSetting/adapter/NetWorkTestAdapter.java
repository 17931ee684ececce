/*
 * Shows a list of status strings in a RecyclerView, one row per string. Each row is inflated from
 * check_network_item, and its text is set into tv_netWork_info. The adapter keeps the caller's
 * list itself rather than a copy, so the caller must notify the adapter after changing that list.
 */
package com.cyratra.settings.newSetting.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;

import java.util.List;

public class NetWorkTestAdapter extends RecyclerView.Adapter<NetWorkTestAdapter.ViewHolder> {
	private LayoutInflater inflater;
	private List<String> statusList;

	public NetWorkTestAdapter(List<String> statusList){
		this.statusList = statusList;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		inflater = LayoutInflater.from(parent.getContext());
		View itemView = inflater.inflate(R.layout.check_network_item,parent,false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		String statusText = statusList.get(position);
		holder.tv_netWorkStatus.setText(statusText);
	}

	@Override
	public int getItemCount() {
		return statusList.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Looked up once per holder so that binding only has to set the text.
		 */
		private TextView tv_netWorkStatus;
		public ViewHolder(View itemView) {
			super(itemView);
			tv_netWorkStatus = (TextView) itemView.findViewById(R.id.tv_netWork_info);
		}
	}
}
