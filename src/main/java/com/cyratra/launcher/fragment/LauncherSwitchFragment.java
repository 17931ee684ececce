/*
 * Shows two relay switches and a lock button, and keeps their icons in step with the shared
 * RelayControl singleton. The fragment registers itself as a relay state listener once its view
 * exists. Taps on the switches only ask RelayControl to act. The switch icons change later, when
 * RelayControl reports the new state through the onRelay callbacks. The lock button is handled
 * locally by flipping the lock state.
 */
package com.cyratra.launcher.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.cyratra.ioControl.Utils.RelayControl;
import com.cyratra.music.R;

public class LauncherSwitchFragment extends LauncherBaseFragment implements View.OnClickListener, RelayControl.OnRelayStateChangeListener {
    private static final String TAG = "LauncherSwitchFragment";

    private ImageButton lock;
    private ImageButton switch1;
    private ImageButton switch2;

    private RelayControl relayControl;

    @Override
    public void onViewCreateFinish(View view) {
        lock = view.findViewById(R.id.lock_switch_page);
        switch1 = view.findViewById(R.id.launcher_switch1);
        switch2 = view.findViewById(R.id.launcher_switch2);
        lock.setOnClickListener(this);
        switch1.setOnClickListener(this);
        switch2.setOnClickListener(this);
        relayControl = RelayControl.getInstance();
        // Must come after the buttons are found, because the callbacks write to switch1 and
        // switch2.
        relayControl.addOnRelayStateChangeListener(this);

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.launcher_switch_fragment, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // No icon is changed here. The icon waits for onRelay1StateChange or
            // onRelay2StateChange to report the result.
            case R.id.launcher_switch1:
                relayControl.relay1Control();
                break;
            case R.id.launcher_switch2:
                relayControl.relay2Control();
                break;
            case R.id.lock_switch_page:
                // Flips the lock state stored in RelayControl. The icon is updated directly rather
                // than through a callback.
                if(relayControl.isLockState()){
                    lock.setImageResource(R.drawable.lock_switch_page_off_bg);
                    relayControl.setLockState(false);
                }else {
                    lock.setImageResource(R.drawable.lock_switch_page_on_bg);
                    relayControl.setLockState(true);
                }
                break;
        }
    }

    @Override
    public void onRelay1StateChange(boolean state) {
        if (state){
            switch1.setImageResource(R.mipmap.switch_control_on);
        }else {
            switch1.setImageResource(R.mipmap.switch_control_off);
        }
    }

    @Override
    public void onRelay2StateChange(boolean state) {
        if (state){
            switch2.setImageResource(R.mipmap.switch_control_on);
        }else {
            switch2.setImageResource(R.mipmap.switch_control_off);
        }
    }
}
