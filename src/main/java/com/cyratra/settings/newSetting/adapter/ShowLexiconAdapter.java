/*
 * Shows a list of strings, one per row, and forwards click and long-click events with the row
 * position to an optional LexiconListener. The listener is set with setLexiconListener and cleared
 * with removeListener. Every event checks it for null, so rows do nothing while no listener is
 * set. setNameList swaps in new data and redraws.
 */
package com.cyratra.settings.newSetting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;

import java.util.List;

public class ShowLexiconAdapter extends RecyclerView.Adapter<ShowLexiconAdapter.MyViewHolder> {
    private static final String TAG = ShowLexiconAdapter.class.getName();
    private Context mContext;
    private List<String> nameList;
    /**
     * Null until setLexiconListener is called and again after removeListener.
     */
    private LexiconListener lexiconListener = null;

    public interface LexiconListener {
        void lexiconClick(View view, int position);

        void lexiconLongClick(View view, int position);
    }
    public ShowLexiconAdapter(Context mContext, List<String> nameList) {
        this.mContext = mContext;
        this.nameList = nameList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.show_lexicon_adapter_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position is captured when the row is bound, so both listeners report the position from
        // the last bind.
        holder.lexiconItem.setText(nameList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lexiconListener != null) {
                    lexiconListener.lexiconClick(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (lexiconListener != null) {
                    lexiconListener.lexiconLongClick(v, position);
                    return true;
                }
                // Returning false reports the long click as not consumed when no listener is set.
                return false;
            }
        });
    }


    @Override
    public int getItemCount() {
        // The list must not be null, because the count is taken from it directly.
        return nameList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView lexiconItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            lexiconItem = (TextView) itemView.findViewById(R.id.lexicon_item);
        }
    }

    public void setLexiconListener(LexiconListener lexiconListener) {
        this.lexiconListener = lexiconListener;
    }

    public void removeListener(){
        this.lexiconListener = null;
    }

    public void setNameList(List<String> nameList) {
        // A null or empty list is ignored and the previous list stays, yet the view is still
        // refreshed; so this method cannot empty the displayed list.
        if (nameList != null && nameList.size() > 0) {
            this.nameList = nameList;
        }
        notifyDataSetChanged();
    }
}
