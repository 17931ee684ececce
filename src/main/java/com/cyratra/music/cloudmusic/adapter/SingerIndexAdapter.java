/*
 * Shows a column of index labels from a string array and highlights the selected one. The array
 * length sets the row count. Each time a row is bound, its position is compared with the stored
 * selection, and the highlight color is read from the skin or from the app resources, depending on
 * the current skin.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.util.UITools;

public class SingerIndexAdapter extends BaseRecyclerViewAdapter{
    private LayoutInflater layoutInflater=null;
    private String[] itemArray=null;
    private SkinControlOperation skinControlOperation=null;
    /**
     * -1 means no label is selected, because positions start at 0.
     */
    private int index=-1;
    public SingerIndexAdapter(String[] itemArray) {
        this.itemArray=itemArray;
        setItemCount(itemArray.length);
        skinControlOperation=SkinControlOperation.getInstance();
    }

    /**
     * Only stores the value; the colors change when rows are next bound.
     */
    public void setSelectIndex(int selectIndex){
        this.index=selectIndex;
    }

    @NonNull
    @Override
    public BaseRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        layoutInflater=LayoutInflater.from(viewGroup.getContext());
        View view=layoutInflater.inflate(R.layout.singer_index_item,viewGroup,false);
        return new SingerIndexAdapter.ViewHolder(view);
    }
    public class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder{
        private TextView tv_index;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_index=(TextView)itemView.findViewById(R.id.tv_index);
        }
        @Override
        public void setDate(int p) {
            super.setDate(p);
            if(p>itemArray.length||itemArray==null){
                return;
            }
            // With the default skin, the selected color comes from SkinControlOperation; otherwise
            // the same color id is read from the app resources. All unselected rows use the
            // default text color.
            if(index==p){
                if(skinControlOperation.isDefaultSkin()){
                    tv_index.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                }else {
                    tv_index.setTextColor(UITools.getResources()
                            .getColor(R.color.radio_text_select_color));
                }
            }else{
                tv_index.setTextColor(UITools.getResources()
                        .getColor(R.color.radio_text_default_color));
            }
            tv_index.setText(itemArray[p]);
        }
    }
}
