/*
 * Shows one red text line holding the "tag" string from its arguments. newInstanceFragment writes
 * the tag into the given bundle and attaches that bundle, and onCreateView reads it back. When no
 * bundle was given the text is "NULL".
 */
package com.cyratra.music.search;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;

public class SearchResultPageFragment extends Fragment {
    @BindView(R.id.tv_name)
    TextView tvName;


    private Unbinder unbinder;
    private Bundle bundle;

    /**
     * The caller's bundle itself is changed and attached; when bundle is null the tag is dropped
     * and the fragment has no arguments.
     */
    public static Fragment newInstanceFragment(Bundle bundle, String tagStr)
    {
        SearchResultPageFragment tagCharBoradFragment = new SearchResultPageFragment();
        if(bundle != null) {
            bundle.putString("tag", tagStr);
            tagCharBoradFragment.setArguments(bundle);
        }
        return tagCharBoradFragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        View rootView = inflater.inflate(R.layout.one_textview_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        tvName.setTextColor(Color.RED);
        // Arguments are read on each view creation, so the label always matches the bundle
        // attached at creation.
        bundle = getArguments();
        if(bundle != null) {
            tvName.setText(bundle.getString("tag"));
        } else
        {
            tvName.setText("NULL");
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
