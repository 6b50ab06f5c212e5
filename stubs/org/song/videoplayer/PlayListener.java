/*
 * Stand-in of the QSVideoPlayer library (a player and renderer, not served): what the player view reports.
 */
package org.song.videoplayer;

public interface PlayListener {
    void onStatus(int status);

    /** 100 in the window, 101 in window full screen. */
    void onMode(int mode);

    /** 11 prepared, 12 started, 13 paused, 16 error, 18 completed, 20 seek complete. */
    void onEvent(int what, Integer... extra);
}
