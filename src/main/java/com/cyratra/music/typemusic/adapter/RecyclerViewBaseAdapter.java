/*
 * Base RecyclerView adapter that keeps its own row count, set by subclasses through setItemCount,
 * and binds each row by calling the holder's setDate with its position. Every bound row also gets
 * a click handler that passes the clicked view and that position to an optional listener.
 * Subclasses create holders that override setDate.
 */
package com.cyratra.music.typemusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @ClassName: RecyclerViewBaseAdapter
 * @Description:RecycleView的基本适配器
 */

public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<RecyclerViewBaseAdapter.ViewHolder> {

	public interface OnItemClickListener {
		void OnItemClick(View v, int position);
	}

	/**
	 * Starts at zero, so no rows show until a subclass calls setItemCount.
	 */
	private int count = 0;
	public OnItemClickListener onItemClickListener;
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener)
	{
		this.onItemClickListener = onItemClickListener;
	}
	
	protected void setItemCount(int count)
	{
		this.count = count;
	}
	
	@Override
	public int getItemCount() {
		return count;
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		holder.setDate(position);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read when the click happens, so one set after binding still gets
				// clicks; with none set, clicks do nothing.
				if (onItemClickListener != null) {
					onItemClickListener.OnItemClick(v, position);
				}
			}
		});
	}

	public class ViewHolder extends RecyclerView.ViewHolder 
	{

		public ViewHolder(View itemView) {
			super(itemView);
		}
		
		public void setDate(int position)
		{
			
		}
		
	}

	
}
