/*
 * Lets the user pick a transport protocol from the protocol_item string array, reusing the baud
 * rate selection layout and its cancel and confirm buttons. Confirm stores the chosen name under
 * "protocolName" in SPUtil and returns it to the caller with RESULT_CODE; cancel closes without
 * setting a result.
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

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.settings.newSetting.adapter.ProtocolAdapter;

public class ProtocolActivity extends AppCompatActivity {

    TextView tvTitle;
    RecyclerView list;

    Button btnCancel;
    Button btnCommit;
    private Unbinder bind;
    private String[] protocolArray;
    private ProtocolAdapter adapter = null;
    private SPUtil spUtil = null;

    /**
     * InterfaceConfigActivity compares the result code with this value and reads the name under
     * PROTOCOL_NAME_KEY.
     */
    public static final int RESULT_CODE = 1002;
    public static final String PROTOCOL_NAME_KEY = "name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout's ids belong to the baud rate screen, which is why the click handler switches
        // on baud_rate_cancel and baud_rate_confirm.
        setContentView(R.layout.activity_select_rs485_baud_rate);
        bind = ButterKnife.bind(this);
        getWindow().setEnterTransition(new Slide().setDuration(200));

        tvTitle.setText(UITools.getStr(R.string.interface_config));
        protocolArray = UITools.getStringArray(R.array.protocol_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(linearLayoutManager);
        adapter = new ProtocolAdapter(this, protocolArray);
        list.setAdapter(adapter);
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.baud_rate_cancel:
                finishAfterTransition();
                break;
            case R.id.baud_rate_confirm:
                String protocolName = adapter.getSelectedProtocolName();
                // Only a non-empty name is saved, but the result is sent either way, so the caller
                // may receive an empty or null name and display it.
                if (!TextUtils.isEmpty(protocolName)) {
                    spUtil.put("protocolName", protocolName);
                }
                Intent intent = new Intent();
                intent.putExtra(PROTOCOL_NAME_KEY, protocolName);
                setResult(RESULT_CODE, intent);
                finishAfterTransition();
                break;
        }
    }

}
