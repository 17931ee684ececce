/*
 * Shows a list of news entries in a RecyclerView, one title per row from the today_history_item
 * layout. The caller replaces the whole list with setSimpleNewsData, which triggers a full rebind.
 * Row clicks go to the listener given at construction, along with the row index and its data
 * entry.
 */
package com.cyratra.launcher.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.launcher.apputils.bean.TidingListBean;
import com.cyratra.music.R;

import java.util.List;

public class SimpleNewsAdapter extends RecyclerView.Adapter<SimpleNewsAdapter.MyViewHolder>{

    private List<TidingListBean.ResultDTO.DataDTO> dataDTOList;

    private SimpleNewsClickListener listener;

    /**
     * The listener may be null, in which case clicks are ignored.
     */
    public SimpleNewsAdapter(SimpleNewsClickListener listener){
        this.listener=listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater=LayoutInflater.from(viewGroup.getContext());
        View view=inflater.inflate(R.layout.today_history_item,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        String showText=dataDTOList.get(i).getTitle();
        myViewHolder.title.setText(showText);
        // The handler captures the index bound here and looks the entry up in the current list
        // when the click happens.
        myViewHolder.itemView.setOnClickListener(v -> {
            if(listener!=null){
                listener.onSimpleNewsClickListener(i,dataDTOList.get(i));
            }
        });
    }

    public void setSimpleNewsData(List<TidingListBean.ResultDTO.DataDTO>dataDTOList){
        this.dataDTOList=dataDTOList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Until the first setSimpleNewsData call the list is null and no rows are reported, so
        // onBindViewHolder is never reached with a null list.
        return dataDTOList!=null?dataDTOList.size():0;
    }

    public interface SimpleNewsClickListener {
        void onSimpleNewsClickListener(int position, TidingListBean.ResultDTO.DataDTO dataDTO);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView title;

        public MyViewHolder(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.today_history_title);
        }
    }
}
