/*
 * Screen that lists floors not yet added, lets the user tick them, and saves the selection. In
 * initViewModel, the floor LiveData observer feeds the adapter, and initData asks the view model
 * to load those floors. Ticking a row writes the check state straight into its IotFloor item. On
 * confirm, the whole adapter list is handed to saveCheckFloors, an event with code 1 goes out on
 * the shared view model, and the screen navigates back. The RecyclerView field is filled by
 * AddFloorFragment_ViewBinding.
 */
package com.cyratra.smartui.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratra.music.R;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.smartui.event.SmartEvent;
import com.cyratra.smartui.viewmodel.EditZoneFloorViewModel;
import com.cyratra.smartui.viewmodel.SharedViewModel;

import java.util.List;

public class AddFloorFragment extends NavBaseFragment {
    private static final String TAG = AddFloorFragment.class.getName();
    /**
     * Assigned by AddFloorFragment_ViewBinding; it is package-private so the binding can write it.
     */
    RecyclerView notAddFloors;
    private AddFloorAdapter addFloorAdapter;
    private EditZoneFloorViewModel editZoneFloorViewModel;
    private SharedViewModel mShareViewModel;

    @Override
    public Object target() {
        return this;
    }

    @Override
    public int layout() {
        return R.layout.smart_floor_add_fragment;
    }

    @Override
    public void initView(View rootView) {
        // One-column vertical list with a custom line drawable as the divider between rows.
        notAddFloors.setLayoutManager(new LinearLayoutManager(requireContext()));
        addFloorAdapter = new AddFloorAdapter();
        notAddFloors.setAdapter(addFloorAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.drawable_line_shape));
        notAddFloors.addItemDecoration(dividerItemDecoration);

    }

    @Override
    public void initData() {
        editZoneFloorViewModel.getNotAddFloorInfo();
    }

    @Override
    public void initViewModel(ViewModelProvider viewModelProvider) {
        editZoneFloorViewModel = viewModelProvider.get(EditZoneFloorViewModel.class);
        // Observed with this fragment as owner, so updates stop when the fragment's lifecycle
        // ends; each emission replaces the adapter contents.
        editZoneFloorViewModel.getFloorLiveData().observe(this, iotFloors -> getFloors(iotFloors));
        // Comes from globalProvider rather than the local provider, so the event is posted on the
        // view model that globalProvider supplies.
        mShareViewModel = globalProvider.get(SharedViewModel.class);
    }

    private void getFloors(List<IotFloor> iotFloors) {
        addFloorAdapter.replaceData(iotFloors);
    }

    public void addConfirm() {
        // Passes every floor, ticked or not; the ticked ones are picked out by the flags set in
        // the checkbox listener.
        List<IotFloor> iotFloors = addFloorAdapter.getData();
        editZoneFloorViewModel.saveCheckFloors(iotFloors);
        SmartEvent smartEvent = new SmartEvent();
        // Code 1 marks floors added. DeviceListFragment's observerEvent only reacts to code 0.
        smartEvent.setCode(1);
        mShareViewModel.sendEvent(smartEvent);
        mNavController.navigateUp();
    }

    public void cancel() {
        mNavController.navigateUp();
    }


    /**
     * Row adapter: each row is a checkbox labelled with getFloorSplit.
     */
    static class AddFloorAdapter extends BaseQuickAdapter<IotFloor, BaseViewHolder> {
        public AddFloorAdapter() {
            super(R.layout.smart_floor_add_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, IotFloor item) {
            helper.setText(R.id.floorCheckState, item.getFloorSplit());
            helper.setOnCheckedChangeListener(R.id.floorCheckState, null);
            helper.setChecked(R.id.floorCheckState, item.isCheck());
            // Runs on every bind and records the toggle on the bound item, setting both check and
            // isAdd to the same value.
            helper.setOnCheckedChangeListener(R.id.floorCheckState, (compoundButton, isCheck) -> {
                item.setCheck(isCheck);
                item.setIsAdd(isCheck);
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
