/*
 * Wraps one SimpleExoPlayer, built in the constructor and reused for every URL. queplay picks a
 * media source type from the URL's last path segment, first resolving .m3u, .ashx and .pls
 * playlists through PlaylistParser, and then prepares the player. startPlayer, onPause, onStop and
 * the seek and position methods act on whatever source was last prepared.
 */
package com.cyratra.streamPlayer;

import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.cyratra.music.MusicApplication;

/**
 * 简单播放类
 */

public class SimpleExoPlayerHelper {

    //定义TAG
    private static final String TAG = SimpleExoPlayerHelper.class.getName();

    /**
     * Values 0 to 3 line up with the content-type codes from ExoPlayer's Util.inferContentType for
     * DASH, SmoothStreaming, HLS and other; M3U and PLS, at 4 and 5, are reached through the
     * suffix checks.
     */
    private enum
            MediaType {
        DASH(0), SMOOTH_STREAMING(1), HLS(2), OTHER(3), M3U(4), PLS(5);

        private int type;

        private MediaType(int type) {
            this.type = type;
        }
        /**
         * Playlist suffixes are tested before Util.inferContentType is consulted. Example:
         * "live.m3u8" ends with neither ".m3u" nor ".pls", so Util yields 2 and the loop returns
         * HLS; "song.mp3" yields 3, giving OTHER; a null segment, as for a URL with no path, gives
         * OTHER.
         */
        private static MediaType inferContentType(String fileName) {
            if (null == fileName) {
                return OTHER;
            }
            else if (fileName.endsWith(".ashx") || fileName.endsWith(".m3u")) {
                return M3U;
            }
            else if (fileName.endsWith(".pls")) {
                return PLS;
            }
            else {
                int type = Util.inferContentType(fileName);
                // Linear scan for the enum whose code matches; a code with no match falls back to
                // OTHER.
                for (MediaType mediaType : MediaType.values()) {
                    if (mediaType.getType() == type) {
                        return mediaType;
                    }
                }
                return OTHER;
            }
        }


        public int getType() {
            return type;
        }
    }

    private SimpleExoPlayer player;
    private PlaylistParser playlistParser;
    private DataSource.Factory myDataSourceFactory;
    private ExtractorsFactory myExtractorsFactory;
    private MediaSource videoSource;

    //缓冲大小
    private static final int BUFFER_SEGMENT_SIZE = 10 * 1024;

    public void addListener(Player.EventListener eventListener) {
        player.addListener(eventListener);
    }

    public void removeListener(Player.EventListener eventListener) {
        player.removeListener(eventListener);
    }

    protected SimpleExoPlayerHelper() {
        playlistParser = new PlaylistParser();
        // One bandwidth meter feeds the adaptive track selection and, as the data source factory's
        // transfer listener, also sees the bytes downloaded.
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory =  new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // The allocator hands out 10 * 1024 = 10240-byte segments and trims its pool on reset;
        // DefaultLoadControl buffers through it.
        DefaultAllocator defaultAllocator = new DefaultAllocator(true, BUFFER_SEGMENT_SIZE);
        LoadControl loadControl = new DefaultLoadControl(defaultAllocator);
        player = ExoPlayerFactory.newSimpleInstance(MusicApplication.getInstance(), trackSelector, loadControl);
        myDataSourceFactory = new DefaultDataSourceFactory(MusicApplication.getInstance(), Util.getUserAgent(MusicApplication.getInstance(), "App"), (TransferListener) bandwidthMeter);
        myExtractorsFactory = new DefaultExtractorsFactory();
    }


    /**
     * 根据URL类型创建媒体源并准备播放
     */
    public void queplay(String URL){
        Uri mp4VideoUri =Uri.parse(URL);

        Log.d(TAG, "type:" + MediaType.inferContentType(mp4VideoUri.getLastPathSegment()));
        switch (MediaType.inferContentType(mp4VideoUri.getLastPathSegment())) {
            // The chunk source reuses the same data source factory; the null handler and listener
            // mean no media source events are delivered.
            case DASH:
                DefaultDashChunkSource.Factory dashFactory =
                        new DefaultDashChunkSource.Factory(myDataSourceFactory);
                videoSource = new DashMediaSource(
                        mp4VideoUri, myDataSourceFactory, dashFactory, null, null);
                break;
            case SMOOTH_STREAMING:
                DefaultSsChunkSource.Factory ssFactory =
                        new DefaultSsChunkSource.Factory(myDataSourceFactory);
                videoSource = new SsMediaSource(
                        mp4VideoUri, myDataSourceFactory, ssFactory, null, null);
                break;
            case HLS:
                videoSource = new HlsMediaSource(
                        mp4VideoUri, myDataSourceFactory, null, null);
                break;
            case M3U:
            case PLS:
                Uri parsedMedia;
                // A resolved playlist re-enters queplay with the entry's whole address; a null
                // result throws IllegalStateException, which PullStreamPlayer reports as a player
                // error.
                if ((parsedMedia = playlistParser.parseUri(mp4VideoUri)) != null) {
                    queplay(parsedMedia.toString());
                    return;
                }
                else {
                    throw new IllegalStateException("Unsupported type");
                }
            case OTHER:
                videoSource = new ExtractorMediaSource(
                        mp4VideoUri, myDataSourceFactory, myExtractorsFactory, null, null);
                break;
            default:
                throw new IllegalStateException("Unsupported type");
        }
        // prepare starts loading only; sound begins when startPlayer sets playWhenReady.
        player.prepare(videoSource);
    }


    /**
     * 开始播放器
     */
    public void startPlayer(){
        player.setPlayWhenReady(true);
    }



    /**
     * 暂停播放
     */
    public void onPause()
    {
        // Acts only while playWhenReady is set, so repeated pauses change nothing.
        if( player !=null && player.getPlayWhenReady())
        {
            player.setPlayWhenReady(false); //Pause the playback
        }
    }


    /**
     * 释放播放器
     */
    public void releasePlayer()
    {
        // After release this player cannot be reused, and nothing in this class creates another.
        if(player !=null)
        {
            player.stop();  //Stop playing first
            player.release(); //Release the player
        }
    }

    /** 播放下一个必须先停止播放，然后再播放*/
    public void onStop()
    {
        if(player !=null)
        {
            // Resetting also clears the timeline and position, so queplay must run again before
            // startPlayer has anything to play.
            player.stop(true);  //Stop and reset the player
        }
    }



    /**
     * 重新开始播放
     */
    public void onResume()
    {
        // Resumes only once playback has moved past 0 ms, so a source that never started stays
        // paused.
        if( player !=null && player.getCurrentPosition() > 0)
        {
            player.setPlayWhenReady(true);
        }
    }


    /**
     * 获取播放状态
     * @return
     */
    public int isPlaying()
    {
        return player.getPlaybackState();
    }


    public void setSeekBarPos(Long currentPos){
        // The Long is unboxed, so a null position throws; positions are in milliseconds.
        player.seekTo(currentPos);
    }

    public int getCurrentPosition(){
        // Milliseconds are narrowed to int, so positions beyond Integer.MAX_VALUE, about 24.8
        // days, wrap.
        return (int) player.getCurrentPosition();
    }

    public int getDuration(){
        return (int) player.getDuration();
    }


}
