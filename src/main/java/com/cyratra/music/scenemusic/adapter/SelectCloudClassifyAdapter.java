/*
 * Lists cloud music categories from two parallel arrays, an icon and a name at each position,
 * using the same row layout as the scene list. A tap passes the position and its name to a
 * listener held only by weak reference.
 */
package com.cyratra.music.scenemusic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.utils.LogUtil;

import java.lang.ref.WeakReference;

public class SelectCloudClassifyAdapter extends RecyclerView.Adapter<SelectCloudClassifyAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Parallel to nameDate: the row count comes from nameDate, so this array must be at least as
     * long.
     */
    private int[]   iconDate;
    private String[] nameDate;
    /**
     * Weakly held, so the adapter never keeps the listener alive; whoever registers it must keep
     * its own strong reference.
     */
    private WeakReference<SelectCloudClassifyClickListener> clickListenerWeakReference;

    public SelectCloudClassifyAdapter(Context context, int[] icon, String[] name) {

        mContext = context;
        iconDate = icon;
        nameDate = name;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the scene row layout; only its icon and name views are looked up and filled.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.scene_main_adapter, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.icon.setImageResource(iconDate[position]);
        LogUtil.logd(this, "TAG_zero", "当前的iconID为:" + iconDate[position]);
        holder.name.setText(nameDate[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is reported until setSelectCloudClassifyClickListener has been called.
                if (clickListenerWeakReference != null) {
                    clickListenerWeakReference.get().onSelectCloudClassifyClickListener(v, position, nameDate[position]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return nameDate.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView  name;

        public MyViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.scene_main_icon);
            name = (TextView) itemView.findViewById(R.id.scene_main_name);
        }
    }

    /**
     * 设置监听器
     */
    public void setSelectCloudClassifyClickListener(SelectCloudClassifyClickListener clickListener) {

        // Each call replaces the previous listener.
        this.clickListenerWeakReference = new WeakReference<SelectCloudClassifyClickListener>(clickListener);

    }

    public interface SelectCloudClassifyClickListener {

        void onSelectCloudClassifyClickListener(View view, int pos, String sceneName);
    }

}
