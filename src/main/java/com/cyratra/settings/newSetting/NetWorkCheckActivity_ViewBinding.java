/*
 * Connects NetWorkCheckActivity to its layout for ButterKnife: the constructor finds each view by
 * id under a root view, stores it in the activity's package-private fields, and gives five buttons
 * click listeners that all forward to the activity's onClick. It keeps its own references to those
 * buttons so unbind can detach the listeners later. unbind clears everything once and must not be
 * called a second time.
 */
package com.cyratra.settings.newSetting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rich.player.R;

public class NetWorkCheckActivity_ViewBinding implements Unbinder {
  private NetWorkCheckActivity target;

  private View btnBack;
  private View btnTestOutNet;
  private View btnCancelOutNet;
  private View uploadLog;
  private View toDeveloper;

  /**
   * Uses the activity window's decor view as the root, so ids are searched in the whole content
   * set by setContentView; it must therefore be built after setContentView.
   */
  public NetWorkCheckActivity_ViewBinding(NetWorkCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NetWorkCheckActivity_ViewBinding(final NetWorkCheckActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvCurrentNet = Utils.findRequiredViewAsType(source, com.cyratra.music.R.id.tv_current_net, "field 'tvCurrentNet'", TextView.class);
    target.tvNetWorkDB = Utils.findRequiredViewAsType(source, com.cyratra.music.R.id.tv_net_work_db, "field 'tvNetWorkDB'", TextView.class);
    target.tvNetWorkStatus = Utils.findRequiredViewAsType(source, com.cyratra.music.R.id.tv_network_status, "field 'tvNetWorkStatus'", TextView.class);
    target.networkList = Utils.findRequiredViewAsType(source, com.cyratra.music.R.id.networkList, "field 'networkList'", RecyclerView.class);
    target.localLog = Utils.findRequiredViewAsType(source, com.cyratra.music.R.id.local_log_switch, "field 'localLog'", Switch.class);
    View view;
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.btn_back, "method 'onClick'");
    btnBack = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap on a button such as btn_back runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.btn_test_out_net, "method 'onClick'");
    btnTestOutNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.btn_cancel_out_net, "method 'onClick'");
    btnCancelOutNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.upload_log, "method 'onClick'");
    uploadLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.to_developer, "method 'onClick'");
    toDeveloper = view;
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
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCurrentNet = null;
    target.tvNetWorkDB = null;
    target.tvNetWorkStatus = null;
    target.networkList = null;
    target.localLog = null;

    // Listeners are removed as well as references, since each anonymous listener holds target and
    // would otherwise keep the activity reachable through the buttons.
    btnBack.setOnClickListener(null);
    btnBack = null;
    btnTestOutNet.setOnClickListener(null);
    btnTestOutNet = null;
    btnCancelOutNet.setOnClickListener(null);
    btnCancelOutNet = null;
    uploadLog.setOnClickListener(null);
    uploadLog = null;
    toDeveloper.setOnClickListener(null);
    toDeveloper = null;
  }
}
