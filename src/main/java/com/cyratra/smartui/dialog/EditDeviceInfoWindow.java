/*
 * Shows a dialog for renaming a device and moving it to another floor and zone using two linked
 * wheels. setSelectorData must be called first to load the floor list and each floor's zones. show
 * then fills both wheels and preselects the given floor and zone. Changing the floor wheel reloads
 * the zone wheel through endSelect, and confirm writes the name, floor and zone into the Appliance
 * and passes it to the listener.
 */
package com.cyratra.smartui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pl.wheelview.WheelView;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditDeviceInfoWindow extends AppCompatDialog implements WheelView.OnSelectListener {

    Button cancel;

    EditText devReName;
    WheelView floorSelector;
    WheelView zoneSelector;

    private OnDeviceInfoEditListener deviceInfoEditListener;
    /**
     * Maps each floor name to its zone names, while the floor wheel shows floorSelectorData in
     * insertion order.
     */
    private Map<String, ArrayList<String>> selectorMap = new HashMap<>();
    private ArrayList<String> floorSelectorData = new ArrayList<>();
    private Appliance appliance;

    public EditDeviceInfoWindow(Context context, OnDeviceInfoEditListener deviceInfoEditListener) {
        super(context, R.style.SmartUIDialog);
        this.deviceInfoEditListener = deviceInfoEditListener;
    }

    @Override
    public void cancel() {
        dismiss();
    }

    /**
     * The name fields change only when the trimmed text is non-blank, yet the untrimmed text is
     * what gets stored. Floor and zone are always overwritten with the current wheel selections,
     * then the same Appliance object goes to the listener.
     */
    public void confirm() {
        if (!TextUtils.isEmpty(devReName.getText().toString().trim())) {
            appliance.setDeviceName(devReName.getText().toString());
            appliance.setFriendlyName(devReName.getText().toString());
        }
        appliance.setFloor(floorSelector.getSelectedText());
        appliance.setZone(zoneSelector.getSelectedText());
        deviceInfoEditListener.onDeviceEdit(appliance);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_edit_dev_floor_zone_window);
        ButterKnife.bind(this, this);
        floorSelector.setOnSelectListener(this);
    }

    /**
     * Replaces all previous floors and zones. A floor listed twice appears twice in the wheel, but
     * the map keeps only the zones of its last entry.
     */
    public void setSelectorData(List<SelectorData> data) {
        selectorMap.clear();
        floorSelectorData.clear();
        for(SelectorData d: data) {
            floorSelectorData.add(d.getFloor());
            selectorMap.put(d.getFloor(), d.getZone());
        }
    }

    public void show(Appliance appliance, String defaultFloor, String defaultZone) {
        // super.show comes first because the first show runs onCreate, which binds the views used
        // below. defaultFloor must be a key of selectorMap, or the zone lookup yields null and the
        // indexOf call fails.
        super.show();
        this.appliance = appliance;
        devReName.setText("");
        floorSelector.setData(floorSelectorData);
        zoneSelector.setData(selectorMap.get(defaultFloor));
        floorSelector.setDefault(floorSelectorData.indexOf(defaultFloor));
        zoneSelector.setDefault(selectorMap.get(defaultFloor).indexOf(defaultZone));
    }


    @Override
    public void selecting(int id, String text) {

    }

    @Override
    public void endSelect(int id, String text) {
        // Runs when the floor wheel settles on a floor, so the zone list follows the floor finally
        // selected.
        zoneSelector.setData(selectorMap.get(text));
    }

    public static class SelectorData {
        private String floor;
        private ArrayList<String> zone;

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public ArrayList<String> getZone() {
            return zone;
        }

        public void setZone(ArrayList<String> zone) {
            this.zone = zone;
        }
    }

    public interface OnDeviceInfoEditListener {
        void onDeviceEdit(Appliance appliance);
    }

}
