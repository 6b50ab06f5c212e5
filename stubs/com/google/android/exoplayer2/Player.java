/*
 * Stand-in of ExoPlayer (a renderer that needs the device's codecs and is served only as Android archives): just the
 * members that ExoMedia calls, playing through the device's android.media.MediaPlayer.
 */
package com.google.android.exoplayer2;

public interface Player {
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayerError(PlaybackException error) {
        }
    }
}
