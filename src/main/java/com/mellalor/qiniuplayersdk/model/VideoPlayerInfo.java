/*
 * Serializable holder for player state: playing and online flags, play and start time strings,
 * progress, video and zan flags, and a URL. It is filled through setters; video is the only field
 * with a getter.
 */
package com.mellalor.qiniuplayersdk.model;

import java.io.Serializable;

/**
 * 播放器当前的播放状态，放在Intent里带回上一页
 */
public class VideoPlayerInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape, and any change to
     * the fields stops older serialized copies from being read.
     */
    private boolean play;
    private boolean onLinePlay;
    private String playTime;
    private String startTime;
    private int progress;
    private boolean video;
    private boolean zan;
    private String url;

    public void setPlay(boolean play) {
        this.play = play;
    }

    public void setOnLinePlay(boolean onLinePlay) {
        this.onLinePlay = onLinePlay;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
