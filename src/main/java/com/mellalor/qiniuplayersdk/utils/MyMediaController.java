/*
 * Drives a custom control bar for a Pili/Qiniu video view. It toggles the bar and auto-hides it on
 * a countdown, refreshes the seek bar and time labels, and handles the play, pause and seek
 * buttons. It switches the stream between video and audio-only and reports screen and share clicks
 * to a listener. The constructor wires every control inside the given view. The host must call
 * setPvChoose before the audio/video switch is used, and setMediaPlayer before any pause, seek or
 * progress update can act. getPlayInfo packages the current UI state into one reused
 * VideoPlayerInfo.
 */
package com.mellalor.qiniuplayersdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.mellalor.qiniuplayersdk.R;
import com.mellalor.qiniuplayersdk.model.VideoPlayerInfo;

import java.util.Locale;

public class MyMediaController implements IMediaController, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    /**
     * Both ids are looked up by name among the platform's own drawables once, when the class
     * loads; getIdentifier yields 0 if a name is not found.
     */
    private static final int IC_MEDIA_PAUSE_ID = Resources.getSystem()
            .getIdentifier("ic_media_pause", "drawable", "android");
    private static final int IC_MEDIA_PLAY_ID = Resources.getSystem()
            .getIdentifier("ic_media_play", "drawable", "android");
    private LinearLayout llControll;
    private LinearLayout llTitle;
    private ImageButton ibPlay;
    private ImageView ivChoose;
    private ImageView ivScreen;
    private SeekBar sbSb;
    private TextView tvPlayTime;
    private TextView tvLongTime;
    private onScreenChooseLinstener onClick;
    private View v;
    private boolean mDragging;
    private long mDuration;
    /**
     * Length in milliseconds of the auto-hide countdown built in startTimer; the no-argument
     * show() also passes it on.
     */
    private int timer = 3000;
    private Context mContext;
    private PLMediaPlayer plMediaPlayer;
    private CountDownTimer cTimer;
    private MediaPlayerControl mPlayer;
    private PLVideoTextureView pvPv;
    private String url;
    private boolean isVideo = true;// 切换视频，音频的状态标志位
    private boolean isPlay;// 视频播放标志位
    private boolean isOnLinePlayer;// 是否为在线视频
    /**
     * One instance is refilled by every getPlayInfo call, so all callers hold the same object and
     * see later updates.
     */
    private VideoPlayerInfo mInfo = new VideoPlayerInfo();
    private ImageView ivShare;
    private ImageView ivCollect;
    private boolean isZan;
    private boolean canBackgroundRun;// 是否可以后台播放，默认不可以
    private ImageView ivAudio;

    /**
     * Every listed id must exist in v, because each found control is used without a null check.
     */
    public MyMediaController(Context mContext, View v) {
        this.v = v;
        this.mContext = mContext;
        llControll = (LinearLayout) v.findViewById(R.id.ll_controll);
        llTitle = (LinearLayout) v.findViewById(R.id.ll_title);
        ibPlay = (ImageButton) v.findViewById(R.id.ib_play);
        ivChoose = (ImageView) v.findViewById(R.id.ib_choose);
        ivCollect = (ImageView) v.findViewById(R.id.ib_collect);
        ivShare = (ImageView) v.findViewById(R.id.ib_share);
        ivScreen = (ImageButton) v.findViewById(R.id.bt_screen);
        sbSb = (SeekBar) v.findViewById(R.id.sb_sb);
        tvPlayTime = (TextView) v.findViewById(R.id.tv_play_time);
        tvLongTime = (TextView) v.findViewById(R.id.tv_long_time);
        ivAudio = (ImageView) v.findViewById(R.id.iv_audio);
        ivScreen.setOnClickListener(this);
        ibPlay.setOnClickListener(this);
        ivChoose.setOnClickListener(this);
        sbSb.setOnSeekBarChangeListener(this);
        ivCollect.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        // This only builds the countdown; it first runs when show() reveals the bar.
        startTimer();
    }

    /**
     * 设置是否为在线视频
     */
    public void setOnLinePlayerView(boolean isOnLinePlayer) {
        // The flag is kept for getPlayInfo; INVISIBLE hides the seek bar and both times but keeps
        // their layout space.
        this.isOnLinePlayer = isOnLinePlayer;
        if (isOnLinePlayer) {
            tvLongTime.setVisibility(View.INVISIBLE);
            tvPlayTime.setVisibility(View.INVISIBLE);
            sbSb.setVisibility(View.INVISIBLE);
        } else {
            tvLongTime.setVisibility(View.VISIBLE);
            tvPlayTime.setVisibility(View.VISIBLE);
            sbSb.setVisibility(View.VISIBLE);
        }
    }

    // 创建控制条自动隐藏的计时器
    private void startTimer() {
        // It ticks about every 800 ms of the 3000 ms window, so the times keep moving while the
        // bar is visible; onFinish does one last refresh and then hides the same three parts that
        // show() reveals.
        cTimer = new CountDownTimer(timer, 800) {
            @Override
            public void onTick(long millisUntilFinished) {
                setSeekBar();// 显示控制条上的时间变化
            }

            @Override
            public void onFinish() {
                setSeekBar();
                llControll.setVisibility(View.GONE);
                llTitle.setVisibility(View.GONE);
                ibPlay.setVisibility(View.GONE);
            }
        };
    }

    /**
     * 获取PVplaer控件，url
     *
     * @param pv
     * @param url
     */
    public void setPvChoose(PLVideoTextureView pv, String url) {
        this.pvPv = pv;
        this.url = url;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        updatePausePlay();
    }

    // 更新播放按钮状态
    private void updatePausePlay() {
        if (!mPlayer.isPlaying()) {
            ibPlay.setImageResource(IC_MEDIA_PAUSE_ID);
        } else {
            ibPlay.setImageResource(IC_MEDIA_PLAY_ID);
        }

    }

    @Override
    public void show() {
        show(timer);
    }

    @Override
    public void show(int timeout) {
        // Cancelling first means each reveal restarts a full countdown, and a hide leaves no
        // pending onFinish. Each call flips the bar: visible becomes hidden, anything else becomes
        // visible with the countdown started. Either way the system UI flags advance one step.
        cTimer.cancel();
        if (llControll.getVisibility() == View.VISIBLE) {
            llControll.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
            ibPlay.setVisibility(View.GONE);
        } else {
            llControll.setVisibility(View.VISIBLE);
            llTitle.setVisibility(View.VISIBLE);
            ibPlay.setVisibility(View.VISIBLE);
            cTimer.start();
        }
        setKeyBroad();
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void hide() {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void onClick(View v) {
        // All five controls share this listener, so the clicked view is matched by identity.
        if (v == ibPlay) {
            doPauseResume();
        } else if (v == ivChoose) {
            videoMedioChoose();// 视频和音乐的切换
        } else if (v == ivScreen) {
            screenChoose();// 横竖屏幕切换,通知播放器服务进行改变
        } else if (v == ivCollect) {
            // The collect state changes only locally; no listener is told, but getPlayInfo reports
            // it.
            isZan = !isZan;
            setCollect();
        } else if (v == ivShare) {
            if (onClick != null)
                onClick.setShareClick();
        }
    }

    // 旋转屏幕监听
    private void screenChoose() {
        if (onClick != null) {
            onClick.setonScreenChooseClick(getPlayInfo());
        }
    }

    // 视频和音频的切换
    private void videoMedioChoose() {
        // videoAndAudioChange reads isVideo before it is flipped, so the path moves to the other
        // mode. For example, with isVideo true the path becomes url + "?only-audio=1", the icon
        // becomes icon_audio and isVideo becomes false. Flipping first would reload the mode
        // already playing.
        videoAndAudioChange();
        isVideo = !isVideo;
        pvPv.start();
    }

    // 播放的暂停和继续
    private void doPauseResume() {
        // isPlay is flipped on every press that reaches the player, and getPlayInfo reports it.
        if (mPlayer != null) {
            updatePausePlay();
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.start();
            }
            isPlay = !isPlay;
        }
    }

    public interface onScreenChooseLinstener {
        void setonScreenChooseClick(VideoPlayerInfo mInfo);

        void setShareClick();
    }

    /**
     * 设置屏幕切换监听
     */
    public void setOnScreenChooseLinstener(onScreenChooseLinstener onClick) {
        this.onClick = onClick;
    }

    // 进度更新赛德改变监听
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A seek happens only while pvPv is playing; releasing the thumb while paused, or before
        // setPvChoose, leaves the position unchanged.
        if (pvPv == null || !pvPv.isPlaying()) {
            return;
        }
        // Progress is in thousandths of mDuration, which is the duration captured at the last
        // setSeekBar refresh. For example, with mDuration 200000 ms and progress 250 this seeks to
        // 50000 ms.
        long newposition = (mDuration * seekBar.getProgress()) / 1000;
        mPlayer.seekTo(newposition);
    }

    // 屏幕切换标志位，来改变图标
    public void setScreenChange(boolean isFull) {
        if (isFull) {
            ivScreen.setImageResource(R.drawable.icon_full_screen);
        } else {
            ivScreen.setImageResource(R.drawable.icon_half_screen);
        }
    }

    /**
     * 切换收藏图标
     */
    private void setCollect() {
        if (ivCollect != null) {
            if (isZan) {
                ivCollect.setImageResource(R.drawable.icon_collect_check);
            } else {
                ivCollect.setImageResource(R.drawable.icon_collect);
            }
        }
    }

    // 视频,音乐的切换 继续播放的方法
    private void videoAndAudioChange() {
        if (isVideo) {
            pvPv.setVideoPath(url + "?only-audio=1");
            ivChoose.setImageResource(R.drawable.icon_audio);
        } else {
            pvPv.setVideoPath(url);
            ivChoose.setImageResource(R.drawable.icon_video);
        }
    }

    /**
     * 获取video的信息
     */
    public VideoPlayerInfo getPlayInfo() {
        // The times are copied as their displayed strings, and the progress is on the 0 to 1000
        // scale; the total-duration text goes into setStartTime.
        mInfo.setPlay(isPlay);
        mInfo.setOnLinePlay(isOnLinePlayer);
        mInfo.setPlayTime(tvPlayTime.getText().toString());
        mInfo.setStartTime(tvLongTime.getText().toString());
        mInfo.setProgress(sbSb.getProgress());
        mInfo.setVideo(isVideo);
        mInfo.setZan(isZan);
        mInfo.setUrl(url);
        return mInfo;
    }

    /**
     * 获取当前播放时间段
     */
    public long getCurrentPosition() {
        // setMediaPlayer must have been called first, since mPlayer is used without a check.
        return mPlayer.getCurrentPosition();
    }

    /**
     * 设置seekbar字段
     */
    private void setSeekBar() {
        // This does nothing until setMediaPlayer has supplied a player, so early timer ticks are
        // harmless.
        if (mPlayer == null)
            return;
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (sbSb != null) {
            // A duration of 0 or less leaves the progress as it was, which avoids dividing by
            // zero.
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                sbSb.setProgress((int) pos);
            }
            int percent = mPlayer.getBufferPercentage();
            // The buffer percentage, 0 to 100, is scaled by 10 onto the same 0 to 1000 scale, so
            // 40 becomes 400.
            sbSb.setSecondaryProgress(percent * 10);
        }
        // Kept so that onStopTrackingTouch can turn the thumb position back into milliseconds.
        mDuration = duration;
        if (tvLongTime != null) {
            tvLongTime.setText(generateTime(mDuration));
        }
        if (tvPlayTime != null) {
            tvPlayTime.setText(generateTime(position));
        }
        // 进度以千分比表示
        sbSb.setMax(1000);
    }

    /**
     * 获取七牛云播放器
     */
    public void setPlMediaPlayer(PLMediaPlayer plMediaPlayer) {
        this.plMediaPlayer = plMediaPlayer;
    }

    /**
     * 时间转换秒转化为分钟
     */
    private String generateTime(long position) {
        // Milliseconds are truncated to whole seconds, and the hour field appears only from one
        // hour up: 3725000 gives 01:02:05, while 125000 gives 02:05.
        int totalSeconds = (int) (position / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours,
                minutes, seconds) : String.format(Locale.US,
                "%02d:%02d", minutes, seconds);
    }

    /**
     * 沉浸式状态
     */
    @SuppressLint("NewApi")
    private void setKeyBroad() {
        // Each show() advances a three-step cycle: low profile, then hidden navigation, then
        // visible, then low profile again. The comparisons are exact, so a status holding any
        // other combination of flags is left as it is.
        int status = v.getSystemUiVisibility();
        if (status == View.SYSTEM_UI_FLAG_LOW_PROFILE) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (status == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (status == View.SYSTEM_UI_FLAG_VISIBLE) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

}
