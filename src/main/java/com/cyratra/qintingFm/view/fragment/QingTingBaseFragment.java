/*
 * Base fragment that shows a title and a RefreshRecyclerView whose content comes entirely from a
 * QingTingFragmentData that a subclass installs. onViewCreated looks up the two views.
 * initRecycler then reads titles, icons, image URLs and the action title from the data source and
 * builds a new QingTingBaseAdapter. Row clicks and load-more events are passed back to the data
 * source.
 */
package com.cyratra.qintingFm.view.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.qintingFm.view.adapter.QingTingBaseAdapter;

import java.util.List;
import java.util.Map;

public class QingTingBaseFragment extends Fragment {
    RefreshRecyclerView recyclerView;
    QingTingBaseAdapter adapter;
    private TextView title_tv;
    private List<String> dataTitle;
    private int[] dataIma;
    private String title;
    /**
     * Must be set with setQingTingFragmentData before initRecycler runs, because initRecycler
     * calls it straight away.
     */
    private QingTingFragmentData data;
    List<String> imageUrls;


    public void setQingTingFragmentData(QingTingFragmentData data) {
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qing_ting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // These lookups must run before initRecycler, which uses both views.
        recyclerView = view.findViewById(R.id.qing_fragment_recycler);
        title_tv = view.findViewById(R.id.qingting_title);
    }

    /**
     * Each subclass's data source: titles, icons and image URLs by row position, the action title,
     * a row-click handler, and a load-more hook.
     */
    public interface QingTingFragmentData {
        List<String> getDataTitle();

        int[] getDataIma();

        void onClickListen(int position);

        String getDataActionTitle();

        List<String> getImageUrl();

        Map<String, String> getUpdateData();

    }

    /**
     * Builds a new adapter from the data source on every call, so calling it again after the lists
     * change shows the new contents.
     */
    public void initRecycler() {
        dataTitle = data.getDataTitle();
        dataIma = data.getDataIma();
        title = data.getDataActionTitle();
        title_tv.setText(title);
        imageUrls = data.getImageUrl();
        adapter = new QingTingBaseAdapter(getActivity(), dataTitle, dataIma, imageUrls);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setFooterResource(R.layout.item_footer);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {

                // Passes the clicked row's position to the data source, which decides what the
                // click does.
                data.onClickListen(position);
            }
        });

        recyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // The returned map is not used; the adapter is only told to redraw.
                data.getUpdateData();
                adapter.notifyDataSetChanged();
            }
        });

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
