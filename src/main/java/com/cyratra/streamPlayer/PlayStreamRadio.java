/*
 * Gives the app one shared stream player: the first getInstance call builds a PullStreamPlayer and
 * starts its thread, and every later method only forwards to that player. Callers set a listener
 * and a URL first, then use play, pause, seek and stop.
 */
package com.cyratra.streamPlayer;

/**
 * 外部管理简单音频播放的类
 */
public class PlayStreamRadio {

    private static final String TAG = PlayStreamRadio.class.getName();

    private PlayStreamRadio() {
        pullStreamPlayer = new PullStreamPlayer();
        // Starting the thread lets its looper create the handler that setRadioUrl posts to.
        pullStreamPlayer.start();
    }


    private static PlayStreamRadio playStreamRadio = null;


    private static PullStreamPlayer pullStreamPlayer = null;

    /**
     * The check is repeated under the class lock so that concurrent first calls still create a
     * single player thread.
     */
    public static PlayStreamRadio getInstance() {
        if (null == playStreamRadio) {
            synchronized (PlayStreamRadio.class) {
                if (null == playStreamRadio) {
                    playStreamRadio = new PlayStreamRadio();
                }
            }
        }
        return playStreamRadio;
    }

    /**
     * 设置播放回调
     * @param listener
     */
    public void setStateListener(PullStreamPlayer.onPlayCompleteListener listener) {
        pullStreamPlayer.setOnPlayCompleteListener(listener);
    }


    /**
     * 设置播放radio
     * @param radioUrl
     */
    public void setRadioUrl(String radioUrl){
        pullStreamPlayer.setDataSource(radioUrl);
    }

    public void pause() {
        pullStreamPlayer.pause();
    }

    public void play() {
        pullStreamPlayer.play();
    }

    public boolean isPlaying() {
        return pullStreamPlayer.isPlaying();
    }

    //自动处理播放暂停
    public void pauseOrdPlay() {
        // Decides from the requested-state flag, not from ExoPlayer's own state.
        if (this.isPlaying()) {
            this.pause();
        }
        else {
            this.play();
        }
    }

    public void seek(long pos) {
        pullStreamPlayer.seek(pos);
    }

    public long getDuration() {
        return pullStreamPlayer.getDuration();
    }


    public long getPosition() {
        return pullStreamPlayer.getPosition();
    }

    /**
     * 停止播放
     */
    public void onStop() {
        pullStreamPlayer.onStop();
    }

}
