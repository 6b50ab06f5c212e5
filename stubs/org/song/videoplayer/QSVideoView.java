/*
 * Stand-in of the QSVideoPlayer library's player view (a player and renderer, not served): it holds the title,
 * speed and definition controls, opens its url through a decoder when played, and reports its states, modes
 * and player events to its PlayListener. It draws no video.
 */
package org.song.videoplayer;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * play() builds a decoder by reflection through the decodeMedia class's Callback constructor, sets
 * PREPARING and prepares the url; onPrepared then starts it, sending events 11 and 12. Later
 * play() calls resume only from PAUSE or COMPLETE. setUp, release and onError drop the decoder, so
 * the next play() prepares again. Position and duration read 0 until prepared, and onMode fires
 * only when the mode changes.
 */
public class QSVideoView extends FrameLayout implements BaseMedia.Callback {
    public static final int STATE_NORMAL = 0, STATE_PREPARING = 1, STATE_PLAYING = 2, STATE_PAUSE = 3,
            STATE_COMPLETE = 4, STATE_ERROR = 5;
    public static final int MODE_WINDOW_NORMAL = 100, MODE_WINDOW_FULLSCREEN = 101;

    public boolean isShowWifiDialog = true;
    private PlayListener playListener;
    private Class<? extends BaseMedia> decodeMedia = AndroidMedia.class;
    private BaseMedia media;
    private String url;
    private int currentState = STATE_NORMAL;
    private int currentMode = MODE_WINDOW_NORMAL;

    public QSVideoView(Context context) {
        super(context);
        for (int id : new int[]{R.id.help_title, R.id.help_speed, R.id.help_definition}) {
            TextView control = new TextView(context);
            control.setId(id);
            addView(control);
        }
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public void setDecodeMedia(Class<? extends BaseMedia> decodeMedia) {
        this.decodeMedia = decodeMedia;
    }

    public void setUp(String url) {
        release();
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void play() {
        if (url == null) {
            return;
        }
        if (media == null) {
            try {
                media = decodeMedia.getConstructor(BaseMedia.Callback.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            setState(STATE_PREPARING);
            media.prepare(getContext(), url);
        } else if (currentState == STATE_PAUSE || currentState == STATE_COMPLETE) {
            media.start();
            setState(STATE_PLAYING);
            event(12);
        }
    }

    public void pause() {
        if (currentState == STATE_PLAYING) {
            media.pause();
            setState(STATE_PAUSE);
            event(13);
        }
    }

    public void seekTo(int ms) {
        if (isPrepared()) {
            media.seekTo(ms);
        }
    }

    public void release() {
        if (media != null) {
            media.release();
            media = null;
        }
        setState(STATE_NORMAL);
    }

    public int getPosition() {
        return isPrepared() ? media.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isPrepared() ? media.getDuration() : 0;
    }

    public int getCurrentState() {
        return currentState;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public void enterWindowFullscreen() {
        setMode(MODE_WINDOW_FULLSCREEN);
    }

    public void quitWindowFullscreen() {
        setMode(MODE_WINDOW_NORMAL);
    }

    @Override
    public void onPrepared() {
        event(11);
        media.start();
        setState(STATE_PLAYING);
        event(12);
    }

    @Override
    public void onCompletion() {
        setState(STATE_COMPLETE);
        event(18);
    }

    @Override
    public void onSeekComplete() {
        event(20);
    }

    @Override
    public void onError(int what, int extra) {
        release();
        setState(STATE_ERROR);
        event(16, what, extra);
    }

    private boolean isPrepared() {
        return currentState == STATE_PLAYING || currentState == STATE_PAUSE || currentState == STATE_COMPLETE;
    }

    private void setState(int state) {
        currentState = state;
        if (playListener != null) {
            playListener.onStatus(state);
        }
    }

    private void setMode(int mode) {
        if (mode != currentMode) {
            currentMode = mode;
            if (playListener != null) {
                playListener.onMode(mode);
            }
        }
    }

    private void event(int what, Integer... extra) {
        if (playListener != null) {
            playListener.onEvent(what, extra);
        }
    }
}
