/*
 * Stand-in of ExoPlayer (a renderer that needs the device's codecs and is served only as Android archives): just the
 * members that ExoMedia calls, playing through the device's android.media.MediaPlayer.
 */
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {
    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
