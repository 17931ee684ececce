/*
 * Binds a VolumeDialog's seek bar, value label and next_bottom button to its fields, and routes
 * clicks on next_bottom, confirm, cancel and cancel_bottom to volumeClick, which branches on the
 * view id. Only next_bottom is both a field and a click source. The other three views are kept
 * here only so that unbind can detach their listeners. unbind clears the three dialog fields and
 * the four listeners, and it may run only once.
 */
package com.cyratra.settings.routine.timer;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class VolumeDialog_ViewBinding implements Unbinder {
  private VolumeDialog target;

  private View view7f09035c;

  private View view7f090156;

  private View view7f090137;

  private View view7f090138;

  public VolumeDialog_ViewBinding(VolumeDialog target) {
    // Searches from the dialog window's decor view, so the layout must already be in place or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public VolumeDialog_ViewBinding(final VolumeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming this field when the id is missing
    // or the view is not a SeekBar.
    target.timerVolume = Utils.findRequiredViewAsType(source, R.id.timer_volume, "field 'timerVolume'", SeekBar.class);
    target.timerVolumeTxt = Utils.findRequiredViewAsType(source, R.id.timer_volume_txt, "field 'timerVolumeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_bottom, "field 'next_bottom' and method 'volumeClick'");
    target.next_bottom = Utils.castView(view, R.id.next_bottom, "field 'next_bottom'", TextView.class);
    view7f09035c = view;
    // Debouncing collapses rapid repeat taps, so volumeClick runs once per burst instead of
    // writing the volume and dismissing repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.volumeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'volumeClick'");
    view7f090156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.volumeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'volumeClick'");
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.volumeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_bottom, "method 'volumeClick'");
    view7f090138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.volumeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VolumeDialog target = this.target;
    // Stops a second unbind before it dereferences the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerVolume = null;
    target.timerVolumeTxt = null;
    target.next_bottom = null;

    view7f09035c.setOnClickListener(null);
    view7f09035c = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
  }
}
