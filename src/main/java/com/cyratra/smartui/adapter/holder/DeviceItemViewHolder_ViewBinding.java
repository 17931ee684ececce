/*
 * Connects a DeviceItemViewHolder to the views of its row and later undoes that connection. The
 * constructor looks up btn_power and the three item_03 buttons in the given view, stores btn_power
 * into the holder's btnPower field, and gives each button that exists a debounced click listener:
 * btn_power calls onPowerClicked, the other three all call onButtonView3Clicked, which tells them
 * apart by view id. Each found view is kept so unbind can remove its listener, and buttons missing
 * from the layout are skipped, so one binding serves layouts holding only some of them.
 */
package com.cyratra.smartui.adapter.holder;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class DeviceItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect a second call.
     */
    private DeviceItemViewHolder target;

    private View btnPowerView;
    private View item03BtnOnView;
    private View item03BtnOffView;
    private View item03PauseView;

    public DeviceItemViewHolder_ViewBinding(final DeviceItemViewHolder target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.btn_power);
        target.btnPower = Utils.castView(view, R.id.btn_power, "field 'btnPower'", ImageButton.class);
        // A layout without this button gets no listener, and btnPowerView stays null so unbind
        // skips it.
        if (view != null) {
            btnPowerView = view;
            // DebouncingOnClickListener ignores further clicks until it re-enables, so a rapid
            // double tap produces one control request rather than two.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onPowerClicked(p0);
                }
            });
        }
        view = source.findViewById(R.id.item_03_btnOn);
        // Same pattern for the On, Off and Pause buttons, which share one handler because
        // onButtonView3Clicked switches on the clicked view's id.
        if (view != null) {
            item03BtnOnView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onButtonView3Clicked(p0);
                }
            });
        }
        view = source.findViewById(R.id.item_03_btnOff);
        if (view != null) {
            item03BtnOffView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onButtonView3Clicked(p0);
                }
            });
        }
        view = source.findViewById(R.id.item_03_pause);
        if (view != null) {
            item03PauseView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onButtonView3Clicked(p0);
                }
            });
        }

    }

    @Override
    public void unbind() {
        DeviceItemViewHolder target = this.target;
        // A second unbind throws, which is why the holder's release nulls its Unbinder after the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The holder's field is cleared so it keeps no reference to the row's button once unbound.
        target.btnPower = null;

        if (btnPowerView != null) {
            // Removing each listener breaks the link from the view back to the holder, so a reused
            // view no longer drives this holder's appliance.
            btnPowerView.setOnClickListener(null);
            btnPowerView = null;
        }
        if (item03BtnOnView != null) {
            item03BtnOnView.setOnClickListener(null);
            item03BtnOnView = null;
        }
        if (item03BtnOffView != null) {
            item03BtnOffView.setOnClickListener(null);
            item03BtnOffView = null;
        }
        if (item03PauseView != null) {
            item03PauseView.setOnClickListener(null);
            item03PauseView = null;
        }


    }
}
