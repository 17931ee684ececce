/*
 * Lets the user pick a transmission interface from the R.array.transmission_mode strings shown in
 * a list, reusing the baud rate layout with a new title. On OK the adapter's current selection is
 * saved to shared preferences under "TransmissionMode". The same selection is returned to the
 * caller under TRANSMISSION_MODE_KEY with RESULT_CODE. Back and cancel close the screen without
 * setting a result.
 */
package com.cyratra.settings.smartHome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.settings.adapter.TransmissionModeAdapter;
import com.cyratra.utils.ButtonUIMenuUtils;

/**
 * @description 传输接口设置
 */
public class TransmissionModeActivity extends AppCompatActivity {

    /**
     * Extra key under which the caller reads the chosen mode from the result intent.
     */
    public static final String TRANSMISSION_MODE_KEY = "mode";
    /**
     * Result code, set only when OK is pressed.
     */
    public static final int RESULT_CODE = 1003;

    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private TransmissionModeAdapter modeAdapter;

    private Unbinder bind;
    private SPUtil spUtil = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baud_rate);
        bind = ButterKnife.bind(this);

        ButtonUIMenuUtils.getInstance().hideBottomUIMenu(this.getWindow().getDecorView());

        tvTitle.setText(UITools.getStr(R.string.interface_config));
        init();
    }

    private void init() {
        // The preference helper is taken from the application instance, not from this activity.
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);

        // Every entry of the transmission_mode array becomes one selectable row.
        // getTransmissionMode later reads back whichever row is chosen.
        modeAdapter = new TransmissionModeAdapter(UITools.getStringArray(R.array.transmission_mode));
        listView.setAdapter(modeAdapter);


    }

    @OnClick({R.id.btn_back, R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.btn_cancel:
                this.finishAfterTransition();
                break;
            case R.id.btn_ok:
                if (modeAdapter != null) {
                    String tips = modeAdapter.getTransmissionMode();
                    // The selection is persisted first and then returned, so later reads of
                    // "TransmissionMode" match what the caller received.
                    spUtil.put("TransmissionMode", tips);

                    Intent intent = new Intent();
                    intent.putExtra(TRANSMISSION_MODE_KEY, tips);
                    setResult(RESULT_CODE, intent);

                    this.finishAfterTransition();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
