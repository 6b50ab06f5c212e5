/*
 * Adapts an ExoPlayer to the video view's BaseMedia contract. prepare builds the player, routes
 * its ready, ended and error events to the shared callback, and starts loading the URL. The other
 * methods forward to that player, so prepare must run before any of them, since player is null
 * until then.
 */
package com.alnotia.player;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import org.song.videoplayer.BaseMedia;

/**
 * ExoPlayer 解码：播放器通过 setDecodeMedia(ExoMedia.class) 选用
 */
public class ExoMedia extends BaseMedia {
    private ExoPlayer player;
    private boolean prepared = false;

    public ExoMedia(Callback callback) {
        super(callback);
    }

    @Override
    public void prepare(Context context, String url) {
        player = new ExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // 缓冲后会再次 READY，只在首次回报准备完成
                if (playbackState == Player.STATE_READY && !prepared) {
                    prepared = true;
                    callback.onPrepared();
                } else if (playbackState == Player.STATE_ENDED) {
                    callback.onCompletion();
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // The second argument is always 0, so only ExoPlayer's error code reaches the
                // callback.
                callback.onError(error.errorCode, 0);
            }
        });
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
    }

    @Override
    public void start() {
        player.play();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void seekTo(int ms) {
        // ExoPlayer 立即以新位置为当前位置
        player.seekTo(ms);
        callback.onSeekComplete();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public int getCurrentPosition() {
        // Narrowed to int, so a position beyond Integer.MAX_VALUE ms, about 24.8 days, would wrap.
        return (int) player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        // ExoPlayer reports an unknown duration as C.TIME_UNSET, a negative value, so it is
        // clamped to 0 before the int cast.
        return (int) Math.max(0, player.getDuration());
    }
}
