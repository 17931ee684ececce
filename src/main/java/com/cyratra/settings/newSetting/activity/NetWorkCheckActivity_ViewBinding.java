/*
 * Connects NetWorkCheckActivity's view fields and button clicks to its layout. The constructor
 * looks up each required view under a root view, assigns the activity's package-visible fields,
 * and gives the back, test and cancel buttons debouncing listeners that all forward to the
 * activity's onClick. The button views are kept here so unbind can detach their listeners, and
 * unbind works only once per binding.
 */
package com.cyratra.settings.newSetting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rich.player.R;

public class NetWorkCheckActivity_ViewBinding implements Unbinder {
  private NetWorkCheckActivity target;

  private View btnBackView;

  private View btnTestOutNetView;

  private View btnCancelOutNetView;

  public NetWorkCheckActivity_ViewBinding(NetWorkCheckActivity target) {
    // Uses the window's decor view as the search root, so the activity must call setContentView
    // before binding, as its onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public NetWorkCheckActivity_ViewBinding(final NetWorkCheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted description is used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvCurrentNet = Utils.findRequiredViewAsType(source, com.cyratra.music.R.id.tv_current_net, "field 'tvCurrentNet'", TextView.class);
    target.tvNetWorkDB = Utils.findRequiredViewAsType(source, com.cyratra.music.R.id.tv_net_work_db, "field 'tvNetWorkDB'", TextView.class);
    target.tvNetWorkStatus = Utils.findRequiredViewAsType(source, com.cyratra.music.R.id.tv_network_status, "field 'tvNetWorkStatus'", TextView.class);
    target.networkList = Utils.findRequiredViewAsType(source, com.cyratra.music.R.id.networkList, "field 'networkList'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // The debouncing listener drops a rapid second click, so one tap cannot start or stop the
    // network test twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.btn_test_out_net, "method 'onClick'");
    btnTestOutNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.btn_cancel_out_net, "method 'onClick'");
    btnCancelOutNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NetWorkCheckActivity target = this.target;
    // A second unbind throws instead of silently passing, because target was cleared to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCurrentNet = null;
    target.tvNetWorkDB = null;
    target.tvNetWorkStatus = null;
    target.networkList = null;

    // Detaching the listeners releases the anonymous classes that hold a reference to the
    // activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnTestOutNetView.setOnClickListener(null);
    btnTestOutNetView = null;
    btnCancelOutNetView.setOnClickListener(null);
    btnCancelOutNetView = null;
  }
}
