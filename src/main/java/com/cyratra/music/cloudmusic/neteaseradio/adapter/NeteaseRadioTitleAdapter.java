/*
 * Shows radio categories as icon-and-name tabs, with one tab marked by an underline and the
 * selected colour. clickPosition holds the marked index and starts at 0, so the first category is
 * marked before any click. A click moves the mark, redraws all tabs, then tells the registered
 * listener the position. Without a listener, clicks change nothing.
 */
package com.cyratra.music.cloudmusic.neteaseradio.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.GlideApp;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.AllRadioClassifyBean;
import com.cyratra.music.skin.SkinControlOperation;

import java.util.ArrayList;
import java.util.List;

public class NeteaseRadioTitleAdapter extends RecyclerView.Adapter<NeteaseRadioTitleAdapter.MyViewHolder> {
    private static final String TAG = "NeteaseRadioTitleAdapter";
    private Context mContext;
    private List<AllRadioClassifyBean.CategoriesBean> categoriesBeanList;
    private RadioTitleListener radioTitleListener;
    /**
     * Index, not id, of the marked tab. It is kept when setCategoriesBeanList swaps the list, so
     * the same index stays marked in the new data.
     */
    private int clickPosition = 0;
    private SkinControlOperation skinControlOperation;

    public NeteaseRadioTitleAdapter(Context cxt){
        this.mContext = cxt;
        this.categoriesBeanList = new ArrayList<AllRadioClassifyBean.CategoriesBean>();
        skinControlOperation = SkinControlOperation.getInstance();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.netease_radio_title_adapter_layout,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder,int i) {
        // Final copy of the position for the click listener below.
        final int finalI = i;
        // The icon comes from getPicUWPUrl, with normal_icon shown until it loads and centre
        // cropping to fill the view.
        GlideApp.with(myViewHolder.itemView.getContext())
                .load(categoriesBeanList.get(i).getPicUWPUrl()).
                centerCrop().
                placeholder(R.mipmap.normal_icon).
                into(myViewHolder.icon);
        myViewHolder.name.setText(categoriesBeanList.get(i).getName());
        // Both branches set the underline visibility and the text colour, since a recycled holder
        // may still carry the other state.
        if(clickPosition == i){
            myViewHolder.clickLine.setVisibility(View.VISIBLE);

            //如果当前是默认皮肤
            if(skinControlOperation.isDefaultSkin()){
                myViewHolder.name.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
            }else{
                // Non-default skins take the selected colour straight from app resources rather
                // than through SkinControlOperation.
                myViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.radio_text_select_color));
            }

        }else {
            myViewHolder.clickLine.setVisibility(View.GONE);
            myViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.radio_text_color_select));
        }
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(radioTitleListener != null){
                    // The selection is updated and all rows are redrawn before the listener runs,
                    // so getClickPosition already returns the new index inside the callback.
                    clickPosition = finalI;
                    notifyDataSetChanged();
                    radioTitleListener.radioTitleClicklistener(finalI);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoriesBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public TextView name;
        public View clickLine;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.radio_title_icon);
            name = (TextView) itemView.findViewById(R.id.radio_title_name);
            clickLine = itemView.findViewById(R.id.radio_click_lines);
        }
    }

    public void setCategoriesBeanList(List<AllRadioClassifyBean.CategoriesBean> categoriesBeanList) {
        this.categoriesBeanList = categoriesBeanList;
        notifyDataSetChanged();
    }

    /**
     * Returns the marked index, which is 0 until a tab is clicked.
     */
    public int getClickPosition() {
        return clickPosition;
    }

    public void setRadioTitleListener(RadioTitleListener radioTitleAdapter){
        this.radioTitleListener = radioTitleAdapter;
    }
    /**
     * After this, tab clicks neither move the mark nor reach any host.
     */
    public void removeRadioTitleListener(){
        this.radioTitleListener = null;
    }
    public interface RadioTitleListener{
        void radioTitleClicklistener(int position);
    }
}
