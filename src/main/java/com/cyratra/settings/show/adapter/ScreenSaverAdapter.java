/*
 * RecyclerView adapter over a list of ScreenSaver entries, each holding an int type and a
 * description. The item count comes straight from the list passed to the constructor. That list is
 * kept by reference, so it must not be null and later changes to it show up in the count. Its
 * checked-change callback only logs the label of the button that changed.
 */
package com.cyratra.settings.show.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.cyratra.music.utils.SPUtil;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class ScreenSaverAdapter extends RecyclerView.Adapter<ScreenSaverAdapter.VH> implements CompoundButton.OnCheckedChangeListener {
    private Context ctx;
    private List<ScreenSaver> mSavers;
    private SPUtil spUtil;
    public ScreenSaverAdapter(Context ctx, List<ScreenSaver> mSavers) {
        this.ctx = ctx;
        this.mSavers = mSavers;
        this.spUtil =SPUtil.getIntance(ctx);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is read live from the stored list on every call.
        return mSavers.size();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Logs the changed button's label; the isChecked value is not used.
        LogUtil.logd(this,compoundButton.getText().toString());
    }

    public class VH extends RecyclerView.ViewHolder{
        public VH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Plain data holder. The no-argument constructor leaves type at 0 and description null.
     */
    public static class ScreenSaver{
        public ScreenSaver(int type, String description) {
            this.type = type;
            this.description = description;
        }

        public ScreenSaver() {
        }

        public int type;
        public String description;
    }
}
