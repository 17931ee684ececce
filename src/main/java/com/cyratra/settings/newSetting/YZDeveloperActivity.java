/*
 * Developer screen with four buttons: one switches the display off through R818AudioCtrl and marks
 * screenState false, the other three send integer commands with an empty string to
 * VoiceControlAIDL.voiceControl. A touch on the activity then calls dispOnControl while
 * screenState is false, so the display can be brought back without a button.
 */
package com.cyratra.settings.newSetting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.cyratra.music.R;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.utils.R818AudioCtrl;

public class YZDeveloperActivity extends AppCompatActivity implements View.OnClickListener {

    private Button screenOff;
    /**
     * True until the screen-off button is pressed; onTouchEvent reads it to decide whether to
     * switch the display on.
     */
    private boolean screenState = true;
    private Button voiceLog;
    private Button openAudio;
    private Button closeAudio;

    public static final int VOICE_CONTROL_SAVE_AUDIO_OFF = 4;// 关闭存储语音功能
    public static final int VOICE_CONTROL_SAVE_AUDIO_ON = 5;// 打开存储语音功能

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yzdeveloper);
        screenOff = (Button) findViewById(R.id.screen_off);
        screenOff.setOnClickListener(this);
        voiceLog = (Button) findViewById(R.id.open_voice_log);
        voiceLog.setOnClickListener(this);
        openAudio = (Button) findViewById(R.id.open_voice_audio_save);
        openAudio.setOnClickListener(this);
        closeAudio = (Button) findViewById(R.id.close_voice_audio_save);
        closeAudio.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each of the four buttons registered in onCreate is matched by id; any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.screen_off:
                R818AudioCtrl.dispOffControl();
                screenState = false;
                break;
            case R.id.open_voice_log:
                VoiceControlAIDL.getInstance(this).voiceControl(1, "");
                break;
            case R.id.open_voice_audio_save:
                VoiceControlAIDL.getInstance(this).voiceControl(VOICE_CONTROL_SAVE_AUDIO_ON, "");
                break;
            case R.id.close_voice_audio_save:
                VoiceControlAIDL.getInstance(this).voiceControl(VOICE_CONTROL_SAVE_AUDIO_OFF, "");
                break;
        }
    }

    // Any touch turns the display back on once it has been switched off
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!screenState) {
            R818AudioCtrl.dispOnControl();
        }
        // The event is still passed on, so the touch that wakes the display is also handled as
        // usual.
        return super.onTouchEvent(event);
    }
}
