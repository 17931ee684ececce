/*
 * Switches two relay-driven lights and lets the user rename them. init binds the views, registers
 * with the RelayControl singleton for relay state changes, and draws both icons as off. Clicking a
 * light either toggles its relay or, in edit mode, opens the shared InputOneTextDialog tagged
 * TYPE_DEVICE_1 or TYPE_DEVICE_2. The lock button flips RelayControl's lock state and shows or
 * hides the edit button. Leaving edit mode always reloads both names from RelayControl, and
 * isShowEdit alone decides whether a light click edits or toggles.
 */
package com.cyratra.smartui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.ioControl.Utils.RelayControl;
import com.cyratra.music.R;
import com.cyratra.settings.newSetting.dialog.InputOneTextDialog;

//灯控制
public class LightControlFragment extends SmartBaseFragment implements RelayControl.OnRelayStateChangeListener,
    RelayControl.RelayLockStateListener, InputOneTextDialog.InputOneTextListener {

    private final static String TAG = "LightControlFragment" ;

    /**
     * These tags are passed to the name dialog and come back in onClickTextListener to say which
     * relay is being renamed.
     */
    private final static String TYPE_DEVICE_1 = "TYPE_DEVICE_1" ;
    private final static String TYPE_DEVICE_2 = "TYPE_DEVICE_2" ;


    LinearLayout light1;
    LinearLayout light2;
    ImageView light1Icon;
    ImageView light2Icon;
    ImageButton lock;

    ImageButton edit;
    ImageView edit1 ;
    ImageView edit2 ;

    TextView name1;
    TextView name2;

    Unbinder unbinder;
    private RelayControl relayControl;

    //输入弹窗
    private InputOneTextDialog deviceNameDialog = null ;
    /**
     * Changed only through updateEditState, which keeps this flag and the two pencil icons in
     * step.
     */
    private boolean isShowEdit = false ;


    @Override
    public int layout() {
        return R.layout.fragment_light_control;
    }

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this, rootView);
        relayControl = RelayControl.getInstance();
        // Registers for the relay 1 and relay 2 state callbacks, which redraw the icons.
        relayControl.addOnRelayStateChangeListener(this);
        // The icons show off until a callback or a click reports the relay's actual state.
        updateRelay1(false);
        updateRelay2(false);

        edit1.setEnabled(false);
        edit2.setEnabled(false);
        // One dialog instance serves both lights, and the type tag tells the callback which light
        // it is for.
        deviceNameDialog = new InputOneTextDialog(getActivity()) ;
        deviceNameDialog.setListener(this);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unbinding here sets every bound view field to null and removes the click listeners, so
        // relay callbacks stop first.
        if (unbinder != null) {
            relayControl.removeOnRelayStateChangeListener(this);
            unbinder.unbind();
        }
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.light_control_1:
                Log.d(TAG, "onClick: light_control_1");
                if(isShowEdit){
                    deviceNameDialog.showDialog(getString(R.string.edit_name) ,
                            getString(R.string.relay_name_1_def) ,
                            getString(R.string.input_device_name_hint) ,TYPE_DEVICE_1);
                }else{
                    // The returned boolean is treated as the relay's new on state and drawn at
                    // once, without waiting for the callback.
                    updateRelay1(relayControl.relay1Control());
                }
                break;
            case R.id.light_control_2:
                Log.d(TAG, "onClick: light_control_2");
                if(isShowEdit){
                    deviceNameDialog.showDialog(getString(R.string.edit_name) ,
                            getString(R.string.relay_name_2_def) ,
                            getString(R.string.input_device_name_hint) ,TYPE_DEVICE_2);
                }else{
                    updateRelay2(relayControl.relay2Control());
                }
                break;
            case R.id.lock_switch_page:
                // Unlocking shows the edit button. Locking hides it and forces edit mode off, so
                // no rename dialog can open while the page is locked.
                if (relayControl.isLockState()) {
                    lock.setImageResource(R.drawable.lock_switch_page_off_bg);
                    edit.setVisibility(View.VISIBLE);
                    relayControl.setLockState(false);
                } else {
                    lock.setImageResource(R.drawable.lock_switch_page_on_bg);
                    edit.setVisibility(View.GONE);
                    updateEditState(false);
                    relayControl.setLockState(true);
                }
                break;
            case R.id.relay_edit:
                // Flips edit mode, and turning it off also reloads the names.
                updateEditState(!isShowEdit);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateName();
        // Coming back to the fragment always leaves edit mode. updateName runs twice here, once
        // directly and once through updateEditState(false).
        updateEditState(false);
    }

    private void updateName(){
        name1.setText(relayControl.getRelay1Name());
        name2.setText(relayControl.getRelay2Name());
    }

    /**
     * true shows both pencil icons. false hides them with INVISIBLE, so the layout keeps their
     * space, and reloads the names from RelayControl.
     */
    private void updateEditState(boolean state){
        if(state){
            edit1.setVisibility(View.VISIBLE);
            edit2.setVisibility(View.VISIBLE);
            isShowEdit = true ;
        }else{
            edit1.setVisibility(View.INVISIBLE);
            edit2.setVisibility(View.INVISIBLE);
            isShowEdit = false ;
            updateName();
        }
    }

    private void updateRelay1(boolean isOpen){
        if (isOpen) {
            light1Icon.setImageResource(R.mipmap.relay_light_control_on);
        } else {
            light1Icon.setImageResource(R.mipmap.relay_light_control_off);
        }
    }

    private void updateRelay2(boolean isOpen){
        if (isOpen) {
            light2Icon.setImageResource(R.mipmap.relay_light_control_on);
        } else {
            light2Icon.setImageResource(R.mipmap.relay_light_control_off);
        }
    }

    //继电器1控制回调
    @Override
    public void onRelay1StateChange(boolean state) {
        updateRelay1(state);
    }

    //继电器2控制回调
    @Override
    public void onRelay2StateChange(boolean state) {
        updateRelay2(state);
    }

    //锁定状态回调
    @Override
    public void onRelayLockStateListener(boolean state) {
    }

    //输入框回调
    @Override
    public void onClickTextListener(String name, String type) {
        // The dialog is closed first. A type other than the two tags saves nothing and leaves edit
        // mode on.
        deviceNameDialog.dismiss();
        switch (type){
            case TYPE_DEVICE_1:
                // After saving, updateEditState(false) leaves edit mode, and its updateName call
                // shows the new name.
                relayControl.editRelay1Name(name);
                updateEditState(false);
                break;
            case TYPE_DEVICE_2:
                relayControl.editRelay2Name(name);
                updateEditState(false);
                break;
        }
    }


}
