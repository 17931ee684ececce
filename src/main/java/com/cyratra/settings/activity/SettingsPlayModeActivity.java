/*
 * Lets the user pick one play mode from the settings_play_mode string array, and stores it only
 * when the user submits. init reads the stored mode from the inherited musicOption and passes it
 * to SettingsPlayModeAdapter so the adapter can mark the current row. The same adapter is kept as
 * the SettingsPlayModeCallback. A row tap changes currentMode and tells the adapter right away, so
 * the mark moves before anything is saved. Cancel closes the screen without writing.
 */
package com.cyratra.settings.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.Interface.SettingsPlayModeCallback;
import com.cyratra.settings.adapter.SettingsPlayModeAdapter;

public class SettingsPlayModeActivity extends SettingsBaseActivity{
    private TextView btn_settings_cancel;
    private TextView btn_settings_submit;
    private RecyclerView play_mode_list;
    private String[] playModeArray;
    private SettingsPlayModeAdapter adapter;
    private SettingsPlayModeCallback modeCallback;
    /**
     * Holds -1 only until init reads the stored mode. After that it holds the row index last
     * chosen, and this is the exact value that submit stores.
     */
    private int currentMode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_play_mode_activity);
        init();
    }

    private void init() {
        btn_settings_cancel = (TextView) findViewById(R.id.cancel);
        btn_settings_submit = (TextView) findViewById(R.id.submit);
        play_mode_list = (RecyclerView) findViewById(R.id.play_mode_list);
        playModeArray = UITools.getStringArray(R.array.settings_play_mode);

        btn_settings_submit.setOnClickListener(onClickListener);
        btn_settings_cancel.setOnClickListener(onClickListener);

        currentMode = musicOption.getPlayMode();
        adapter = new SettingsPlayModeAdapter(SettingsPlayModeActivity.this,playModeArray,currentMode);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SettingsPlayModeActivity.this, LinearLayoutManager.VERTICAL,false);
        play_mode_list.setLayoutManager(linearLayoutManager);
        play_mode_list.setAdapter(adapter);
        // The adapter is also the callback, so onPlayModeChanged reaches the same list the user is
        // looking at.
        modeCallback = adapter;


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                // Positions 0 to 3 become the same mode number, so a tap on row 2 gives
                // currentMode 2. Any other position leaves currentMode as it was, but the callback
                // below still fires with that value.
                switch (position) {
                    case 0:
                        currentMode = 0;
                        break;
                    case 1:
                        currentMode = 1;
                        break;
                    case 2:
                        currentMode = 2;
                        break;
                    case 3:
                        currentMode = 3;
                        break;
                }
                modeCallback.onPlayModeChanged(currentMode);
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.cancel) {
                finish();
            } else if (i == R.id.submit) {
                // Order matters here: the mode is stored first, then the adapter is told, then
                // result code 1 is set for the caller, and only then does the screen close.
                musicOption.setPlayMode(currentMode,false);
                modeCallback.onPlayModeChanged(currentMode);
                setResult(1);
                finish();
            }
        }
    };
}
