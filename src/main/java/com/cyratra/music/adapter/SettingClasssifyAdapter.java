/*
 * Renders a settings menu from a string array and marks one row as selected with a visible icon
 * and golden text. Some rows are hidden entirely: room lock always, app download when not on a YZ
 * ROM, and row 2 when the bluetooth state is on. A row click first tells a weakly held listener
 * the old and new positions. It then moves the selection, unless the row is 1 or 2, and rebinds
 * everything. setPitchOnPosition lets the caller move the selection directly.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.music.R;
import com.cyratra.settings.ReadConfigFile;

import java.lang.ref.WeakReference;

public class SettingClasssifyAdapter extends RecyclerView.Adapter<SettingClasssifyAdapter.MyHolderView> {


    private Context mContext;
    private String[] classifys;

    /**
     * Index of the selected row. It starts at 0 and changes only through clicks on rows other than
     * 1 and 2, or through setPitchOnPosition.
     */
    private int pitchOnPosition = 0;
    /**
     * Held weakly so the adapter does not keep the listener alive. It is only set once.
     */
    private WeakReference<SettingClassifyListener> listenerWeakReference;

    public SettingClasssifyAdapter(Context mContext, String[] settingClassifys) {
        this.mContext = mContext;
        this.classifys = settingClassifys;
    }

    /** The older settings screen (settings.SettingActivity) also hands each row's icons: unselected and selected. */
    private int[] enShow, selectShow;

    public SettingClasssifyAdapter(Context mContext, String[] settingClassifys, int[] enShow, int[] selectShow) {
        this(mContext, settingClassifys);
        this.enShow = enShow;
        this.selectShow = selectShow;
    }

    @Override
    public SettingClasssifyAdapter.MyHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.setting_menu_adapter_layout,parent,false);
        return new MyHolderView(mView);
    }

    @Override
    public void onBindViewHolder(SettingClasssifyAdapter.MyHolderView holder, final int position) {

        holder.name.setText(classifys[position]);
        setVisibility(true,holder.itemView);
        //房间锁这一项不显示
        if(mContext.getResources().getString(R.string.room_lock).equals(classifys[position])){
            // Matching is by display text from resources, so this row disappears wherever it sits
            // in the array.
            setVisibility(false,holder.itemView);
        }
        //不是YZ ROM时不显示应用下载
        if(!ConfigSubfield.isYZRom() && mContext.getResources().getString(R.string.app_download).equals(classifys[position])){
            // Both conditions must hold: a YZ ROM keeps the app download row visible.
            setVisibility(false,holder.itemView);

        }

        //蓝牙状态为true时隐藏第2项
        if(ReadConfigFile.getInstance().getBluetoothStates() && position == 2){
            // This hides by index, not by label, so it depends on the order of the array passed to
            // the constructor.
            setVisibility(false,holder.itemView);
        }

        // Both branches are needed because holders are recycled, and a row that was once selected
        // would otherwise keep its icon and golden colour.
        if(enShow != null){
            holder.icon.setImageResource(pitchOnPosition == position ? selectShow[position] : enShow[position]);
        }
        if(pitchOnPosition == position){
            holder.icon.setVisibility(View.VISIBLE);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.golden));
        }else {
            holder.icon.setVisibility(View.GONE);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.off_white_on_gold));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listenerWeakReference!=null){
                    // The listener sees pitchOnPosition before it is updated, so oldPosition is
                    // the previous selection. For example, with row 0 selected, tapping row 3
                    // reports (0, 3), and then row 3 becomes selected.
                    listenerWeakReference.get().onSettingClassifyListener(v,pitchOnPosition,position,classifys[position]);
                }

                //第1、2项点击不改变选中项
                if(position!=2 && position != 1){
                    // Tapping row 1 or 2 still reports the click but leaves the highlight on the
                    // previously selected row.
                    pitchOnPosition = position;
                }
                // A full rebind is needed to move the icon and colour from the old row to the new
                // one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return classifys.length;
    }

    public void setPitchOnPosition(int position){
        this.pitchOnPosition = position;
        notifyDataSetChanged();
    }

    public void updateUI(){
        notifyDataSetChanged();
    }

    /**
     * Hiding sets GONE and also shrinks the layout params to zero by zero, so the row leaves no
     * gap. Showing restores wrap-content height and full width.
     */
    private void setVisibility(boolean isVisibility, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if(isVisibility){
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);

        }else {
            view.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        view.setLayoutParams(params);
    }

    public void setSettingClassifyListener(SettingClassifyListener listener){
        // Only the first listener is kept. Later calls are ignored once a reference exists.
        if(listenerWeakReference==null){
            this.listenerWeakReference = new WeakReference<>(listener);
        }
    }

    class MyHolderView extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;
        public MyHolderView(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.setting_pitchon_icon);
            name = (TextView) itemView.findViewById(R.id.setting_menu_name);
        }
    }


    public interface SettingClassifyListener{
        void onSettingClassifyListener(View view,int oldPosition, int position,String classify);
    }
}
