/*
 * Stand-in for the Pili (Qiniu) player SDK view of the same name (no registry serves it).
 * A blank FrameLayout that plays nothing: it keeps the URL and a play clock for a "media" of a
 * fixed length (DURATION_MS, 60 s) and a fixed size (1280x720). start() reports onPrepared and
 * onVideoSizeChanged (posted to the main thread) the first time after setVideoPath/stopPlayback;
 * isPlaying() is true from start() until pause(), stopPlayback() or the end of the media, where
 * onCompletion is posted (DURATION_MS after start, less the position reached). stopPlayback()
 * does not report completion. setMediaController hands this view, as MediaPlayerControl, to the
 * controller. Info and error listeners are kept but never called (nothing is fetched or decoded).
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    public static final long DURATION_MS = 60 * 1000;
    private static final int VIDEO_WIDTH = 1280;
    private static final int VIDEO_HEIGHT = 720;

    private final PLMediaPlayer player = new PLMediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PLMediaPlayer.OnPreparedListener onPreparedListener;
    private PLMediaPlayer.OnInfoListener onInfoListener;
    private PLMediaPlayer.OnCompletionListener onCompletionListener;
    private PLMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;
    private PLMediaPlayer.OnErrorListener onErrorListener;
    private AVOptions options;
    private int aspectRatio;
    private String path;
    private boolean prepared;
    private boolean playing;
    private long position;// ms reached when last paused or sought
    private long startedAt;// uptime when playing last started

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            playing = false;
            position = DURATION_MS;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(player);
            }
        }
    };

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(IMediaController controller) {
        controller.setMediaPlayer(this);
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLMediaPlayer.OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setVideoPath(String path) {
        stopPlayback();
        this.path = path;
    }

    public void stopPlayback() {
        pause();
        prepared = false;
        position = 0;
    }

    @Override
    public void start() {
        if (path == null || playing) {
            return;
        }
        if (position >= DURATION_MS) {
            position = 0;
        }
        if (!prepared) {
            prepared = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared(player);
                    }
                    if (onVideoSizeChangedListener != null) {
                        onVideoSizeChangedListener.onVideoSizeChanged(player, VIDEO_WIDTH, VIDEO_HEIGHT);
                    }
                }
            });
        }
        play();
    }

    private void play() {
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, DURATION_MS - position);
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    @Override
    public long getDuration() {
        return prepared ? DURATION_MS : 0;
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        return Math.min(DURATION_MS, position + SystemClock.uptimeMillis() - startedAt);
    }

    @Override
    public void seekTo(long pos) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(DURATION_MS, pos));
        if (wasPlaying) {
            play();
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getBufferPercentage() {
        return prepared ? 100 : 0;
    }
}
