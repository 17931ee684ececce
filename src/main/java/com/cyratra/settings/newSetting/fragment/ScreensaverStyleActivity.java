/*
 * Lets the user pick a screensaver style from a two-column grid and stores the choice. initView
 * loads names from screensaver_style and a list of clock icons into ScreenSaverStyleSelectAdapter
 * and marks the stored SCREENSAVER_STYLE position. The adapter's click callback saves the new
 * position and closes the activity.
 */
package com.cyratra.settings.newSetting.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.newSetting.adapter.ScreenSaverStyleSelectAdapter;

/**
 * Describe:切换屏保样式
 */
public class ScreensaverStyleActivity extends AppCompatActivity implements ScreenSaverStyleSelectAdapter.ScreenSaverSelectClick, View.OnClickListener {
    private RecyclerView showStyleRecycle;
    private ScreenSaverStyleSelectAdapter selectAdapter;
    private String[] styleName;
    private int[] styleIcon;
    private SPUtil spUtil;
    private ImageButton out;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screensaver_style);
        initView();
    }

    public void initView() {
        spUtil = SPUtil.getIntance(getApplicationContext());
        out = (ImageButton) findViewById(R.id.screensaver_out);
        out.setOnClickListener(this);
        showStyleRecycle = (RecyclerView) findViewById(R.id.show_style);
        showStyleRecycle.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        showStyleRecycle.setLayoutManager(gridLayoutManager);
        styleName = getResources().getStringArray(R.array.screensaver_style);
        // Seven icons, handed to the adapter together with the style names.
        styleIcon = new int[]{R.mipmap.digital_clock, R.mipmap.pointer_clock, R.mipmap.dial_clock, R.mipmap.minimalist_clock, R.mipmap.literary_clock, R.mipmap.weather_clock, R.mipmap.black_screen_icon};
        selectAdapter = new ScreenSaverStyleSelectAdapter(this, styleName, styleIcon, this);
        showStyleRecycle.setAdapter(selectAdapter);
        // When nothing is stored, position 6 is used, which is the seventh and last entry of
        // styleIcon.
        selectAdapter.setCurrSelect(spUtil.getInt("SCREENSAVER_STYLE", 6));
    }

    @Override
    public void onScreenSaverSelectClick(int position) {
        selectAdapter.setCurrSelect(position);
        // The stored value is the grid position, so reordering styleName or styleIcon changes what
        // already saved values mean.
        spUtil.put("SCREENSAVER_STYLE", position);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.screensaver_out:
                // The back button closes without saving anything.
                finish();
                break;
        }
    }
}
