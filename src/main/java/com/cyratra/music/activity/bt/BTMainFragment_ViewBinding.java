/*
 * Binds BTMainFragment's views by id and wires its click handling, in the form ButterKnife's
 * generated binders use. The constructor finds each required view and casts it into the fragment's
 * field. For the five clickable ids it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses this by clearing the
 * fragment fields and removing each stored listener. It can run only once, because target is
 * nulled.
 */
package com.cyratra.music.activity.bt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class BTMainFragment_ViewBinding implements Unbinder
{
	/**
	 * Non-null from construction until unbind; unbind treats null as a sign that the bindings were
	 * already cleared.
	 */
	private BTMainFragment target;
	
	@UiThread
	public BTMainFragment_ViewBinding(BTMainFragment target, View source)
	{
		this.target = target;
		
		View view;
		// findRequiredView fails with this description when the id is missing from the layout, so
		// bt_main must contain every bound id.
		view = Utils.findRequiredView(source, R.id.bt_name, "field 'btNameTv' and method 'onClick'");
		target.btNameTv = Utils.castView(view, R.id.bt_name, "field 'btNameTv'", TextView.class);
		// Kept so unbind can remove this view's listener later.
		view2131230772 = view;
		// After a click is dispatched, the debouncing listener ignores further clicks until the
		// main thread re-enables them, so a rapid double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_pwd, "field 'btPinTv' and method 'onClick'");
		target.btPinTv = Utils.castView(view, R.id.bt_pwd, "field 'btPinTv'", TextView.class);
		view2131230778 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		// Views with no click handling are found and cast in one step and are not kept for unbind.
		target.bt_disconnect = Utils.findRequiredViewAsType(source, R.id.bt_disconnect, "field 'bt_disconnect'", TextView.class);
		target.connBtNameTv = Utils.findRequiredViewAsType(source, R.id.conn_bt_name, "field 'connBtNameTv'", TextView.class);
		target.musicNameTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'musicNameTv'", TextView.class);
		target.artisttv = Utils.findRequiredViewAsType(source, R.id.artist, "field 'artisttv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.bt_prev, "field 'prevBtn' and method 'onClick'");
		target.prevBtn = Utils.castView(view, R.id.bt_prev, "field 'prevBtn'", ImageButton.class);
		view2131230777 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_next, "field 'nextBtn' and method 'onClick'");
		target.nextBtn = Utils.castView(view, R.id.bt_next, "field 'nextBtn'", ImageButton.class);
		view2131230774 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_play, "field 'playBtn' and method 'onClick'");
		target.playBtn = Utils.castView(view, R.id.bt_play, "field 'playBtn'", ImageButton.class);
		view2131230776 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		// Bound as a plain View because the fragment only changes its visibility.
		target.bt_connect_constainer = Utils.findRequiredView(source, R.id.bt_connect_constainer, "field 'bt_connect_constainer'");
	}
	
	/**
	 * One field per clickable view; each is set in the constructor and cleared in unbind.
	 */
	private View view2131230772;
	private View view2131230778;
	private View view2131230777;
	private View view2131230774;
	private View view2131230776;
	
	@Override
	@CallSuper
	public void unbind()
	{
		BTMainFragment target = this.target;
		// A second unbind throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared first, so any later call sees the cleared state.
		this.target = null;
		target.btNameTv = null;
		target.btPinTv = null;
		target.bt_disconnect = null;
		target.connBtNameTv = null;
		target.musicNameTv = null;
		target.artisttv = null;
		target.prevBtn = null;
		target.nextBtn = null;
		target.playBtn = null;
		target.bt_connect_constainer = null;
		
		// Removing the listeners drops the anonymous classes that hold target, so the views no
		// longer keep the fragment reachable.
		view2131230772.setOnClickListener(null);
		view2131230772 = null;
		view2131230778.setOnClickListener(null);
		view2131230778 = null;
		view2131230777.setOnClickListener(null);
		view2131230777 = null;
		view2131230774.setOnClickListener(null);
		view2131230774 = null;
		view2131230776.setOnClickListener(null);
		view2131230776 = null;
	}
}
