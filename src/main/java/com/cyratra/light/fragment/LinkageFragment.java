/*
 * Drives two IO outputs and lets the user rename their two title buttons. The door buttons call
 * PointControl to set the output high or low. The title buttons open a rename dialog, and
 * NOTIFY_TYPE records which title is being edited. Names are kept in IODevice entries of type
 * IO_Height and IO_Low, loaded as JSON from the "io_device" preference; every rename rewrites that
 * preference and asks the MQTT manager to update the device info.
 */
package com.cyratra.light.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rich.gson.Gson;
import com.rich.gson.reflect.TypeToken;
import com.cyratra.ioControl.Utils.PointControl;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.light.mqtt.IMqttInterface;
import com.cyratra.light.mqtt.MqttConnectManager;
import com.cyratra.light.mqtt.bean.IODevice;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.smartui.dialog.EditLinkageNameDialog;

import java.util.ArrayList;
import java.util.List;

public class LinkageFragment extends Fragment {
    private static final String TAG = "LinkageFragment";
    private Unbinder bind;
    @BindView(R.id.btn_open_title)
    Button openTitle;
    @BindView(R.id.btn_close_title)
    Button closeTitle;
    private static final String OPEN_TYPE = "OPEN";
    private static final String CLOSE_TYPE = "CLOSE";
    /**
     * Because it is static, the pending rename target is shared by every instance; "" means no
     * rename is in progress.
     */
    private static String NOTIFY_TYPE = "";
    /**
     * Working copy of the stored devices; renames edit these entries in place, and the whole list
     * is then saved.
     */
    private List<IODevice> ioList;
    private SPUtil spUtil;
    private IODevice device = null;
    private EditLinkageNameDialog linkageNameDialog;
    private IMqttInterface mqttManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        ioList = new ArrayList<>();
        mqttManager = MqttConnectManager.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_linkage,container,false);
        bind = ButterKnife.bind(this,rootView);
        initData();
        return rootView;
    }

    private void initData() {
        String data = spUtil.getString("io_device","");
        // If nothing is stored, or only an empty JSON array, default names are used instead; these
        // defaults are not written back until the first rename.
        if(TextUtils.isEmpty(data) || data.equals("[]")){
            makeDefaultIODevice();
            for(IODevice ioDevice : ioList){
                // Only IO_Height and IO_Low entries label a button; any other type is ignored.
                switch (ioDevice.getType()){
                    case "IO_Height":
                        openTitle.setText(ioDevice.getName());
                        break;
                    case "IO_Low":
                        closeTitle.setText(ioDevice.getName());
                        break;
                }
            }
        }else{
            // Any parse error is caught and printed, and the titles keep the text set by the
            // layout.
            try {
                Gson gson = new Gson();
                List<IODevice> ioDeviceList = gson.fromJson(data,new TypeToken<List<IODevice>>() {}.getType());
                ioList.clear();
                ioList.addAll(ioDeviceList);
                if(ioDeviceList != null){
                    for(IODevice ioDevice : ioDeviceList){
                        switch (ioDevice.getType()) {
                            case "IO_Height":
                                openTitle.setText(ioDevice.getName());
                                break;
                            case "IO_Low":
                                closeTitle.setText(ioDevice.getName());
                                break;
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                makeDefaultIODevice();
            }
        }
    }

    @OnClick({R.id.btn_close_dor, R.id.btn_close_title, R.id.btn_open_dor, R.id.btn_open_title})
    public void onClick(View view) {
        // The door buttons act at once; the title buttons set the rename target before showing the
        // dialog.
        switch (view.getId()) {
            case R.id.btn_close_dor:
                PointControl.getInstance().controlIO1Low();
                break;
            case R.id.btn_close_title:
                NOTIFY_TYPE = CLOSE_TYPE;
                // The dialog is built lazily and kept until onDialogClose or onDestroyView
                // discards it.
                if(linkageNameDialog == null){
                    linkageNameDialog = new EditLinkageNameDialog(getContext());
                    linkageNameDialog.setOnStatusChangedListener(changedListener);
                }
                linkageNameDialog.show();
                break;
            case R.id.btn_open_dor:
                PointControl.getInstance().controlIO1Height();
                break;
            case R.id.btn_open_title:
                NOTIFY_TYPE = OPEN_TYPE;
                if(linkageNameDialog == null){
                    linkageNameDialog = new EditLinkageNameDialog(getContext());
                    linkageNameDialog.setOnStatusChangedListener(changedListener);
                }
                linkageNameDialog.show();
                break;
        }
    }

    private EditLinkageNameDialog.OnStatusChangedListener changedListener = new EditLinkageNameDialog.OnStatusChangedListener() {
        @Override
        public void onNameChanged(String name) {
            handleNameChanged(name);
        }

        @Override
        public void onDialogClose() {
            // Closing resets the target and drops the dialog, so the next title click builds a new
            // one with the listener attached.
            NOTIFY_TYPE = "";
            linkageNameDialog.setOnStatusChangedListener(null);
            linkageNameDialog = null;
        }
    };

    private void handleNameChanged(String name) {
        // The target decides which label and which device type get the new name, and every entry
        // of that type is renamed; with target "" nothing changes, but the list is still saved and
        // sent.
        switch (NOTIFY_TYPE){
            case OPEN_TYPE:
                openTitle.setText(name);
                for(IODevice ioDevice : ioList){
                    if(ioDevice.getType().equals("IO_Height")){
                        ioDevice.setName(name);
                    }
                }
                break;
            case CLOSE_TYPE:
                closeTitle.setText(name);
                for(IODevice ioDevice : ioList){
                    if(ioDevice.getType().equals("IO_Low")){
                        ioDevice.setName(name);
                    }
                }
                break;
        }
        // For example, renaming the open title to A stores a JSON list whose IO_Height entry is
        // named A, next to the unchanged IO_Low entry.
        String data = GsonUtil.toJson(ioList);
        spUtil.put("io_device",data);
        Log.d(TAG,"data:" + data);
        mqttManager.updateDeviceInfo();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(linkageNameDialog != null){
            linkageNameDialog.setOnStatusChangedListener(null);
            linkageNameDialog.dismiss();
            linkageNameDialog = null;
            NOTIFY_TYPE = "";
        }
        bind.unbind();
    }

    private List<IODevice> makeDefaultIODevice(){
        // Rebuilds the list as one IO_Height entry and one IO_Low entry; the device field ends up
        // pointing at the second one, and the JSON is only logged, not saved.
        ioList.clear();
        device = new IODevice();
        device.setName("打开");
        device.setType("IO_Height");
        ioList.add(device);

        device = new IODevice();
        device.setName("关闭");
        device.setType("IO_Low");
        ioList.add(device);

        String deviceJson = GsonUtil.toJson(ioList);
        Log.d(TAG,"IODevice:" + deviceJson);
        return ioList;
    }
}
