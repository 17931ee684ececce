/*
 * An activity that hosts the scene fragments through SceneFragFactory. onStart reads the "data"
 * extra to decide between the scene list and the detail of one scene. onNewIntent with a different
 * "data" finishes the activity and sets activityState, and onDestroy then relaunches the activity
 * with the new value. Key presses go to the detail fragment first, and the header starts hidden
 * until showHeader reveals it.
 */
package com.cyratra.music.scene;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scene.fragment.SceneDetailFragment;
import com.cyratra.music.scene.fragment.SceneFragFactory;
import com.cyratra.util.LogUtil;

public class SceneActvity extends  BaseActivity{
    /**
     * This is set by onNewIntent when a new "data" value arrives. onDestroy reads it to decide
     * whether to relaunch.
     */
    public boolean activityState=false;
    /**
     * This holds the "data" value that onDestroy passes to the relaunched activity.
     */
    private String startFragmentData;
    @BindView(R.id.scene_header)
    View header;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_music_title)
    TextView tv_music_title;
    @BindView(R.id.ok)
    TextView ok;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logd(this,"sceneyouzhuan","onCreate");
         setContentView(R.layout.scene_actvity);
         ButterKnife.bind(this);
        initHeader();
        // Releasing the factory first clears fragments left over from an earlier instance before
        // the list fragment is shown.
        SceneFragFactory.release();
        SceneFragFactory.showFragment(this, 0);



    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // "data" is a hex string: 0 opens the scene list, n > 0 opens the detail of scene n-1
        int breakt;
        try {
            // SceneFragFactory.isFragment keeps the current "data" value so that onNewIntent can
            // compare against it. When the intent has no extras, getExtras() throws
            // NullPointerException, and breakt becomes -1.
            SceneFragFactory.isFragment = SceneActvity.this.getIntent().getExtras().getString("data");
             breakt = Integer.parseInt(SceneActvity.this.getIntent().getExtras().getString("data"),16);
        } catch (NullPointerException | NumberFormatException e) {
            breakt = -1;
            Log.e("错误TAG", "data为空");
        }
        // For example, "0" shows the list. "1" opens getAllScene().get(0), and "a" (10 in hex)
        // opens get(9).
        if (breakt == 0){
        SceneFragFactory.showFragment(this, 0);
        }else if (breakt >= 0){
            // Fragment 8 is cast to SceneDetailFragment. It receives the scene at breakt-1 before
            // it is shown through showBackFragment.
            SceneDetailFragment fragment = (SceneDetailFragment) SceneFragFactory.getFragment(8);
            fragment.setScene((Scene) SceneMusicUtil.getInstance(this).getAllScene().get(breakt-1));
            SceneFragFactory.showBackFragment(this, 8);

        }else {
            // A value of -1, from missing extras, falls back to the scene list.
            SceneFragFactory.showFragment(this, 0);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        LogUtil.logd(this,"sceneyouzhuan","ondestroy");
        // The factory is released before a possible relaunch, so the new instance starts without
        // these fragments.
        SceneFragFactory.release();
        if(activityState){
            Intent intent=new Intent(this, SceneActvity.class);
            intent.putExtra("data", startFragmentData);
            startActivity(intent);
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the detail fragment is visible it gets the key first. If it returns true, the key
        // is consumed and the activity's own handling is skipped.
        SceneDetailFragment fragment = (SceneDetailFragment) SceneFragFactory.getFragment(8);
        if(fragment.isVisible())
             if (fragment.onKeyDown(keyCode, event)){
                 return true;
             }
        return super.onKeyDown(keyCode, event);
    }
    public void initHeader() {
        header.setBackgroundResource(R.mipmap.scene_top);
        btn_back.setBackground(null);
        btn_back.setText(R.string.back);
        btn_back.setTextColor(getResources().getColor(R.color.white));
        ok.setVisibility(View.VISIBLE);
        ok.setTextColor(getResources().getColor(R.color.scene_color_green));
        tv_music_title.setText(R.string.scene_import_music);
        ok.setText(R.string.ok);
        // The header is fully set up and then hidden. showHeader makes it visible when needed.
        header.setVisibility(View.GONE);
    }


    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // a different "data" restarts the activity from onDestroy()
        try {
            // If the intent has no extras, the exception is caught and the activity stays as it is.
            if (!TextUtils.equals(SceneFragFactory.isFragment, intent.getExtras().getString("data"))){
                SceneFragFactory.isFragment  = intent.getExtras().getString("data");
                // finish() only schedules destruction, so setting activityState and
                // startFragmentData right after it still happens before onDestroy reads them.
                SceneActvity.this.finish();
                activityState=true;
                startFragmentData = intent.getExtras().getString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_back, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ok:
                // OK first commits the pending scene database edits and then returns to the scene
                // list fragment.
                SceneMusicUtil.getInstance(this).getSceneDbEditer().commitChange();
                SceneFragFactory.showFragment(this, 0);
                break;
        }
    }

    public void showHeader(boolean isShow){
        if (isShow){
            header.setVisibility(View.VISIBLE);
        }else {
            header.setVisibility(View.GONE);
        }
    }
}
