/*
 * Shows pairs of texts, one above the other, taken index by index from two parallel lists. The
 * selected row is marked by a triangle and a bigger font. The row count is the size of the shorter
 * list, so extra entries in the longer list are never shown. Clicking a row passes the upper text
 * and index to the ClickTextListener, then makes that row the selected one. setPosition selects a
 * row from code and setTextSize changes both font sizes, and every change redraws all rows through
 * notifyDataSetChanged.
 */
package com.cyratra.music.buddhism.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;

import java.util.ArrayList;
import java.util.List;

public class UpDownTextAdapter extends RecyclerView.Adapter<UpDownTextAdapter.MyViewHolder> {
    private static final String TAG = "MiguSongListTitleAdapter";
    private Context mContent;
    private List<String> upTextList;
    private List<String> downTextList;
    private ClickTextListener listener;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is selected before any click.
     */
    private int position = 0;
    /**
     * Font sizes passed to TextView.setTextSize, which reads them as sp: 17 for normal rows and 20
     * for the selected one, unless setTextSize changes them.
     */
    private float textSize;
    private float textSelectSize;

    public UpDownTextAdapter(Context context, ClickTextListener clickTextListener) {
        mContent = context;
        listener = clickTextListener;
        upTextList = new ArrayList<>();
        downTextList = new ArrayList<>();
        textSize = 17;
        textSelectSize = 20;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.up_down_text_adapter_layout, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        final int index = i;
        final String upText = upTextList.get(i);
        final String downText = downTextList.get(i);
        // An empty upper text leaves the row blank, so it gets no text, no highlight and no
        // click handlers.
        if (TextUtils.isEmpty(upText)) {
            myViewHolder.upTv.setText("");
            myViewHolder.downTv.setText("");
            myViewHolder.upTv.setTextSize(textSize);
            myViewHolder.downTv.setTextSize(textSize);
            myViewHolder.triangle.setVisibility(View.INVISIBLE);
            myViewHolder.itemView.setOnClickListener(null);
            myViewHolder.itemView.setOnLongClickListener(null);
            return;
        }
        myViewHolder.upTv.setText(upText);
        myViewHolder.downTv.setText(downText);
        // Example: with position 2, row 2 shows the triangle and uses size 20, while rows 0, 1 and
        // 3 hide it at size 17. INVISIBLE keeps the triangle's space, so the texts do not shift.
        if (i == position) {
            myViewHolder.triangle.setVisibility(View.VISIBLE);
            myViewHolder.upTv.setTextSize(textSelectSize);
            myViewHolder.downTv.setTextSize(textSelectSize);
        } else {
            myViewHolder.triangle.setVisibility(View.INVISIBLE);
            myViewHolder.upTv.setTextSize(textSize);
            myViewHolder.downTv.setTextSize(textSize);
        }
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener sees the click before the highlight moves.
                    listener.onClickTextListener(upText, index);
                    position = index;//点击之后设置选中项高亮显示
                    notifyDataSetChanged();
                }
            }
        });
        myViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so a click can follow it.
                listener.onLongClickTextListener(upText, index);
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero when either list is null or empty, otherwise the smaller size. For example, 5 upper
        // and 3 lower texts give 3 rows, which keeps get(i) in range on both lists.
        if (upTextList == null || downTextList == null || upTextList.size() <= 0 || downTextList.size() <= 0)
            return 0;
        if (upTextList.size() > downTextList.size()) {
            return downTextList.size();
        } else {
            return upTextList.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView upTv;
        TextView downTv;
        ImageView triangle;

        public MyViewHolder(View itemView) {
            super(itemView);
            upTv = itemView.findViewById(R.id.up_text);
            downTv = itemView.findViewById(R.id.down_text);
            triangle = itemView.findViewById(R.id.almanac_triangle);
        }
    }

    public interface ClickTextListener {
        void onClickTextListener(String str, int position);

        void onLongClickTextListener(String str, int position);
    }

    /**
     * 设置位置
     *
     * @param position
     */
    public void setPosition(int position) {
        // There is no range check: a value outside the rows means no row is highlighted.
        this.position = position;
        notifyDataSetChanged();
    }

    /**
     * 设置字号
     *
     * @param normalSize
     * @param selectSize
     */
    public void setTextSize(int normalSize, int selectSize) {
        // The int sizes are stored as floats and take effect as each row is bound again.
        this.textSize = normalSize;
        this.textSelectSize = selectSize;
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     *
     * @param upText1
     * @param downText2
     */
    public void setData(List<String> upText1, List<String> downText2) {
        // Both lists are kept by reference. They need not have equal lengths, since getItemCount
        // takes the shorter.
        this.upTextList = upText1;
        this.downTextList = downText2;
        notifyDataSetChanged();
    }

}
