/*
 * Shows the Bluetooth device name and connection state and lets the user rename the device through
 * a dialog. The fragment listens to the shared BTStatus singleton from onCreate, and again from
 * each onCreateView, until onDestroyView. It refreshes the connection icon and text both on resume and whenever the
 * connection changes. Music play-state changes from Bluetooth are forwarded to MusicOption's play
 * status.
 */
package com.cyratra.music.fragment.main;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.module.bt.BTStatus;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.dialog.BtNotifyNameDialog;
import com.cyratra.util.UITools;

public class BtFragment extends Fragment implements View.OnClickListener, BtNotifyNameDialog.OnNotifyBtNameListener, BTStatus.OnBTListener {

    private static final String TAG = BtFragment.class.getName();
    private Button btnEdit;
    private TextView tv_connect_name;
    private ImageView btConnectStatus;
    private TextView tv_bt_name;
    private BtNotifyNameDialog dialog = null;
    private BTStatus status = null;
    private MusicOption musicOption = null;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        musicOption = MusicOption.getInstance(MusicApplication.getInstance());
        status =  BTStatus.getInstance();
        // Only one listener is kept by BTStatus here, and onDestroyView sets it back to null.
        status.setBTListner(this);

    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.bt_fragment,container,false);
        init(view);
        status.setBTListner(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG,"onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the same logic as onBTConnStateChanged, run on resume so the screen matches the
        // current state. Connected shows the device name in the connect_phone format; disconnected
        // shows not_connect. The null checks cover calls made before the views are bound.
        if(status.ismState()){
            if(btConnectStatus!=null)btConnectStatus.setImageResource(R.drawable.bt_connect);
            if(tv_connect_name!=null){
                String connectName = String.format(UITools.getStr(R.string.connect_phone),status.getmConnDevName());
                tv_connect_name.setText(connectName);
            }
        }else {
            if(btConnectStatus!=null)btConnectStatus.setImageResource(R.drawable.bt_disconnect);
            if(tv_connect_name!=null){
                String connectName = UITools.getStr(R.string.not_connect);
                tv_connect_name.setText(connectName);
            }
        }
    }

    /**
     * Binds the views, wires the edit button and formats the current Bluetooth name into the
     * bt_name string.
     */
    private void init(View view) {
        btnEdit = (Button)view.findViewById(R.id.btn_edit);
        tv_connect_name = (TextView)view.findViewById(R.id.tv_connect_phone);
        btConnectStatus = (ImageView) view.findViewById(R.id.bt_status_icon);
        tv_bt_name = (TextView) view.findViewById(R.id.tv_bt_name);
        btnEdit.setOnClickListener(this);
        String btName = status.getmBTName();
        // The name "YZ300_KARAOKE" is shown as "150T"; any other name is shown as is.
        if(btName.equals("YZ300_KARAOKE")){
            btName="150T";
        }
        String btStr = String.format(UITools.getStr(R.string.bt_name),btName);
        tv_bt_name.setText(btStr);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_edit:
                // The dialog is created once and reused. The listener is set again on every show
                // because onDestroyView clears it.
                if(dialog==null)dialog = new BtNotifyNameDialog(getActivity());
                dialog.setOnNotifyBtNameListener(this);
                dialog.show();
                break;
            default:break;
        }
    }
    
    @Override
    public void onBtNameChange(String newName) {
        // Empty names are ignored, so the displayed name is left unchanged.
        if(!TextUtils.isEmpty(newName)){
            if(tv_bt_name!=null){
                String str = String.format(UITools.getStr(R.string.bt_name),newName);
                tv_bt_name.setText(str);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment from the dialog and from BTStatus so neither keeps calling into a
        // destroyed view.
        if(dialog!=null)dialog.setOnNotifyBtNameListener(null);
        dialog = null;
        status.setBTListner(null);
    }

    @Override
    public void onBTInfoChanged() {

    }

    @Override
    public void onBTConnStateChanged() {
        if(status.ismState()){
            if(btConnectStatus!=null)btConnectStatus.setImageResource(R.drawable.bt_connect);
            if(tv_connect_name!=null){
                String connectName = String.format(UITools.getStr(R.string.connect_phone),status.getmConnDevName());
                tv_connect_name.setText(connectName);
            }
        }else {
            if(btConnectStatus!=null)btConnectStatus.setImageResource(R.drawable.bt_disconnect);
            if(tv_connect_name!=null){
                String connectName = UITools.getStr(R.string.not_connect);
                tv_connect_name.setText(connectName);
            }
        }
    }

    @Override
    public void onBTStateChanged() {

    }

    @Override
    public void onBTMusicInfoChanged() {

    }

    /**
     * The Bluetooth playing flag is pushed to both the Bluetooth play state and the general play
     * state, so both stay in step.
     */
    @Override
    public void onBTMusicStateChanged() {
        musicOption.playStatus.updateBTPlayState(status.ismPlaying());
        musicOption.playStatus.updatePlayState(status.ismPlaying());
    }
}
