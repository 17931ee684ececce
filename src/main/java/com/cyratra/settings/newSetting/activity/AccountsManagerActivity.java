/*
 * Account-management screen: it sets the title text and slides in. Its back button plays the exit
 * transition and closes the screen. The ButterKnife binding made in onCreate() is released in
 * onDestroy().
 */
package com.cyratra.settings.newSetting.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.transition.Slide;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;

/**
 * 账号管理
 */
public class AccountsManagerActivity extends AppCompatActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accounts_manager_activity);
        getWindow().setEnterTransition(new Slide().setDuration(200L));

        unbinder = ButterKnife.bind(this);
        tv_title.setText("帐号管理");
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // finishAfterTransition() runs the window's return transition before the activity
                // finishes.
                finishAfterTransition();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views that onCreate() bound.
        unbinder.unbind();
    }
}
