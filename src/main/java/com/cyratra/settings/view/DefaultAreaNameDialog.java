/*
 * Shows a fixed list of seven preset room names read from string resources, and hands a tapped
 * name to the DefaultAreaNameListener given at construction. The list and its adapter are built in
 * onCreate, so nothing exists until the first show. AreaNameAlter, for one, fills its text field
 * and closes this dialog from that callback.
 */
package com.cyratra.settings.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyratra.music.R;
import com.cyratra.music.view.RecycleViewDivider;
import com.cyratra.settings.adapter.DefaultAreaNameAdapter;

public class DefaultAreaNameDialog extends Dialog{
    RecyclerView defaultAreaName;
    private DefaultAreaNameAdapter.DefaultAreaNameListener defaultAreaNameListener;
    private String[] areaNames;
    public DefaultAreaNameDialog(Context context, DefaultAreaNameAdapter.DefaultAreaNameListener defaultAreaNameListener) {
        this(context, R.style.MyDialog1,defaultAreaNameListener);
    }
    public DefaultAreaNameDialog(Context context, int themeResId,DefaultAreaNameAdapter.DefaultAreaNameListener defaultAreaNameListener) {
        super(context, themeResId);
        this.defaultAreaNameListener=defaultAreaNameListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_area_name_dialog);
        init();
    }

    private void init() {
        // The array order is the row order, so position 0 is master_bedroom and position 6 is
        // bathroom.
        areaNames=new String[]{
                getContext().getResources().getString(R.string.master_bedroom),
                getContext().getResources().getString(R.string.secondary_bedroom),
                getContext().getResources().getString(R.string.parlour),
                getContext().getResources().getString(R.string.guest_room),
                getContext().getResources().getString(R.string.study),
                getContext().getResources().getString(R.string.kitchen),
                getContext().getResources().getString(R.string.bathroom)
        };
        defaultAreaName= (RecyclerView) findViewById(R.id.default_area_name);
        // Adds a RecycleViewDivider in search_info_text_color before the layout manager and
        // adapter are set.
        defaultAreaName.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getContext().getResources().getColor(R.color.search_info_text_color)));
        defaultAreaName.setItemAnimator(new DefaultItemAnimator());
        defaultAreaName.setLayoutManager(new LinearLayoutManager(getContext()));
        DefaultAreaNameAdapter defaultAreaNameAdapter=new DefaultAreaNameAdapter(getContext(),areaNames);
        // The listener goes to the adapter rather than being kept here, so taps reach the caller
        // directly and this dialog does not dismiss itself.
        defaultAreaNameAdapter.setDefaultAreaNameListener(defaultAreaNameListener);
        defaultAreaName.setAdapter(defaultAreaNameAdapter);
    }
}
