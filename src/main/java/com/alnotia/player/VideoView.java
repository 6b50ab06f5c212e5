/*
 * A QSVideoView that, given a list of sources, plays the one at playIndex. Set playIndex first,
 * and keep it within the list.
 */
package com.alnotia.player;

import android.content.Context;

import org.song.videoplayer.QSVideo;
import org.song.videoplayer.QSVideoView;

import java.util.List;

/**
 * xk-video 组件的播放器视图：多清晰度时播放 playIndex 所指的一项
 */
public class VideoView extends QSVideoView {
    public int playIndex = 0;

    public VideoView(Context context) {
        super(context);
    }

    public void setUp(List<QSVideo> videoList) {
        setUp(videoList.get(playIndex).url);
    }
}
