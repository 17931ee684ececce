/*
 * Keeps alarm records in a greenDAO table and turns the enabled ones into AlarmManager broadcasts
 * aimed at AlarmReceiver. A process-wide singleton bound to the application context holds the DAO,
 * a cached list of records and an optional change listener. Every add, delete or update writes the
 * table, refreshes the cache, may notify the listener and then calls calculateNextAlert2. That
 * method arms the broadcasts and advances each record's stored time with calculateAlarm. Record
 * ids travel as the intent's EXTRA_DATA, which the receiver uses to look the record up again.
 */
package com.cyratra.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.bean.YZAlarmDao;
import com.cyratra.music.scenemusic.db.DaoManager;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.utils.EventLog;
import com.cyratra.utils.LocalLog;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class YZAlarmManager {
    private static YZAlarmManager instance;
    private static final String TAG = YZAlarmManager.class.getName();
    Context mContext;
    public static final int AUTO_PLAY_ID = 0;
    /**
     * Cache filled by updateList; only getNextYZAlarm reads it, and it reflects the table as of
     * the last write made through this class.
     */
    private List<YZAlarm> alarms;
    AlarmsChangeListener listener;
    private PendingIntent pi;
    private YZAlarm mAYZAlarm = null;
    YZAlarmDao alarmDao;
    private boolean isAddAlarm = false;
    public static final int TYPE_ALARM_ON = 0;
    public static final int TYPE_ALARM_OFF = 1;
    private Date date = new Date();
    private SPUtil spUtil = null;
    private EventLog eventLog;

    private SimpleDateFormat simpleDateFormat;

    private ExecutorService service = Executors.newSingleThreadExecutor();
    private YZAlarmManager(Context context) {
        mContext = context;
        DaoManager manager = DaoManager.getInstance(context);


        alarmDao = manager.getDaoSession().getYZAlarmDao();

        // Fills the cache before the event log and preferences helper are assigned; updateList
        // uses only the DAO.
        updateList();

        eventLog = EventLog.getDefault();
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());

        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.CHINA);
    }
    /**
     * The context from the first call is kept as its application context; later calls ignore their
     * argument.
     */
    public static YZAlarmManager getInstance(Context context) {
        if (instance == null) {
            instance = new YZAlarmManager(context.getApplicationContext());
        }
        return instance;
    }

	public void setAlarmListener(AlarmsChangeListener listener) {
		this.listener = listener;
	}
	public void removeAlarmListener() {
		this.listener = null;
	}
	private void updateList() {
        alarms = alarmDao.loadAll();
        // Drops the auto-play record from the cached list; when no record has that id,
        // remove(null) finds nothing and the list stays as loaded.
        alarms.remove(getAlarm(AUTO_PLAY_ID));
	}

	public List<YZAlarm> getOnAlarms() {
		// Power-on alarms are records that are not shut-down alarms, excluding audio source 1000,
		// which marks the voice-reminder alarms.
		return alarmDao.queryBuilder().where(YZAlarmDao.Properties.IsShutDown.eq(false),YZAlarmDao.Properties.Audiosrc.notEq(1000)).list();
	}

	public List<YZAlarm> getOffAlarms() {
		return alarmDao.queryBuilder().where(YZAlarmDao.Properties.IsShutDown.eq(true)).list();
	}
	// add YZAlarm
	public boolean addAlarm(final YZAlarm alarm, boolean isCallBackChanged) {
		if (checkAlarm(alarm)) {

			mAYZAlarm = alarm;
			// The next fire time is computed from hour, minute and repeat days before saving, so
			// calculateNextAlert2 below sees a current time.
			final long aitime = calculateAlarm(alarm.getHour(), alarm.getMinute(), new YZAlarm.DaysOfWeek(alarm.daysOfWeek)).getTimeInMillis();
			alarm.setTime(aitime);


			// An existing id means an edit; otherwise a new record is inserted.
			if (alarmDao.load(alarm.getId()) != null) {

				alarmDao.update(alarm);
				Log.d(TAG,"update: [alarm]" + alarm.getTime());

			} else {
				alarmDao.insert(alarm);
				isAddAlarm = true;
			}

			updateList();
			if (isCallBackChanged) {
				if (listener != null) {
					// update the screen,especially when edit a alarm
					listener.onAlarmsChanged();
				}
			}
			// Re-arming runs whether or not the listener was called.
			calculateNextAlert2();

			return true;
		}

		return false;
	}
	
	//check filed pattern
	public boolean checkAlarm(final YZAlarm alarm) {
		// Accepts every alarm, so addAlarm always saves and returns true.
		return true;//如果后续添加根据实际情况补充
	}

	/**
	 * get all YZAlarm
	 */
	private List<YZAlarm> getAllAlarm() {

		List<YZAlarm> yzAlarms = alarmDao.loadAll();
		return yzAlarms;
	}

	private List<YZAlarm> getAllAlarm2() {

		// Enabled records, latest stored time first; calculateNextAlert2 relies on this order to
		// keep the soonest alarm armed.
		List<YZAlarm> yzAlarms = alarmDao.queryBuilder().where(YZAlarmDao.Properties.Enabled.eq(true)).orderDesc(YZAlarmDao.Properties.Time).list();

		return yzAlarms;
	}

	/**
	 * delete selected YZAlarm
	 * 
	 * @param alarm
	 */
	public void deleteAlarm(YZAlarm alarm) {
		alarmDao.delete(alarm);
		updateList();
		if (listener != null) {
			listener.onAlarmsChanged();
		}
		calculateNextAlert2();
	}

	public boolean deleteDuiAlarm(String songId){
		// Expects at most one record per song id; a match is removed, the cache is refreshed and
		// re-arming runs, but the listener is not called.
		YZAlarm yzAlarm = alarmDao.queryBuilder().where(YZAlarmDao.Properties.Song_id.eq(songId)).unique();
		if (yzAlarm != null) {
			alarmDao.delete(yzAlarm);
			updateList();
			calculateNextAlert2();
			return true;
		}else {
			return false;
		}
	}

	/**
	 * 修改闹钟
	 * 
	 * @param alarm
	 */
	public void updateAlarm(YZAlarm alarm) {

		alarmDao.update(alarm);
		updateList();
		if (listener != null) {
			listener.onAlarmsChanged();
		}
		calculateNextAlert2();
	}

	public void updateAlarm(YZAlarm alarm, boolean isCallBack) {

		alarmDao.update(alarm);
		updateList();
		// With isCallBack false the change is saved and cached, but the listener is not told and
		// no alarm is re-armed.
		if (isCallBack) {
			if (listener != null) {
				listener.onAlarmsChanged();
			}
			calculateNextAlert2();
		}
	}

	public YZAlarm getAlarm(long alarmId) {
		// Returns the first match, or null when the id is unknown.
		List<YZAlarm> list = alarmDao.queryBuilder().where(YZAlarmDao.Properties.Id.eq(alarmId)).list();
		if (list.size() == 0) {
			return null;
		} else {
			return list.get(0);
		}
	}
	
	
	/**
	 * two kinds of Alaram,one is fixed, set alram base on time,such as everyday
	 * at 8 points,second is unfixed,such as today at 8 points
	 */
	public YZAlarm getNextYZAlarm() {
		YZAlarm nextAlarm = null;

		long minTime = Long.MAX_VALUE;
		for (int index = 0; index < alarms.size(); index++) {
			YZAlarm data = alarms.get(index);
			if (data.getEnabled()) {
				// A time of 0 has never been computed; the result is stored on the cached object
				// only, not in the table.
				if (data.time == 0) {

					Calendar returnTime = calculateAlarm(data.getHour(), data.getMinute(), new YZAlarm.DaysOfWeek(data.daysOfWeek));
					if (returnTime == null) {
						continue;
					}
					data.time = returnTime.getTimeInMillis();
				}
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(data.time);
				// The two ifs nest, so an alarm becomes the candidate only when it is both earlier
				// than the best so far and still in the future. For cached times now+2h, now-1h
				// and now+30m, the result is the now+30m alarm.
				if (data.time < minTime)

				if (data.time > System.currentTimeMillis()) {
					minTime = data.time;
					nextAlarm = data;
				}
			}
		}
		return nextAlarm;
	}

	/**
	 * 	根据类型获取对应的alarm
	 */
	public static YZAlarm createAlarm(int type) {
		YZAlarm alarm = new YZAlarm();

		// 128 in daysOfWeek is the one-time marker that AlarmReceiver checks; new alarms default
		// to the current hour and minute with volume 100.
		alarm.setDaysOfWeek(128);
		alarm.setHour(TimeUtil.getCurrentHour());
		alarm.setMinute(TimeUtil.getCurrentMin());
		alarm.setVolume(100);//音量

		// Any other type leaves the shut-down flag and audio source unset.
		switch (type) {
			case TYPE_ALARM_ON:
				alarm.setIsShutDown(false);
				alarm.setAudiosrc(14);

				break;
			case TYPE_ALARM_OFF:
				alarm.setIsShutDown(true);

				break;

		}

		return alarm;
	}

	/**
	 * 	获取自动播放的alarm，不存在时创建
	 */
	public YZAlarm getAutoPlayAlarm() {

		// Id 0 is reserved for this record. A missing one is created disabled and saved through
		// addAlarm, which also notifies the listener and re-arms.
		YZAlarm alarm = getAlarm(AUTO_PLAY_ID);
		if (alarm == null) {
			alarm = new YZAlarm();

			alarm.setDaysOfWeek(128);
			alarm.setHour(TimeUtil.getCurrentHour());
			alarm.setMinute(TimeUtil.getCurrentMin());
			alarm.setEnabled(false);
			alarm.setVolume(100);//音量
			alarm.setIsShutDown(false);
			alarm.setId((long) AUTO_PLAY_ID);
			addAlarm(alarm, true);
		}
		return alarm;
	}
	
	
	/**
	 * 为已启用的闹钟重新设置系统定时，并更新各闹钟的下次时间
	 */

	public void calculateNextAlert2() {
		//查询闹钟开机关机设置
		LocalLog.getInstance().log(TAG,"进入calculateNextAlert2,重新计算 调用地点 = " );
		AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

		List<YZAlarm> yzAlarmList = getAllAlarm2();


		for (YZAlarm yzAlarm :
				yzAlarmList) {
			LocalLog.getInstance().log(TAG,yzAlarm.toString());
			//重新设置闹钟数据。
			if (yzAlarm.getIsShutDown()) {
				Intent intent = new Intent();
				intent.setAction(AlarmReceiver.ACTION_ALARM_POWER_OFF);
				intent.putExtra(AlarmReceiver.EXTRA_DATA, yzAlarm.getId());

				if (am != null && yzAlarm.getIsShutDown() && yzAlarm.getTime() > System.currentTimeMillis()) {
					// Every broadcast uses request code 0 and FLAG_CANCEL_CURRENT, and
					// PendingIntent matching ignores extras, so each newly armed alarm replaces
					// the previous one with the same action. Because the list runs from latest to
					// earliest, the last future alarm armed per action is the soonest: with stored
					// times 9:00 and 8:00 tomorrow, 9:00 is set first and then replaced by 8:00.
					PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
					LocalLog.getInstance().log(TAG + "calculateNextAlert2","设置第一组定时关机的数据："
							+ yzAlarm.getTime());
					// From KitKat on, set() may be deferred by the system, so setExact keeps the
					// fire time precise.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						am.setExact(AlarmManager.RTC_WAKEUP, yzAlarm.getTime(), sender);
					} else {
						am.set(AlarmManager.RTC_WAKEUP, yzAlarm.getTime(), sender);
					}
				}

			}else {
				Intent intent = new Intent();
				intent.putExtra(AlarmReceiver.EXTRA_DATA, yzAlarm.getId());
				if (yzAlarm.getAudiosrc() != 1000) {
					intent.setAction(AlarmReceiver.ACTION_ALARM_POWER_ON);
					// Overwritten for each non-voice power-on alarm in the loop, so it ends with
					// the one that has the smallest stored time.
					spUtil.put("settings_clock_boot_id", yzAlarm.getId().longValue());
				} else {
					// Voice alarms carry the song id, url text and formatted time as extras,
					// besides the record id.
					intent.setAction(AlarmReceiver.ACTION_AI_ALARM);
					intent.putExtra(AlarmReceiver.EXTRA_VOICE_VID, yzAlarm.getSong_id());
					intent.putExtra(AlarmReceiver.EXTRA_VOICE_CONTENT, yzAlarm.getUrl());
					final String time = TimeUtil.getDateAndTimeString(yzAlarm.time);
					intent.putExtra(AlarmReceiver.EXTRA_VOICE_TIME, time);
				}

				// Alarms whose stored time has already passed are not armed on this pass.
				if (am != null && yzAlarm.getTime() > System.currentTimeMillis()) {
					LocalLog.getInstance().log(TAG, "设置第一组定时开机的数据：" + yzAlarm.toString());
					PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						am.setExact(AlarmManager.RTC_WAKEUP, yzAlarm.getTime(), sender);
					} else {
						am.set(AlarmManager.RTC_WAKEUP, yzAlarm.getTime(), sender);
					}
				}
			}
			// Arming used the stored time; the recomputed next time is saved afterwards, so an
			// alarm skipped as past becomes armable on the next call.
			yzAlarm.setTime(calculateAlarm(yzAlarm.getHour(), yzAlarm.getMinute(), new YZAlarm.DaysOfWeek(yzAlarm.daysOfWeek)).getTimeInMillis());
			alarmDao.update(yzAlarm);

		}

	}
	private void enableAlarmInternal(final YZAlarm alarm, boolean enabled) {
		if (alarm == null) {
			return;
		}
		if (enabled) {
			YZAlarm.DaysOfWeek daysOfWeek = new YZAlarm.DaysOfWeek(alarm.getDaysOfWeek());
			// Repeating alarms keep their stored time, and only one-time alarms get a fresh one;
			// the save below skips the listener and re-arming.
			if (!daysOfWeek.isRepeatSet()) {
				long time = calculateAlarm(alarm.getHour(), alarm.getMinute(), daysOfWeek).getTimeInMillis();
				alarm.setTime(time);
			}
		}
		updateAlarm(alarm, false);
	}




	/**
	 * Starts from now at the requested hour and minute, moving to tomorrow when that time is not
	 * later than now: at 10:30, asking for 10:30 gives tomorrow at 10:30.
	 */
	public static Calendar calculateAlarm(int hour, int min, YZAlarm.DaysOfWeek daysOfWeek) {

		Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        //update current want to set hour and min,move to next day
		int nowHour = c.get(Calendar.HOUR_OF_DAY);
		int nowMinute = c.get(Calendar.MINUTE);
		if (hour < nowHour || (hour == nowHour && min <= nowMinute)) {
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		LogUtil.logd(1, "alarm", "calculateAlarm hour=" + hour + " min=" + min);
		LogUtil.logd(1, "alarm", "calculateAlarm nowHour=" + nowHour + " nowMinute=" + nowMinute);

		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, min);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		// Indexes 0 to 6 map Monday to Sunday; any other value leaves the date as computed above.
		int day = daysOfWeek.getNextDay(c);

		LogUtil.logd(1, "alarm", "calculateAlarm day=" + day);

		switch (day) {
		case 0:
			c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			break;
		case 1:
			c.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
			break;
		case 2:
			c.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
			break;
		case 3:
			c.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
			break;
		case 4:
			c.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
			break;
		case 5:
			c.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
			break;
		case 6:
			c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			break;

		default:
			break;
		}
		// Setting DAY_OF_WEEK stays within the calendar's current week, so the result can lie in
		// the past; it is then pushed one week ahead unless getNextDay returned 128. On Wednesday
		// at 10:00, index 0 with 08:00 gives this week's Monday at 08:00, which is past, so the
		// result becomes next Monday at 08:00.
		if (day != 128 && c.getTimeInMillis() < System.currentTimeMillis()) {
			LogUtil.logd(1, "calculateAlarm", "next week" + c.getTimeInMillis());
			// Adding one to DAY_OF_WEEK_IN_MONTH moves the date seven days forward.
			c.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);

		}
		LogUtil.logd(1, "calculateAlarm", "getTimeInMillis" + c.getTimeInMillis());
		return c;
	}

	/**
	 * Called after writes that change the stored alarms, so screens can reload.
	 */
	public interface AlarmsChangeListener {
		void onAlarmsChanged();
	}

}
