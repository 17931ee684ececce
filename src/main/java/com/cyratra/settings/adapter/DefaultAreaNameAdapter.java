/*
 * Shows a fixed array of area names as text rows in a single colour. A tap passes the row's
 * position and name to a listener held through a weak reference. The array is kept by reference,
 * so its length fixes the row count.
 */
package com.cyratra.settings.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;

import java.lang.ref.WeakReference;

public class DefaultAreaNameAdapter extends RecyclerView.Adapter<DefaultAreaNameAdapter.MyViewHolder> {
    private Context mContent;
    private String[] areaNames;

    private WeakReference<DefaultAreaNameListener> listenerWeakReference;


    public DefaultAreaNameAdapter(Context mContent, String[] areaNames) {
        this.mContent = mContent;
        this.areaNames = areaNames;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.one_textview_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        myViewHolder.name.setText(areaNames[i]);
        myViewHolder.name.setTextColor(mContent.getResources().getColor(R.color.off_black_on_green));
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setDefaultAreaNameListener must be called before any row is tapped, and the
                // listener must still be strongly held elsewhere.
                listenerWeakReference.get().onDefaultAreaNameListener(view, i, areaNames[i]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return areaNames.length;
    }

    /**
     * Only the first listener is kept; later calls are ignored once a reference exists. The
     * reference is weak, so the caller must keep the listener alive.
     */
    public void setDefaultAreaNameListener(DefaultAreaNameListener defaultAreaNameListener) {
        if (listenerWeakReference == null) {
            listenerWeakReference = new WeakReference<>(defaultAreaNameListener);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface DefaultAreaNameListener {
        void onDefaultAreaNameListener(View view, int position, String areaName);
    }
}
