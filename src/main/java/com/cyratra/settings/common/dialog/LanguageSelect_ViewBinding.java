/*
 * Binds a LanguageSelect's texts, radio buttons and group to its layout. Cancel and confirm clicks
 * go to clicked, and checked-state changes of both radio buttons go to changed. Views that get
 * listeners are also kept here so unbind can detach them. ButterKnife's required lookups throw
 * when an id is missing or has the wrong type.
 */
package com.cyratra.settings.common.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class LanguageSelect_ViewBinding implements Unbinder {
  private LanguageSelect target;

  private View languageCancelView;
  private View languageConfirmView;
  private View cnView;
  private View enView;

  public LanguageSelect_ViewBinding(LanguageSelect target) {
    // The decor view is the search root, so the dialog's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LanguageSelect_ViewBinding(final LanguageSelect target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.language_cancel, "field 'languageCancel' and method 'clicked'");
    target.languageCancel = Utils.castView(view, R.id.language_cancel, "field 'languageCancel'", TextView.class);
    languageCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, com.rich.player.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.language_confirm, "field 'languageConfirm' and method 'clicked'");
    target.languageConfirm = Utils.castView(view, R.id.language_confirm, "field 'languageConfirm'", TextView.class);
    languageConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cn, "field 'cn' and method 'changed'");
    target.cn = Utils.castView(view, R.id.cn, "field 'cn'", RadioButton.class);
    cnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam checks that the CompoundButton reported by the listener is a RadioButton
        // before passing it to changed.
        target.changed(Utils.castParam(p0, "onCheckedChanged", 0, "changed", 0, RadioButton.class), p1);
      }
    });
    // The R.id.en view is stored in the field named eu.
    view = Utils.findRequiredView(source, R.id.en, "field 'eu' and method 'changed'");
    target.eu = Utils.castView(view, R.id.en, "field 'eu'", RadioButton.class);
    enView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.changed(Utils.castParam(p0, "onCheckedChanged", 0, "changed", 0, RadioButton.class), p1);
      }
    });
    // The group is bound without a listener; LanguageSelect reads its checked id directly.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    LanguageSelect target = this.target;
    // Guards against a second unbind, which would find target and the kept views already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageCancel = null;
    target.title = null;
    target.languageConfirm = null;
    target.cn = null;
    target.eu = null;
    target.group = null;

    // Listeners are removed from the kept views so they no longer call into the dialog after
    // unbinding. The radio buttons are cast back to CompoundButton to clear their checked-change
    // listeners.
    languageCancelView.setOnClickListener(null);
    languageCancelView = null;
    languageConfirmView.setOnClickListener(null);
    languageConfirmView = null;
    ((CompoundButton) cnView).setOnCheckedChangeListener(null);
    cnView = null;
    ((CompoundButton) enView).setOnCheckedChangeListener(null);
    enView = null;
  }
}
