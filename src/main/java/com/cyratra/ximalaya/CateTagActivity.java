/*
 * Shows one audio category as swipeable tabs, one AlbumFragment per tag of the category. The
 * category id and name come in the intent (category_id, category_name, put by
 * XMLYQueryOption.selectCate); its tags are the ones XMLYQueryOption.initTag stored in the shared
 * XMLYSource under the category name just before opening this screen.
 */
package com.cyratra.ximalaya;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyratra.music.R;
import com.cyratra.music.view.TabPageIndicator;
import com.cyratra.ximalaya.entity.TingConstant;
import com.cyratra.ximalaya.entity.XMLYSource;
import com.cyratra.ximalaya.fragment.AlbumFragment;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.ArrayList;
import java.util.List;

public class CateTagActivity extends BaseFragmentActivity {
    private int cateId;
    private List<Tag> listTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ting_cate_tag_layout);
        cateId = getIntent().getIntExtra("category_id", 0);
        String cateName = getIntent().getStringExtra("category_name");
        listTag = XMLYSource.getInstance().mapTag.get(cateName);
        if (listTag == null) {
            listTag = new ArrayList<>();
        }
        ViewPager vp = (ViewPager) findViewById(R.id.cate_tag_albumlist);
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                AlbumFragment albumFragment = new AlbumFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(TingConstant.CATEGORY_ID, cateId);
                bundle.putString(TingConstant.TAG_Name, listTag.get(position).getTagName());
                albumFragment.setArguments(bundle);
                return albumFragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return listTag.get(position).getTagName();
            }

            @Override
            public int getCount() {
                return listTag.size();
            }
        });
        ((TabPageIndicator) findViewById(R.id.cate_tag_name)).setViewPager(vp);
    }

    public void onClick(View view) {
        onBackPressed();
    }
}
