/*
 * Composes the player screen by inflating a layout and building a MyMediaController over the
 * inflated view. It attaches that controller to the PLVideoTextureView and configures the view
 * with listeners and AVOptions. startPlayer hands the path to the controller and begins playback.
 * Player callbacks adjust the display aspect ratio from the video size, toast completion and error
 * messages, and report the orientation to an outer listener. Controller clicks for screen
 * switching and sharing are relayed to that same listener. The back button returns the
 * controller's VideoPlayerInfo to the hosting Activity and finishes it. The context must be an
 * Activity, because several methods cast it.
 */
package com.mellalor.qiniuplayersdk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.mellalor.qiniuplayersdk.R;
import com.mellalor.qiniuplayersdk.model.VideoPlayerInfo;
import com.mellalor.qiniuplayersdk.utils.MyMediaController;

/**
 * 七牛定义的播放控件,只做展示效果,播放控件放到Controller中
 */
public class QnPlayerView extends LinearLayout implements PLMediaPlayer.OnPreparedListener,
        PLMediaPlayer.OnInfoListener, PLMediaPlayer.OnCompletionListener, PLMediaPlayer.OnVideoSizeChangedListener,
        PLMediaPlayer.OnErrorListener, MyMediaController.onScreenChooseLinstener {
    private PLVideoTextureView pvPv;
    private Context mContext;
    private PLMediaPlayer plMediaPlayer;// 播放器
    private MyMediaController mMediaController;// 自动隐藏的控制条
    private ImageView ivBack;
    private TextView tvTitle;
    private int screenDirection = 0; // 1表示横屏,2表示竖屏
    private onPlayerScreenChooseLinstener onClick;

    /**
     * The context must be an Activity, otherwise the cast in createView throws ClassCastException.
     */
    public QnPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        createView();
    }

    // 创建可以显示的view
    @SuppressLint("InflateParams")
    private void createView() {
        ((Activity) mContext).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout is inflated with attachToRoot false so it takes this view's layout params. It
        // is added only after the controller, the back button and the player listeners are set up.
        View v = LayoutInflater.from(mContext).inflate(
                R.layout.view_qn_player_view, this, false);
        pvPv = (PLVideoTextureView) v.findViewById(R.id.pv_pv);
        ivBack = (ImageView) v.findViewById(R.id.iv_back);
        tvTitle = (TextView) v.findViewById(R.id.tv_title);
        // The controller receives the inflated view, not this, because its controls live there and
        // it toggles system UI flags on it.
        mMediaController = new MyMediaController(mContext, v);
        pvPv.setMediaController(mMediaController);
        // 设置监听器
        setBack();
        initSetting();
        addView(v);
    }

    /**
     * 设置是否为在线视频
     */
    public void setOnLinePlayerView(boolean isOnLinePlayer) {
        if (mMediaController != null) {
            mMediaController.setOnLinePlayerView(isOnLinePlayer);
        }
    }

    /**
     * 设置是否为横竖屏标志位
     */
    public void setScreenChange(boolean isFull) {
        mMediaController.setScreenChange(isFull);
    }

    /**
     * 设置播放器属性
     */
    private void initSetting() {
        // 设置监听器
        pvPv.setOnPreparedListener(this);
        pvPv.setOnInfoListener(this);
        pvPv.setOnCompletionListener(this);
        pvPv.setOnVideoSizeChangedListener(this);
        pvPv.setOnErrorListener(this);

        // These options are applied by setAVOptions here in the constructor, before startPlayer
        // sets any path.
        AVOptions options = new AVOptions();
        // 设置屏幕拉伸样式
        pvPv.setDisplayAspectRatio(2);

        // 1 -> hw codec enable, 0 -> disable [recommended]
        options.setInteger("mediacodec", 0);

        // 连接超时时间，单位 ms
        options.setInteger("timeout", 10 * 1000);// 单位毫秒
        // 读取视频流超时时间，单位 ms
        options.setInteger("get-av-frame-timeout", 10 * 1000);
        // 1 -> once play mode, 0 -> live stream play mode, need 0 in
        // living
        options.setInteger("live-streaming", 0);
        // 是否开启“延时优化”，只在在线直播流中有效
        options.setInteger("delay-optimization", 1);
        // 设置缓存大小
        options.setInteger("cache-buffer-duration", 2000);
        // 设置缓存总大小
        options.setInteger("max-cache-buffer-duration", 4000);
        // 1 -> immediately rendering on sound prepared, 0 -> immediately
        // rendering on video frame first show up
        options.setInteger("start-on-prepared", 1);
        pvPv.setAVOptions(options);
    }

    /****************************** 对外提供的方法 ******************************/
    /**
     * 播放方法
     *
     * @param videoPath 视频地址
     */
    public void startPlayer(String videoPath) {
        if (pvPv != null && mMediaController != null && videoPath != null) {
            // The controller gets the path first so its audio/video switch can rebuild the URL.
            // The listener is registered here, so screen and share clicks made before the first
            // startPlayer reach no one.
            mMediaController.setPvChoose(pvPv, videoPath);
            mMediaController.setOnScreenChooseLinstener(this);
            try {
                // An IllegalStateException from setVideoPath or start is only logged; the user
                // sees nothing.
                pvPv.setVideoPath(videoPath);
                pvPv.start();
            } catch (IllegalStateException e) {
                Log.e("出现错误", e.toString());
            }
        }
    }

    /**
     * 获取转换后的视频信息
     */
    public VideoPlayerInfo getPlayInfo() {
        return mMediaController.getPlayInfo();
    }

    /**
     * 设置返回键的点击时间
     */
    public void setBack() {
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controller's current snapshot is sent back under the key "mInfo" with result
                // code 10009, and then the Activity is finished.
                Intent mIntent = new Intent();
                mIntent.putExtra("mInfo", mMediaController.getPlayInfo());
                ((Activity) mContext).setResult(10009, mIntent);
                ((Activity) mContext).finish();
            }
        });
    }

    /**
     * 设置标题内容
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 停止播放
     */
    public void stopPlayer() {
        // A paused player is not stopped, because the check requires isPlaying.
        if (pvPv != null && pvPv.isPlaying()) {
            pvPv.stopPlayback();
        }
    }

    /**
     * 暂停播放方法
     */
    public void pausePlayer() {
        if (pvPv != null) {
            // Pauses whether or not the video is playing; the position is kept.
            pvPv.pause();
        }
    }

    /**
     * 是否正在播放
     */
    public boolean isShowing() {
        // Despite the name, this reports whether the video is playing, not whether the control bar
        // is visible.
        return pvPv == null ? false : pvPv.isPlaying();
    }

    @Override
    public void onPrepared(PLMediaPlayer plMediaPlayer) {
        // onPrepared and onInfo both pass the latest player instance on to the controller.
        this.plMediaPlayer = plMediaPlayer;
        // 开启自动播放或者完成时，返回完成的当前视频的信息，给mMediaController
        mMediaController.setPlMediaPlayer(plMediaPlayer);
    }

    @Override
    public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
        this.plMediaPlayer = plMediaPlayer;
        mMediaController.setPlMediaPlayer(plMediaPlayer);
        return false;
    }

    @Override
    public void onCompletion(PLMediaPlayer plMediaPlayer) {
        this.plMediaPlayer = plMediaPlayer;
        if (plMediaPlayer != null) {
            // The player belongs to pvPv, which releases it; only the reference is cleared.
            this.plMediaPlayer = null;
            Toast.makeText(mContext, "播放完成", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width,
                                   int height) {
        this.plMediaPlayer = plMediaPlayer;
        Log.d("当前视频的宽度和高度", "width:" + width + ",higth:" + height);
        // 判断竖屏和横屏,同时设置屏幕的拉伸样式
        double screenType;
        // The longer side is divided by the shorter one. For example, 1920x1080 gives 1.78 and
        // direction 1, while 480x640 gives 1.33 and direction 2.
        if (width > height) {
            screenDirection = 1;
            screenType = (double) width / height;
        } else {
            screenDirection = 2;
            screenType = (double) height / width;
        }
        if (onClick != null) {
            onClick.setScreenDirection(screenDirection);
        }
        // The ratio is matched to the nearer of 4:3 and 16:9. For example, 1.78 lies about 0.44
        // from 4/3 and 0 from 16/9, so it selects 3, while 1.33 selects 4.
        if (Math.abs(screenType - 4.0 / 3) > Math.abs(screenType - 16.0 / 9)) {
            pvPv.setDisplayAspectRatio(3);
        } else {
            pvPv.setDisplayAspectRatio(4);
        }
    }

    @Override
    public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
        this.plMediaPlayer = plMediaPlayer;
        // Codes not listed keep the empty string, so an empty toast is still shown.
        String errorStr = "";
        switch (errorCode) {
            case -2:
                errorStr = "无效的 URL";
                break;
            case -875574520:
                errorStr = "播放资源不存在";
                break;
            case -111:
                errorStr = "服务器拒绝连接";
                break;
            case -110:
                errorStr = "连接超时";
                break;
            case -541478725:
                errorStr = "空的播放列表";
                break;
            case -11:
                errorStr = "与服务器连接断开";
                break;
            case -5:
                errorStr = "网络异常";
                break;
            case -825242872:
                errorStr = "未授权，播放一个禁播的流";
                break;
            case -1:
                errorStr = "未知错误";
                break;
            case -2001:
                errorStr = "播放器准备超时";
                break;
            case -2002:
                errorStr = "读取数据超时";
                break;
            default:
                break;
        }
        Toast.makeText(mContext, errorStr, Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public void setonScreenChooseClick(VideoPlayerInfo mInfo) {
        // Controller screen clicks are forwarded unchanged to the outer listener, if one is set.
        if (onClick != null) {
            onClick.setOnPlayerScreenChooseClick(mInfo);
        }
    }

    // 接口回调的方法(为了传递前台所需要的信息)
    public interface onPlayerScreenChooseLinstener {
        void setOnPlayerScreenChooseClick(VideoPlayerInfo mInfo);

        void setScreenDirection(int direction);// 自动判定,表示竖屏还是横屏

        void setShareClick();
    }

    // 设置屏幕切换监听
    public void setOnPlayerScreenChooseLinstener(
            onPlayerScreenChooseLinstener onClick) {
        this.onClick = onClick;
    }

    @Override
    public void setShareClick() {
        // Share clicks from the controller are forwarded the same way, and dropped if no outer
        // listener is set.
        if (onClick != null) {
            onClick.setShareClick();
        }
    }

}
