/*
 * Drives the volume settings panel: area-1 maximum volume, boot volume, voice volume, treble and
 * bass. initVolumeView reads current values from VolumeOperationImp and the stored preferences
 * into five seek bars, then registers this class on each. onProgressChanged writes every change
 * straight back: to VolumeOperationImp for volumes, and to PT2314Option plus the preferences for
 * tone. The max volume bar also resizes the boot volume bar and pulls boot and area-1 volume down
 * to the new maximum. initVolumeView must run after the views are bound.
 */
package com.cyratra.settings.lazy;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.PT2314Option;
import com.cyratra.music.utils.Pt2314OptionType;
import com.cyratra.music.utils.SystemPropertiesUtils;
import com.cyratra.util.UITools;
import com.cyratra.volume.VolumeOperationImp;

public class VolumeViewStub extends BaseViewStub implements SeekBar.OnSeekBarChangeListener {

    private final SystemPropertiesUtils propertiesUtils = SystemPropertiesUtils.getInstance(MusicApplication.getInstance());

    /**
     * Shared instance; every volume read and write in this panel goes through it.
     */
    private VolumeOperationImp volumeOperationImp = VolumeOperationImp.getInstance();
    /**
     * Tone controller; both area channels always receive the same treble and bass value.
     */
    private final PT2314Option pt2314Option = PT2314Option.getInstance();

    public VolumeViewStub(View view) {
        super(view);
    }

    @Override
    protected int layout() {
        return R.layout.setting_volum_content;
    }

    @BindView(R.id.volum_rl)
    public RelativeLayout volum_Rl;
    @BindView(R.id.volum)
    TextView volum;
    @BindView(R.id.max_volum)
    TextView maxVolum;
    @BindView(R.id.max_volum_seek)
    SeekBar maxVolumSeek;
    @BindView(R.id.max_volum_seek_progress)
    TextView maxVolumSeekProgress;
    @BindView(R.id.max_volum_tips)
    TextView maxVolumTips;
    @BindView(R.id.boot_default_volum)
    TextView bootDefaultVolum;
    @BindView(R.id.boot_default_volum_seek)
    SeekBar bootDefaultVolumSeek;
    @BindView(R.id.boot_default_volum_seek_progress)
    TextView bootDefaultVolumSeekProgress;
    @BindView(R.id.boot_default_volum_tips)
    TextView bootDefaultVolumTips;
    @BindView(R.id.voice_default_volum)
    TextView voiceDefaultVolume;
    @BindView(R.id.voice_default_volum_seek)
    SeekBar voiceDefaultVolumeSeek;
    @BindView(R.id.voice_default_volum_seek_progress)
    TextView voiceDefaultVolumeSeekProgress;

    @BindView(R.id.volum_set)
    TextView volumSet;
    @BindView(R.id.low_volum)
    TextView lowVolum;
    @BindView(R.id.low_volum_seek)
    SeekBar lowVolumSeek;
    @BindView(R.id.low_volum_seek_progress)
    TextView lowVolumSeekProgress;
    @BindView(R.id.low_volum_tips)
    TextView lowVolumTips;
    @BindView(R.id.high_volum)
    TextView highVolum;
    @BindView(R.id.high_volum_seek)
    SeekBar highVolumSeek;
    @BindView(R.id.high_volum_seek_progress)
    TextView highVolumSeekProgress;
    @BindView(R.id.high_volum_tips)
    TextView highVolumTips;
    @BindView(R.id.high_low_volum)
    TextView highLowVolum;

    /**
     * Tip texts are shown only when ConfigSubfield.isSFQ() is false; otherwise they keep the
     * visibility the layout gives them.
     */
    public void volume_Visibility() {
        if (!ConfigSubfield.isSFQ()) {
            bootDefaultVolumTips.setVisibility(View.VISIBLE);
            maxVolumTips.setVisibility(View.VISIBLE);
            highVolumTips.setVisibility(View.VISIBLE);
            lowVolumTips.setVisibility(View.VISIBLE);
        }
    }

    public void initVolumeView() {
        // Boot volume cannot exceed the area-1 maximum, so that maximum is both this bar's limit
        // and the number shown beside it.
        bootDefaultVolumSeekProgress.setText("" + volumeOperationImp.getArea1MaxVolume());
        bootDefaultVolumSeek.setMax(volumeOperationImp.getArea1MaxVolume());
        // On each bar, setMax comes before setProgress because a SeekBar clamps progress to its
        // current max. The listener is added last so the initial values are not written back.
        bootDefaultVolumSeek.setProgress(volumeOperationImp.getBootVolume());
        bootDefaultVolumSeek.setOnSeekBarChangeListener(this);

        maxVolumSeekProgress.setText("" + 30);
        maxVolumSeek.setMax(30);
        maxVolumSeek.setProgress(volumeOperationImp.getArea1MaxVolume());
        maxVolumSeek.setOnSeekBarChangeListener(this);

        highVolumSeekProgress.setText("" + 15);
        highVolumSeek.setMax(15);
        // Treble and bass use a 0..15 scale. With nothing stored they start at 12 and 9, under the
        // same keys onProgressChanged saves to.
        highVolumSeek.setProgress(this.spUtil.getInt("HIGH_PITCH", 12));
        highVolumSeek.setOnSeekBarChangeListener(this);

        lowVolumSeekProgress.setText("" + 15);
        lowVolumSeek.setMax(15);
        lowVolumSeek.setProgress(this.spUtil.getInt("LOW_PITCH", 9));
        lowVolumSeek.setOnSeekBarChangeListener(this);

        voiceDefaultVolumeSeekProgress.setText("" + 30);
        voiceDefaultVolumeSeek.setMax(30);
        voiceDefaultVolumeSeek.setProgress(volumeOperationImp.getVoiceVolume());
        voiceDefaultVolumeSeek.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags show the value as a toast, but the writes below also run for progress set
        // from code.
        if (fromUser)
            UITools.showToast(MusicApplication.getInstance(), progress + "");
        int id = seekBar.getId();
        switch (id) {
            case R.id.boot_default_volum_seek:
                this.volumeOperationImp.setBootVolume(progress);
                break;
            case R.id.max_volum_seek:
                volumeOperationImp.setArea1MaxVolume(progress);
                // Example: lowering the maximum to 20 while boot volume is 25 and area-1 volume is
                // 28 makes the boot bar 0..20 and sets both volumes to 20; a boot volume of 12 is
                // left alone.
                bootDefaultVolumSeek.setMax(progress);
                bootDefaultVolumSeekProgress.setText(progress + "");
                // Clamp boot and current volume to the new maximum
                if (volumeOperationImp.getBootVolume() > progress) {
                    volumeOperationImp.setBootVolume(progress);
                }
                if (volumeOperationImp.getArea1Volume() > progress) {
                    volumeOperationImp.setArea1Volume(progress);
                }
                break;
            case R.id.high_volum_seek:
                // Applied to both area channels, then stored so initVolumeView restores it next
                // time.
                pt2314Option.setTreble(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, progress);
                pt2314Option.setTreble(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, progress);
                this.spUtil.put("HIGH_PITCH", progress);
                break;
            case R.id.low_volum_seek:
                pt2314Option.setBass(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, progress);
                pt2314Option.setBass(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, progress);
                this.spUtil.put("LOW_PITCH", progress);
                break;
            case R.id.voice_default_volum_seek:
                volumeOperationImp.setVoiceVolume(progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Nothing happens when a drag ends; each value was already applied as it changed.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
