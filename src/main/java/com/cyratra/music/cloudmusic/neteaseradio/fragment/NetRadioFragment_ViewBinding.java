/*
 * ButterKnife binding for NetRadioFragment. The constructor looks up each annotated view in the
 * inflated layout and assigns it to the matching fragment field, and unbind nulls those fields
 * again so the fragment stops holding the views.
 */
package com.cyratra.music.cloudmusic.neteaseradio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.RefreshRecyclerView;

public class NetRadioFragment_ViewBinding implements Unbinder {
  private NetRadioFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or its view is not of the
   * given class, so a mismatch fails at bind time rather than later. The quoted field name is used
   * in that error message.
   */
  @UiThread
  public NetRadioFragment_ViewBinding(NetRadioFragment target, View source) {
    this.target = target;

    target.netRadioIcon = Utils.findRequiredViewAsType(source, R.id.net_radio_icon, "field 'netRadioIcon'", ImageView.class);
    target.netRadioHintIcon = Utils.findRequiredViewAsType(source, R.id.net_radio_hint_icon, "field 'netRadioHintIcon'", ImageView.class);
    target.netRadioName = Utils.findRequiredViewAsType(source, R.id.net_radio_name, "field 'netRadioName'", TextView.class);
    target.netRadioDataSize = Utils.findRequiredViewAsType(source, R.id.net_radio_data_size, "field 'netRadioDataSize'", TextView.class);
    target.netRadioRcmdtext = Utils.findRequiredViewAsType(source, R.id.net_radio_rcmdtext, "field 'netRadioRcmdtext'", TextView.class);
    target.netRadioIntroductionTitle = Utils.findRequiredViewAsType(source, R.id.net_radio_introduction_title, "field 'netRadioIntroductionTitle'", TextView.class);
    target.netRadioIntroduction = Utils.findRequiredViewAsType(source, R.id.net_radio_introduction, "field 'netRadioIntroduction'", TextView.class);
    target.netRadioInfo = Utils.findRequiredViewAsType(source, R.id.net_radio_info, "field 'netRadioInfo'", RelativeLayout.class);
    target.netRadioData = Utils.findRequiredViewAsType(source, R.id.net_radio_data, "field 'netRadioData'", RefreshRecyclerView.class);
  }

  /**
   * Can run only once: target is cleared first, so a second call finds null and throws
   * IllegalStateException. Only the fields set in the constructor are reset.
   */
  @Override
  @CallSuper
  public void unbind() {
    NetRadioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netRadioIcon = null;
    target.netRadioHintIcon = null;
    target.netRadioName = null;
    target.netRadioDataSize = null;
    target.netRadioRcmdtext = null;
    target.netRadioIntroductionTitle = null;
    target.netRadioIntroduction = null;
    target.netRadioInfo = null;
    target.netRadioData = null;
  }
}
