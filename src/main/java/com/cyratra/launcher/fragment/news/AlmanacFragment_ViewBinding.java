/*
 * Wires an AlmanacFragment to its layout. The constructor looks up each required view in the given
 * root, casts it and stores it in the fragment's fields, and sends clicks on the two paging
 * buttons to the fragment's OnClick. unbind reverses this: it clears those fields and click
 * listeners so the fragment no longer holds the views. The binding must be built after the layout
 * exists and unbound at most once, because a second unbind throws.
 */
package com.cyratra.launcher.fragment.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;
import com.cyratra.yzcalendar.view.WheelView;

public class AlmanacFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AlmanacFragment target;

  /**
   * The previous-page button is held here as well as in the fragment, so unbind can still detach
   * its listener after the fragment's fields are cleared.
   */
  private View viewPagePro;

  private View viewPageNext;

  public AlmanacFragment_ViewBinding(AlmanacFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description names the
    // field and method, so a layout without this button cannot be bound.
    view = Utils.findRequiredView(source, R.id.almanac_page_pro, "field 'pagePro' and method 'OnClick'");
    target.pagePro = Utils.castView(view, R.id.almanac_page_pro, "field 'pagePro'", ImageButton.class);
    viewPagePro = view;
    // Both page buttons share the fragment's OnClick, which tells them apart by the clicked view;
    // the debouncing wrapper keeps rapid repeated taps from each being delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Plain field bindings look up and type-check in one call, so a view with the id but a
    // different class fails here instead of at first use.
    target.showData = Utils.findRequiredViewAsType(source, R.id.almanac_show_date, "field 'showData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.page_next, "field 'pageNext' and method 'OnClick'");
    target.pageNext = Utils.castView(view, R.id.page_next, "field 'pageNext'", ImageButton.class);
    viewPageNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.showTodayCnData = Utils.findRequiredViewAsType(source, R.id.almanac_show_cn_date, "field 'showTodayCnData'", TextView.class);
    target.todayCnYi = Utils.findRequiredViewAsType(source, R.id.almanac_cn_yi, "field 'todayCnYi'", TextView.class);
    target.todayCnJi = Utils.findRequiredViewAsType(source, R.id.almanac_cn_ji, "field 'todayCnJi'", TextView.class);
    target.wuxin = Utils.findRequiredViewAsType(source, R.id.wuxin_value, "field 'wuxin'", TextView.class);
    target.chongsa = Utils.findRequiredViewAsType(source, R.id.chongsa_value, "field 'chongsa'", TextView.class);
    target.zhishen = Utils.findRequiredViewAsType(source, R.id.zhishen_value, "field 'zhishen'", TextView.class);
    target.hourJi = Utils.findRequiredViewAsType(source, R.id.almanac_hour_ji, "field 'hourJi'", TextView.class);
    target.hourYi = Utils.findRequiredViewAsType(source, R.id.almanac_hour_yi, "field 'hourYi'", TextView.class);
    target.jsyq = Utils.findRequiredViewAsType(source, R.id.jsyq_value, "field 'jsyq'", TextView.class);
    target.xsyj = Utils.findRequiredViewAsType(source, R.id.xsyj_value, "field 'xsyj'", TextView.class);
    target.pzbj = Utils.findRequiredViewAsType(source, R.id.pzbj_value, "field 'pzbj'", TextView.class);
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
    target.dataErrView = Utils.findRequiredViewAsType(source, R.id.data_err_view, "field 'dataErrView'", LinearLayout.class);
    target.almanacContent = Utils.findRequiredViewAsType(source, R.id.almanac_content, "field 'almanacContent'", RelativeLayout.class);
    target.showTimeView = Utils.findRequiredViewAsType(source, R.id.show_time_view, "field 'showTimeView'", RecyclerView.class);
    target.showTimeWheel = Utils.findRequiredViewAsType(source, R.id.show_time_wheel, "field 'showTimeWheel'", WheelView.class);
  }

  @Override
  public void unbind() {
    AlmanacFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagePro = null;
    target.showData = null;
    target.pageNext = null;
    target.showTodayCnData = null;
    target.todayCnYi = null;
    target.todayCnJi = null;
    target.wuxin = null;
    target.chongsa = null;
    target.zhishen = null;
    target.hourJi = null;
    target.hourYi = null;
    target.jsyq = null;
    target.xsyj = null;
    target.pzbj = null;
    target.networkLoading = null;
    target.mNetErrorView = null;
    target.dataErrView = null;
    target.almanacContent = null;
    target.showTimeView = null;
    target.showTimeWheel = null;

    // Removing the listeners drops the anonymous classes, which capture the fragment, from the
    // views.
    viewPagePro.setOnClickListener(null);
    viewPagePro = null;
    viewPageNext.setOnClickListener(null);
    viewPageNext = null;
  }
}
