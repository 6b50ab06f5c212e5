/*
 * Stand-in of ExoPlayer (a renderer that needs the device's codecs and is served only as Android archives): just the
 * members that ExoMedia calls, playing through the device's android.media.MediaPlayer.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ExoPlayer {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<Player.Listener> listeners = new ArrayList<>();
    private MediaItem mediaItem;
    private boolean ready;
    private boolean playWhenReady;

    public static final class Builder {
        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new ExoPlayer();
        }
    }

    private ExoPlayer() {
        mediaPlayer.setOnPreparedListener(mp -> {
            ready = true;
            if (playWhenReady) {
                mp.start();
            }
            stateChanged(Player.STATE_READY);
        });
        mediaPlayer.setOnCompletionListener(mp -> stateChanged(Player.STATE_ENDED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            failed(new PlaybackException("media player error " + what, null, what));
            return true;
        });
    }

    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void prepare() {
        try {
            mediaPlayer.setDataSource(mediaItem.uri);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            failed(new PlaybackException(e.getMessage(), e, MediaPlayer.MEDIA_ERROR_IO));
        }
    }

    public void play() {
        playWhenReady = true;
        if (ready) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (ready) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(long positionMs) {
        mediaPlayer.seekTo((int) positionMs);
    }

    public long getCurrentPosition() {
        return ready ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Gives 0 before the player is ready in this stub, whereas ExoPlayer gives C.TIME_UNSET.
     */
    public long getDuration() {
        return ready ? mediaPlayer.getDuration() : 0;
    }

    public void release() {
        ready = false;
        mediaPlayer.release();
    }

    private void stateChanged(int state) {
        for (Player.Listener listener : listeners) {
            listener.onPlaybackStateChanged(state);
        }
    }

    private void failed(PlaybackException error) {
        for (Player.Listener listener : listeners) {
            listener.onPlayerError(error);
        }
    }
}
