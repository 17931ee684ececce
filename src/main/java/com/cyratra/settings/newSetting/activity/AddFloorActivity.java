/*
 * Lets the user choose a floor not yet added and add it. On create, it loads the not-yet-added
 * floors from the FloorAreaDataManager singleton into a vertical list. A tap on a row only records
 * that floor. The add button acts on the recorded floor only if its isAdd flag is set, a flag this
 * class never sets itself. It then adds the floor, creates its default area and reports
 * RESULT_ADD_FLOOR to the caller.
 */
package com.cyratra.settings.newSetting.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.settings.newSetting.adapter.AddFloorAdapter;
import com.cyratra.settings.smartHome.FloorAreaDataManager;

import java.util.List;

/**
 * 选择加入楼层
 */
public class AddFloorActivity extends AppCompatActivity implements AddFloorAdapter.OnItemClickListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AddFloorAdapter floorAdapter;
    private FloorAreaDataManager floorAreaDataManager;

    /**
     * The result code that tells the calling activity a floor was actually added.
     */
    public static final int RESULT_ADD_FLOOR = 1;
    private List<IotFloor> floorList;
    private Unbinder unbinder;
    /**
     * The floor whose row was tapped last; null until a row is tapped.
     */
    private IotFloor floor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_floor);

        getWindow().setEnterTransition(new Slide().setDuration(200L));

        unbinder = ButterKnife.bind(this);

        init();
    }

    private void init() {
        floorAreaDataManager = FloorAreaDataManager.getInstance();
        floorList = floorAreaDataManager.getNotAddFloorData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        floorAdapter = new AddFloorAdapter(floorList);
        recyclerView.setAdapter(floorAdapter);
        floorAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_add_floor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finishAfterTransition();
                break;

            case R.id.btn_add_floor:
                handleAddFloor();
                break;
        }
    }

    private void handleAddFloor() {
        // With no row tapped, or a floor whose isAdd is false, the screen just closes and no
        // result is set.
        if (floor != null && floor.isAdd) { //若勾选了要新增的楼层
            floorAreaDataManager.addFloor(floor);
            // Runs after addFloor(), so the default area is made for a floor that is already
            // stored.
            floorAreaDataManager.makeDefaultArea(floor);
            setResult(RESULT_ADD_FLOOR);
        }
        finishAfterTransition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Drops the floor reference and the adapter's callback to this activity.
        floor = null;
        if (floorAdapter != null) {
            floorAdapter.setOnItemClickListener(null);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores positions past the end of the list the adapter was built from.
        if (position < floorList.size()) {
            floor = floorList.get(position);
        }
    }
}
