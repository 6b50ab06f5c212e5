/*
 * Stand-in of ExoPlayer (a renderer that needs the device's codecs and is served only as Android archives): just the
 * members that ExoMedia calls, playing through the device's android.media.MediaPlayer.
 */
package com.google.android.exoplayer2;

public final class MediaItem {
    final String uri;

    private MediaItem(String uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(uri);
    }
}
