/*
 * Shows floors in a horizontal strip and the zones of the selected floor in a five-column grid.
 * From there the user can add or delete zones, delete or add floors, and open a zone's devices.
 * Floor and zone data come from the FloorAreaDataManager singleton and are copied into the local
 * lists `floors` and `zones`, which back the adapters. The manager calls `onFloorAndZoneChanged`
 * with type 11 for floor changes and 10 for zone changes to trigger reloads. `checkPosition` picks
 * the selected floor and is mirrored in the manager's floor check index. Zone and floor deletion
 * share one DeleteDialog listener, and `isDeleteFloor` chooses its branch.
 */
package com.cyratra.settings.smartHome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.IotZone;
import com.cyratra.music.utils.ToastUtils;
import com.cyratra.settings.adapter.FloorAdapter;
import com.cyratra.settings.adapter.ZoneAdapter;
import com.cyratra.settings.newSetting.dialog.DeleteDialog;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.settings.smartHome.data.FloorAreaDataManager;
import com.cyratra.settings.smartHome.data.IFloorAreaData;
import com.cyratra.settings.smartHome.dialog.AddZoneDialog;
import com.cyratra.settings.smartHome.dialog.MessageDialog;
import com.cyratra.utils.ButtonUIMenuUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomManagerActivity extends AppCompatActivity implements IFloorAreaData.OnFloorAndZoneChangedListener {

    private static final String TAG = "RoomManagerActivity";

    private Unbinder bind;

    /**
     * Horizontal floor strip; it gets its LinearLayoutManager in init.
     */
    RecyclerView floorList;

    /**
     * Zone grid; it gets a five-column GridLayoutManager in init.
     */
    RecyclerView areaList;

    /**
     * Shown whenever the selected floor has no zones or there are no floors.
     */
    ImageView emptyView;

    private AddZoneDialog zoneDialog;

    /**
     * The adapters keep these exact list instances, so every reload clears and refills them in
     * place rather than assigning new lists.
     */
    private List<IotFloor> floors = new ArrayList<>();
    private List<IFloorAreaData.ZoneItemData> zones = new ArrayList<>();

    private FloorAdapter floorAdapter;
    private ZoneAdapter zoneAdapter;

    private FloorAreaDataManager floorAreaDataManager;
    private MessageDialog messageDialog;
    private DeleteDialog deleteDialog;

    /**
     * Passed to startActivityForResult for AddFloorActivity; onActivityResult tests only the
     * result code, not this value.
     */
    private static final int requestCode = 10;

    /**
     * Intent extra keys that carry the selected floor and zone ids to DeviceManagerActivity.
     */
    public static final String FLOOR_ID = "floor_id";
    public static final String ZONE_ID = "zone_id";


    /**
     * Index into `floors` of the selected floor; initZone and handleFloorChanged clamp it to the
     * list size.
     */
    private int checkPosition = 0;

    /**
     * Index into `zones` of the zone awaiting delete confirmation; submitListener reads it in
     * onSubmit.
     */
    private int checkItemPosition = 0;
    /**
     * Chooses which branch submitListener.onSubmit runs: true for the delete-floor button, false
     * for a zone's delete action.
     */
    private boolean isDeleteFloor = false;

    /**
     * Cached selected floor, mostly refreshed as floors.get(checkPosition) before use.
     */
    private IotFloor floor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_manager);
        ButtonUIMenuUtils.getInstance().hideBottomUIMenu(getWindow().getDecorView());
        bind = ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // init runs on every resume, so the lists reload after returning from AddFloorActivity or
        // DeviceManagerActivity; each call also adds this activity as a listener again, while
        // onDestroy removes it once.
        init();
    }

    private void init() {
        floorAreaDataManager = FloorAreaDataManager.getInstance();
        floorAreaDataManager.addOnFloorAndZoneChangedListener(this);

        int spanCount = 5;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount,
                RecyclerView.VERTICAL,
                false);

        areaList.setLayoutManager(gridLayoutManager);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.HORIZONTAL, false);
        floorList.setLayoutManager(layoutManager);


        // Refilled in place so the existing FloorAdapter sees the new data through
        // notifyDataSetChanged.
        floors.clear();
        List<IotFloor> list = floorAreaDataManager.getFloorData();
        floors.addAll(list);

        // The adapter is built on the first resume only; later resumes just notify it of the
        // refilled list.
        if (floorAdapter == null) {
            floorAdapter = new FloorAdapter(floors);
            floorList.setAdapter(floorAdapter);
            floorAdapter.setOnItemClickListener(floorItemClickListener);
        } else {
            floorAdapter.notifyDataSetChanged();
        }

        initZone();
    }


    /**
     * Rebuilds `zones` for the floor at the manager's stored check index. The index is clamped
     * into 0..size-1: with 3 floors, a stored 4 becomes 2 and a stored -1 becomes 0. The zone
     * adapter is created only once a floor with zones is found; until then the grid has no adapter
     * and only the empty view shows.
     */
    private void initZone() {
        zones.clear();

        if (floors != null && floors.size() > 0) {
            checkPosition = floorAreaDataManager.getFloorCheckIndex();
            if (checkPosition >= floors.size()) {
                checkPosition = floors.size() - 1;
            }
            if (checkPosition < 0)
                checkPosition = 0;
            floor = floors.get(checkPosition);

            List<IFloorAreaData.ZoneItemData> list = floorAreaDataManager.getZoneList(floor);
            if (list != null && list.size() > 0) {
                zones.addAll(list);

                if (zoneAdapter == null) {
                    zoneAdapter = new ZoneAdapter(zones);
                    emptyView.setVisibility(View.GONE);
                    areaList.setAdapter(zoneAdapter);
                    zoneAdapter.setOnAddZoneListener(addZoneListener);
                    zoneAdapter.setOnDeleteZoneListener(zoneDeleteClickListener);
                    zoneAdapter.setOnItemClickListener(zoneItemClickListener);
                } else {
                    zoneAdapter.notifyDataSetChanged();
                }

            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the selection locally and in the manager, so init on the next resume reselects the
     * same floor.
     */
    private FloorAdapter.OnItemClickListener floorItemClickListener = (view, position) -> {
        if (floorAdapter != null) {
            checkPosition = position;
            floorAreaDataManager.setFloorCheckIndex(position);
            floorAdapter.setCheckPosition(position);

            floor = floors.get(position);
            handleSwitchFloor(floor);

        }
    };

    /**
     * Reloads the zones of the given floor; a null list is treated like an empty one. Without a
     * zone adapter yet, one is made once the floor has zones.
     */
    private void handleSwitchFloor(IotFloor floor) {
        if (floor != null) {
            zones.clear();
            List<IFloorAreaData.ZoneItemData> list = floorAreaDataManager.getZoneList(floor);
            if (list != null) {
                zones.addAll(list);
                if (zones.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

                if (zoneAdapter != null)
                    zoneAdapter.notifyDataSetChanged();
                else if (zones.size() > 0) {
                    zoneAdapter = new ZoneAdapter(zones);
                    areaList.setAdapter(zoneAdapter);
                    zoneAdapter.setOnAddZoneListener(addZoneListener);
                    zoneAdapter.setOnDeleteZoneListener(zoneDeleteClickListener);
                    zoneAdapter.setOnItemClickListener(zoneItemClickListener);
                }
            } else {
                if (zoneAdapter != null)
                    zoneAdapter.notifyDataSetChanged();

                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * addZone returns true when the name already exists on the floor, which only produces a toast.
     * The grid is not refreshed here; it updates through onFloorAndZoneChanged.
     */
    private AddZoneDialog.OnAddZoneNameListener addZoneNameListener = name -> {
        Log.d(TAG, "添加的房间名：" + name);
        floor = floors.get(checkPosition);
        if (floor != null && !TextUtils.isEmpty(name)) {
            boolean isExist = floorAreaDataManager.addZone(floor, name);

            if (isExist) {
                ToastUtils.showToast(RoomManagerActivity.this, "当前区域已存在");
            }
        }
    };

    /**
     * The add dialog is created once and reused; the clicked position is not used.
     */
    private ZoneAdapter.OnAddZoneListener addZoneListener = (view, position) -> {
        if (zoneDialog == null) {
            zoneDialog = new AddZoneDialog(this);
            zoneDialog.setOnAddZoneNameListener(addZoneNameListener);
        }
        zoneDialog.show();
    };

    /**
     * Zones flagged isHasRelay cannot be deleted and only show a message. Otherwise the zone index
     * is recorded and isDeleteFloor is cleared, so the shared submitListener takes the zone
     * branch.
     */
    private ZoneAdapter.OnDeleteZoneListener zoneDeleteClickListener = (itemData, position) -> {

        if (itemData != null) {
            if (itemData.isHasRelay) {
                messageDialog = new MessageDialog(this);
                messageDialog.setMsg("该区域有内置设备,您不能删除该区域");
                messageDialog.show();
            } else {
                checkItemPosition = position;
                isDeleteFloor = false;
                IotZone zone = itemData.zone;
                floor = floors.get(checkPosition);
                deleteDialog = new DeleteDialog(RoomManagerActivity.this);
                deleteDialog.setMsg("是否删除" +
                        floor.getFloorSplit() +
                        zone.getZone() + "的设备数据？");
                deleteDialog.setSubmitListener(this.submitListener);
                deleteDialog.show();
            }

        }

    };

    /**
     * Shared confirm handler for both delete dialogs; the floor is looked up again from
     * checkPosition at confirm time.
     */
    private DeleteDialog.OnSubmitListener submitListener = new DeleteDialog.OnSubmitListener() {
        @Override
        public void onCancel() {
            // Clears a pending floor delete so a later zone delete is not treated as a floor
            // delete.
            if (isDeleteFloor) {
                isDeleteFloor = false;
            }
        }

        @Override
        public void onSubmit() {
            IotFloor floor = floors.get(checkPosition);
            if (isDeleteFloor) {

                // A floor delete does not remove the floor object: it is marked not added, its
                // zone info is cleared, its zones are deleted, and then it is saved through
                // updateFloor.
                floor.setIsAdd(false);
                floor.setZoneInfo(null);

                floorAreaDataManager.deleteZone(floor);
                floorAreaDataManager.updateFloor(floor);

                isDeleteFloor = false;
            } else {
                // Looks the zone up by the index recorded when the dialog opened, so `zones` must
                // not have been reordered in between.
                IFloorAreaData.ZoneItemData itemData = zones.get(checkItemPosition);
                IotZone zone = itemData.zone;
                if (zone != null) {
                    if (RoomManagerActivity.this.floor != null) {
                        floorAreaDataManager.deleteZone(floor, zone);
                    }
                }
            }
        }
    };

    /**
     * Opens the device screen for the tapped zone, passing both ids; it does nothing when there
     * are no zones or no selected floor.
     */
    private ZoneAdapter.OnItemClickListener zoneItemClickListener = (view, position) -> {
        if (zones != null && zones.size() > 0 && floor != null) {
            IFloorAreaData.ZoneItemData zone = zones.get(position);
            IotZone mIotZone = zone.zone;
            Intent intent = new Intent(this, DeviceManagerActivity.class);
            intent.putExtra(FLOOR_ID, floor.getFloorId());
            intent.putExtra(ZONE_ID, mIotZone.getZoneId());
            startActivity(intent);

        }
    };

    /**
     * Handles taps on the back button, the title, add floor and delete floor.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_back:
            case com.rich.player.R.id.title:
                finishAfterTransition();
                break;
            case R.id.btn_add_floor:
                Intent intent = new Intent(this, AddFloorActivity.class);
                // The result returns through onActivityResult, which reloads floors when
                // resultCode is 1.
                startActivityForResult(intent, requestCode);
                break;
            case R.id.btn_delete_floor:
                // Deletion needs a selected floor and an in-range index. A floor whose zones hold
                // relay devices, as reported by DeviceManager, is blocked with a message instead
                // of a confirm dialog.
                if (floor != null && floors.size() > 0) {
                    if (checkPosition < floors.size()) {
                        IotFloor mFloor = floors.get(checkPosition);
                        boolean isHas = DeviceManager.getInstance().checkFloorIdIsHasRelay(mFloor);
                        if (isHas) {
                            messageDialog = new MessageDialog(this);
                            messageDialog.setMsg("该楼层的区域中有内置设备,您不能删除该楼层!");
                            messageDialog.show();
                        } else {
                            isDeleteFloor = true;

                            deleteDialog = new DeleteDialog(this);
                            deleteDialog.setMsg("是否删除" + mFloor.getFloorSplit() + "的数据？");
                            deleteDialog.setSubmitListener(submitListener);
                            deleteDialog.show();
                        }
                    }
                }
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 counts as a floor change; any other result leaves the lists
        // untouched.
        if (resultCode == 1) {
            floors.clear();
            floors.addAll(floorAreaDataManager.getFloorData());
            if (floorAdapter != null)
                floorAdapter.notifyDataSetChanged();

            initZone();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views and detaches from the manager, so change callbacks stop reaching this
        // destroyed activity.
        bind.unbind();
        floorAreaDataManager.removeOnFloorAndZoneChangedListener(this);
    }

    @Override
    public void onFloorAndZoneChanged(int type) {
        switch (type) {
            case 11:
                handleFloorChanged();
                break;
            case 10:
                handleZoneChanged();
                break;
        }
    }

    /**
     * Reloads zones for floors.get(checkPosition) without clamping, so it relies on checkPosition
     * still being in range. With no floors it empties the grid and shows the empty view.
     */
    private void handleZoneChanged() {
        zones.clear();
        if (floors.size() > 0) {
            floor = floors.get(checkPosition);
            zones.clear();
            List<IFloorAreaData.ZoneItemData> list = floorAreaDataManager.getZoneList(floor);
            if (list != null) {
                zones.addAll(list);
                if (zones.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                if (zoneAdapter != null)
                    zoneAdapter.notifyDataSetChanged();
            } else {
                if (zoneAdapter != null)
                    zoneAdapter.notifyDataSetChanged();

                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            zones.clear();
            if (zoneAdapter != null)
                zoneAdapter.notifyDataSetChanged();

            emptyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reloads floors after a floor change. When floors become empty, the zones are cleared.
     * Otherwise the stored check index is clamped down: after deleting the last of 3 floors, index
     * 2 with 2 floors becomes 1. The floor and zone lists and the adapter selection then follow
     * it.
     */
    private void handleFloorChanged() {
        floors.clear();
        floors.addAll(floorAreaDataManager.getFloorData());
        if (floors.size() == 0) {
            zones.clear();
            if (zoneAdapter != null)
                zoneAdapter.notifyDataSetChanged();
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // 切换楼层
            checkPosition = floorAreaDataManager.getFloorCheckIndex();
            if (checkPosition >= floors.size()) {
                checkPosition = floors.size() - 1;
            }
            if (checkPosition < 0)
                checkPosition = 0;

            floor = floors.get(checkPosition);
            floorAdapter.setCheckPosition(checkPosition);

            zones.clear();
            List<IFloorAreaData.ZoneItemData> list =  floorAreaDataManager.getZoneList(floor);
            if (list != null) {
                zones.addAll(list);
                if (zones.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                if (zoneAdapter != null)
                    zoneAdapter.notifyDataSetChanged();
            }

        }
        // Runs in both branches so the floor strip always reflects the reloaded list.
        if (floorAdapter != null)
            floorAdapter.notifyDataSetChanged();
    }
}
