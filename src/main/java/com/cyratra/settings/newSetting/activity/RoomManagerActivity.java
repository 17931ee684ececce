/*
 * Shows the floors as a horizontal strip and the zones of the checked floor as a three-column
 * grid. It lets the user add or clear floors, and add, delete or open zones. All data comes from
 * the FloorAreaDataManager singleton. The activity registers itself as that manager's change
 * listener in init and unregisters in onDestroy, and most edits only call the manager and leave
 * the rebuilding of the lists to onFloorAndZoneChanged. The floors and zones lists are refilled in
 * place and their adapters notified, while checkPosition and floor track which floor's zones are
 * on screen.
 */
package com.cyratra.settings.newSetting.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.IotZone;
import com.cyratra.music.utils.ToastUtils;
import com.cyratra.settings.newSetting.adapter.FloorAdapter;
import com.cyratra.settings.newSetting.adapter.ZoneAdapter;
import com.cyratra.settings.newSetting.dialog.AddZoneDialog;
import com.cyratra.settings.smartHome.FloorAreaDataManager;
import com.cyratra.settings.smartHome.IFloorAreaData;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间管理界面
 */
public class RoomManagerActivity extends AppCompatActivity implements IFloorAreaData.OnFloorAndZoneChangedListener {
    private static final String TAG = "RoomManagerActivity";
    /**
     * Intent extra keys under which the checked floor's id and the tapped zone's id are passed to
     * DeviceManagerActivity.
     */
    public static final String FLOOR_ID = "floor_id";
    public static final String ZONE_ID = "zone_id";
    TextView tvTitle;
    ImageButton btnBack;
    ImageButton btnUser;
    ImageButton btnAddFloor;
    ImageButton btnDeleteFloor;
    RecyclerView floorList;
    RecyclerView areaList;
    ImageView emptyView;
    /**
     * Unbinder returned by ButterKnife.bind, released once in onDestroy.
     */
    private Unbinder bind;
    private List<IotFloor> floors = new ArrayList<>();
    private List<IFloorAreaData.ZoneItemData> zones = new ArrayList<>();
    private FloorAreaDataManager floorAreaDataManager;

    private AddZoneDialog zoneDialog;
    private IotFloor floor;
    /**
     * Index into floors of the floor whose zones are shown; every handler that reads
     * floors.get(checkPosition) relies on it being below floors.size().
     */
    private int checkPosition = 0;
    /**
     * Created only in initZone, and only when there is at least one floor, so the
     * refresh methods null-check it before notifying.
     */
    private ZoneAdapter zoneAdapter;
    private FloorAdapter floorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_manager_activity);
        // Binding has to come before init, which configures floorList, areaList and emptyView.
        bind = ButterKnife.bind(this);
        // A 200 ms slide used as the enter transition; it plays when this screen is started with a
        // scene-transition bundle, as Rs485DeviceManagerActivity does.
        Slide enterTransition = new Slide();
        enterTransition.setDuration(200);
        getWindow().setEnterTransition(enterTransition);
        init();
    }

    /**
     * Click handler for the title, back, user, add-floor and delete-floor views; tapping the title
     * behaves the same as back.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
            case com.rich.player.R.id.title:
                finishAfterTransition();
                break;
            case R.id.btn_user:
                Intent intent2 = new Intent(this, AccountsManagerActivity.class);
                startActivity(intent2, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
            case R.id.btn_add_floor:
                Intent intent3 = new Intent(this, AddFloorActivity.class);
                // Request code 0 is not checked; onActivityResult looks only at resultCode and
                // reloads floors when it is 1.
                startActivityForResult(intent3, 0, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
            case R.id.btn_delete_floor:
                // Clearing a floor marks it as not added, drops its zone info, deletes all its
                // zones through the manager and then saves the floor; with no floors, or a stale
                // checkPosition, the button does nothing.
                if (floors != null && floors.size() > 0){
                    if (checkPosition < floors.size()) {
                        IotFloor iotFloor = floors.get(checkPosition);
                        iotFloor.setIsAdd(false);
                        iotFloor.setZoneInfo(null);
                        floorAreaDataManager.deleteZone(iotFloor);// 删除楼层的所有房间
                        floorAreaDataManager.updateFloor(iotFloor);// 更新楼层
                    }
                }
                break;
        }
    }

    /**
     * Reloads zones for a floor tapped in the strip; a null zone list is treated like an empty
     * one, showing emptyView, and a null floor leaves the screen unchanged.
     */
    private void handleSwitchFloor(IotFloor iotFloor) {
        if (iotFloor != null) {
            zones.clear();
            List<IFloorAreaData.ZoneItemData> zoneList = floorAreaDataManager.getZoneList(iotFloor);
            if (zoneList != null) {
                zones.addAll(zoneList);
                if (zones.size() <= 0){
                    emptyView.setVisibility(View.VISIBLE);
                }else {
                    emptyView.setVisibility(View.GONE);
                }
                if (zoneAdapter != null) {
                    zoneAdapter.notifyDataSetChanged();
                }
            }else {
                if (zoneAdapter != null) {
                    zoneAdapter.notifyDataSetChanged();
                }
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets up both lists and registers for manager events, then copies the manager's floors into
     * floors and shows the zones of the floor at checkPosition, which is 0 on first entry.
     */
    private void init() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        areaList.setLayoutManager(gridLayoutManager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        floorList.setLayoutManager(layoutManager);
        floorAreaDataManager = FloorAreaDataManager.getInstance();
        floorAreaDataManager.addOnFloorAndZoneChangedListener(this);
        floors.clear();
        floors.addAll(floorAreaDataManager.getFloorData());
        floorAdapter = new FloorAdapter(floors);
        floorList.setAdapter(floorAdapter);
        floorAdapter.setOnItemClickListener(itemClickListener);
        initZone();
    }

    /**
     * Floor tap: stores the position both in checkPosition and in the adapter's highlight, then
     * reloads the grid for that floor.
     */
    private FloorAdapter.OnItemClickListener itemClickListener = (view, position) -> {
        if (floorAdapter != null) {
            checkPosition = position;
            floorAdapter.setCheckPosition(position);
            this.floor = floors.get(position);
            handleSwitchFloor(floor);
        }
    };

    /**
     * Builds a fresh ZoneAdapter over zones and wires its add, delete and item listeners, but only
     * when there is at least one floor; emptyView is shown when the checked floor has no zones.
     */
    private void initZone() {
        zones.clear();
        if (floors != null && floors.size() > 0) {
            this.floor = floors.get(checkPosition);
            List<IFloorAreaData.ZoneItemData> zoneList = floorAreaDataManager.getZoneList(floor);
            if (zoneList != null && zoneList.size() > 0) {
                zones.addAll(zoneList);
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            zoneAdapter = new ZoneAdapter(zones);
            areaList.setAdapter(zoneAdapter);
            zoneAdapter.setOnAddZoneListener(addZoneListener);
            zoneAdapter.setOnDeleteZoneListener(deleteZoneListener);
            zoneAdapter.setOnItemClickListener(zoneItemClickListener);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback from AddZoneDialog with the typed name; blank names are ignored, and a true return
     * from addZone is what triggers the toast saying the zone already exists, so success is silent
     * and the grid is not redrawn here.
     */
    private AddZoneDialog.OnAddZoneNameListener addZoneNameListener = (name) -> {
        Log.d(TAG, "添加的房间名：" + name);
        floor = floors.get(checkPosition);
        if (floor != null && !TextUtils.isEmpty(name)) {
            boolean result = floorAreaDataManager.addZone(floor, name);
            if (result) {
                ToastUtils.showToast(this, "当前区域已存在");
            }
        }
    };

    /**
     * Opens DeviceManagerActivity for the tapped zone, passing the current floor's id and the
     * zone's id under FLOOR_ID and ZONE_ID.
     */
    private ZoneAdapter.OnItemClickListener zoneItemClickListener = (v, position) -> {
        if (zones == null || !(zones.size() > 0)) return;
        if (floor == null) return;
        IFloorAreaData.ZoneItemData zoneItemData = zones.get(position);
        IotZone iotZone = zoneItemData.zone;
        Intent intent = new Intent(this, DeviceManagerActivity.class);
        intent.putExtra(FLOOR_ID, floor.getFloorId());
        intent.putExtra(ZONE_ID, iotZone.getZoneId());
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    };

    /**
     * The dialog is created once and reused, so its name listener is attached only on the first
     * tap.
     */
    private ZoneAdapter.OnAddZoneListener addZoneListener = (v, position) -> {
        if (zoneDialog == null) {
            zoneDialog = new AddZoneDialog(this);
            zoneDialog.setOnAddZoneNameListener(addZoneNameListener);
        }
        zoneDialog.show();
    };

    /**
     * Deletes the zone at the tapped grid position from the checked floor; as with adding, the
     * grid is not redrawn here.
     */
    private ZoneAdapter.OnDeleteZoneListener deleteZoneListener = (v, position) -> {
        IFloorAreaData.ZoneItemData zoneItemData = zones.get(position);
        IotZone iotZone = zoneItemData.zone;
        floor = floors.get(checkPosition);
        if (iotZone != null) {
            if (floor != null) {
                floorAreaDataManager.deleteZone(floor, iotZone);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "resultCode:" + resultCode);
        // resultCode 1 is read as a floor having been added: floors are reloaded, the strip
        // updated and the grid rebuilt for the unchanged checkPosition.
        if (resultCode == 1) {// 增加楼层的时候
            floors.clear();
            floors.addAll(floorAreaDataManager.getFloorData());
            if (floorAdapter != null) {
                floorAdapter.notifyDataChanged(floors);
            }
            initZone();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        // Unregistering stops the singleton manager from calling back into this destroyed
        // activity.
        floorAreaDataManager.removeOnFloorAndZoneChangedListener(this);
    }

    @Override
    public void onFloorAndZoneChanged(int event) {
        switch (event){
            case 11:
                handleFloorChanged();
                break;
            case 10:
                handleZoneChanged();
                break;
        }
    }

    /**
     * Refills zones for the floor at checkPosition; with no floors the grid is cleared and
     * emptyView shown, and a null zone list leaves zones empty without notifying the adapter.
     */
    private void handleZoneChanged() {
        zones.clear();
        if (floors.size() <= 0){
            zones.clear();
            if (zoneAdapter != null) {
                zoneAdapter.notifyDataSetChanged();
            }
            emptyView.setVisibility(View.VISIBLE);
        }else {
            floor = floors.get(checkPosition);
            zones.clear();
            List<IFloorAreaData.ZoneItemData> zoneList = floorAreaDataManager.getZoneList(floor);
            if (zoneList != null) {
                zones.addAll(zoneList);
                if (zones.size() <= 0){
                    emptyView.setVisibility(View.VISIBLE);
                }else {
                    emptyView.setVisibility(View.GONE);
                }
                if (zoneAdapter != null) {
                    zoneAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Reloads floors and moves the selection to the last floor, for example checkPosition 2 when
     * three floors remain, then loads that floor's zones; if no floors remain,
     * only the zones are cleared. The strip gets the new list in every case.
     */
    private void handleFloorChanged() {
        floors.clear();
        floors.addAll(floorAreaDataManager.getFloorData());
        if (floors.size() == 0){
            zones.clear();
            emptyView.setVisibility(View.VISIBLE);
        }else{
            checkPosition = floors.size() - 1;
            floor = floors.get(checkPosition);// 选中最后一个楼层
            floorAdapter.setCheckPosition(checkPosition, floors);
            zones.clear();
            List<IFloorAreaData.ZoneItemData> zoneList = floorAreaDataManager.getZoneList(floor);
            if (zoneList != null) {
                zones.addAll(zoneList);
                if (zones.size() <= 0){
                    emptyView.setVisibility(View.VISIBLE);
                }else {
                    emptyView.setVisibility(View.GONE);
                }
                if (zoneAdapter != null) {
                    zoneAdapter.notifyDataSetChanged();
                }
            }
        }
        if (floorAdapter != null){
            floorAdapter.notifyDataChanged(floors);
        }
    }
}
