/*
 * Full-screen launch screen that fades in an image and then sends the user to the right first
 * screen. After injection it hides the navigation bar. Once the views exist it fades the image
 * from 0.6 to 1.0 opacity over 2000 ms. When the fade ends it opens the guide if the guide flag is
 * set, otherwise the main screen if the user is logged in, otherwise the login screen. Each route
 * finishes this screen before starting the next one, so it is not left on the back stack. No
 * network call is made, so getDate is empty.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.application.MainApp;
import com.lanrivex.caishanglianlian.constant.Constant;
import com.lanrivex.caishanglianlian.sp.GuiSp_;
import com.lanrivex.caishanglianlian.sp.UserSp_;
import com.lanrivex.caishanglianlian.utils.VersionUtil;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@Fullscreen
@EActivity(R.layout.activity_start_pager)
public class StartPagerActivity extends BaseActivity {
    @ViewById(R.id.iv_start)
    ImageView ivStart;
    @Pref
    GuiSp_ gSp;
    @Pref
    UserSp_ uSp;
    @App
    MainApp mApp;


    @AfterInject
    @Override
    void afterInject() {
        // The navigation-bar flag is set right after injection, before afterViews runs.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    void afterViews() {
        // The return value of getAPNType is not used here.
        VersionUtil.getAPNType(StartPagerActivity.this);
        startAnimation();
    }

    @Override
    void getDate(int type) {

    }

    /**
     * 渐变展示启动屏
     */
    void startAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 1.0f);
        alphaAnimation.setDuration(2000);//设置动画持续时间
        ivStart.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The toast flag is set when the fade starts, before any routing happens.
                Constant.IS_SHOW_TOAST_INCOME = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Routing waits for the end of the fade, so the splash stays up for at least the
                // 2000 ms duration.
                isLogin();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 判断是否是第一次登陆
     */
    private void isLogin() {
        // The guide flag is checked first, so it wins even for a logged-in user.
        if (gSp.needShowGui().get()) {
            finish();
            Intent intent = new Intent(StartPagerActivity.this, GuidePagerActivity_.class);
            startActivity(intent);
        } else if (mainApp.isLogin()) {
            redirectToMain();
        } else {
            redirectToLogin();
        }
    }

    void redirectToMain() {
        finish();
        Intent intent = new Intent(this, MainActivity_.class);
        startActivity(intent);
    }

    void redirectToLogin() {
        finish();
        Intent intent = new Intent(this, LoginByWxActivity_.class);
        // The login screen receives the extra "login" with the value "start".
        intent.putExtra("login", "start");
        startActivity(intent);
    }
}
