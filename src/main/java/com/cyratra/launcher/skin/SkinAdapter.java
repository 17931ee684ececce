/*
 * Fills a recycler grid with skin icons from an array of drawable resource ids and marks one
 * position as checked. The item count is the array length, set at construction. setCheckIndex
 * stores the checked position, and each holder's setDate shows the check image only at that
 * position.
 */
package com.cyratra.launcher.skin;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;

public class SkinAdapter extends BaseRecyclerViewAdapter {
    private int[] iconArray = null;
    /**
     * -1 means nothing is checked, because positions start at 0.
     */
    private int check_index = -1;
    private LayoutInflater layoutInflater = null;

    public SkinAdapter(int[] iconArray) {
        this.iconArray = iconArray;
        // A null array throws here.
        setItemCount(iconArray.length);
    }

    public void setCheckIndex(int index) {
        this.check_index = index;
        // The count is set again to the same array length. The index is not range-checked, so a
        // value outside the array leaves every item unchecked.
        setItemCount(iconArray.length);
    }

    @NonNull
    @Override
    public SkinAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View rootView = layoutInflater.inflate(R.layout.skin_item_layout, viewGroup, false);
        return new SkinAdapter.ViewHolder(rootView);
    }

    public class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private ImageView skinIcon;
        private ImageView skinCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            skinIcon = (ImageView) itemView.findViewById(R.id.skin_icon);
            skinCheck = (ImageView) itemView.findViewById(R.id.skin_check_image);
        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            skinIcon.setImageResource(iconArray[position]);
            if (check_index == position) {
                skinCheck.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps each cell the same size whether it is checked
                // or not.
                skinCheck.setVisibility(View.INVISIBLE);
            }
        }
    }
}
