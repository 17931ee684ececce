/*
 * Binder for LocalMainFragment's four source labels, in ButterKnife's generated form. The
 * constructor finds each required view by id, casts it into the matching fragment field, stores it
 * and attaches a DebouncingOnClickListener that forwards to target.OnClick. unbind clears the
 * fragment fields, removes every listener and nulls the stored views. Calling it twice throws,
 * because target is nulled on the first call.
 */
package com.cyratra.music.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class LocalMainFragment_ViewBinding implements Unbinder
{
	/**
	 * Held only between construction and unbind.
	 */
	private LocalMainFragment target;
	
	@UiThread
	public LocalMainFragment_ViewBinding(LocalMainFragment target, View source)
	{
		this.target = target;
		
		View view;
		// The description names both the field and the method, so a missing id is reported against
		// the binding it breaks.
		view = Utils.findRequiredView(source, R.id.local_card, "field 'local_card' and method 'OnClick'");
		target.local_card = Utils.castView(view, R.id.local_card, "field 'local_card'", TextView.class);
		view2131230973 = view;
		// Debouncing ignores further clicks until the main thread has handled the current one, so
		// a double tap does not switch the source twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.local_tf, "field 'local_tf' and method 'OnClick'");
		target.local_tf = Utils.castView(view, R.id.local_tf, "field 'local_tf'", TextView.class);
		view2131230975 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.local_aux, "field 'local_aux' and method 'OnClick'");
		target.local_aux = Utils.castView(view, R.id.local_aux, "field 'local_aux'", TextView.class);
		view2131230971 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.local_bt, "field 'local_bt' and method 'OnClick'");
		target.local_bt = Utils.castView(view, R.id.local_bt, "field 'local_bt'", TextView.class);
		view2131230972 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.OnClick(v);
			}
		});
	}
	
	/**
	 * Stored so that unbind can reach each view to detach its listener.
	 */
	private View view2131230973;
	private View view2131230975;
	private View view2131230971;
	private View view2131230972;
	
	@Override
	@CallSuper
	public void unbind()
	{
		LocalMainFragment target = this.target;
		// Guards against calling unbind twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.local_card = null;
		target.local_tf = null;
		target.local_aux = null;
		target.local_bt = null;
		
		// Removing the listeners drops the anonymous classes that hold target, so the views no
		// longer keep the fragment reachable.
		view2131230973.setOnClickListener(null);
		view2131230973 = null;
		view2131230975.setOnClickListener(null);
		view2131230975 = null;
		view2131230971.setOnClickListener(null);
		view2131230971 = null;
		view2131230972.setOnClickListener(null);
		view2131230972 = null;
	}
}
