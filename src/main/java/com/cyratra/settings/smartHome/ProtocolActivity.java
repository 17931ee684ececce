/*
 * Lists the transport protocols from the protocol_item array and returns the chosen one to the
 * caller. OK saves the adapter's selected name under the protocolName preference and finishes with
 * result code 1002 and the name in the name extra. Back and cancel finish without setting a
 * result.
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

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.settings.adapter.ProtocolAdapter;
import com.cyratra.utils.ButtonUIMenuUtils;

/**
 * 传输协议页面
 */
public class ProtocolActivity extends AppCompatActivity {

    /**
     * Keeps the selection state. Its selected name is read only when OK is pressed.
     */
    private ProtocolAdapter adapter;

    /**
     * 用于存储请求结果的KEY
     */
    public final static String PROTOCOL_NAME_KEY = "name";
    /**
     * 传输协议 结果码
     */
    public final static int RESULT_CODE = 1002;

    TextView tvTitle;
    RecyclerView protocolList;

    private String[] protocolArray;
    private Unbinder bind;
    private SPUtil spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        bind = ButterKnife.bind(this);
        ButtonUIMenuUtils.getInstance().hideBottomUIMenu(getWindow().getDecorView());
        tvTitle.setText(UITools.getStr(R.string.interface_config));
        init();
    }

    private void init() {
        // spUtil is created here during onCreate, before any button click can reach onClick.
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        LinearLayoutManager layoutManager = new LinearLayoutManager(ProtocolActivity.this, LinearLayoutManager.VERTICAL, false);
        protocolList.setLayoutManager(layoutManager);
        protocolArray = UITools.getStringArray(R.array.protocol_item);
        adapter = new ProtocolAdapter(protocolArray);
        protocolList.setAdapter(adapter);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            // No setResult is called, so the caller receives RESULT_CANCELED and keeps its current
            // protocol.
            case R.id.btn_cancel:
                finishAfterTransition();
                break;
            case R.id.btn_ok:
                String protocolName = adapter.getSelectedProtocolName();
                // An empty selection is not saved, but the intent is still returned carrying it.
                if (!TextUtils.isEmpty(protocolName)) {
                    spUtil.put("protocolName", protocolName);
                }
                Intent intent = new Intent();
                // InterfaceConfigActivity checks for result code 1002 in its onActivityResult.
                intent.putExtra(PROTOCOL_NAME_KEY, protocolName);
                setResult(RESULT_CODE, intent);
                finishAfterTransition();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        protocolArray = null;
        adapter = null;
    }
}
