/*
 * Stand-in of the QSVideoPlayer library (a player and renderer, not served): the ids of the player's controls,
 * with the values that com.alnotia.xkvideo.R gives them.
 */
package org.song.videoplayer;

public final class R {
    public static final class id {
        public static final int help_definition = 2131165322;
        public static final int help_speed = 2131165328;
        public static final int help_title = 2131165331;
    }
}
