/*
 * Shows the switch for automatic time and date update, plus two entries that open the manual time
 * and date editors. In onCreate, init binds the views and loads the saved auto state from the
 * inherited util helper. initAutoUpdateTimeState then enables or greys out the two entries and
 * sets the switch to match. Turning the switch on or off stores the new state, broadcasts it and
 * flips the entries, so manual editing is only possible while automatic update is off.
 */
package com.cyratra.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.view.SwitchButton;

public class TimeAndDateActivity extends SettingsBaseActivity {
    /**
     * Action of the broadcast sent on every toggle; the new state travels as a boolean extra under
     * UPDATE_TIME_DATE_KEY.
     */
    public static final String AUTO_UPDATE_TIME_AND_DATE = "com.cyratra.action.AUTO_UPDATE_TIME_AND_DATE";
    public static final String UPDATE_TIME_DATE_KEY = "update_time_date_key";

    private SwitchButton btn_auto_time_and_date;
    private TextView btn_time_settings,btn_date_settings;
    /**
     * Holds the current auto-update state. It is loaded in init, read once by
     * initAutoUpdateTimeState and overwritten by both switch callbacks.
     */
    private boolean isAutoUpdateTime;
    private int CLOSE = 0, OPEN = 1;
    private String setTime = "YZ_RTC_", isAuto = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_date);
        // init must run first, because initAutoUpdateTimeState reads the views and
        // isAutoUpdateTime that init assigns.
        init();
        initAutoUpdateTimeState();
    }

    private void init() {
        btn_auto_time_and_date = (SwitchButton)findViewById(R.id.btn_user_notwork_time);
        btn_time_settings = (TextView)findViewById(R.id.btn_time_settings);
        btn_date_settings = (TextView)findViewById(R.id.btn_date_settings);
        btn_time_settings.setOnClickListener(listener);
        btn_date_settings.setOnClickListener(listener);
        btn_auto_time_and_date.setOnStateChangedListener(onStateChangedListener);
        isAutoUpdateTime = util.getAutoUpdateTimeAndDateState();
    }

    /**
     * Auto on disables the manual entries and auto off enables them; the switch is then set to the
     * saved value so the screen opens in that state.
     */
    private void initAutoUpdateTimeState(){
        if (isAutoUpdateTime){
            closeTimeAndDateSettings();
        }else {
            openTimeAndDateSettings();
        }
        btn_auto_time_and_date.setState(isAutoUpdateTime);
    }


    private void openTimeAndDateSettings(){
        btn_time_settings.setEnabled(true);
        btn_date_settings.setEnabled(true);
        btn_time_settings.setTextColor(getResources().getColor(R.color.white));
        btn_date_settings.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Disabled entries ignore clicks and are drawn in settings_update_text_color, so neither
     * editor can be opened while automatic update is on.
     */
    private void closeTimeAndDateSettings(){
        btn_date_settings.setEnabled(false);
        btn_time_settings.setEnabled(false);
        btn_time_settings.setTextColor(getResources().getColor(R.color.settings_update_text_color));
        btn_date_settings.setTextColor(getResources().getColor(R.color.settings_update_text_color));
    }

    /**
     * Both callbacks follow the same order: update the field, persist it, broadcast it, then
     * refresh the entries. They differ only in the boolean value.
     */
    private SwitchButton.OnStateChangedListener onStateChangedListener = new SwitchButton.OnStateChangedListener() {
        @Override
        public void toggleToOn() {
            isAutoUpdateTime = true;
            // The new state is saved under this key before the broadcast goes out.
            util.put("auto_settings_time_adn_date",isAutoUpdateTime);
            Intent intent = new Intent();
            intent.setAction(AUTO_UPDATE_TIME_AND_DATE);
            intent.putExtra(UPDATE_TIME_DATE_KEY,true);
            sendBroadcast(intent);
            closeTimeAndDateSettings();
        }

        @Override
        public void toggleToOff() {
            isAutoUpdateTime = false;
            util.put("auto_settings_time_adn_date",isAutoUpdateTime);
            Intent intent = new Intent();
            intent.setAction(AUTO_UPDATE_TIME_AND_DATE);
            intent.putExtra(UPDATE_TIME_DATE_KEY,false);
            sendBroadcast(intent);
            openTimeAndDateSettings();
        }
    };

    /**
     * Routes clicks to the matching editor. Any other view id is ignored.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id){
                case R.id.btn_time_settings:
                    startActivity(new Intent(TimeAndDateActivity.this,TimeSettingsActivity.class));
                    break;
                case R.id.btn_date_settings:
                    startActivity(new Intent(TimeAndDateActivity.this,DateSettingsActivity.class));
                    break;
                default:
                    break;
            }
        }
    };
}
