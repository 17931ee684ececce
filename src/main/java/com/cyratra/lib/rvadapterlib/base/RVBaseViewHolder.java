/*
 * ViewHolder that caches child views by id, so each findViewById lookup runs once per holder. The
 * typed getters and both setText overloads go through retrieveView, which checks the SparseArray
 * first and stores whatever findViewById returns. Casts are unchecked, so an id must name a view
 * of the requested type or a ClassCastException follows.
 */
package com.cyratra.lib.rvadapterlib.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class RVBaseViewHolder extends RecyclerView.ViewHolder {
    private View mItemView;

    private SparseArray<View> views;

    public RVBaseViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
        this.mItemView = itemView;
    }

    public View getItemView() {
        return mItemView;
    }

    public View getView(int viewId) {
        return retrieveView(viewId);
    }

    public TextView getTextView(int viewId) {
        return (TextView) retrieveView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) retrieveView(viewId);
    }

    public Button getButton(int viewId) {
        return (Button) retrieveView(viewId);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V retrieveView(int viewId) {
        View view = views.get(viewId);
        // A missing id is stored as null, but get returns null again on the next call, so that id
        // is searched each time.
        if (view == null) {
            view = this.mItemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getTextView(viewId);
        view.setText(text);
    }

    public void setText(int viewId, int resId) {
        // This overload takes a string resource id; the int versus CharSequence argument decides
        // which setText runs.
        getTextView(viewId).setText(resId);
    }

}
