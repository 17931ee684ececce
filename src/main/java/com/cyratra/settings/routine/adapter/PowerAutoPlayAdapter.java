/*
 * Backs a RecyclerView list of one-text rows whose clicks report either a loop-mode choice or a
 * sound-source choice, depending on the click type fixed at construction. Each row shows one entry
 * of the data array. For SOURCE_TYPE rows the row position is turned into a code through the
 * sound_type table, and getSoundTypeIndex does the reverse lookup. The listener is held weakly.
 * The last value given to setClickedId is passed along with every source choice, so the caller can
 * keep the clicked state across refreshes.
 */
package com.cyratra.settings.routine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;

import java.lang.ref.WeakReference;

public class PowerAutoPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int SOURCE_TYPE =2;
    public static final int LOOP_MODE =1;
    public int clicked=0;   //判断item点击顺序
    private Context ctx;
    private String[] data;
    private int clickType;
     /**
      * Position-to-code table for SOURCE_TYPE rows: row i reports sound_type[i], so for that click
      * type the data array must not be longer than this table.
      */
     private int [] sound_type={7,0,1,5,3};
    public WeakReference<AutoPlaySettingListener> ml;


    public PowerAutoPlayAdapter(Context ctx,String[] data,int clickType) {
        this.ctx=ctx;
        this.data=data;
        this.clickType=clickType;
    }


    /**
     * 更新界面时要保持点击状态
     * */
    public void setClickedId(int id){
        this.clicked=id;
    }


    public void setAutoPlaySettingListener(AutoPlaySettingListener listener){
        // Only a weak reference is kept, so the adapter does not keep the listener alive; once the
        // listener is collected, clicks do nothing.
        ml= new WeakReference<>(listener);
    }


    public interface AutoPlaySettingListener {

        void onSoundTypeChanged(int soundType, String typeName,int id);

        void onLoopModeChanged(int playModel,String name);
    }

    /**
     * Linear search that returns the row for a sound code. For example, 5 gives 3 and 7 gives 0,
     * while a code not in the table gives -1.
     */
    public int getSoundTypeIndex(int soundType){
        for (int i=0;i<sound_type.length;i++){
            if (soundType==sound_type[i])
                return i;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(ctx).inflate(R.layout.one_textview_layout,viewGroup,false);
        return new PowerAutoPlayVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof PowerAutoPlayVH) {
            PowerAutoPlayVH mItemView=(PowerAutoPlayVH) viewHolder;
            // The position is read when the row is bound and is captured by the click handler
            // below.
            final int pos =mItemView.getAdapterPosition();
            mItemView.mItem.setText(data[i]);
            mItemView.mItem.setTextColor(ctx.getResources().getColor(R.color.off_black_on_green));
            mItemView.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ml.get()!=null){
                        // A clickType other than LOOP_MODE or SOURCE_TYPE makes clicks do nothing.
                        switch (clickType) {
                            case LOOP_MODE:
                                ml.get().onLoopModeChanged(pos,data[pos]);
                                break;
                            case SOURCE_TYPE:
                                ml.get().onSoundTypeChanged(sound_type[pos], data[pos],clicked);
                                break;
                        }

                    }
                }
            });

        }
    }



    @Override
    public int getItemCount() {
        return data.length;
    }

    static class PowerAutoPlayVH extends RecyclerView.ViewHolder{
        TextView mItem;
        PowerAutoPlayVH(View view){
            super(view);
            mItem=view.findViewById(R.id.tv_name);
        }
    }

}
