/*
 * Connects DDSLexiconActivity's fields to its layout. Clicks on the close, refresh and add views
 * are routed to the activity's onClick, which switches on the view id. The clickable views are
 * also kept in their own fields so unbind can remove their listeners after clearing the activity's
 * fields.
 */
package com.cyratra.settings.newSetting.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class DDSLexiconActivity_ViewBinding implements Unbinder {
  private DDSLexiconActivity target;

  private View view2131296591;

  private View view2131297248;

  private View view2131296324;

  /**
   * Uses the window's decor view as the lookup root, so it works only once the activity's content
   * view has been set.
   */
  public DDSLexiconActivity_ViewBinding(DDSLexiconActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DDSLexiconActivity_ViewBinding(final DDSLexiconActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fetches the view once for both the field and the click listener. castView
    // then checks its class and throws IllegalStateException on a mismatch.
    view = Utils.findRequiredView(source, R.id.close_dds_lexicon, "field 'closeDdsLexicon' and method 'onClick'");
    target.closeDdsLexicon = Utils.castView(view, R.id.close_dds_lexicon, "field 'closeDdsLexicon'", ImageButton.class);
    view2131296591 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so rapid taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleDdsLexicon = Utils.findRequiredViewAsType(source, R.id.title_dds_lexicon, "field 'titleDdsLexicon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refurbish_dds_lexicon, "field 'refurbishDdsLexicon' and method 'onClick'");
    target.refurbishDdsLexicon = Utils.castView(view, R.id.refurbish_dds_lexicon, "field 'refurbishDdsLexicon'", TextView.class);
    view2131297248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topDdsLexicon = Utils.findRequiredViewAsType(source, R.id.top_dds_lexicon, "field 'topDdsLexicon'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_dds_lexicon, "field 'addDdsLexicon' and method 'onClick'");
    target.addDdsLexicon = Utils.castView(view, R.id.add_dds_lexicon, "field 'addDdsLexicon'", TextView.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showTvAddLexicon = Utils.findRequiredViewAsType(source, R.id.show_tv_add_lexicon, "field 'showTvAddLexicon'", TextView.class);
    target.showRlAddLexicon = Utils.findRequiredViewAsType(source, R.id.show_rl_add_lexicon, "field 'showRlAddLexicon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DDSLexiconActivity target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeDdsLexicon = null;
    target.titleDdsLexicon = null;
    target.refurbishDdsLexicon = null;
    target.topDdsLexicon = null;
    target.addDdsLexicon = null;
    target.showTvAddLexicon = null;
    target.showRlAddLexicon = null;

    // Each listener holds the activity through target. Without removing the listeners, the views
    // would keep calling into a finished activity.
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
