/*
 * Tells the quick adapter's diff step which Appliance entries match between the current list and a
 * new one.
 */
package com.cyratra.smartui.adapter;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.cyratra.music.bean.Appliance;

import java.util.List;

public class ApplianceDiffCallback extends BaseQuickDiffCallback<Appliance> {

    private final static String TAG = ApplianceDiffCallback.class.getName();

    public ApplianceDiffCallback(List<Appliance> newList) {
        super(newList);
    }

    @Override
    protected boolean areItemsTheSame(Appliance item1, Appliance item2) {
        // Items match when they share a non-null AId, or else when their applianceId values are
        // equal, so item1's applianceId must not be null.
        return (item1.getAId() != null && item1.getAId().equals(item2.getAId())) || item1.getApplianceId().equals(item2.getApplianceId());
    }

    @Override
    protected boolean areContentsTheSame(Appliance item1, Appliance item2) {
        // Copies the checked flag from item1 onto item2 so a selection survives a refresh.
        // Contents count as equal whenever the applianceId strings match, so changes to other
        // fields cause no rebind.
        item2.setChecked(item1.isChecked());
        return String.valueOf(item1.getApplianceId()).equals(String.valueOf(item2.getApplianceId()));
    }
}
