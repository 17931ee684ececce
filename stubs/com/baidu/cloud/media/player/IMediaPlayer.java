/* Stand-in for the Baidu cloud media player SDK (com.baidu.cloud.media.player.IMediaPlayer): the player interface and its listeners. */
package com.baidu.cloud.media.player;

public interface IMediaPlayer {
    void start();

    void reset();

    void seekTo(long msec);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
