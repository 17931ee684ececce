/*
 * Engineering settings screen. Three handlers switch the audio source channel through
 * R818AudioCtrl, each passing its own fixed code, and two open the online-music-info and
 * network-check screens. The back button and the title both close the screen.
 */
package com.cyratra.music.stg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.huateng.OnLineMusicInfoActivity;
import com.cyratra.utils.R818AudioCtrl;

public class EngineerActivity extends BaseActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stg_engieer);
        // The binding must come after setContentView, because the @OnClick targets are looked up
        // in the layout that call inflates.
        unbinder=ButterKnife.bind(this);
    }


    /**
     * 左右声道
     * @param view
     */
    public void rightAndLeftChannel(View view) {
        // Each channel handler forwards one fixed code: 0 here for both channels, 1 in leftChannel
        // and 2 in rightChannel. None of them keeps any state in this screen.
        R818AudioCtrl.setSourceChannel(0);
    }

    /**
     * 右声道
     * @param view
     */
    public void rightChannel(View view) {
        R818AudioCtrl.setSourceChannel(2);
    }

    /**
     * 在线音乐信息
     * @param view
     */
    public void onLineMusicInfo(View view) {
        Intent intent=new Intent(this,OnLineMusicInfoActivity.class);
        startActivity(intent);
    }

    /**
     * 网络检测
     * @param view
     */
    public void netWorkCheck(View view) {
        Intent intent=new Intent(this, NetWorkCheckActivity.class);
        startActivity(intent);
    }

    /**
     * 左声道
     * @param view
     */
    public void leftChannel(View view) {
        R818AudioCtrl.setSourceChannel(1);
    }

    @OnClick({R.id.btn_back, R.id.title})
    public void onClick(View view) {
        // Back and title share one branch, so tapping either closes the screen. Any other id
        // matches no case and does nothing.
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
