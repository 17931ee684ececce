/*
 * Lists launchable activities from a list of ResolveInfo, one row per entry, each showing the
 * activity's icon and label. The list is kept by reference, and its size is passed to setItemCount
 * both at construction and in notifyData. setDate then looks each row up by position and loads the
 * icon and label through the application's PackageManager.
 */
package com.cyratra.launcher.adapter;

import android.content.pm.ResolveInfo;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class MoreApplicationAdapter extends BaseRecyclerViewAdapter {

    private List<ResolveInfo> apps = null;

    public MoreApplicationAdapter(List<ResolveInfo> moreAppData) {
        // The list must not be null, because size() is called on it directly.
        apps = moreAppData;
        setItemCount(apps.size());
    }

    public void notifyData(List<ResolveInfo> moreAppData) {
        apps = moreAppData;
        setItemCount(apps.size());
    }


    @Override
    public MoreApplicationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_icon_item,viewGroup,false);
        return new MoreApplicationAdapter.ViewHolder(rootView);
    }

    public class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private ImageView appIcon;
        private TextView tv_App_Name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            appIcon = (ImageView) itemView.findViewById(R.id.app_icon);
            tv_App_Name = (TextView) itemView.findViewById(R.id.tv_app_name);
        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            ResolveInfo info = apps.get(position);
            // The icon is loaded through activityInfo and the label through the ResolveInfo
            // itself; both loads run again on every bind.
            appIcon.setImageDrawable(info.activityInfo.loadIcon(MusicApplication.getInstance().getPackageManager()));
            tv_App_Name.setText(info.loadLabel(MusicApplication.getInstance().getPackageManager()));
        }
    }

}
