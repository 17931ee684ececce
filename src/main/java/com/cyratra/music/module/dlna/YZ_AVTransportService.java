/*
 * Answers UPnP AVTransport actions for a map of players keyed by instance ID, which is handed in
 * by whoever builds the service. The actions that touch a player first resolve it through
 * getInstance, which rejects unknown IDs with INVALID_INSTANCE_ID. They then either read state
 * from the player or forward a command to it. setAVTransportURI checks the URI and pulls a media
 * type and title out of the DIDL metadata before passing them on, and seek converts an H:M:S
 * target to milliseconds.
 */
package com.cyratra.music.module.dlna;

import android.util.Log;

import com.cyratra.music.module.AreaManager;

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

public class YZ_AVTransportService extends AbstractAVTransportService {
    private static final String TAG = YZ_AVTransportService.class.getName();

	/**
	 * The map is shared with the code that created the service, which decides which instance IDs
	 * exist; this class only reads it.
	 */
	private final Map<UnsignedIntegerFourBytes, YzMPlayer> players;
    
    private AreaManager mAreaManager = null;

    protected YZ_AVTransportService(LastChange lastChange, Map<UnsignedIntegerFourBytes, YzMPlayer> players) {

        super(lastChange);
        this.players = players;
        Log.e(TAG, "<<<<<< YZ_AVTransportService >>>>>>>>>");
    }

    protected Map<UnsignedIntegerFourBytes, YzMPlayer> getPlayers() {
        return players;
    }

    /**
     * This is the ID check for every player action. The device capability and transport settings
     * actions call it only for the exception it may throw.
     */
    protected YzMPlayer getInstance(
            UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        YzMPlayer r_player = getPlayers().get(instanceId);
        mAreaManager = AreaManager.getInstance();
        if (r_player == null) {
            throw new AVTransportException(AVTransportErrorCode.INVALID_INSTANCE_ID);
        }
        return r_player;
    }

    // @formatter:off
    @Override
    public void setAVTransportURI(UnsignedIntegerFourBytes instanceId,
                                  String currentURI,
                                  String currentURIMetaData)throws AVTransportException {
        URI uri;
        Log.d(TAG, "\r\n YDQ=>metaData:\r\n"+currentURIMetaData);
        Log.d(TAG, "\r\n YDQ=>metaData:currentURI=\r\n"+currentURI);
        // Any failure to parse, including a null URI, becomes INVALID_ARGS, so the player is never
        // handed an unparsed URI.
        try {
            uri = new URI(currentURI);
        } catch (Exception ex) {
            throw new AVTransportException(
                    ErrorCode.INVALID_ARGS, "CurrentURI can not be null");
        }

        // The test is a plain case-sensitive prefix match, so URIs starting "https:" or "HTTP:"
        // are rejected even though they parse.
        if (!currentURI.startsWith("http:")&&!currentURI.startsWith("file:")) {
            throw new AVTransportException(ErrorCode.INVALID_ARGS, "Only HTTP and file: are supported");
        }
        // Null metadata is treated as empty so the contains and indexOf calls below cannot throw.
        if(currentURIMetaData == null) currentURIMetaData = "";
        String mtype="audio";

        // The video class is tested first, then image. Metadata naming none of the three classes
        // keeps the default "audio".
        if(currentURIMetaData.contains("object.item.videoItem"))mtype="video";
        else if(currentURIMetaData.contains("object.item.imageItem"))mtype="image";
        else if(currentURIMetaData.contains("object.item.audioItem"))mtype="audio";

        String mname="";
        // Takes the text between the first <dc:title> and the first </dc:title>. For
        // "<dc:title>Song</dc:title>" the start is 0, the end is 14 and the name is "Song". If
        // either tag is missing, or the closing tag comes before the opening tag ends, the name
        // stays empty.
        int titleStart=currentURIMetaData.indexOf("<dc:title>");
        int titleEnd=currentURIMetaData.indexOf("</dc:title>");
        if(titleStart>=0 && titleEnd>=titleStart+"<dc:title>".length()){
            mname= currentURIMetaData.substring(titleStart+"<dc:title>".length(),titleEnd);
        }
        String mAlbumArtURI="";

        // The full metadata string is forwarded as well, so getMediaInfo can later return it
        // unchanged.
        getInstance(instanceId).setURI(uri,mtype, mname, mAlbumArtURI, currentURIMetaData);
    }

    @Override
    public MediaInfo getMediaInfo(
            UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        Log.d(TAG, "========= YDQ::getMediaInfo:");
        return getInstance(instanceId).getCurrentMediaInfo();
    }

    @Override
    public TransportInfo getTransportInfo(
            UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        Log.d(TAG, "========= YDQ::getTransportInfo:");
        return getInstance(instanceId).getCurrentTransportInfo();
    }

    @Override
    public PositionInfo getPositionInfo(
            UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        Log.d(TAG, "========= YDQ::getPositionInfo:");
        return getInstance(instanceId).getCurrentPositionInfo();
    }

    @Override
    public DeviceCapabilities getDeviceCapabilities(
            UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        Log.i(TAG, "========= YDQ::getDeviceCapabilities");
        getInstance(instanceId);
        // Reports network storage only, the same for every instance, once the ID is known to
        // exist.
        return
                new DeviceCapabilities(new StorageMedium[]{
                        StorageMedium.NETWORK
                });
    }

    @Override
    public TransportSettings getTransportSettings(
            UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        Log.i(TAG, "========= YDQ::getTransportSettings");
        getInstance(instanceId);
        return new TransportSettings(PlayMode.NORMAL);
    }

    @Override
    public void stop(UnsignedIntegerFourBytes instanceId)
            throws AVTransportException {
        Log.i(TAG, "========= YDQ::stop ***********************");
        getInstance(instanceId).stop();

    }

    @Override
    public void play(UnsignedIntegerFourBytes instanceId, String speed)
            throws AVTransportException {
        Log.i(TAG, "========= YDQ::play");
        getInstance(instanceId).play();
    }


    @Override
    public void pause(UnsignedIntegerFourBytes instanceId)
            throws AVTransportException {
        Log.i(TAG, "========= YDQ::pause");
        getInstance(instanceId).pause();
    }

    @Override
    public void record(UnsignedIntegerFourBytes instanceId)
            throws AVTransportException {
        Log.i(TAG, "========= YDQ::record");
    }

    /**
     * Converts a colon-separated time to whole seconds by folding each part into a base-60 sum:
     * "01:02:03" gives (1*60+2)*60+3 = 3723. Each part is parsed as a double and truncated, so
     * "00:00:05.9" gives 5. A string with no colon after its first character, such as "90" or
     * ":30", returns 0, and a non-numeric part throws NumberFormatException.
     */
    public static int getRealTime(String time){
        int ns=0;
        int index=time.indexOf(":");
        if(index>0){
            for(String part:time.split(":")){
                ns=ns*60+(int)Double.parseDouble(part);
            }
        }
        return ns;
    }

    @Override
    public void seek(UnsignedIntegerFourBytes instanceId,String unit,
                     String target)throws AVTransportException {
        Log.i(TAG, "========= YDQ::seek");
        getInstance(instanceId);

        try {
            SeekMode seekMode = SeekMode.valueOrExceptionOf(unit);
            // Only relative-time seeks are accepted. This throw and a NumberFormatException from
            // getRealTime are both IllegalArgumentException, so both are reported as
            // SEEKMODE_NOT_SUPPORTED.
            if (!seekMode.equals(SeekMode.REL_TIME)) {
                throw new IllegalArgumentException();
            }

            // Seconds are scaled to the milliseconds that YzMPlayer.seek expects: "00:01:30"
            // becomes 90000.
            int pos = (getRealTime(target))*1000;
            Log.i(TAG, "### "+unit+" target: "+target+"  pos: "+pos);
            getInstance(instanceId).seek(pos);
        } catch (IllegalArgumentException ex) {
            throw new AVTransportException(
                    AVTransportErrorCode.SEEKMODE_NOT_SUPPORTED,
                    "Unsupported seek mode: " + unit
            );
        }
    }


    @Override
    public void next(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        Log.i(TAG, "========= YDQ::next");
    }

    @Override
    public void previous(UnsignedIntegerFourBytes instanceId)throws AVTransportException {
        Log.i(TAG, "========= YDQ::previous");
    }

    @Override
    public void setNextAVTransportURI(
            UnsignedIntegerFourBytes instanceId,
            String nextURI,
            String nextURIMetadata)throws AVTransportException {
        Log.i(TAG, "========= YDQ::setNextAVTransportURI");
    }

    @Override
    public void setPlayMode(
            UnsignedIntegerFourBytes instanceId,
            String newPlayMode)throws AVTransportException {
        Log.i(TAG, "========= YDQ::setPlayMode");
    }

    @Override
    public void setRecordQualityMode(
            UnsignedIntegerFourBytes instanceId,
            String newRecordQualityMode) throws AVTransportException {
        Log.i(TAG, "========= YDQ::setRecordQualityMode");
    }

    @Override
    protected TransportAction[] getCurrentTransportActions(
            UnsignedIntegerFourBytes instanceId) throws Exception {
        Log.i(TAG, "========= YDQ::getCurrentTransportActions");
        return getInstance(instanceId).getCurrentTransportActions();
    }

    @Override
    public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
        Log.i(TAG, "========= YDQ::getCurrentInstanceIds");
        // The array is sized from the map at this moment, and the IDs follow the map's key
        // iteration order.
        UnsignedIntegerFourBytes[] ids =
                new UnsignedIntegerFourBytes[getPlayers().size()];
        int i = 0;
        for (UnsignedIntegerFourBytes id : getPlayers().keySet()) {
            ids[i] = id;
            i++;

        }
        return ids;
    }

}
