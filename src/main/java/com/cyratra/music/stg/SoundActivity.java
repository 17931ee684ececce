/*
 * Edits the boot (default) volume, the area-1 maximum volume, and two stored on/off flags,
 * auto-play and welcome. init loads the current values from VolumeOperationImp and SPUtil into
 * fields. The buttons change only these fields and the text views, and nothing is written until
 * the save button. Save pushes the volumes, stores the flags and closes the screen, while leaving
 * by back or title drops the edits. Volumes are always shown with at least two digits.
 */
package com.cyratra.music.stg;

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

public class SoundActivity extends BaseActivity{
    @BindView(R.id.tv_default_volume) TextView tv_default_volume;
    @BindView(R.id.tv_max_volume) TextView tv_max_volume;
    @BindView(R.id.tv_auto_play_status) TextView tv_auto_play_status;
    @BindView(R.id.tv_auto_welcome_status) TextView tv_auto_welcome_status;
    /**
     * SYSTEM_MAX_VOLUME caps maxVolume in handleMaxVolumeUp; the default volume is capped by
     * maxVolume instead.
     */
    private static final int SYSTEM_MAX_VOLUME = 100;
    private static final int SYSTEM_MINI_VOLUME = 0;
    private VolumeOperationImp volumeOperationImp = null;
    private int defaultVolume = 0;
    private int maxVolume = 0;
    /**
     * The live area-1 volume is read once in init and used only at save time, to pull it down when
     * the maximum is lowered below it.
     */
    private int currentVolume = 0;
    private boolean isAutoPlay = false;
    private boolean isPlayWelCome = false;
    private SPUtil spUtil = null;
    private Unbinder unbinder = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_activity);
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        spUtil = SPUtil.getIntance(this);
        volumeOperationImp = VolumeOperationImp.getInstance();
        maxVolume = volumeOperationImp.getArea1MaxVolume();
        String strMaxVolume = handler(maxVolume+"");
        defaultVolume = volumeOperationImp.getBootVolume();
        currentVolume = volumeOperationImp.getArea1Volume();
        String strDefaultVolume = handler(defaultVolume+"");
        tv_max_volume.setText(strMaxVolume);
        tv_default_volume.setText(strDefaultVolume);
        // Defaults when a flag was never saved: auto-play off, welcome on.
        isAutoPlay = spUtil.getBoolean("huateng_auto_play",false);
        isPlayWelCome = spUtil.getBoolean("huateng_welcome",true);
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

    @OnClick({R.id.btn_back,R.id.title,R.id.btn_default_volume_down,R.id.btn_default_volume_up,R.id.btn_max_volume_down,R.id.btn_max_volume_up,R.id.btn_sound_save,R.id.tv_auto_play_status,R.id.tv_auto_welcome_status})
    public void onClick(View view) {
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
        // If the new maximum is below the current playing volume, the current volume is lowered to
        // it; for example, max 20 with current 35 sets the volume to 20.
        if (maxVolume < currentVolume){
            volumeOperationImp.setArea1Volume(maxVolume);
        }
        // The flags are stored under the same keys init reads, so the next visit shows the saved
        // values.
        spUtil.put("huateng_auto_play",isAutoPlay);
        spUtil.put("huateng_welcome",isPlayWelCome);
        finish();
    }

    private void handleDefaultVolumeDown() {
        String strVolume = "";
        defaultVolume = defaultVolume - 1;
        // Clamped at 0 here and at maxVolume in handleDefaultVolumeUp, so the default stays within
        // 0..maxVolume.
        if (defaultVolume < 0){
            defaultVolume = 0;
        }
        strVolume = defaultVolume +"";
        if (strVolume.length() < 2){
            strVolume = "0" + strVolume;
        }
        tv_default_volume.setText(""+strVolume);
    }

    private void handleDefaultVolumeUp() {
        String strVolume = "";
        defaultVolume = defaultVolume + 1;
        // The default volume may not exceed the current maximum; for example, with max 40 and
        // default 40, pressing up keeps 40.
        if (defaultVolume > maxVolume){
            defaultVolume = maxVolume;
        }
        strVolume = defaultVolume +"";
        if (strVolume.length() < 2){
            strVolume = "0" + strVolume;
        }
        tv_default_volume.setText(""+strVolume);
    }

    private void handleMaxVolumeUp() {
        String strVolume = "";
        maxVolume = maxVolume + 1;
        // Clamped at 100 here; lowering is clamped at 0 in handleMaxVolumeDown.
        if (maxVolume > SYSTEM_MAX_VOLUME){
            maxVolume = SYSTEM_MAX_VOLUME;
        }
        strVolume = maxVolume+"";
        if (strVolume.length() < 2){
            strVolume = "0" + maxVolume;
        }
        tv_max_volume.setText(""+strVolume);
    }

    private void handleMaxVolumeDown() {
        String strVolume = "";
        maxVolume = maxVolume - 1;
        if (maxVolume < 0){
            maxVolume = 0;
        }
        strVolume = maxVolume +"";
        if (strVolume.length() < 2){
            strVolume = "0" + strVolume;
        }
        // Lowering the maximum below the default drags the default down with it; for example, max
        // going from 10 to 9 with default 10 makes the default 9, and both views show "09".
        if (maxVolume < defaultVolume){
            defaultVolume = maxVolume;
            tv_default_volume.setText(""+strVolume);
        }
        tv_max_volume.setText(""+strVolume);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_stay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Left-pads a one-character number with a zero, so "7" becomes "07"; longer strings such as
     * "100" are returned unchanged.
     */
    private String handler(String vaule){
        StringBuilder builder = new StringBuilder();
        if (vaule.length() <=1){
            builder.append("0");
            builder.append(vaule);
            vaule = builder.toString();
        }
        return vaule;
    }
}
