/*
 * Shows the stored play log as a vertical list. onCreate reads every entry through the shared
 * PlayLogUtils, then init binds that list to a PlayLogAdapter on the log_list RecyclerView. On
 * destroy the list is emptied and PlayLogUtils is released.
 */
package com.cyratra.settings.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.PlayLogUtils;
import com.cyratra.settings.adapter.PlayLogAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayLogActivity extends SettingsBaseActivity {
    private List<String> logList=new ArrayList<>();
    private RecyclerView logListView;
    private PlayLogUtils playLogUtils=null;
    private PlayLogAdapter playLogAdapter=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_log);
        playLogUtils=PlayLogUtils.getInstance();
        // Read before init() so the adapter receives the loaded entries rather than the empty
        // initial list.
        logList=playLogUtils.readPlayLog();
        init();
    }

    private void init() {
        logListView= (RecyclerView) findViewById(R.id.log_list);

        LinearLayoutManager llm=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        logListView.setLayoutManager(llm);

        playLogAdapter=new PlayLogAdapter(logList,this);
        logListView.setAdapter(playLogAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logList.clear();
        logList=null;
        playLogUtils.release();
    }
}
