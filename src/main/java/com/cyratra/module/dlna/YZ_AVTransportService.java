/*
 * Serves the UPnP AVTransport actions for a renderer by looking up the YzMPlayer for each instance
 * id in the players map and delegating to it. The query actions return the player's current media,
 * transport and position info. Stop, play, pause and seek are passed on to the player's controls.
 * setAVTransportURI checks the URI, pulls title, artist and cover art out of the DIDL metadata by
 * plain text search, and turns the title into a cleaned key. It then hands a NetMusic and the raw
 * metadata to the player. Every action resolves its player through getInstance first, so an
 * unknown id fails with INVALID_INSTANCE_ID before any other check.
 */
package com.cyratra.module.dlna;

import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.bean.NetMusic;
import com.cyratra.util.FormatUtil;

import java.net.URI;
import java.util.Map;

import org.fourthline.cling.model.types.ErrorCode;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.support.avtransport.AVTransportErrorCode;
import org.fourthline.cling.support.avtransport.AVTransportException;
import org.fourthline.cling.support.avtransport.AbstractAVTransportService;
import org.fourthline.cling.support.lastchange.LastChange;
import org.fourthline.cling.support.model.DeviceCapabilities;
import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PlayMode;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.SeekMode;
import org.fourthline.cling.support.model.StorageMedium;
import org.fourthline.cling.support.model.TransportAction;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportSettings;

/**
 * 播放服务
 * */
@SuppressWarnings({"unchecked", "rawtypes"})
public class YZ_AVTransportService extends AbstractAVTransportService {
    private static final String TAG = YZ_AVTransportService.class.getName();

    // Maps instance ids to players and is kept by reference as passed in. getInstance and
    // getCurrentInstanceIds read it live on every call, so entries added or removed through the
    // same map are seen without rebuilding the service.
    private final Map<UnsignedIntegerFourBytes, YzMPlayer> players;

    protected YZ_AVTransportService(LastChange lastChange, Map<UnsignedIntegerFourBytes, YzMPlayer> players) {
        super(lastChange);
        this.players = players;
        Log.e(TAG, "<<<<<< YZ_AVTransportService >>>>>>>>>");
    }

    protected Map<UnsignedIntegerFourBytes, YzMPlayer> getPlayers() {
        return players;
    }

    // Every action goes through here, so a missing entry becomes the AVTransport
    // INVALID_INSTANCE_ID error instead of a null player.
    protected YzMPlayer getInstance(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        YzMPlayer player = getPlayers().get(instanceId);
        if (player == null)
            throw new AVTransportException(AVTransportErrorCode.INVALID_INSTANCE_ID);
        return player;
    }

    @Override
    public MediaInfo getMediaInfo(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        Log.d(TAG, "========= YDQ::getMediaInfo:");
        return getInstance(instanceId).getCurrentMediaInfo();
    }

    @Override
    public TransportInfo getTransportInfo(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        Log.d(TAG, "========= YDQ::getTransportInfo:");
        return getInstance(instanceId).getCurrentTransportInfo();
    }

    @Override
    public PositionInfo getPositionInfo(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        Log.d(TAG, "========= YDQ::getPositionInfo:");
        return getInstance(instanceId).getCurrentPositionInfo();
    }

    @Override
    public DeviceCapabilities getDeviceCapabilities(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        Log.i(TAG, "========= YDQ::getDeviceCapabilities");
        // Called only to reject unknown instance ids; the capabilities returned are fixed to
        // network storage whatever the player is doing.
        getInstance(instanceId);
        return new DeviceCapabilities(new StorageMedium[]{StorageMedium.NETWORK});
    }

    @Override
    public TransportSettings getTransportSettings(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        Log.i(TAG, "========= YDQ::getTransportSettings");
        // Used only to validate the id; the play mode is always reported as NORMAL.
        getInstance(instanceId);
        return new TransportSettings(PlayMode.NORMAL);
    }

    @Override
    public void stop(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        Log.i(TAG, "========= YDQ::stop ***********************");
        getInstance(instanceId).stop();
    }

    @Override
    public void play(UnsignedIntegerFourBytes instanceId, String speed) throws AVTransportException {
        Log.i(TAG, "========= YDQ::play");
        getInstance(instanceId).play();
    }

    // 暂停
    @Override
    public void pause(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        Log.i(TAG, "========= YDQ::pause");
        getInstance(instanceId).pause();
    }

    // 录制不实现
    @Override
    public void record(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        Log.i(TAG, "========= YDQ::record");
    }

    // Converts an H:MM:SS or MM:SS string to whole seconds by splitting on colons, e.g.
    // "01:02:05" gives 1*3600 + 2*60 + 5 = 3725; fractional seconds are dropped. A string with no
    // colon, or whose first colon is at index 0, returns 0.
    public static int getRealTime(String curTime) {
        if (curTime.indexOf(":") > 0) {
            String[] curTimes = curTime.split(":");
            int seconds = 0;
            for (String part : curTimes) {
                seconds = seconds * 60 + (int) Double.parseDouble(part);
            }
            return seconds;
        } else
            return 0;
    }

    // 用于移动播放进度
    @Override
    public void seek(UnsignedIntegerFourBytes instanceId, String unit, String target) throws AVTransportException {
        Log.i(TAG, "========= YDQ::seek");
        // Checked before the unit is parsed, so an unknown instance reports INVALID_INSTANCE_ID
        // rather than a seek-mode error.
        getInstance(instanceId);
        try {
            SeekMode seekMode = SeekMode.valueOrExceptionOf(unit);
            if (seekMode.equals(SeekMode.REL_TIME)) {
                // The player is given milliseconds: target "00:03:25" is 205 seconds, sent as
                // 205000.
                int pos = (getRealTime(target)) * 1000; // 获取秒的
                Log.i(TAG, "### " + unit + " target: " + target + "  pos: " + pos);
                getInstance(instanceId).seek(pos); // 跳转到某一点播放
            } else {
                throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException noSeekex) {
            throw new AVTransportException(AVTransportErrorCode.SEEKMODE_NOT_SUPPORTED, "Unsupported seek mode: " + unit);
        }
    }

    @Override
    public void next(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        Log.i(TAG, "========= YDQ::next");
    }

    @Override
    public void previous(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        Log.i(TAG, "========= YDQ::previous");
    }

    // 添加URL
    @Override
    public void setAVTransportURI(UnsignedIntegerFourBytes instanceId, String currentURI, String currentURIMetaData) throws AVTransportException {

        Log.d(TAG, "\r\n YDQ=>metaData:\r\n" + currentURIMetaData);
        Log.d(TAG, "\r\n YDQ=>metaData:currentURI=\r\n" + currentURI);

        URI uri = null;
        // Any parse failure is reported as INVALID_ARGS, including the NullPointerException that
        // java.net.URI throws for a null string.
        try {
            uri = new URI(currentURI);
        } catch (Exception ex) {
            throw new AVTransportException(ErrorCode.INVALID_ARGS, "CurrentURI can not be null");
        }
        // A plain prefix check on the raw string: "http:" and "file:" pass. "https:" and other
        // schemes are rejected even when they parsed as URIs.
        if (!currentURI.startsWith("http:") && !currentURI.startsWith("file:")) {
            throw new AVTransportException(ErrorCode.INVALID_ARGS, "Only HTTP and file: are supported");
        }
        if (currentURIMetaData == null)
            currentURIMetaData = "";
        if (currentURIMetaData.contains("object.item.videoItem")) {// 视频文件不做处理

        } else if (currentURIMetaData.contains("object.item.imageItem")) {

        } else if (currentURIMetaData.contains("object.item.audioItem")) {

        }
        // Each field is the text between the first opening tag and the next closing tag after it;
        // a missing tag yields an empty string.
        String name = getValue(currentURIMetaData, YZ_AVTransportService.KEY_NAME_START, YZ_AVTransportService.KEY_NAME_END);
        String artist = getValue(currentURIMetaData, YZ_AVTransportService.KEY_ARTIST_START, YZ_AVTransportService.KEY_ARTIST_END);
        // The artist falls back from dc:creator to upnp:artist only when the first is absent or
        // empty.
        if (TextUtils.isEmpty(artist))
            artist = getValue(currentURIMetaData, YZ_AVTransportService.KEY_ARTIST_START2, YZ_AVTransportService.KEY_ARTIST_END2);
        String coverUrl = getValue(currentURIMetaData, YZ_AVTransportService.KEY_COVER_START, YZ_AVTransportService.KEY_COVER_END);
        // The title is cut down using the artist, so the artist lookup, including its fallback,
        // must run before this line.
        name = dealSearchKey(name, artist);
        NetMusic music = new NetMusic();
        music.setSinger_name(name);
        music.setPlayer_name(artist);
        music.setFilelink(uri.toString());
        music.setPic_radio(coverUrl);
        Log.i(TAG, "setUri  name=" + name);
        Log.i(TAG, "  uri=" + uri.toString());
        Log.i(TAG, "  artist=" + artist);
        Log.i(TAG, " coverUrl=" + coverUrl);
        // The player receives both the parsed NetMusic and the untouched metadata string.
        getInstance(instanceId).setURI(music, currentURIMetaData);
    }

    /**
     * 搜索关键字处理
     */
    private String dealSearchKey(String name, String artist) {
        // Strips spaces, removes the artist, keeps the text after the first dash, then keeps the
        // text before any further dash. For example, name "Adele - Hello - Live" with artist
        // "Adele" becomes "Adele-Hello-Live", then "-Hello-Live", then "Hello-Live", and finally
        // "Hello" before filtering.
        String key = name.replace(" ", "");
        if (key.contains(artist)) {
            key = key.replace(artist, "");
        }

        if (key.contains("-")) {
            key = key.substring(key.indexOf("-") + 1);
        }

        // 仍包含 - 则取前部分
        if (key.contains("-")) {
            key = key.substring(0, key.indexOf("-"));
        }

        key = FormatUtil.stringFilter(key);

        return key;
    }

    // Only the first occurrence of key is used, and end is searched from just after it. For
    // "<dc:title>Hello</dc:title>" start is 10 and the value is "Hello". If the closing tag
    // follows immediately, endIndex equals start and the value is empty.
    public String getValue(String metaData, String key, String end) {
        Log.i(TAG, "setUri  key=" + key);
        String value = "";
        int keyIndex = metaData.indexOf(key);
        if (keyIndex >= 0) {
            int start = keyIndex + key.length();
            int endIndex = metaData.indexOf(end, start);
            if (endIndex >= start) {
                value = metaData.substring(start, endIndex);
                // The literal CDATA is removed before filtering: "<![CDATA[Hello]]>" becomes
                // "<![[Hello]]>" at this step.
                value = value.replace(YZ_AVTransportService.KEY_KUGOU, "");
                value = FormatUtil.stringFilter(value);
            }
        }
        return value;
    }

    @Override
    public void setNextAVTransportURI(UnsignedIntegerFourBytes instanceId, String nextURI, String nextURIMetaData) throws AVTransportException {
        Log.i(TAG, "========= YDQ::setNextAVTransportURI");
    }

    @Override
    public void setPlayMode(UnsignedIntegerFourBytes instanceId, String newPlayMode) throws AVTransportException {
        Log.i(TAG, "========= YDQ::setPlayMode");
    }

    @Override
    public void setRecordQualityMode(UnsignedIntegerFourBytes instanceId, String newRecordQualityMode) throws AVTransportException {
        Log.i(TAG, "========= YDQ::setRecordQualityMode");
    }

    @Override
    protected TransportAction[] getCurrentTransportActions(UnsignedIntegerFourBytes instanceId) throws Exception {
        Log.i(TAG, "========= YDQ::getCurrentTransportActions");
        return getInstance(instanceId).getCurrentTransportActions();
    }

    @Override
    public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
        Log.i(TAG, "========= YDQ::getCurrentInstanceIds");
        // Copies the key set into an array sized from the same map; the order follows the map's
        // iteration order.
        UnsignedIntegerFourBytes[] ids = new UnsignedIntegerFourBytes[getPlayers().size()];
        int i = 0;
        for (UnsignedIntegerFourBytes id : getPlayers().keySet()) {
            ids[i] = id;
            i++;
        }
        return ids;
    }

    // 设置metaData
    public static final String KEY_NAME_START = "<dc:title>";
    public static final String KEY_NAME_END = "</dc:title>";
    // There are two artist tag pairs: setAVTransportURI tries dc:creator first and the START2/END2
    // pair, upnp:artist, only when the first comes back empty.
    public static final String KEY_ARTIST_START = "<dc:creator>";
    public static final String KEY_ARTIST_START2 = "<upnp:artist>";
    public static final String KEY_ARTIST_END2 = "</upnp:artist>";
    public static final String KEY_ARTIST_END = "</dc:creator>";
    public static final String KEY_COVER_START = "<upnp:albumArtURI>";
    public static final String KEY_COVER_END = "</upnp:albumArtURI>";

    public static final String KEY_KUGOU = "CDATA";
}
