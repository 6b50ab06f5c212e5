/*
 * Stand-in of the QSVideoPlayer library (a player and renderer, not served): the decoder contract. The view makes
 * a decoder of the class set with setDecodeMedia, over its Callback, to open and play one url.
 */
package org.song.videoplayer;

import android.content.Context;

public abstract class BaseMedia {

    public interface Callback {
        void onPrepared();

        void onCompletion();

        void onSeekComplete();

        void onError(int what, int extra);
    }

    protected final Callback callback;

    public BaseMedia(Callback callback) {
        this.callback = callback;
    }

    public abstract void prepare(Context context, String url);

    public abstract void start();

    public abstract void pause();

    public abstract void seekTo(int ms);

    public abstract void release();

    public abstract int getCurrentPosition();

    public abstract int getDuration();
}
