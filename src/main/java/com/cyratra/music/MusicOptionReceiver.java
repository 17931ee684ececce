/*
 * Turns widget, system UI and power broadcasts into internal music commands. Most widget actions
 * are sent on again as ACTION_MUSIC_INTENT, carrying an integer option code under the
 * "music_option" key plus any room or flag extras. The ACTION_MUSIC_INTENT and
 * ACTION_MUSIC_INFO_NUM cases pass extras to MusicOptionService through startService. Power and
 * app-opening actions call the MusicOptionDefault and ActivityHelper singletons directly. The
 * receiver keeps no state between broadcasts, so each call depends only on the incoming intent.
 */
package com.cyratra.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.utils.LogUtil;

/**
 * 功能描述： 音乐控制广播接收器
 */
public class MusicOptionReceiver extends BroadcastReceiver {
    private static final String ACTION_OPEN_OTHERAPP = "com.cyratra.music.OPEN_OTHERAPP";
    public static final String ACTION_WAKE = "action.sntron.intent.VOICE_WAKE";
    public static final String WIDGET_OPEN_BT = "COM.CYRATRA.MUSIC.WIDGET.OPEN_BT";
    public static final String WIDGET_CLOSE_BT = "COM.CYRATRA.MUSIC.WIDGET.CLOSE_BT";
    public static final String WIDGET_OPEN_OR_CLOSE_BT = "COM.CYRATRA.MUSIC.WIDGET.OPEN_OR_CLOSE_BT";
    public static final String WIDGET_CLOSE_AUX_AND_BT = "COM.CYRATRA.MUSIC.WIDGET.CLOSE_AUX_AND_BT";
    public static final String WIDGET_CLOSE_AUX = "COM.CYRATRA.MUSIC.WIDGET.CLOSE_AUX";
    public static final String WIDGET_OPEN_OR_CLOSE_AUX = "COM.CYRATRA.MUSIC.WIDGET.OPEN_OR_CLOSE_AUX";
    public static final String WIDGET_PLAY_PAUSE  = "COM.CYRATRA.MUSIC.WIDGET.PLAY.PAUSE";
    public static final String WIDGET_NEXT = "COM.CYRATRA.MUSIC.WIDGET.NEXT";
    public static final String WIDGET_PRE = "COM.CYRATRA.MUSIC.WIDGET.PRE";
    public static final String WIDGET_OPEN_FM = "COM.CYRATRA.MUSIC.WIDGET_OPEN_FM";
    public static final String WIDGET_CLOSE_FM = "COM.CYRATRA.MUSIC.WIDGET_CLOSE_FM";
    public static final String WIDGET_OPEN_AUX = "COM.CYRATRA.MUSIC.WIDGET.OPEN_AUX";
    public static final String WIDGET_CLOSE_FM_PAGE = "COM.CYRATRA.MUSIC.WIDGET_CLOSE_FM_PAGE";
    /**
     * Extra key under which every rebroadcast case stores its integer option code;
     * ACTION_MUSIC_INFO_NUM also sets it on the service intent.
     */
    public static final String ACTION_MUSIC_INTENT_OPTION = "music_option";
    /**
     * Extra key whose string tells the option 8 close command which source to close.
     * WIDGET_CLOSE_AUX writes "aux", WIDGET_CLOSE_BT writes "bt", and WIDGET_CLOSE_AUX_AND_BT
     * copies the sender's value.
     */
    public static  final String CLOSE_BT_OR_AUX = "close_bt_or_aux";
    public static final String WIDGET_IS_SYN = "com.cyratra.start_room_syn";
    public static final String ACTION_MUSIC_INTENT = "action.music.intent.option";
    public static final String ACTION_ROOM1_NAME_CHANGE = "com.cyratra.room1_Name_Change";
    public static final String ACTION_ROOM2_NAME_CHANGE = "com.cyratra.room2_Name_Change";
    public static final String ACTION_MUSIC_INFO_NUM = "ACTION.MUSIC.INFO.NUM";
    public static final String MUSIC_POSITION = "Music_num";
    public static final String ACTION_TO_POWER = "com.cyratra.music.POWER";
    /**
     * Extra key read by ACTION_TO_POWER; its string value is handed unchanged to
     * MusicOptionDefault.setPowerOnOrOff.
     */
    public static final String POWER_TYPE = "POWER_TYPE";
    public static final String POWER_OFF = "POWER_TYPE";
    public static final String POWER_ON = "POWER_TYPE";
    public static final String OPEN_APPLICATION = "com.android.SystemUI.OPEN_APPLICATION";
    public static final String SETTINGS = "settings";
    public static final String MORE_APPLICATION = "more_app";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("TAG_action" , action );
        Log.i("test","播放器收到广播="+action);
        // Logs the incoming option code, or 2 when the intent has no music_option extra; the value
        // is only logged here.
        Log.i("test","播放器收到广播  bundle="+intent.getIntExtra(ACTION_MUSIC_INTENT_OPTION,2));
        // The cases that send ACTION_MUSIC_INTENT differ only in the option code and in which
        // extras they carry; unlisted actions reach default and do nothing.
        switch (action) {
            case WIDGET_OPEN_OR_CLOSE_BT:
                // The Bluetooth toggle sends only option 55, with no room extra.
                Intent intent1 = new Intent(ACTION_MUSIC_INTENT);
                Bundle bundle = new Bundle();
                bundle.putInt(ACTION_MUSIC_INTENT_OPTION, 55);
                intent1.putExtras(bundle);
                context.sendBroadcast(intent1);
                break;

            case ACTION_ROOM1_NAME_CHANGE:
                LogUtil.logd(this,"TAG_zero_qgn","收到广播，房间一的名字更改");
                break;

            case ACTION_ROOM2_NAME_CHANGE:
                LogUtil.logd(this,"TAG_zero_qgn","收到广播，房间二的名字更改");
                break;

            case WIDGET_CLOSE_AUX_AND_BT:
                Intent intent2 = new Intent(ACTION_MUSIC_INTENT);
                Bundle  bundle1 = new Bundle();
                bundle1.putInt(ACTION_MUSIC_INTENT_OPTION, 8);
                // The sender chooses the source: its close_bt_or_aux string is copied as is, and
                // null is stored when the extra is absent.
                bundle1.putString(CLOSE_BT_OR_AUX,intent.getStringExtra(CLOSE_BT_OR_AUX));
                intent2.putExtras(bundle1);
                context.sendBroadcast(intent2);
                break;

            case WIDGET_CLOSE_AUX:
                Intent intent10 = new Intent(ACTION_MUSIC_INTENT);
                Bundle bundle7 = new Bundle();
                bundle7.putInt(ACTION_MUSIC_INTENT_OPTION, 8);
                bundle7.putString(CLOSE_BT_OR_AUX,"aux");
                intent10.putExtras(bundle7);
                context.sendBroadcast(intent10);
                LogUtil.logd(this,"TAG_zero","接收到关闭蓝牙的指令");
                break;

            case WIDGET_OPEN_AUX:
                Intent intent3 = new Intent(ACTION_MUSIC_INTENT);
                Bundle  bundle2 = new Bundle();
                // The room defaults to 1 when the sender gives no aux_room_select, so a bare
                // intent opens AUX for room 1 with option 7.
                int  aux_room = intent.getIntExtra("aux_room_select",1);
                LogUtil.logd(this,"TAG_zero_qgn","AUX播放的的房间为:"+aux_room);
                bundle2.putInt("aux_room_select",aux_room);
                bundle2.putInt(ACTION_MUSIC_INTENT_OPTION,7);
                intent3.putExtras(bundle2);
                context.sendBroadcast(intent3);
                break;
            case WIDGET_OPEN_OR_CLOSE_AUX:
                Intent intent4 = new Intent(ACTION_MUSIC_INTENT);
                Bundle  bundle3 = new Bundle();
                bundle3.putInt(ACTION_MUSIC_INTENT_OPTION,56);
                intent4.putExtras(bundle3);
                context.sendBroadcast(intent4);
                break;
            case WIDGET_OPEN_BT:
                Intent intent5 = new Intent(ACTION_MUSIC_INTENT);
                Bundle bundle4 = new Bundle();
                // Works like the AUX case: a missing bt_room_select becomes room 1, and it is sent
                // with option 11.
                int  bt_room = intent.getIntExtra("bt_room_select",1);
                LogUtil.logd(this,"TAG_zero_qgn","BT播放的的房间为:"+bt_room);
                bundle4.putInt("bt_room_select",bt_room);
                bundle4.putInt(ACTION_MUSIC_INTENT_OPTION,11);
                intent5.putExtras(bundle4);
                context.sendBroadcast(intent5);
                break;

            case WIDGET_CLOSE_BT:
                Intent intent6 = new Intent(ACTION_MUSIC_INTENT);
                // Starts from the sender's own extras so they travel on. putInt and putString then
                // overwrite any music_option or close_bt_or_aux the sender set; for example, an
                // incoming music_option of 57 leaves as 8.
                Bundle bundle5 = intent.getExtras();
                if (bundle5 == null) {
                    bundle5 = new Bundle();
                }
                bundle5.putInt(ACTION_MUSIC_INTENT_OPTION,8);
                bundle5.putString(CLOSE_BT_OR_AUX,"bt");
                intent6.putExtras(bundle5);
                context.sendBroadcast(intent6);
                break;

            case WIDGET_PLAY_PAUSE:
                Intent intent7 = new Intent(ACTION_MUSIC_INTENT);
                Bundle bundle6 = new Bundle();
                // flag is copied only when present, so the outgoing bundle has no flag key rather
                // than a null one.
                if(intent.getStringExtra("flag") != null){
                    bundle6.putString("flag", intent.getStringExtra("flag"));
                }
                bundle6.putInt(ACTION_MUSIC_INTENT_OPTION,57);
                intent7.putExtras(bundle6);
                context.sendBroadcast(intent7);
                break;

            case WIDGET_NEXT:
                Intent intent8 = new Intent(ACTION_MUSIC_INTENT);
                // Like WIDGET_CLOSE_BT, the sender's extras are reused and only the option code is
                // replaced, here with 58; WIDGET_PRE does the same with 59.
                Bundle b = intent.getExtras();
                if (b == null) {
                    b = new Bundle();
                }
                b.putInt(ACTION_MUSIC_INTENT_OPTION, 58);
                intent8.putExtras(b);
                context.sendBroadcast(intent8);
                break;

            case WIDGET_PRE:
                Intent intent9 = new Intent(ACTION_MUSIC_INTENT);
                Bundle b1 = intent.getExtras();
                if (b1 == null) {
                    b1 = new Bundle();
                }
                b1.putInt(ACTION_MUSIC_INTENT_OPTION, 59);
                intent9.putExtras(b1);
                context.sendBroadcast(intent9);
                break;

            case WIDGET_OPEN_FM:
                Intent intent11 = new Intent(ACTION_MUSIC_INTENT);
                Bundle bundle8 = new Bundle();
                bundle8.putInt(ACTION_MUSIC_INTENT_OPTION, 60);
                intent11.putExtras(bundle8);
                context.sendBroadcast(intent11);
                break;

            case WIDGET_CLOSE_FM:
                Intent intent12 = new Intent(ACTION_MUSIC_INTENT);
                Bundle bundle9 = new Bundle();
                bundle9.putInt(ACTION_MUSIC_INTENT_OPTION, 62);
                intent12.putExtras(bundle9);
                context.sendBroadcast(intent12);
                break;

            case ACTION_MUSIC_INTENT:
                // When this receiver gets ACTION_MUSIC_INTENT, including the broadcasts built by
                // the cases above, the extras go unchanged to MusicOptionService. With no extras,
                // the service is started without any.
                Intent serviceIntent = new Intent(context, MusicOptionService.class);
                Bundle b2= intent.getExtras();
                if (b2 != null) {
                    serviceIntent.putExtras(b2);
                }
                context.startService(serviceIntent);
                break;

            case WIDGET_IS_SYN:
                intent.getBooleanExtra("isSyn",false);
                break;

            case ACTION_MUSIC_INFO_NUM:
                Intent spimusic = new Intent(context,MusicOptionService.class);
                Bundle b3= intent.getExtras();
                if (b3 != null) {
                    spimusic.putExtras(b3);
                }
                // Set after copying, so option 67 replaces any music_option value in the sender's
                // extras while all other keys pass through.
                spimusic.putExtra(ACTION_MUSIC_INTENT_OPTION, 67);
                context.startService(spimusic);
                break;
            case ACTION_TO_POWER:
                String powerType = intent.getStringExtra(POWER_TYPE);
                // A null or empty power type is ignored, and no power change is made.
                if (!TextUtils.isEmpty(powerType)){
                    MusicOptionDefault.getInstance(context).setPowerOnOrOff(powerType);
                }
                break;
            case OPEN_APPLICATION:
                String str = intent.getStringExtra("value");
                if (!TextUtils.isEmpty(str)){
                    // Only "settings" and "more_app" open something; any other value, or a missing
                    // one, does nothing.
                    switch (str){
                        case SETTINGS:
                            ActivityHelper.getInstance().toSetting();
                            break;
                        case MORE_APPLICATION:
                            ActivityHelper.getInstance().toOtherApp();
                            break;
                    }
                }
                break;
            case ACTION_OPEN_OTHERAPP:
                // Reaches the same destination as OPEN_APPLICATION with "more_app", but needs no
                // extra.
                ActivityHelper.getInstance().toOtherApp();
                break;
            default:
                break;
        }
    }
}
