/*
 * Shows a list of screen-saver styles, each row built from the icon and the name at the same index
 * of two parallel arrays. A selection frame appears only on the row whose index equals currSelect.
 * A row click does not move the frame itself; it only reports the index to the
 * ScreenSaverSelectClick callback. The owner then calls setCurrSelect, which redraws every row
 * with the new selection.
 */
package com.cyratra.settings.newSetting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;

public class ScreenSaverStyleSelectAdapter extends RecyclerView.Adapter<ScreenSaverStyleSelectAdapter.MyViewHolder> {
    private static final String TAG = "ScreenSaverStyleSelectA";
    private Context mContext;
    private String[] styleName;
    private int[] styleIcon;
    /**
     * Starts at 0, so the first style shows as selected until setCurrSelect is called.
     */
    private int currSelect=0;//当前选中的
    private ScreenSaverSelectClick click;


    /**
     * Receives the adapter position of the tapped row, which is the index into both style arrays.
     */
    public interface ScreenSaverSelectClick{
        public void onScreenSaverSelectClick(int select);
    }


    public ScreenSaverStyleSelectAdapter(Context mContext, String[] styleName, int[] styleIcon, ScreenSaverSelectClick click) {
        this.mContext = mContext;
        this.styleName = styleName;
        this.styleIcon = styleIcon;
        this.click = click;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(mContext).inflate(R.layout.screensaver_style_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // styleName must have at least as many entries as styleIcon, because the row count comes
        // from styleIcon.length alone.
        holder.styleIconView.setImageResource(styleIcon[position]);

        holder.styleNameView.setText(styleName[position]);

        // Both branches set visibility because holders are recycled; without the GONE branch a
        // reused row could keep the frame from an earlier position.
        if(currSelect==position){
            holder.selectOnView.setVisibility(View.VISIBLE);
        }else{
            holder.selectOnView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null callback, clicks do nothing and the selection never changes.
                if (click!=null){
                    click.onScreenSaverSelectClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return styleIcon.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView styleIconView;//屏保图标
        ImageView selectOnView;//选中框
        TextView styleNameView;//样式名称


        public MyViewHolder(View itemView) {
            super(itemView);
            styleIconView=itemView.findViewById(R.id.screensaver_icon);
            selectOnView=itemView.findViewById(R.id.select_state);
            styleNameView=itemView.findViewById(R.id.style_name);
        }
    }

    public void setCurrSelect(int currSelect) {
        this.currSelect = currSelect;
        // A full refresh is used so that both the old and the new selected rows are rebound in one
        // call.
        notifyDataSetChanged();
    }
}
