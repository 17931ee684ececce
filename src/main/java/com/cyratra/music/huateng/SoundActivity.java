/*
 * Edits the boot volume, the area-1 maximum volume and two on/off flags, and holds all changes in
 * fields until Save applies them. init loads the current values from VolumeOperationImp and
 * SPUtil. The up/down buttons adjust the fields with clamping and a two-digit display, and
 * handleVolumeSave writes them back and finishes. Leaving through back or the title discards the
 * edits.
 */
package com.cyratra.music.huateng;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.volume.VolumeOperationImp;

public class SoundActivity extends BaseActivity {

    private VolumeOperationImp volumeOperationImp = null;
    /**
     * Working copies of the device values. The button handlers keep defaultVolume within
     * 0..maxVolume and maxVolume within 0..100. currentVolume is read once, for the check at save
     * time.
     */
    private int defaultVolume = 0;
    private int maxVolume = 0;
    private int currentVolume = 0;
    private static final int SYSTEM_MAX_VOLUME = 100;
    private static final int SYSTEM_MINI_VOLUME = 0;
    /**
     * Unsaved copies of the two preference flags, written under the keys huateng_auto_play and
     * huateng_welcome on save.
     */
    private boolean isAutoPlay = false;
    private boolean isPlayWelCome = false;
    @BindView(R.id.tv_default_volume)
    TextView tv_default_volume;
    @BindView(R.id.tv_max_volume)
    TextView tv_max_volume;
    @BindView(R.id.tv_auto_play_status)
    TextView tv_auto_play_status;
    @BindView(R.id.tv_auto_welcome_status)
    TextView tv_auto_welcome_status;
    private Unbinder unbinder = null;
    private SPUtil spUtil = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_activity);
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init(){
        spUtil = SPUtil.getIntance(this);
        volumeOperationImp = VolumeOperationImp.getInstance();
        maxVolume = volumeOperationImp.getArea1MaxVolume();
        // Values below 10 are shown zero-padded; for example, 7 becomes "07".
        String strMaxVolume = handler(maxVolume + "");
        defaultVolume = volumeOperationImp.getBootVolume();
        currentVolume = volumeOperationImp.getArea1Volume();
        String strDefaultVolume = handler(defaultVolume + "");
        tv_max_volume.setText(strMaxVolume);
        tv_default_volume.setText(strDefaultVolume);
        isAutoPlay = spUtil.getBoolean("huateng_auto_play",false);
        isPlayWelCome = spUtil.getBoolean("huateng_welcome",false);
        // The labels show ON/OFF from the stored flags. Both flags default to false (OFF) when
        // their keys are absent.
        if (isAutoPlay){
            tv_auto_play_status.setText("ON");
        }else {
            tv_auto_play_status.setText("OFF");
        }

        if (isPlayWelCome){
            tv_auto_welcome_status.setText("ON");
        }else {
            tv_auto_welcome_status.setText("OFF");
        }
    }

    @OnClick({R.id.btn_back,R.id.title,R.id.btn_default_volume_down,
            R.id.btn_default_volume_up,R.id.btn_max_volume_down,R.id.btn_max_volume_up,
            R.id.btn_sound_save,R.id.tv_auto_welcome_status,R.id.tv_auto_play_status})
    public void onClick(View view){
        // Each button maps to one handler; the two status TextViews are clickable and act as
        // toggles.
        switch (view.getId()){
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;

            case R.id.btn_default_volume_down:
                handleDefaultVolumeDown();
                break;

            case R.id.btn_default_volume_up:
                handleDefaultVolumeUp();
                break;

            case R.id.btn_max_volume_down:
                handleMaxVolumeDown();
                break;

            case R.id.btn_max_volume_up:
                handleMaxVolumeUp();
                break;

            case R.id.btn_sound_save:
                handleVolumeSave();
                break;

            case R.id.tv_auto_play_status:
                handleAutoPlay();
                break;

            case R.id.tv_auto_welcome_status:
                handleAutoWelCome();
                break;
        }
    }

    /**
     * Toggles only the field and the label; nothing is stored until handleVolumeSave.
     */
    private void handleAutoWelCome() {
        if (isPlayWelCome){
            isPlayWelCome = false;
            tv_auto_welcome_status.setText("OFF");
        }else {
            isPlayWelCome = true;
            tv_auto_welcome_status.setText("ON");
        }

    }

    private void handleAutoPlay() {
        if (isAutoPlay){
            isAutoPlay = false;
            tv_auto_play_status.setText("OFF");
        }else {
            isAutoPlay = true;
            tv_auto_play_status.setText("ON");
        }
    }

    private void handleVolumeSave() {
        volumeOperationImp.setBootVolume(defaultVolume);
        volumeOperationImp.setArea1MaxVolume(maxVolume);
        // If the new maximum is below the live volume, the live volume is lowered to it. For
        // example, max 30 with current 45 sets the area-1 volume to 30. A live volume at or below
        // the maximum is left unchanged.
        if (maxVolume < currentVolume){
            volumeOperationImp.setArea1Volume(maxVolume);
        }
        // The preferences are written last and then the screen closes, so Save is the only path
        // that commits changes.
        spUtil.put("huateng_auto_play",isAutoPlay);
        spUtil.put("huateng_welcome",isPlayWelCome);
        finish();
    }

    private void handleDefaultVolumeDown() {
        // Floors at SYSTEM_MINI_VOLUME (0); the inline padding below matches handler().
        defaultVolume--;
        if (defaultVolume < SYSTEM_MINI_VOLUME){
            defaultVolume = SYSTEM_MINI_VOLUME;
        }
        String strDefaultVolume = defaultVolume + "";
        if (strDefaultVolume.length() < 2){
            strDefaultVolume = "0" + strDefaultVolume;
        }
        tv_default_volume.setText(strDefaultVolume + "");
    }

    private void handleDefaultVolumeUp() {
        defaultVolume++;
        // The default can never go above the current maximum field value, even before saving.
        if (defaultVolume > maxVolume){
            defaultVolume = maxVolume;
        }
        String strDefaultVolume = defaultVolume + "";
        if (strDefaultVolume.length() < 2){
            strDefaultVolume = "0" + strDefaultVolume;
        }
        tv_default_volume.setText(strDefaultVolume + "");
    }

    private void handleMaxVolumeUp() {
        // Capped at SYSTEM_MAX_VOLUME (100); raising the maximum never changes the default.
        maxVolume++;
        if (maxVolume > SYSTEM_MAX_VOLUME){
            maxVolume = SYSTEM_MAX_VOLUME;
        }
        String strMaxVolume = maxVolume + "";
        if (strMaxVolume.length() < 2){
            strMaxVolume = "0" + maxVolume;
        }
        tv_max_volume.setText(strMaxVolume + "");
    }

    private void handleMaxVolumeDown() {
        maxVolume--;
        if (maxVolume < SYSTEM_MINI_VOLUME){
            maxVolume = SYSTEM_MINI_VOLUME;
        }
        String strMaxVolume = maxVolume + "";
        if (strMaxVolume.length() < 2){
            strMaxVolume = "0" + strMaxVolume;
        }
        // Lowering the maximum pulls the default down with it. For example, max 10 and default 10
        // become max 9 and default 9, both shown as "09".
        if (maxVolume < defaultVolume){
            defaultVolume = maxVolume;
            tv_default_volume.setText(strMaxVolume + "");
        }
        tv_max_volume.setText(strMaxVolume + "");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,R.anim.activity_stay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the TextViews that ButterKnife bound in onCreate.
        unbinder.unbind();
    }

    /**
     * Left-pads a one-character string with a single zero; longer strings pass through unchanged,
     * so "100" stays "100".
     */
    private String handler(String value){
        StringBuilder builder = new StringBuilder();
        String mValue;
        if (value.length() <= 1){
            builder.append("0");
            builder.append(value);
            mValue = builder.toString();
        }else {
            mValue = value;
        }
        return mValue;
    }
}
