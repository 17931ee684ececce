/*
 * Shows folder names with an icon and text colour that mark one highlighted row, and reports
 * folder clicks to a registered listener. clickPosition holds the highlighted index. A click
 * updates it, forwards the folder name and rebinds every row so the old highlight is cleared.
 */
package com.cyratra.music.localMusic.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowLocalFolderAdapter extends RecyclerView.Adapter<ShowLocalFolderAdapter.MyViewHolder> {
    private static final String TAG = "ShowLocalFolderAdapter";
    private Context mContext;
    private List<String> folderNames;
    private OnFolderClickListener listener;
    /**
     * Index of the highlighted folder; it starts at 0, so the first folder is highlighted before
     * any click.
     */
    private int clickPosition = 0;

    public interface OnFolderClickListener {
        void onFolderClickListener(View view, int position, String folderName);
    }

    public ShowLocalFolderAdapter(Context context) {
        mContext = context;
        folderNames = new ArrayList<>();
    }

    public void setFolderNames(List<String> folderNames) {
        // Logs the caller's class and method from stack frame 1; passing null throws here because
        // size() is called on it.
        LogUtil.logd(this,TAG,"调用setFolderNames的地方为:"+new Exception().getStackTrace()[1].getClassName()+
                "."+new Exception().getStackTrace()[1].getMethodName()+
                "    文件夹的个数为:"+folderNames.size());
        // Only the reference is replaced and no notify call is made here, so the rows change on
        // the next refresh.
        this.folderNames = folderNames;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.show_local_folder_adapter, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewholder, final int i) {
        // Exactly one row, the one at clickPosition, gets the "on" icon and the selected text
        // colour; all others get the "off" style.
        if (clickPosition == i) {
            myViewholder.icon.setImageDrawable(mContext.getDrawable(R.mipmap.btn_local_music_folder_on));
            myViewholder.name.setTextColor(mContext.getResources().getColor(R.color.radio_text_select_color));
        } else {
            myViewholder.icon.setImageResource(R.mipmap.btn_local_music_folder_off);
            myViewholder.name.setTextColor(mContext.getResources().getColor(R.color.local_music_item_text_off_color));
        }
        myViewholder.name.setText(folderNames.get(i));

        // Without a registered listener a click does nothing at all, not even a change of
        // highlight.
        myViewholder.itemView.setOnClickListener((view) -> {
            if (listener != null) {
                // The highlight moves before the callback runs, so the listener already sees the
                // new selection state.
                clickPosition = i;
                listener.onFolderClickListener(view, i, folderNames.get(i));
                // A full rebind is needed because both the old and the new highlighted rows change
                // their styling.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return folderNames.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.local_folder_icon);
            name = itemView.findViewById(R.id.local_folder_name);
        }
    }

    public void setOnFolderClickListeners(OnFolderClickListener listeners) {
        listener = listeners;
    }
}
