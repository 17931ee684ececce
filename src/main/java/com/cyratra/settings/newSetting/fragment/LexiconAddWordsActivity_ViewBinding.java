/*
 * Finds the views of LexiconAddWordsActivity by id, stores them in its fields and routes clicks on
 * the close, confirm and cancel buttons to target.onClick. unbind reverses this, clearing the
 * fields and listeners, and may run only once.
 */
package com.cyratra.settings.newSetting.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class LexiconAddWordsActivity_ViewBinding implements Unbinder {
  private LexiconAddWordsActivity target;

  private View closeDdsWordsView;
  private View addWordsConfirmView;
  private View addWordsCancelView;

  public LexiconAddWordsActivity_ViewBinding(LexiconAddWordsActivity target) {
    // Uses the window decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public LexiconAddWordsActivity_ViewBinding(final LexiconAddWordsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.close_dds_words, "field 'closeDdsWords' and method 'onClick'");
    target.closeDdsWords = Utils.castView(view, R.id.close_dds_words, "field 'closeDdsWords'", ImageButton.class);
    closeDdsWordsView = view;
    // The debouncing listener suppresses further clicks until it re-enables itself on a later
    // main-thread pass, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.titleDdsWords = Utils.findRequiredViewAsType(source, R.id.title_dds_words, "field 'titleDdsWords'", TextView.class);
    target.topDdsWords = Utils.findRequiredViewAsType(source, R.id.top_dds_words, "field 'topDdsWords'", RelativeLayout.class);
    target.inputWords = Utils.findRequiredViewAsType(source, R.id.input_words, "field 'inputWords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_words_confirm, "field 'addWordsConfirm' and method 'onClick'");
    target.addWordsConfirm = Utils.castView(view, R.id.add_words_confirm, "field 'addWordsConfirm'", Button.class);
    addWordsConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_words_cancel, "field 'addWordsCancel' and method 'onClick'");
    target.addWordsCancel = Utils.castView(view, R.id.add_words_cancel, "field 'addWordsCancel'", Button.class);
    addWordsCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LexiconAddWordsActivity target = this.target;
    // target is cleared first, so a second unbind call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeDdsWords = null;
    target.titleDdsWords = null;
    target.topDdsWords = null;
    target.inputWords = null;
    target.addWordsConfirm = null;
    target.addWordsCancel = null;

    // Detaching the listeners stops the buttons from holding the activity through these anonymous
    // classes.
    closeDdsWordsView.setOnClickListener(null);
    closeDdsWordsView = null;
    addWordsConfirmView.setOnClickListener(null);
    addWordsConfirmView = null;
    addWordsCancelView.setOnClickListener(null);
    addWordsCancelView = null;
  }
}
