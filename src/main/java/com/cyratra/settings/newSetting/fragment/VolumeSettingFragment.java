/*
 * Volume settings screen with five seek bars, where each change goes straight to the volume or
 * tone controls and to storage. initData fetches the PT2314Option and VolumeOperationImp
 * singletons, then fills every bar from stored values before it attaches this fragment as the
 * listener. onProgressChanged then routes by view id: boot, max and voice volumes are written
 * through VolumeOperationImp, and treble and bass go to both PT2314 areas and to spUtil. Views are
 * bound in onCreateView and released in onDestroyView, so view access only works between those two
 * calls.
 */
package com.cyratra.settings.newSetting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.utils.PT2314Option;
import com.cyratra.music.utils.Pt2314OptionType;
import com.cyratra.util.UITools;
import com.cyratra.volume.VolumeOperationImp;

public class VolumeSettingFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {
    TextView volum;
    TextView volumSet;
    TextView bootDefaultVolum;
    TextView bootDefaultVolumTips;
    TextView bootDefaultVolumSeekProgress;
    SeekBar bootDefaultVolumSeek;
    TextView maxVolum;
    TextView maxVolumTips;
    TextView maxVolumSeekProgress;
    SeekBar maxVolumSeek;
    TextView voiceDefaultVolum;
    TextView voiceDefaultVolumSeekProgress;
    SeekBar voiceDefaultVolumSeek;
    TextView highLowVolum;
    TextView highVolum;
    TextView highVolumTips;
    TextView highVolumSeekProgress;
    SeekBar highVolumSeek;
    TextView lowVolum;
    TextView lowVolumTips;
    TextView lowVolumSeekProgress;
    SeekBar lowVolumSeek;
    Unbinder unbinder;
    /**
     * Assigned in initData before any listener is attached, so the seek bar callbacks can use
     * them.
     */
    private PT2314Option pt2314Option;
    private VolumeOperationImp volumeOperationImp;

    @Override
    public void onViewCreateFinish(View mRootView) {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToRoot is false: the parent only supplies layout params, and the caller attaches
        // the returned view.
        View inflate = inflater.inflate(R.layout.volume_setting_fragment_layout, viewGroup, false);
        return inflate;
    }

    @Override
    public void initData() {
        super.initData();
        pt2314Option = PT2314Option.getInstance();
        volumeOperationImp = VolumeOperationImp.getInstance();
        // Order matters: initVolumeView reads from the two collaborators fetched just above.
        initVolumeView();
        volume_Visibility();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view that super.onCreateView returns, so it must come after that
        // call. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every bound view reference. A second unbind on the same binding throws.
        unbinder.unbind();
    }

    public void volume_Visibility() {
        // This only reveals the four tip labels. No branch here hides them.
        if (!ConfigSubfield.isSFQ()) {
            bootDefaultVolumTips.setVisibility(View.VISIBLE);
            maxVolumTips.setVisibility(View.VISIBLE);
            highVolumTips.setVisibility(View.VISIBLE);
            lowVolumTips.setVisibility(View.VISIBLE);
        }
    }

    public void initVolumeView() {
        // The label shows the bar's maximum, not its position. Boot volume is capped by the area-1
        // max volume.
        bootDefaultVolumSeekProgress.setText(volumeOperationImp.getArea1MaxVolume() + "");
        bootDefaultVolumSeek.setMax(volumeOperationImp.getArea1MaxVolume());
        bootDefaultVolumSeek.setProgress(volumeOperationImp.getBootVolume());
        // Each listener is attached after setProgress, so filling the bars does not write the same
        // values back to storage.
        bootDefaultVolumSeek.setOnSeekBarChangeListener(this);

        // Max volume uses a fixed 0–100 scale, and its position is the current area-1 max.
        maxVolumSeekProgress.setText("100");
        maxVolumSeek.setMax(100);
        maxVolumSeek.setProgress(volumeOperationImp.getArea1MaxVolume());
        maxVolumSeek.setOnSeekBarChangeListener(this);

        highVolumSeekProgress.setText("15");
        highVolumSeek.setMax(15);
        // Treble and bass use 0–15 scales. With nothing stored, they start at 12 and 9.
        highVolumSeek.setProgress(spUtil.getInt("HIGH_PITCH", 12));
        highVolumSeek.setOnSeekBarChangeListener(this);

        lowVolumSeekProgress.setText("15");
        lowVolumSeek.setMax(15);
        lowVolumSeek.setProgress(spUtil.getInt("LOW_PITCH", 9));
        lowVolumSeek.setOnSeekBarChangeListener(this);

        voiceDefaultVolumSeekProgress.setText(volumeOperationImp.getVoiceMaxVolume() + "");
        voiceDefaultVolumSeek.setMax(volumeOperationImp.getVoiceMaxVolume());
        voiceDefaultVolumSeek.setProgress(volumeOperationImp.getVoiceVolume());
        voiceDefaultVolumSeek.setOnSeekBarChangeListener(this);

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The toast shows the raw value only for user drags. The writes below run for programmatic
        // changes too.
        if (fromUser) {
            UITools.showToast(MusicApplication.getInstance(),progress+"");
        }
        switch (seekBar.getId()) {
            case R.id.boot_default_volum_seek:
                volumeOperationImp.setBootVolume(progress);
                break;
            case R.id.max_volum_seek:
                // Example: dragging to 40 while boot volume is 60 and area-1 volume is 70 sets the
                // boot bar's max and label to 40. It also lowers both stored volumes to 40, so
                // neither exceeds the new cap.
                volumeOperationImp.setArea1MaxVolume(progress);
                bootDefaultVolumSeek.setMax(progress);
                bootDefaultVolumSeekProgress.setText(progress + "");
                if (volumeOperationImp.getBootVolume() > progress)
                    volumeOperationImp.setBootVolume(progress);
                if (volumeOperationImp.getArea1Volume() > progress)
                    volumeOperationImp.setArea1Volume(progress);
                break;
            case R.id.voice_default_volum_seek:
                volumeOperationImp.setVoiceVolume(progress);
                break;
            case R.id.high_volum_seek:
                // Both channel areas get the same treble value. It is saved under HIGH_PITCH so
                // that initVolumeView restores it next time.
                pt2314Option.setTreble(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, progress);
                pt2314Option.setTreble(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, progress);
                spUtil.put("HIGH_PITCH", progress);
                break;
            case R.id.low_volum_seek:
                // Bass mirrors treble: both areas get the value, and it is saved under LOW_PITCH.
                pt2314Option.setBass(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, progress);
                pt2314Option.setBass(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, progress);
                spUtil.put("LOW_PITCH", progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


}
