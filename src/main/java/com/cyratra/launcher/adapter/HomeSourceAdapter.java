/*
 * Shows a grid of source entries, each built from an icon resource and a label at the same index
 * of two parallel arrays. The constructor and notifyData accept the arrays only when neither is
 * null and their lengths match. Otherwise the item count is set to zero and the arrays are not
 * stored: the constructor leaves them null, and notifyData keeps the previous pair. Rows are bound
 * in the ViewHolder's setDate, which can also collapse one fixed position depending on a Bluetooth
 * setting from ReadConfigFile.
 */
package com.cyratra.launcher.adapter;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.settings.ReadConfigFile;

public class HomeSourceAdapter extends BaseRecyclerViewAdapter {

    private static final String TAG = "HomeSourceAdapter";

    private String[] nameList;
    private Integer[] iconList;

    public HomeSourceAdapter(String[] nameList,Integer[] iconList){
        if (nameList == null || iconList == null || nameList.length != iconList.length){
            // Logs both lengths, or null for a missing array, so a rejected pair such as 9 names
            // against 8 icons can be traced.
            Log.e(TAG, "HomeSourceAdapter: nameList.size = " + (nameList == null ? null : nameList.length)
                    + "   iconList.size = " + (iconList == null ? null : iconList.length));
            setItemCount(0);
            return;
        }
        this.nameList = nameList;
        this.iconList = iconList;
        setItemCount(nameList.length);
    }

    public void notifyData(String[] nameList,Integer[] iconList){
        if (nameList == null || iconList == null || nameList.length != iconList.length){
            setItemCount(0);
            return;
        }
        this.nameList = nameList;
        this.iconList = iconList;
        setItemCount(nameList.length);
    }


    @Override
    public HomeSourceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_source_icon_item,viewGroup,false);
        return new HomeSourceAdapter.ViewHolder(rootView);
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
            // iconList holds drawable resource ids, so setImageResource is used; position is
            // always below the count given to setItemCount.
            appIcon.setImageResource(iconList[position]);
            tv_App_Name.setText(nameList[position]);

            // Index 8, the ninth entry, is collapsed when getBluetoothStates returns false.
            if (position == 8 && !ReadConfigFile.getInstance().getBluetoothStates()){
                setVisibility(false,itemView);
            } else if (itemView.getVisibility() != View.VISIBLE){
                setVisibility(true,itemView);
            }
        }
    }

    /**
     * Hiding sets GONE and shrinks the params to 0 by 0, so the cell takes no grid space; showing
     * restores WRAP_CONTENT height and MATCH_PARENT width. setLayoutParams is called afterwards in
     * both cases so the parent lays the item out again.
     */
    private void setVisibility(boolean isVisible,View itemView){
        ViewGroup.LayoutParams param = itemView.getLayoutParams();
        if (isVisible){
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        }else{
            itemView.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        itemView.setLayoutParams(param);
    }
}
