/*
 * Lists activities resolved by the package manager so the user can choose a boot program. The row
 * whose package equals the package saved in SettingUtils is checked. Tapping a row moves the mark
 * to that row's package, redraws every row, and passes the choice to a listener held through a
 * weak reference. Saving the new choice is left to that listener.
 */
package com.cyratra.settings.adapter;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.settings.utils.SettingUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BootProgramAdapter extends RecyclerView.Adapter<BootProgramAdapter.MyViewHolder> {
    private static final String TAG = "BootProgramAdapter";
    private List<ResolveInfo> moreApkData;
    private Context mContext;
    private String packagePickOn;
    private SettingUtils settingUtils;
    private WeakReference<BootProgrmListener> listenerWeakReference;

    /**
     * A null or empty list is replaced by a new empty list, so getItemCount returns 0. A non-empty
     * list is kept by reference. The saved package is read only once, here.
     */
    public BootProgramAdapter(Context context, List<ResolveInfo> moreApkData, BootProgrmListener listener) {
        this.mContext = context;

        if (moreApkData != null && moreApkData.size() > 0) {
            this.moreApkData = moreApkData;
        } else {
            this.moreApkData = new ArrayList<>();
        }

        listenerWeakReference = new WeakReference<>(listener);
        settingUtils = SettingUtils.getInstance(context);
        // When this is null or empty, no row is checked.
        packagePickOn = settingUtils.getBootAppPackage();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.boot_program_adapter, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        myViewHolder.programName.setText(moreApkData.get(i).loadLabel(MusicApplication.getInstance().getPackageManager()));
        // Rows are matched by package name, so every activity from the chosen package shows as
        // checked.
        if (!TextUtils.isEmpty(packagePickOn) && moreApkData.get(i).activityInfo.applicationInfo.packageName.equals(packagePickOn)) {
            myViewHolder.box.setChecked(true);
            myViewHolder.programName.setTextColor(mContext.getResources().getColor(R.color.radio_text_select_color));
        } else {
            myViewHolder.box.setChecked(false);
            myViewHolder.programName.setTextColor(mContext.getResources().getColor(R.color.play_activity_coloc_select));
        }
        // The checkbox only shows state and cannot be toggled itself; selection happens through
        // the row's click listener.
        myViewHolder.box.setEnabled(false);

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time. The full refresh rebinds every row, so
                // the old mark is cleared and the new one is drawn. The selection is held only in
                // memory here.
                packagePickOn = moreApkData.get(i).activityInfo.applicationInfo.packageName;
                notifyDataSetChanged();
                if (listenerWeakReference != null) {
                    listenerWeakReference.get().onBootProgrmListener(view, i, moreApkData.get(i));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return moreApkData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox box;
        TextView programName;

        public MyViewHolder(View itemView) {
            super(itemView);
            programName = itemView.findViewById(R.id.boot_program_name);
            box = itemView.findViewById(R.id.boot_program_pitchon);
        }
    }

    public interface BootProgrmListener {
        void onBootProgrmListener(View v, int position, ResolveInfo resolveInfo);
    }
}
