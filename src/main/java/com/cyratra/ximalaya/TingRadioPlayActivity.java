/*
 * Shows a live radio station's program schedule with playback controls, and drives playback by
 * sending option-coded intents to TingPlayService rather than commanding the player directly. On
 * resume it compares the shared XMLYSource current radio with the schedule id last shown and, when
 * they differ, asks XMLYQueryOption for the schedule. The results come back as messages to a
 * main-thread handler, which loads the list into the adapter or offers a retry dialog. Player
 * events from XmPlayerManager reach the inner listener, which updates the play button, seek bar
 * and program labels and shows a loading dialog while buffering. Receivers registered in onResume
 * and removed in onPause let other components pick a program or send this screen to the
 * background.
 */
package com.cyratra.ximalaya;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.cyratra.config.Config;
import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.ximalaya.entity.XMLYSource;
import com.cyratra.ximalaya.option.XMLYQueryOption;
import com.cyratra.ximalaya.option.XMLYRemoteUpdateOption;
import com.cyratra.ximalaya.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class TingRadioPlayActivity extends BaseActivity {
    private LayoutInflater inflater;
    /**
     * 播放列表
     **/
    private List<Schedule> list = new ArrayList<Schedule>();
    /**
     * 调度信息Ｉｄ
     **/
    private long currentScheduleId;
    /**
     * 当前播放节目位置
     **/
    private int currentPosition;
    /**
     * Pull-to-load and pull-to-refresh are turned off in initView, so this list changes only when
     * a schedule result arrives.
     */
    private XListView xListView;
    /**
     * 查询播放信息广播接收者
     **/
    BroadcastReceiver queryPlayInfoReceiver = new BroadcastReceiver() {
        // Registered only between onResume and onPause, so requests broadcast while the activity
        // is in the background are not received.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_QUERY_PLAY_INFO")) {
                // The -1 default means a broadcast without the extra fails the range check below
                // and plays nothing.
                int cate_position = intent.getIntExtra("cate_position", -1);
                if (list != null && cate_position >= 0 && cate_position <= list.size()) {
                    playRadio(cate_position);
                }
            }
        }
    };
    /**
     * Created in onCreate, added to XmPlayerManager there and removed in onDestroy; its
     * constructor also builds the buffering dialog.
     */
    private XMLYRadioPlayerListener xMLYRadioPlayerListener;
    /**
     * 返回广播接收者
     **/
    BroadcastReceiver backReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both dialogs are dismissed first so neither is still showing when the task is
            // brought back to the front.
            if (intent.getAction().equals("ACTION_CLICK_BACK")) {
                if (alertDialog2 != null && alertDialog2.isShowing()) {
                    alertDialog2.dismiss();
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The whole task goes to the background instead of finishing, so the activity and
                // its player listener stay alive.
                moveTaskToBack(true);
            }
        }
    };
    /**
     * Created by the first schedule result in the handler; later results only notify it.
     */
    private MyRadioScheduleAdapter adapter;
    private RelativeLayout programLayout;
    private ImageView programSwitch;
    private Radio radio;
    private SeekBar time;
    private TextView totalTime, currentTime;
    private TextView radioTitle;
    private TextView programName;
    private TextView playTimes;
    private ImageView playOrPause, next, preview;
    /**
     * Obtained in initData; status events arrive through xMLYRadioPlayerListener, while commands
     * go out as TingPlayService intents.
     */
    public XmPlayerManager xmPlayerManager;
    private String radioName = "";
    /**
     * Cursor over schedule indices moved by the next and preview buttons; onSoundSwitch resets it
     * to the index actually playing.
     */
    int scheduleposition;

    /**
     * initData runs first because it obtains xmPlayerManager, which the listener registration at
     * the end needs; xmlySource is first read in onResume, so assigning it after initView is
     * enough.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ting_play_radio_layout);

        queryOption = XMLYQueryOption.getInstance();
        initData();
        initView();
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        xmlySource = XMLYSource.getInstance();
        xMLYRadioPlayerListener = new XMLYRadioPlayerListener();
        xmPlayerManager.addPlayerStatusListener(xMLYRadioPlayerListener);
    }

    @Override
    protected void onStart() {
        // Passes code 4 to XMLYRemoteUpdateOption each time the activity becomes visible.
        XMLYRemoteUpdateOption.getInstance().updateUI(4);
        super.onStart();
    }

    @Override
    protected void onResume() {
        // When module_rtsp is set, the navigation and status bars are hidden again on every
        // resume; sticky mode lets bars swiped into view hide themselves afterwards.
        if (Config.config.module_rtsp) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            // hide nav bar
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            // hide status bar
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Refetches only when the shared current radio carries a different schedule id. Example:
        // last shown id 10 and curRadio id 12 start a query, while returning with id 10 reuses the
        // loaded list.
        if (currentScheduleId != xmlySource.curRadio.getScheduleID()) {
            radio = xmlySource.curRadio;
            radioName = radio.getRadioName();
            // Updated before the query so both query arguments carry the new id, and a later
            // resume on the same station skips this block.
            currentScheduleId = radio.getScheduleID();
            radioTitle.setText(radioName);
            queryOption.querySchedule(radio.getScheduleID(), handler, currentScheduleId);
        }
        // Sets the button from the player's present state rather than waiting for the next status
        // callback.
        if (xmPlayerManager.isPlaying()) {
            playOrPause.setImageResource(R.drawable.xmly_music_pause_selector);
        } else {
            playOrPause.setImageResource(R.drawable.xmly_music_play_selector);
        }
        // Stores 100 in the shared XMLYSource playState each time this screen resumes.
        xmlySource.playState = 100;

        // Receivers are registered here and unregistered in onPause; the two must stay paired,
        // because unregistering a receiver that is not registered throws IllegalArgumentException.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_CLICK_BACK");
        registerReceiver(backReceiver, intentFilter);

        IntentFilter queryPlayInfoIntent = new IntentFilter();
        queryPlayInfoIntent.addAction("ACTION_QUERY_PLAY_INFO");
        registerReceiver(queryPlayInfoReceiver, queryPlayInfoIntent);
        super.onResume();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(backReceiver);
        unregisterReceiver(queryPlayInfoReceiver);
        // Only the retry dialog is dismissed here; the buffering dialog is left to the player
        // callbacks.
        if (alertDialog2 != null && alertDialog2.isShowing()) {
            alertDialog2.dismiss();
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops the player manager from calling into the views of a
        // destroyed activity.
        xmPlayerManager.removePlayerStatusListener(xMLYRadioPlayerListener);
        xMLYRadioPlayerListener = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and the task moved to the background, so playback and this activity
        // survive; super only sees other keys.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化界面
     **/
    private void initView() {
        radioTitle = (TextView) findViewById(R.id.ting_playing_radio_name1);
        programName = (TextView) findViewById(R.id.ting_play_radio_program_name);
        playTimes = (TextView) findViewById(R.id.ting_play_radio_program_time);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        xListView = (XListView) findViewById(R.id.ting_radio_schedule_xlistview);
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of schedule indices, so tapping row 1 plays schedule
                // entry 0.
                playRadio(position - 1);
            }
        });
        programLayout = (RelativeLayout) findViewById(R.id.ting_play_radio_xlist_title);
        programSwitch = (ImageView) findViewById(R.id.ting_radio_program_list);
        time = (SeekBar) findViewById(R.id.ting_play_radio_seekbar);
        currentTime = (TextView) findViewById(R.id.ting_play_radio_currenttime);
        totalTime = (TextView) findViewById(R.id.ting_play_radio_totaltime);
        programSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the schedule panel between visible and gone.
                if (programLayout.getVisibility() == View.VISIBLE) {
                    programLayout.setVisibility(View.GONE);
                } else {
                    programLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        playOrPause = (ImageView) findViewById(R.id.ting_radio_playorpause);
        next = (ImageView) findViewById(R.id.ting_radio_next);
        preview = (ImageView) findViewById(R.id.ting_radio_preview);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward cyclically over entries 0 to currentPosition. Example:
                // currentPosition 5 and scheduleposition 5 gives 6, and 6 % 6 plays entry 0.
                scheduleposition++;
                playRadio(scheduleposition % (currentPosition + 1));
            }
        });
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back, and going below 0 wraps to currentPosition. Example: currentPosition
                // 5 and scheduleposition 0 gives -1, so the cursor becomes 5 and entry 5 plays.
                scheduleposition--;
                if (scheduleposition >= 0) {
                    playRadio(scheduleposition % (currentPosition + 1));
                } else {
                    scheduleposition = currentPosition;
                    playRadio(scheduleposition);
                }
            }
        });
        playOrPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from stopping AirPlay is printed and ignored, so the play/pause
                // command below still runs.
                try {
                    AirplayModule.getInstance(TingRadioPlayActivity.this).stopAirPlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 播放暂停ximalaya
                playOrPause();
            }
        });
        time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded; progress set by onPlayProgress also fires this
                // callback with fromUser false and must not trigger a seek.
                if (fromUser) {
                    seek(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * 显示进度对话框
     **/
    private AlertDialog.Builder builder;
    /**
     * Buffering and loading dialog, created in the listener constructor and shown through
     * immersiveModeShow.
     */
    private AlertDialog dialog;
    private XMLYSource xmlySource;
    private XMLYQueryOption queryOption;
    /**
     * Retry dialog for schedule queries, built in initData and shown by the handler.
     */
    private AlertDialog alertDialog2;
    private AlertDialog.Builder builder2;
    /**
     * Spinner shown while a schedule query is running.
     */
    private ProgressBar progressBar1;

    /**
     * 初始化私有数据
     **/
    private void initData() {
        xmPlayerManager = XmPlayerManager.getInstance(this);
        // Sends play mode 3 to TingPlayService as soon as the player manager exists.
        setPlayMode(3);
        // 重新查询节目单的对话框
        builder2 = new AlertDialog.Builder(this);
        builder2.setNegativeButton(R.string.ting_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder2.setMessage(R.string.ting_dialog_message).setPositiveButton(R.string.ting_dialog_sure, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reruns the query for the current radio; radio is set in onResume, and this
                // dialog only appears after a query started there has reported back.
                queryOption.querySchedule(radio.getScheduleID(), handler, currentScheduleId);
            }
        });
        alertDialog2 = builder2.create();
    }

    // 点击事件入口
    public void onClick(View v) {
        // Routes the click to onBackPressed, unlike the back key, which onKeyDown turns into
        // moveTaskToBack.
        onBackPressed();
    }

    /**
     * 数据查询异步回调handler
     **/
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Bound to the main looper so query results delivered from any thread can update views.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 300:
                    // Code 300 shows the spinner; 500, 400 and 200 hide it, with 500 loading data
                    // and 200 also offering a retry.
                    progressBar1.setVisibility(View.VISIBLE);
                    break;
                case 500:
                    // Replaces list with the cached schedule for this radio's id and copies the
                    // live index from TingPlayService; the adapter reads both fields on every
                    // call, so notifying it is enough to redraw.
                    list = xmlySource.mapSchedule.get(radio.getScheduleID());
                    currentPosition = TingPlayService.currentPosition;
                    if (adapter == null) {
                        adapter = new MyRadioScheduleAdapter();
                        xListView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    progressBar1.setVisibility(View.GONE);
                    break;
                case 400:
                    progressBar1.setVisibility(View.GONE);
                    break;
                case 200:
                    // Skipped while the activity is finishing, since its window is going away, and
                    // skipped when the dialog is already visible, so no duplicate show happens.
                    if (!isFinishing() && !alertDialog2.isShowing()) {
                        immersiveModeShow(alertDialog2);
                    }
                    progressBar1.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * 设置沉浸式
     *
     * @param alertDialog2
     */
    private void immersiveModeShow(AlertDialog alertDialog2) {
        // With module_virtual_key set, the window is made non-focusable while it is shown so the
        // bars stay hidden, the hiding flags are copied onto the dialog's decor view, and clearing
        // the flag afterwards lets it take input again; otherwise the dialog is shown plainly.
        if (Config.config.module_virtual_key) {
            alertDialog2.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            alertDialog2.show();
            alertDialog2.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            // hide nav bar
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            // hide status bar
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            alertDialog2.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            alertDialog2.show();
        }
    }

    /**
     * 界面适配器 显示节目菜单
     **/
    class MyRadioScheduleAdapter extends BaseAdapter {
        /**
         * Holder kept in each row's tag so recycled rows skip the findViewById lookups.
         */
        class ScheduleHolder {
            TextView title;
            TextView time;
        }

        public MyRadioScheduleAdapter() {
        }

        @Override
        public int getCount() {
            // Reads the list field on each call, so replacing list and calling
            // notifyDataSetChanged shows the new schedule.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rootView = null;
            ScheduleHolder holder;
            if (null == convertView) {
                // New rows are inflated without a parent; recycled rows reuse the holder stored in
                // their tag.
                rootView = inflater.inflate(R.layout.ting_shedule_item, null);
                holder = new ScheduleHolder();
                holder.title = (TextView) rootView.findViewById(R.id.schedule_title);
                holder.time = (TextView) rootView.findViewById(R.id.schedule_time);
                rootView.setTag(holder);
            } else {
                rootView = convertView;
                holder = (ScheduleHolder) convertView.getTag();
            }

            Schedule schedule = list.get(position);
            // The colour is reset to white on every bind because rows are recycled; entries after
            // currentPosition are then greyed. Example: currentPosition 3 greys rows 4 and later.
            holder.title.setTextColor(0xffffffff);
            if (position > currentPosition) {
                holder.title.setTextColor(0xFFA0A0A0);
            }
            String name = schedule.getRelatedProgram().getProgramName();
            // A null name or the literal text null is replaced by a fixed end-of-broadcast label.
            if (null == name || name.equals("null")) {
                name = "全天播音结束";
            }
            holder.title.setText(name);
            // Shows the slot as start-end, joining the two time strings from the schedule.
            holder.time.setText(new StringBuffer(schedule.getStartTime()).append("-").append(schedule.getEndTime()));
            return rootView;
        }

    }

    /**
     * Divides by 1000, so the input is in milliseconds, and formats mm:ss without capping minutes.
     * Example: 125000 gives 125 s, that is 2 min 5 s, so 02:05; 3725000 gives 62:05.
     */
    public String ShowTime(int time) {
        time /= 1000;
        int minute = time / 60;
        int hour = minute / 60;
        int second = time % 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Each helper below starts TingPlayService with an option code in the bundle, and the service
     * carries out the command; this one sends 106 with no arguments.
     */
    private void updateRadio() {
        Intent intent = new Intent(this, TingPlayService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("option", 106);
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * Sends option 104 with no arguments.
     */
    private void updateRadioList() {
        Intent intent = new Intent(this, TingPlayService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("option", 104);
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * Sends option 101 with the schedule index under the position key; used by list clicks, next
     * and preview, and the query broadcast.
     */
    private void playRadio(int position) {
        Intent intent = new Intent(this, TingPlayService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("option", 101);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * Sends option 103 with the seek bar progress, in the same units onPlayProgress reports.
     */
    private void seek(int position) {
        Intent intent = new Intent(this, TingPlayService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("option", 103);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * Sends option 107 only; the button icon changes later through onPlayStart or onPlayPause.
     */
    private void playOrPause() {
        Intent intent = new Intent(this, TingPlayService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("option", 107);
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * Carries the mode value under the position key together with option 102.
     */
    private void setPlayMode(int mode) {
        Intent intent = new Intent(this, TingPlayService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("option", 102);
        bundle.putInt("position", mode);
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * Turns player status events into UI changes, touching the activity's views directly.
     */
    class XMLYRadioPlayerListener implements IXmPlayerStatusListener {
        public XMLYRadioPlayerListener() {
            // Builds the shared buffering dialog, so dialog is only non-null once this listener
            // exists.
            builder = new AlertDialog.Builder(TingRadioPlayActivity.this);
            dialog = builder.create();
        }

        @Override
        public void onBufferProgress(int position) {
            Log.i("tingximalaya", "onBufferProgress");
        }

        @Override
        public void onBufferingStart() {
            Log.i("tingximalaya", "onBufferingStart");
            // Shown while buffering and closed again by onBufferingStop, onSoundPrepared or
            // onError.
            dialog.setMessage("正在缓冲");
            immersiveModeShow(dialog);
        }

        @Override
        public void onBufferingStop() {
            Log.i("tingximalaya", "onBufferingStop");
            dialog.cancel();
        }

        @Override
        public boolean onError(XmPlayerException e) {
            Log.i("tingximalaya", "onError");
            // On any player error the button returns to play, the loading dialog closes and a
            // fixed program-not-found toast appears.
            playOrPause.setImageResource(R.drawable.xmly_music_play_selector);
            dialog.cancel();
            Utils.showToast(TingRadioPlayActivity.this, "节目不存在");
            return false;
        }

        @Override
        public void onPlayPause() {
            Log.i("tingximalaya", "onPlayPause");
            playOrPause.setImageResource(R.drawable.xmly_music_play_selector);
        }

        @Override
        public void onPlayProgress(int current, int duration) {
            Log.i("tingximalaya", "onPlayProgress");
            // current and duration drive both the seek bar and the mm:ss labels, so seek bar
            // progress uses the units that seek sends back.
            time.setProgress(current);
            time.setMax(duration);
            currentTime.setText(ShowTime(current));
            totalTime.setText(ShowTime(duration));
        }

        @Override
        public void onPlayStart() {
            Log.i("tingximalaya", "onPlayStart");
            playOrPause.setImageResource(R.drawable.xmly_music_pause_selector);
        }

        @Override
        public void onPlayStop() {
            Log.i("tingximalaya", "onPlayStop");
            playOrPause.setImageResource(R.drawable.xmly_music_play_selector);
        }

        @Override
        public void onSoundPlayComplete() {
            Log.i("tingximalaya", "onSoundPlayComplete");
        }

        @Override
        public void onSoundPrepared() {
            // Ends the loading dialog opened by onSoundSwitch once the sound is ready.
            dialog.cancel();
            Log.i("tingximalaya", "onSoundPrepared");
        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            Log.i("tingximalaya", "onSoundSwitch");
            // A loading dialog opens on every switch and stays until onSoundPrepared,
            // onBufferingStop or onError cancels it.
            dialog.setMessage("正在加载中...");
            immersiveModeShow(dialog);
            // Live radio: the cursor snaps to currentPosition, the labels come from the radio and
            // its current slot, and seeking is disabled with a live label in place of the times.
            if (TingPlayService.isRadio) {
                scheduleposition = currentPosition;
                String programname = "";
                String programtime = "";
                // An empty or short list throws here; the exception is printed and whatever was
                // read before it is shown.
                try {
                    programname = radio.getProgramName();
                    programtime = new StringBuffer(list.get(currentPosition).getStartTime()).append("-").append(list.get(currentPosition).getEndTime()).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Null or the literal text null becomes a fixed no-program label.
                programName.setText((programname == null) || programname.equals("null") ? "暂无节目" : programname);
                playTimes.setText(programtime);
                currentTime.setText(R.string.live_radio_program);
                totalTime.setText(null);
                time.setEnabled(false);
            } else {
                // Non-live playback: seeking is enabled and the cursor follows the player's
                // current index, which also selects the schedule entry to show.
                time.setEnabled(true);
                scheduleposition = xmPlayerManager.getCurrentIndex();
                // An index out of range throws before either setText runs, leaving the previous
                // labels untouched.
                try {
                    String programname = list.get(scheduleposition).getRelatedProgram().getProgramName();
                    String programtime = new StringBuffer(list.get(scheduleposition).getStartTime()).append("-").append(list.get(scheduleposition).getEndTime()).toString();
                    programName.setText((programname == null || programname.equals("null")) ? "暂无节目" : programname);
                    playTimes.setText(programtime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** BaseActivity sets this layout before onCreate below sets it again and binds its views. */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.ting_play_radio_layout;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
    }
}
