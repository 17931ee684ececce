/*
 * Lets the user pick floors that have not been added yet and adds them through
 * FloorAreaDataManager. The rows come from getNotAddFloorData, and each row click toggles that
 * floor in checkFloorList. OK passes the whole selection to addFloor and then to makeDefaultArea
 * before closing. The caller sees RESULT_ADD_FLOOR only when at least one floor was picked.
 */
package com.cyratra.settings.smartHome;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.settings.adapter.AddFloorAdapter;
import com.cyratra.settings.smartHome.data.FloorAreaDataManager;

import java.util.ArrayList;
import java.util.List;

public class AddFloorActivity extends AppCompatActivity implements AddFloorAdapter.OnItemClickListener {

    public static final int RESULT_ADD_FLOOR = 1;
    private Unbinder unbinder;
    RecyclerView recyclerView;
    private List<IotFloor> floorList;
    private AddFloorAdapter floorAdapter;
    private FloorAreaDataManager floorAreaDataManager;
    /**
     * Selected floors in click order. Clicking a selected row again removes it from the
     * selection.
     */
    private List<IotFloor> checkFloorList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_floor);
        // Short slide-in of 200 ms when the activity enters.
        getWindow().setEnterTransition(new Slide().setDuration(200));
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        checkFloorList.clear();
        floorAreaDataManager = FloorAreaDataManager.getInstance();
        floorList = floorAreaDataManager.getNotAddFloorData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        floorAdapter = new AddFloorAdapter(floorList);
        recyclerView.setAdapter(floorAdapter);
        floorAdapter.setOnItemClickListener(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_back:
        case R.id.btn_cancel:
            finishAfterTransition();
            break;
        case R.id.btn_ok:
            handleAddFloor();
            break;
        }
    }

    private void handleAddFloor() {
        if (checkFloorList != null && checkFloorList.size() > 0){
            floorAreaDataManager.addFloor(checkFloorList);
            floorAreaDataManager.makeDefaultArea(checkFloorList);
            // With nothing picked, no result is set, so the caller gets the default
            // RESULT_CANCELED.
            setResult(RESULT_ADD_FLOOR);
        }
        finishAfterTransition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        checkFloorList.clear();
        if (floorAdapter != null){
            // Dropping the listener keeps the adapter from holding on to this finished activity.
            floorAdapter.setOnItemClickListener(null);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions at or beyond the list size are ignored rather than throwing.
        if (position < floorList.size()){
            IotFloor iotFloor = floorList.get(position);
            if (checkFloorList.contains(iotFloor)) {
                checkFloorList.remove(iotFloor);
            } else {
                checkFloorList.add(iotFloor);
            }
        }

    }
}
