/*
 * Drives an HDMI settings panel. It binds views inside a given root, restores their state from a
 * saved preference and an IHdmi control, and turns user toggles into control calls. init must run
 * after construction and before any interaction, because it binds the views and fetches the SPUtil
 * and control that every listener uses; release undoes the binding. The master switch is stored
 * under hdmi_enable and gates the other controls, while the check box only expands or collapses
 * the resolution group and spins the arrow.
 */
package com.cyratra.settings;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.Unbinder;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.hdmi.HdmiControl;
import com.cyratra.settings.hdmi.IHdmi;
import com.cyratra.utils.LogUtil;

import java.lang.ref.WeakReference;

public class HdmiSetting {
    private final static String TAG = HdmiSetting.class.getName();
    @BindView(R.id.hdmi_title)
    TextView hdmiTitle;
    @BindView(R.id.hdmi_switch)
    Switch hdmiSwitch;
    @BindView(R.id.hdmi_resolution)
    TextView hdmiResolution;
    @BindView(R.id.hdmi_check)
    CheckBox hdmiCheck;
    @BindView(R.id._arrow)
    ImageView Arrow;
    @BindView(R.id._1920x1080P)
    RadioButton _1920x1080P;
    @BindView(R.id._1280x720P)
    RadioButton _1280x720P;
    @BindView(R.id._720x576P)
    RadioButton _720x576P;
    @BindView(R.id._720x480P)
    RadioButton _720x480P;
    @BindView(R.id.hdmi_resolution_radio_group)
    RadioGroup hdmiResolutionRadioGroup;
    @BindView(R.id.hdmi_video_title)
    TextView hdmiVideoTitle;
    @BindView(R.id.hdmi_video_switch)
    Switch hdmiVideoSwitch;
    @BindView(R.id.hdmi_audio_title)
    TextView hdmiAudioTitle;
    @BindView(R.id.hdmi_audio_switch)
    Switch hdmiAudioSwitch;
    @BindView(R.id.hdmi_layout)
    LinearLayout hdmiLayout;
    private Unbinder unbinder;
    private View view;
    private IHdmi hdmiControl = null;
    /**
     * Start and end rotation, in degrees, for the next arrow animation.
     */
    private float startAngle = 0;
    private float rotate = 180f;
    /**
     * Held weakly so this object does not keep the activity alive. It stays null when built from a
     * View, and release allows for that.
     */
    private WeakReference<Activity> mActivity;
    private SPUtil spUtil;

    public HdmiSetting(Activity activity) {
        mActivity = new WeakReference<Activity>(activity);
        // Binds against the whole window's decor view, so every bound id must exist somewhere in
        // that window.
        view = mActivity.get().getWindow().getDecorView();
    }

    public HdmiSetting(View view) {
        this.view = view;
    }

    public void init() {
        // Must come first, since every later step reads the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        // Matches the group's visibility to the check box as inflated, before any listener has
        // run.
        showRadioGroup(hdmiCheck.isChecked());
        hdmiControl = HdmiControl.getInstance(MusicApplication.getInstance());
        // Needs spUtil and hdmiControl set above. If the saved flag differs from the switch,
        // setChecked fires hdmi_switch, which stores the same value and calls initStatus again;
        // that second call changes nothing, so it stops there.
        initStatus();
        boolean audioIsOpen = hdmiControl.audioIsOpen();
        boolean videoIsOpen = hdmiControl.videoIsOpen();
        LogUtil.logd(this, TAG, "isAudioOpen:" + audioIsOpen + "-----" + "isVideoOpen:" + videoIsOpen);
        // Applied again because setChecked fires no listener when the saved value already equals
        // the switch state, which would leave the enabled flags as inflated.
        setHdmiEnabled(hdmiSwitch.isChecked());
    }


    public void release() {
        if (null != unbinder) unbinder.unbind();
        if (null != mActivity) mActivity.clear();

    }

    /**
     * Handles all four toggles, with b as the new checked state. Programmatic setChecked calls
     * that change a state land here too.
     */
    @OnCheckedChanged({R.id.hdmi_check, R.id.hdmi_video_switch, R.id.hdmi_audio_switch, R.id.hdmi_switch})
    public void hdmi_switch(CompoundButton button, boolean b) {
        switch (button.getId()) {
            case R.id.hdmi_switch:
                setHdmiEnabled(b);
                spUtil.put("hdmi_enable", b);
                initStatus();
                break;
            case R.id.hdmi_check:
                ObjectAnimator animator = ObjectAnimator.ofFloat(Arrow, "rotation", startAngle, rotate);
                animator.setDuration(300);
                animator.start();
                float tempAngle;

                // Swapping the pair makes the next toggle animate back: 0 to 180 now, then 180 to
                // 0 next time.
                tempAngle = startAngle;
                startAngle = rotate;
                rotate = tempAngle;

                showRadioGroup(b);
                break;
            case R.id.hdmi_video_switch:
                hdmiControl.hdmiVideoSwitch(b);
                break;
            case R.id.hdmi_audio_switch:
                hdmiControl.hdmiAudioSwitch(b);
                break;
            default:
                break;
        }

    }

    // The numbers are the HDMI control's resolution codes
    @OnCheckedChanged({R.id._1920x1080P, R.id._1280x720P, R.id._720x576P, R.id._720x480P})
    public void switch_resolution(CompoundButton button, boolean b) {
        if (!b) return;
        switch (button.getId()) {
            case R.id._1920x1080P:
                hdmiControl.setResolution(18);
                break;
            case R.id._1280x720P:
                hdmiControl.setResolution(8);
                break;
            case R.id._720x576P:
                hdmiControl.setResolution(2);
                break;
            case R.id._720x480P:
                hdmiControl.setResolution(19);
                break;
            default:
                break;
        }
        // The group also reports the button losing its check, with b false, so the label is
        // refreshed only for the newly checked one.
        if (b) hdmiCheck.setText(hdmiControl.resolutionToString());
    }


    private void showRadioGroup(boolean isHdmi) {
        if (isHdmi) {
            hdmiResolutionRadioGroup.setVisibility(View.VISIBLE);
        } else {
            hdmiResolutionRadioGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Turning off clears the check box and both switches before disabling them. Each one that was
     * checked fires hdmi_switch, so the resolution group collapses and the control receives video
     * and audio off.
     */
    private void setHdmiEnabled(boolean enable) {
        if (!enable) {
            hdmiCheck.setChecked(false);
            hdmiVideoSwitch.setChecked(false);
            hdmiAudioSwitch.setChecked(false);
        }
        hdmiCheck.setEnabled(enable);
        hdmiVideoSwitch.setEnabled(enable);
        hdmiAudioSwitch.setEnabled(enable);
    }

    private void initStatus() {
        // When the stored flag is off nothing below runs, so the other widgets keep whatever state
        // they already have.
        hdmiSwitch.setChecked(spUtil.getBoolean("hdmi_enable"));
        if (hdmiSwitch.isChecked()) {
            int resolution = hdmiControl.getResolution();
            selectResolution(resolution);
            hdmiCheck.setText(hdmiControl.resolutionToString());
            hdmiVideoSwitch.setChecked(hdmiControl.videoIsOpen());
            hdmiAudioSwitch.setChecked(hdmiControl.audioIsOpen());
        }
    }

    /**
     * Checks the button for a control code, and any other code checks nothing. Checking a button
     * fires switch_resolution, which sends the same code back to the control and relabels the
     * check box.
     */
    private void selectResolution(int i) {
        switch (i) {
            case 18:
                _1920x1080P.setChecked(true);
                break;
            case 8:
                _1280x720P.setChecked(true);
                break;
            case 2:
                _720x576P.setChecked(true);
                break;
            case 19:
                _720x480P.setChecked(true);
                break;
            default:
                break;
        }
    }
}
