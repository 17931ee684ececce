/*
 * Builds a drop-down menu of music sources (local, favourites, online, scene, QQ music, Bluetooth,
 * AUX) anchored under a parent view, and turns a tapped row into a source switch on the shared
 * MusicOptionDefault instance. The constructor inflates the layout, sizes the window and wires
 * every button to this class as click listener. Whether the Bluetooth, AUX and QQ rows appear
 * depends on ReadConfigFile and LoadApplicationUtils. The window height is worked out from those
 * same flags so that it matches the rows that are visible. Every click, known or not, ends by
 * closing the window.
 */
package com.cyratra.music.activity.popwindown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cyratra.launcher.apputils.LoadApplicationUtils;
import com.cyratra.music.R;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.settings.ReadConfigFile;

public class SourcePopWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "SourcePopWindow";

    private Context context;
    private View parent,contentView;
    private Button localMusic,favMusic,btMusic,auxMusic,qqMusic, SceneMusic, onlineMusic,localNet;
    private View btLine,auxLine,qqMusicLine;
    private int selectID = R.id.source_local_music;
    private boolean isClick = false;
    private MusicOptionDefault musicOptionDefault;

    public SourcePopWindow(Context context, View parent) {
        this.context = context;
        this.parent = parent;
        musicOptionDefault = MusicOptionDefault.getInstance(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.source_pop_layout, null);
        setContentView(contentView);
        setWidth(130);
        // Height is 200 as a base, plus 100 when the Bluetooth flag is on (it reveals both the bt
        // and aux rows) and plus 50 when QQ music is present. For example, both flags on gives 200
        // + 100 + 50 = 350. The same cascade runs again in show(), so these values only size the
        // window until it is first opened.
        if (ReadConfigFile.getInstance().getBluetoothStates() && LoadApplicationUtils.getInstance().getIsContainQQMusic()) {
            setHeight(350);
        } else if (ReadConfigFile.getInstance().getBluetoothStates()) {
            setHeight(300);
        } else if (LoadApplicationUtils.getInstance().getIsContainQQMusic()){
            setHeight(250);
        } else {
            setHeight(200);
        }
        // Focusable plus outside-touchable lets a tap outside the menu close it and sends key
        // input to the popup while it is open.
        setFocusable(true);
        setOutsideTouchable(true);
        initView(contentView);
    }

    private void initView(View view) {
        onlineMusic = (Button) view.findViewById(R.id.source_online_music);
        onlineMusic.setOnClickListener(this);
        localMusic = (Button) view.findViewById(R.id.source_local_music);
        localMusic.setOnClickListener(this);
        SceneMusic = (Button) view.findViewById(R.id.source_scene_music);
        SceneMusic.setOnClickListener(this);
        btMusic = (Button) view.findViewById(R.id.source_bt);
        btMusic.setOnClickListener(this);
        btLine = view.findViewById(R.id.bt_line);
        qqMusic = (Button) view.findViewById(R.id.source_qq_music);
        qqMusic.setOnClickListener(this);
        qqMusicLine = view.findViewById(R.id.qq_music_line);
        // The row and its divider go to GONE, not INVISIBLE, so they take no space; that is what
        // lets the 100-unit height step line up with the rows.
        if (ReadConfigFile.getInstance().getBluetoothStates()) {
            btMusic.setVisibility(View.VISIBLE);
            btLine.setVisibility(View.VISIBLE);
        } else {
            btMusic.setVisibility(View.GONE);
            btLine.setVisibility(View.GONE);
        }
        auxMusic = (Button) view.findViewById(R.id.source_aux);
        auxMusic.setOnClickListener(this);
        auxLine = view.findViewById(R.id.aux_line);
        // The AUX row follows the same Bluetooth flag as the bt row, not a setting of its own.
        if (ReadConfigFile.getInstance().getBluetoothStates()) {
            auxMusic.setVisibility(View.VISIBLE);
            auxLine.setVisibility(View.VISIBLE);
        } else {
            auxMusic.setVisibility(View.GONE);
            auxLine.setVisibility(View.GONE);
        }
        favMusic = (Button) view.findViewById(R.id.source_fav);
        favMusic.setOnClickListener(this);
        // localNet gets this listener but onClick has no case for its id, so a tap on it only
        // dismisses the window.
        localNet = (Button) view.findViewById(R.id.source_local_net);
        localNet.setOnClickListener(this);
    }

    public void setClickPosition(int id,boolean isClick){
        this.selectID = id;
        this.isClick = isClick;

    }

    /**
     * Does nothing when already showing. Otherwise it re-reads whether QQ music is present on
     * every open, so the QQ row and the height reflect the current state rather than the state at
     * construction.
     */
    public void show(){
        if(!isShowing()) {
            if (LoadApplicationUtils.getInstance().getIsContainQQMusic()) {
                qqMusic.setVisibility(View.VISIBLE);
                qqMusicLine.setVisibility(View.VISIBLE);
            } else {
                qqMusic.setVisibility(View.GONE);
                qqMusicLine.setVisibility(View.GONE);
            }
            if (ReadConfigFile.getInstance().getBluetoothStates() && LoadApplicationUtils.getInstance().getIsContainQQMusic()) {
                setHeight(350);
            } else if (ReadConfigFile.getInstance().getBluetoothStates()) {
                setHeight(300);
            } else if (LoadApplicationUtils.getInstance().getIsContainQQMusic()){
                setHeight(250);
            } else {
                setHeight(200);
            }
            // The x offset is half the parent's layout-params width plus 10; for example, a width
            // of 80 gives 50 to the right. A y of -5 pulls the menu slightly over the anchor's
            // bottom edge. It reads layout params, not the measured width, so the anchor needs an
            // explicit width.
            showAsDropDown(parent, parent.getLayoutParams().width / 2 + 10, -5);
        }
    }

    @Override
    public void dismiss(){
        if(isShowing()){
            super.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // bt and aux rows go through doSwitchSource; the other rows go through
        // doSwitchIntentSource, each with a fixed code per row.
        switch (v.getId()){
            case R.id.source_bt:
                musicOptionDefault.doSwitchSource(5);
                break;
            case R.id.source_local_music :
                musicOptionDefault.doSwitchIntentSource(0);
                break;
            case R.id.source_fav:
                musicOptionDefault.doSwitchIntentSource(6);
                break;
            case R.id.source_aux:
                musicOptionDefault.doSwitchSource(3);
                break;
            case R.id.source_online_music:
                musicOptionDefault.doSwitchIntentSource(19);
                break;
            case R.id.source_scene_music:
                musicOptionDefault.doSwitchIntentSource(11);
                break;
            case R.id.source_qq_music:
                musicOptionDefault.doSwitchIntentSource(20);
                break;
        }
        dismiss();
    }
}
