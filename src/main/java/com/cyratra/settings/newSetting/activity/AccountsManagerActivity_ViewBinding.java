/*
 * Connects AccountsManagerActivity to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.settings.newSetting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class AccountsManagerActivity_ViewBinding implements Unbinder {
  private AccountsManagerActivity target;
  private View btnBackView;

  @UiThread
  public AccountsManagerActivity_ViewBinding(AccountsManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountsManagerActivity_ViewBinding(final AccountsManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    AccountsManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
