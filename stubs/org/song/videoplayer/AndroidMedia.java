/*
 * Stand-in of the QSVideoPlayer library (a player and renderer, not served): the default decoder, over the device's
 * android.media.MediaPlayer.
 */
package org.song.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Wraps one android.media.MediaPlayer and forwards its prepared, completion, seek and error events
 * to the Callback; an IOException on setDataSource reports MEDIA_ERROR_IO.
 */
public class AndroidMedia extends BaseMedia {
    private final MediaPlayer player = new MediaPlayer();

    public AndroidMedia(Callback callback) {
        super(callback);
    }

    @Override
    public void prepare(Context context, String url) {
        player.setOnPreparedListener(mp -> callback.onPrepared());
        player.setOnCompletionListener(mp -> callback.onCompletion());
        player.setOnSeekCompleteListener(mp -> callback.onSeekComplete());
        player.setOnErrorListener((mp, what, extra) -> {
            callback.onError(what, extra);
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            callback.onError(MediaPlayer.MEDIA_ERROR_IO, 0);
        }
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void seekTo(int ms) {
        player.seekTo(ms);
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }
}
