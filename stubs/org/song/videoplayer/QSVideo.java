/*
 * Stand-in of the QSVideoPlayer library (a player and renderer, not served): one definition of a video.
 */
package org.song.videoplayer;

public class QSVideo {
    public final String url;
    public String title;
    public String definition;
    public String resolution;

    private QSVideo(String url) {
        this.url = url;
    }

    public static QSVideo Build(String url) {
        return new QSVideo(url);
    }

    public QSVideo title(String title) {
        this.title = title;
        return this;
    }

    public QSVideo definition(String definition) {
        this.definition = definition;
        return this;
    }

    public QSVideo resolution(String resolution) {
        this.resolution = resolution;
        return this;
    }

    public QSVideo build() {
        return this;
    }
}
