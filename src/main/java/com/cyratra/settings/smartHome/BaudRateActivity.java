/*
 * Lets the user pick a baud rate from the baud_rates array resource and applies it. OK reads the
 * rate that BaudRateAdapter holds as selected and passes it to DataHandleManager.changedBaudRate.
 * It then returns the rate to the caller as an int extra under BAUD_RATE_KEY, with result code
 * RESULT_CODE. Back and cancel close without applying anything.
 */
package com.cyratra.settings.smartHome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.settings.adapter.BaudRateAdapter;
import com.cyratra.utils.ButtonUIMenuUtils;

public class BaudRateActivity extends AppCompatActivity {

    /**
     * Intent extra key under which the chosen rate is returned; the caller must read it with this
     * same key.
     */
    public static final String BAUD_RATE_KEY = "baudRate";
    private BaudRateAdapter adapter;
    RecyclerView baudRateListView;
    TextView tvTitle;

    private int[] baudRates;
    private Unbinder bind;
    public static final int RESULT_CODE = 1005;
    private SPUtil spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baud_rate);
        bind = ButterKnife.bind(this);
        tvTitle.setText(UITools.getStr(R.string.interface_configuration));
        // Hides the system bottom menu once the window's decor view exists, which setContentView
        // has created.
        ButtonUIMenuUtils.getInstance().hideBottomUIMenu(getWindow().getDecorView());
        init();
    }

    private void init() {
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        baudRateListView.setLayoutManager(layoutManager);
        baudRates = getResources().getIntArray(R.array.baud_rates);
        adapter = new BaudRateAdapter(baudRates);
        baudRateListView.setAdapter(adapter);
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_back:
        case R.id.btn_cancel:
            finishAfterTransition();
            break;
        case R.id.btn_ok:
            // This local int is the single chosen rate, and within this case it hides the field
            // array of the same name.
            int baudRates = adapter.getSelectedBaudRates();
            // The rate is applied before the result is set, so it takes effect even if the caller
            // ignores the result.
            DataHandleManager.getInstance().changedBaudRate(baudRates);
            Intent intent =new Intent();
            intent.putExtra(BAUD_RATE_KEY,baudRates);
            setResult(RESULT_CODE,intent);
            finishAfterTransition();
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
