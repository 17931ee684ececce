/*
 * Holds the SDK's shared string and int constants: service hosts, gateway endpoint URLs formed by
 * appending a path to BASE_URL or OTP_URL, the query-parameter names used when building requests,
 * short request-type keys, and two nested groups of int codes. Every field is static and final, so
 * no instance is ever needed and callers read values directly as Constants.NAME or
 * Constants.WeekDay.NAME.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.constants;

public class Constants {

	/**
	 * Like every primitive and String field here, this is a compile-time constant, so javac copies
	 * its value into each class that reads it; a changed value takes effect only after those
	 * reading classes are recompiled too.
	 */
	public static final boolean isRelease = true;
	public static final int CLIENT_OS_TYPE_VALUE = 2;
	public static final String SDK_VERSION_VALUE = "v1.0";
	public static final String BASE_HOST = "http://api.ximalaya.com/";
    public static final String PLAY_RECORD = "http://play.ximalaya.com/";
	/**
	 * base url
	 */
	public static final String BASE_URL = "http://api.ximalaya.com/openapi-gateway-app";

	/**
	 * otp获取的base url
	 */
	
	public static final String OTP_URL = "http://api.ximalaya.com/openapi-platformcoorp-authenticate-app";
	

	/* 请求字符串的关键字的常量 */
	public static final String CLIENT_OS_TYPE = "client_os_type";
	public static final String UID = "uid";// 用户id
	public static final String OTP = "otp";
	public static final String TYPE = "type";
	public static final String COUNT = "count";
	public static final String PAGE = "page";
	public static final String SORT = "sort";
	public static final String URL = "URL";
	public static final String DEVICE_ID = "device_id";// 设备id

	public static final String SDK_VERSION = "sdk_version";
	

	/**
	 * otp action
	 */
	public static final String GENERATE_OTP_URL = OTP_URL + "/platformcoorp/generate_otp";

	/**
	 * 广告Action
	 */
	public static final String GET_ADVERT = "http://adse.ximalaya.com/soundPatch/";

	/* 数据采集 */
	public static final String XDCS_OFFLINE = "http://xdcs-collector.ximalaya.com/api/v1/offline";
	public static final String XDCS_ONLINE = "http://xdcs-collector.ximalaya.com/api/v1/realtime";

	/**
	 * Each endpoint is BASE_URL followed by a path, joined at compile time; for instance
	 * CATEGORYLISTURL is BASE_URL with "/categories/list" appended, so moving the gateway means
	 * editing BASE_URL only.
	 */
	public static final String CATEGORYLISTURL = BASE_URL + "/categories/list"; // 分类列表
	public static final String TAGLISTURL = BASE_URL + "/tags/list"; // 标签列表
	/**
	 * ALBUMLISTURL and SEARCHALBUMLISTURL carry the same path and are therefore equal strings, so
	 * either name reaches the same endpoint.
	 */
	public static final String ALBUMLISTURL = BASE_URL + "/search/albums"; // 专辑搜索
	public static final String TRACKLISTURL = BASE_URL + "/albums/browse"; // 专辑声音列表
	public static final String TRACKHOTLISTURL = BASE_URL + "/tracks/hot"; // 热门声音
	public static final String BATCHALBUMLISTURL = BASE_URL + "/albums/get_batch"; // 批量获取专辑内容
	public static final String BATCHTRACKLISTURL = BASE_URL + "/tracks/get_batch"; // 批量获取声音
	public static final String SEARCHALBUMLISTURL = BASE_URL + "/search/albums"; // 搜索专辑
	public static final String SEARCHTRACKLISTURL = BASE_URL + "/search/tracks"; // 搜索声音

	public static final String RADIOLISTURL = BASE_URL + "/live/radios"; // 广播电台列表
	public static final String PROGRAMLISTURL = BASE_URL + "/live/program"; // 直播节目单
	public static final String SCHEDULELISTURL = BASE_URL + "/live/schedules"; // 直播排期表
	public static final String PROVINCELISTURL = BASE_URL + "/live/provinces"; // 广播电台省列表

	/**
	 * Although not declared static, these nested classes hold only compile-time constants, which
	 * Java allows in inner classes, so values are read as Constants.EnvironmentId.ONLINE without
	 * any Constants instance. The codes 1, 2 and 4 are distinct single bits.
	 */
	public class EnvironmentId {
		public static final int ONLINE = 1;
		public static final int DEVELOP = 2;
		public static final int TEST = 4;
	}

	/**
	 * Days run from SUNDAY = 0 to SATURDAY = 6, so a valid value lies in 0..6 with the week
	 * starting on Sunday.
	 */
	public class WeekDay {
		public static final int SUNDAY = 0; // 星期日
		public static final int MONDAY = 1;
		public static final int TUESDAY = 2;
		public static final int WEDNESDAY = 3;
		public static final int THURSDAY = 4;
		public static final int FRIDAY = 5;
		public static final int SATURDAY = 6; // 星期六
	}

	/* 请求参数 */
	public static final String APPKEY = "app_key";

	public static final String APPSECRET = "app_secret";

	public static final String ACCESS_TOKEN = "access_token";

	public static final String SIGNATURE = "sig";

	public static final String CATEGORY_ID = "category_id";
	public static final String CATEGORY_NAME = "category_name";
	public static final String ALBUM_ID = "album_id";
	/**
	 * ALBUM_IDS and TRACK_IDS are the same string "ids", so in one map keyed by these names a
	 * track id list would overwrite an album id list.
	 */
	public static final String ALBUM_IDS = "ids";
	public static final String TRACK_IDS = "ids";
	public static final String ALBUM_TITLE = "album_title";
	public static final String TAG_NAME = "tag_name"; // 标签

	public static final String PACKID = "pack_id";

	public static final String SEARCH_KEY = "q"; // 搜索关键字
	public static final String RADIOID = "radio_id";
	public static final String RADIOTYPE = "radio_type";
	public static final String WEEKDAY = "weekday";
	public static final String PROVINCE = "province";
	public static final String PROVINCECODE = "province_code";
	
	public static final String TRACK_BASE_URL = "track_base_url";

	/* REQUEST KEY */
	public static final String CATEGORY = "category";
	public static final String TRACK = "track";
	public static final String ALBUM = "album";
	public static final String SEARCHALBUM = "searchalbum";
	public static final String SEARCHTRACK = "searchtrack";
	public static final String BATCHTRACK = "batchtrack";
	public static final String BATCHALBUM = "batchalbum";
	public static final String TRACKHOT = "trackhot";
	public static final String TAG = "tag";
	public static final String SCHEDULE = "schedule";
	public static final String PROGRAM = "program";
	public static final String RADIO = "radio";

}
