/*
 * Tells a single click on a list row apart from a double click. Binding tags each row view with
 * its position and sends its clicks to doubleClick. A double click is reported at once. A first
 * click only posts a delayed message, which the handler turns into onItemClick unless a second
 * click cancels it within DOUBLE_CLICK_TIME.
 */
package com.cyratra.music.activity.ting.adapter;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.cyratra.lib.rvadapterlib.base.RVBaseViewHolder;
import com.cyratra.lib.rvadapterlib.base.RVSimpleAdapter;
import com.cyratra.music.util.LogUtil;

public class NormalRecyleDoubleAdapter extends RVSimpleAdapter implements
		View.OnClickListener {
	/**
	 * Window in milliseconds for the second click. It is also the handler message code, so
	 * removeMessages cancels exactly the pending single click.
	 */
	private static final int DOUBLE_CLICK_TIME = 500;
	/**
	 * Uptimes of the last two clicks, oldest first.
	 */
	private long[] mHits = new long[2];
	/**
	 * Row view of the last click.
	 */
	private View mLastView;

	@Override
	protected void onViewHolderBound(RVBaseViewHolder holder, int position) {
	}

	private OnItemClickListener mOnItemClickListener;

	private boolean waitDouble = true;

	public void setOnItemClickListener(OnItemClickListener HOnItemClickListener) {
		mOnItemClickListener = HOnItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);

		void onItemDoubleClick(View view, int position);
	}

	/**
	 * Runs on the looper of the thread that builds the adapter and reads the position back from
	 * the tag set at bind time.
	 */
	private Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			View view = (View) msg.obj;
			if (mOnItemClickListener != null) {
				mOnItemClickListener
						.onItemClick(view,
								(Integer) view.getTag());
			}
		}
	};


	@Override
	public void onBindViewHolder(RVBaseViewHolder holder, int position) {
		super.onBindViewHolder(holder,position);
		// Both listener callbacks read the position from this tag, so it is refreshed on every
		// bind of a recycled view.
		holder.getItemView().setTag(position);
		holder.getItemView().setOnClickListener(this);
	}

	private void doubleClick(View view){
		System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
		mHits[mHits.length - 1] = SystemClock.uptimeMillis();
		boolean sameView = view == mLastView;
		mLastView = view;
		// For example, clicks on one row at 1000 and 1300 ms differ by 300, under 500, so the pending single
		// is removed and a double is reported. A third click at 1450 compares with 1300 and also
		// counts as a double.
		if (mHits[mHits.length - 1] - mHits[0] < DOUBLE_CLICK_TIME && sameView) {
			LogUtil.logd(this,"double Click  double");
			handler.removeMessages(DOUBLE_CLICK_TIME);
			if (mOnItemClickListener != null) {
				mOnItemClickListener.onItemDoubleClick(view, (Integer) view.getTag());
			}
		}else {
			Message message = handler.obtainMessage(DOUBLE_CLICK_TIME);
			message.obj = view;
			handler.sendMessageDelayed(message,DOUBLE_CLICK_TIME);
			LogUtil.logd(this,"double Click  single");
		}
	}

	@Override
	public void onClick(View view) {
		doubleClick(view);
	}
}
