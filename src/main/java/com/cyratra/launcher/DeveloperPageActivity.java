/*
 * Hosts a developer settings screen whose widgets are filled in by ButterKnife.bind in onCreate
 * and then given listeners in init. The switch saves a LOCAL_LOG_STATUS flag through SPUtil. The
 * seek bar sends a scaled master volume to PT2314Option. onClick sends the relay buttons to
 * RelayControl and the package button to SettingUtils and AppUtils.
 */
package com.cyratra.launcher;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratra.ioControl.Utils.RelayControl;
import com.cyratra.launcher.apputils.AppUtils;
import com.cyratra.music.R;
import com.cyratra.music.utils.PT2314Option;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.utils.ToastUtils;
import com.cyratra.music.utils.VolumeControlType;
import com.cyratra.music.view.SwitchButton;
import com.cyratra.settings.utils.SettingUtils;

public class DeveloperPageActivity extends AppCompatActivity implements SwitchButton.OnStateChangedListener, SeekBar.OnSeekBarChangeListener {

    private SPUtil spUtil = null;

    TextView localLogStatus;
    SwitchButton localLogStatusSwitch;
   SeekBar pt2313VolumeBar;
   TextView currPt2313Volume;

   TextView relay1Open;
    TextView relay1Close;
    TextView relay2Open;
    TextView relay2Close;

   EditText packageEt;
    Button packageBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_page);

        // Binding must come before init, because init registers listeners on these fields; in the
        // other order it would dereference null views.
        ButterKnife.bind(this);
        init();

    }
    private void init(){
        spUtil = SPUtil.getIntance(this);
        localLogStatusSwitch.setOnStateChangedListener(this);
        // Reflects the saved flag, and shows off when nothing has been saved yet.
        localLogStatusSwitch.setState(spUtil.getBoolean("LOCAL_LOG_STATUS", false));
        pt2313VolumeBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because the page finishes on every pause, it never waits in the back stack; the next
        // visit creates a new instance, whose init reads the flag again.
        finish();
    }

    @Override
    public void toggleToOn(View view) {
        // Both toggle callbacks check the id, so only the log switch writes the flag.
        if(view.getId() == R.id.local_log_status_switch){
            spUtil.put("LOCAL_LOG_STATUS", true);
        }
    }

    @Override
    public void toggleToOff(View view) {
        if(view.getId() == R.id.local_log_status_switch){
            spUtil.put("LOCAL_LOG_STATUS", false);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.pt2313_volume_bar )
        {
            if(fromUser) {
                // Only user drags reach the chip, so programmatic progress changes send nothing.
                // The bar value is multiplied by 8 before sending: progress 5 sends volume 40
                // while the label shows 5.
                PT2314Option.getInstance().setMasterVolume(VolumeControlType.TEST, progress * 8);
                currPt2313Volume.setText(""+progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Reached through the click listeners that the binding class installs. Each relay case makes
     * one RelayControl call, and the package case acts only on non-empty input.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.relay1_open:

                RelayControl.getInstance().relay1Open();
                break;
            case R.id.relay1_close:
                RelayControl.getInstance().relay1Close();
                break;
            case R.id.relay2_open:
                RelayControl.getInstance().relay2Open();
                break;
            case R.id.relay2_close:
                RelayControl.getInstance().relay2Close();
                break;
            case R.id.package_ok:

                String packageName = packageEt.getText().toString();
                if(!TextUtils.isEmpty(packageName)){
                    // Saves the typed package as the boot-start program, launches it at once and
                    // shows a confirmation toast. Empty input does nothing and shows no message.
                    SettingUtils.getInstance(this).setBootStartProgram(packageName);
                    AppUtils.startApp(packageName);
                    ToastUtils.showToast(DeveloperPageActivity.this, "设置开机启动应用成功");
                }
                break;
        }
    }

}
