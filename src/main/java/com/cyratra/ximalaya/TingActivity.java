/*
 * Hosts the main listening screen: a two-page pager holding a categories fragment and a live
 * fragment under a tab indicator, plus a round, spinning cover button that opens the matching
 * player. Both the button and the ACTION_TING_ACCESS_TO_PLAY broadcast go through accessToPlay,
 * which chooses the player screen from XMLYSource.playState. The cover image is rebuilt on every
 * resume, from the shared XMLYSource cover or from a default drawable. Back and close broadcasts
 * are handled only while the activity is resumed, and the play broadcast for its whole life.
 */
package com.cyratra.ximalaya;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cyratra.music.R;
import com.cyratra.music.view.TabPageIndicator;
import com.cyratra.music.util.ImageUtil;
import com.cyratra.util.LogUtil;
import com.cyratra.voice.utils.cacheUtils;
import com.cyratra.ximalaya.entity.XMLYSource;
import com.cyratra.ximalaya.fragment.CategoriesFragment;
import com.cyratra.ximalaya.fragment.LiveFragment;
import com.cyratra.ximalaya.option.XMLYRemoteUpdateOption;

import java.util.ArrayList;
import java.util.List;

public class TingActivity extends BaseFragmentActivity {

    private TabPageIndicator indicator;
    private CategoriesFragment categoriesFragment;
    private LiveFragment liveFragment;
    private List<Fragment> pagerList;
    private XMLYSource xmlySource;
    private Animation rotate;
    private ImageView accessToPlay;
    private ViewPager main_vp;
    private TingMainTabPageIndicatorAdapter tingMainTabPageIndicatorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ting_main_activity_layout);
        xmlySource = XMLYSource.getInstance();
        rotate = AnimationUtils.loadAnimation(this, R.anim.ting_play_rotate_anim);

        initViewPager();

        // Set after initViewPager because that is where accessToPlay is looked up; before that
        // call the field is still null.
        accessToPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accessToPlay();
            }
        });
        IntentFilter filter = new IntentFilter("ACTION_TING_ACCESS_TO_PLAY");
        // Registered for the activity's whole life and released in onDestroy, so the broadcast can
        // open a player even while this screen is in the background.
        registerReceiver(accessToPlayReceiver, filter);
    }

    BroadcastReceiver backReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ACTION_CLICK_BACK only refreshes the remote UI state and leaves the activity open;
            // only ACTION_CLOSE_TINGACTIVITY finishes it.
            if (action.equals("ACTION_CLICK_BACK")) {
                XMLYRemoteUpdateOption.getInstance().updateUI(0);
            } else if (action.equals("ACTION_CLOSE_TINGACTIVITY")) {
                finish();
            }
        }
    };

    BroadcastReceiver accessToPlayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            accessToPlay();
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(accessToPlayReceiver);
        Log.d("cyratraTAG", "TingActivity:onDestroy");
        cacheUtils.setXmlyDateStatusListener(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Stops any rotation left over from an earlier resume before the image is replaced and the
        // rotation is started again.
        accessToPlay.clearAnimation();
        if (xmlySource.cover != null) {
            Bitmap bitmap = ImageUtil.drawableToBitmap(xmlySource.cover);
            // Both branches scale to 100 by 100 and crop to a circle, so the button has the same
            // size whether the cover or the default artwork is used.
            bitmap = ImageUtil.zoomBitmap(bitmap, 100, 100);
            bitmap = ImageUtil.toRoundBitmap(bitmap);
            accessToPlay.setImageBitmap(bitmap);
            accessToPlay.startAnimation(rotate);
        } else {
            Bitmap bitmap = ImageUtil.drawableToBitmap(getResources().getDrawable(R.drawable.ting_minibar_album_default));
            bitmap = ImageUtil.zoomBitmap(bitmap, 100, 100);
            bitmap = ImageUtil.toRoundBitmap(bitmap);
            accessToPlay.setImageBitmap(bitmap);
            accessToPlay.startAnimation(rotate);
        }

        XMLYRemoteUpdateOption.getInstance().updateUI(0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CLICK_BACK");
        filter.addAction("ACTION_CLOSE_TINGACTIVITY");
        filter.addAction("ACTION_CLOSE_TINGACTIVITY");
        registerReceiver(backReceiver, filter);
        LogUtil.logd(this, "cateTAGActivity onresume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        LogUtil.logd(this,"cateTAGActivity onpause");
        unregisterReceiver(backReceiver);
        super.onPause();
    }

    private void initViewPager() {
        accessToPlay = (ImageView) findViewById(R.id.accessToPlay);
        // ImageView.setAlpha(int) takes values from 0 to 255, so 200 leaves the button about 78
        // percent opaque (200 / 255).
        accessToPlay.setAlpha(200);
        main_vp = (ViewPager) findViewById(R.id.main_vp);
        indicator = (TabPageIndicator) findViewById(R.id.main_ting_indicator);

        pagerList = new ArrayList<>();
        categoriesFragment = new CategoriesFragment();
        liveFragment = new LiveFragment();
        pagerList.add(categoriesFragment);
        // The list order fixes the page order: index 0 is the categories page and index 1 the live
        // page, and the adapter returns these same instances.
        pagerList.add(liveFragment);

        tingMainTabPageIndicatorAdapter = new TingMainTabPageIndicatorAdapter(getSupportFragmentManager());
        main_vp.setAdapter(tingMainTabPageIndicatorAdapter);
        indicator.setViewPager(main_vp);
    }


    private void accessToPlay() {
        // 200 opens TingPlayActivity and 100 opens TingRadioPlayActivity. Any other state makes
        // the click or broadcast do nothing.
        switch (xmlySource.playState) {
            case 200:
                startActivity(new Intent(TingActivity.this, TingPlayActivity.class));
                break;
            case 100:
                startActivity(new Intent(TingActivity.this, TingRadioPlayActivity.class));
                break;
        }
    }

    class TingMainTabPageIndicatorAdapter extends FragmentPagerAdapter {
        /**
         * Titles are read by page index, so the ting_main_item array needs at least as many
         * entries as pagerList, which holds two.
         */
        String [] name = getResources().getStringArray(R.array.ting_main_item);

        public TingMainTabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pagerList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return name[position];
        }

        @Override
        public int getCount() {
            return pagerList.size();
        }
    }

    public void onClick(View view) {
        onBackPressed();
    }


}
