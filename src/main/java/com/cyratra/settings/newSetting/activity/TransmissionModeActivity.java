/*
 * Lets the user pick a transmission mode from the transmission_mode string array shown in a
 * vertical list. On confirm the adapter's chosen mode is stored through SPUtil under
 * "TransmissionMode" and returned to the caller as the mode extra with result code 1003. Cancel
 * finishes without setting any result.
 */
package com.cyratra.settings.newSetting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.settings.newSetting.adapter.TransmissionModeAdapter;

public class TransmissionModeActivity extends AppCompatActivity {
    TextView tvTitle;
    RecyclerView list;
    Button btnCancel;
    Button btnCommit;
    private Unbinder bind;
    /**
     * Result code that comes with the mode extra on confirm; cancel never sets it.
     */
    public final static int RESULT_CODE = 1003;// 返回数据码
    public final static String TRANSMISSION_MODE_KEY = "mode";
    private SPUtil spUtil = null;
    private TransmissionModeAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_rs485_baud_rate);
        Slide enterTransition = new Slide();
        enterTransition.setDuration(200);
        getWindow().setEnterTransition(enterTransition);
        bind = ButterKnife.bind(this);
        tvTitle.setText(UITools.getStr(R.string.interface_config));
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        list.setLayoutManager(linearLayoutManager);
        // The adapter holds the selection, and onClick reads it back with getTransmissionMode.
        adapter = new TransmissionModeAdapter(this, UITools.getStringArray(R.array.transmission_mode));
        list.setAdapter(adapter);
    }

    public void onClick(View view){
        // Built on every click but filled and returned only on confirm.
        Intent intent=new Intent();
        switch (view.getId()){
            case R.id.baud_rate_cancel:
                finishAfterTransition();
                break;
            case R.id.baud_rate_confirm:
                // If the adapter is missing, the confirm tap does nothing and the screen stays
                // open.
                if (adapter != null) {
                    String mode = adapter.getTransmissionMode();
                    spUtil.put("TransmissionMode", mode);
                    intent.putExtra(TRANSMISSION_MODE_KEY, mode);
                    setResult(RESULT_CODE, intent);
                    finishAfterTransition();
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
