/*
 * Shows a row of three icon buttons (share, comment, collect) inside this LinearLayout. The host
 * chooses which icons are visible, switches the collect icon between two drawables, and receives
 * share and collect taps through MyImageviewClickLinstner. btShare opens a share panel separately,
 * and its outcome is reported by toast through umShareListener. Taps on the comment icon reach
 * onClick but produce no callback.
 */
package com.lanrivex.caishanglianlian.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.utils.ToastUtil;

public class MyZanShareMessageCollectView extends LinearLayout implements View.OnClickListener {

    /**
     * Context from the constructor; used for inflation and the share result toasts, not the
     * Activity passed to btShare.
     */
    private Context context;
    private ImageView ivShare, ivMessage, ivCollect;  //分享 评论 收藏
    private MyImageviewClickLinstner onClick;   //点击回调

    public MyZanShareMessageCollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Building the children here means the three ImageViews are non-null before any public
        // method can touch them.
        crateView();
    }

    private void crateView() {
        // With a null root, the inflated view's own layout attributes are not applied; addView
        // below attaches it with this layout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_zan_share_message_collect, null, false);
        ivShare = (ImageView) view.findViewById(R.id.iv_share);
        ivMessage = (ImageView) view.findViewById(R.id.iv_message);
        ivCollect = (ImageView) view.findViewById(R.id.iv_collect);

        ivShare.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        ivCollect.setOnClickListener(this);

        addView(view);
    }

    /**
     * 状态  true 显示   false 隐藏
     */
    public void setViewShow(boolean share, boolean comment, boolean collect) {
        // GONE rather than INVISIBLE, so a hidden icon releases its space and the visible ones
        // close up.
        if (share) {
            ivShare.setVisibility(VISIBLE);
        } else {
            ivShare.setVisibility(GONE);
        }

        if (comment) {
            ivMessage.setVisibility(VISIBLE);
        } else {
            ivMessage.setVisibility(GONE);
        }
        if (collect) {
            ivCollect.setVisibility(VISIBLE);
        } else {
            ivCollect.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Matched by identity against the stored ImageViews; with no listener set, share and
        // collect taps are dropped silently.
        if (v == ivShare) {
            if (onClick != null) {
                onClick.setShareClick();
            }
        } else if (v == ivMessage) {
            //评论点击不做处理
        } else if (v == ivCollect) {
            if (onClick != null) {
                onClick.setCollectClick();
            }
        }
    }

    //设置是否收藏
    public void setCollectView(boolean isCollect) {
        // Only the drawable changes: true shows icon_collect_down, false icon_collect_up; the host
        // must call this itself after handling a collect tap.
        if (isCollect) {
            ivCollect.setImageResource(R.drawable.icon_collect_down);
        } else {
            ivCollect.setImageResource(R.drawable.icon_collect_up);
        }
    }

    /**
     * 分享
     */
    public void btShare(Activity context, String title, String imgUrl, String shareUrl) {

        // The panel offers only QQ, WeChat and WeChat Moments; the share title is always the
        // app_name string, the title argument becomes the body text, and imgUrl is wrapped as a
        // UMImage.
        new ShareAction(context)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withTitle(context.getResources().getString(R.string.app_name))
                .withText(title)
                .withMedia(new UMImage(context, imgUrl))
                .withTargetUrl(shareUrl)
                .setCallback(umShareListener).open();

    }

    /**
     * Success and failure toast the platform name plus a status word; a cancelled share shows
     * nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.ToastCenter(context, platform + " 分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.ToastCenter(context, platform + " 分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    public interface MyImageviewClickLinstner {
        void setShareClick();

        void setCollectClick();
    }

    /**
     * Replaces any earlier listener; passing null turns the share and collect callbacks off.
     */
    public void setMyImageviewClick(MyImageviewClickLinstner onClick) {
        this.onClick = onClick;
    }
}
