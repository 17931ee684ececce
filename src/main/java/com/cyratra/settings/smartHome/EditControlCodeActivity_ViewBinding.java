/*
 * Connects EditControlCodeActivity to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.settings.smartHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class EditControlCodeActivity_ViewBinding implements Unbinder {
  private EditControlCodeActivity target;
  private View btnBackView;
  private View btnNextView;
  private View btnNotSupportView;
  private View btnSupportView;
  private View tvTitleView;

  @UiThread
  public EditControlCodeActivity_ViewBinding(EditControlCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditControlCodeActivity_ViewBinding(final EditControlCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_support, "field 'btnSupport' and method 'onClick'");
    target.btnSupport = Utils.castView(view, R.id.btn_support, "field 'btnSupport'", AppCompatButton.class);
    btnSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_not_support, "field 'btnNotSupport' and method 'onClick'");
    target.btnNotSupport = Utils.castView(view, R.id.btn_not_support, "field 'btnNotSupport'", AppCompatButton.class);
    btnNotSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditControlCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSupport = null;
    target.btnNotSupport = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnNotSupportView.setOnClickListener(null);
    btnNotSupportView = null;
    btnSupportView.setOnClickListener(null);
    btnSupportView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
