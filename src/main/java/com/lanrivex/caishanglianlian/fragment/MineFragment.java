/*
 * The user's profile screen. afterViews sets the title, hides the back button and fills name,
 * zuoYouMing text, avatar and badges from the UserSp preferences. Tapping the avatar opens a photo
 * viewer, the grouped click handler opens one of the account screens, and the share button opens a
 * share panel whose outcome is shown as a toast. Profile editing is started for a result, and
 * onActivityResult both forwards results to the share SDK and refills the header when an edit
 * comes back with the save code.
 */
package com.lanrivex.caishanglianlian.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellalor.camera.activity.PhotoShowActivity_;
import com.mellalor.camera.utils.ListSheft;
import com.mellalor.myrecycleview.listview.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.activity.CollectHistoryActivity_;
import com.lanrivex.caishanglianlian.activity.JoinOrUpdateMemberActivity_;
import com.lanrivex.caishanglianlian.activity.SettingActivity_;
import com.lanrivex.caishanglianlian.activity.SystemMessageActivity_;
import com.lanrivex.caishanglianlian.activity.UserAppointmentActivity_;
import com.lanrivex.caishanglianlian.activity.UserAttentionActivity_;
import com.lanrivex.caishanglianlian.activity.UserBuyHistoryActivity_;
import com.lanrivex.caishanglianlian.activity.UserIncomeActivity_;
import com.lanrivex.caishanglianlian.activity.UserInfoActivity_;
import com.lanrivex.caishanglianlian.activity.UserMessageActivity_;
import com.lanrivex.caishanglianlian.activity.UserServiceActivity_;
import com.lanrivex.caishanglianlian.sp.UserSp_;
import com.lanrivex.caishanglianlian.view.MySharePopupwindow;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_mine)
public class MineFragment extends BaseFragment {
    @ViewById
    Button btAppointment;
    @ViewById
    Button btAttention;
    @ViewById
    Button btBuyHistory;
    @ViewById
    Button btCollectHistory;
    @ViewById
    Button btIncome;
    @ViewById
    Button btMember;
    @ViewById
    Button btMessage;
    @ViewById
    Button btService;
    @ViewById
    Button btShare;
    @ViewById
    Button btSystemMsg;
    @ViewById
    Button btSetting;
    @ViewById
    Button btMineData;
    @ViewById
    TextView tvTitle;
    @ViewById
    TextView tvUserName;
    @ViewById
    TextView tvUserSign;
    @ViewById
    ImageView ivUserHeadView;
    @ViewById
    LinearLayout activityMain;
    @ViewById
    ImageView ivBack;
    @ViewById
    ImageView ivTalent;
    @ViewById
    TextView tvDate;
    @ViewById
    ImageView ivMember;
    /**
     * Source of every profile value shown in the header.
     */
    @Pref
    UserSp_ uSp;

    private MySharePopupwindow myPop = new MySharePopupwindow();
    private ShareAction weChatAction, sinaAction, qqAction;

    @Override
    void afterViews() {
        tvTitle.setText("我的");
        ivBack.setVisibility(View.GONE);
        initViewDate();
    }

    /**
     * Called both from afterViews and after a saved profile edit, so it must be safe to repeat.
     * The member button reads "join" for non-members and "renew" for members.
     */
    void initViewDate() {
        tvUserName.setText(uSp.nickName().get());
        tvUserSign.setText(uSp.zuoYouMing().get());
        imageUtils.loadHeaderImage(uSp.headUrl().get(), ivUserHeadView);
        if (!mainApp.isMember()) {
            btMember.setText("加入会员");
        } else {
            btMember.setText("续费会员");
        }
        // The talent badge and service button are shown only when isdr equals 2, and the member
        // badge only when ishy equals 2. These views are only ever made visible here; their
        // starting visibility comes from the layout.
        if (uSp.isdr().get().intValue() == 2) {
            ivTalent.setVisibility(View.VISIBLE);
            btService.setVisibility(View.VISIBLE);
        }
        if (uSp.ishy().get().intValue() == 2) {
            ivMember.setVisibility(View.VISIBLE);
        }
    }

    @Override
    void getDate(int type) {

    }

    @Click
    void ivUserHeadView() {
        seeHead();
    }

    private void seeHead() {
        String headUrl = uSp.headUrl().get();
        // With no stored avatar URL a centered toast is shown instead of opening the viewer.
        if (utils.isNull(headUrl)) {
            ToastUtil.ToastCenter(getActivity(), getString(R.string.str_head_view_null));
        } else {
            List<String> mList = new ArrayList<String>();
            mList.add(headUrl);
            // The single URL is serialized into the "list" extra, and "positation" 0 opens the
            // viewer at that only entry.
            startActivity(new Intent(getActivity(), PhotoShowActivity_.class).putExtra("list", ListSheft.SceneList2String(mList)).putExtra("path", "-1").putExtra("positation", 0));
        }
    }


    @Click({R.id.bt_member, R.id.bt_mine_data, R.id.bt_attention, R.id.bt_message, R.id.bt_collect_history, R.id.bt_buy_history, R.id.bt_appointment, R.id.bt_income, R.id.bt_service, R.id.bt_system_msg, R.id.bt_setting})
    void setOnClick(View v) {
        // Every case except bt_mine_data only sets the target class and falls through to the
        // shared startActivity call below.
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.bt_member:
                mIntent.setClass(getActivity(), JoinOrUpdateMemberActivity_.class);
                break;
            case R.id.bt_mine_data:
                mIntent.setClass(getActivity(), UserInfoActivity_.class);
                // Started through the fragment for a result, so onActivityResult here receives it.
                // The return stops the shared startActivity from opening the screen a second time.
                startActivityForResult(mIntent, code.USERINFO_CHANGE_SAVE);
                return;
            case R.id.bt_message:
                mIntent.setClass(getActivity(), UserMessageActivity_.class);
                break;
            case R.id.bt_attention:
                mIntent.setClass(getActivity(), UserAttentionActivity_.class);
                break;
            case R.id.bt_appointment:
                mIntent.setClass(getActivity(), UserAppointmentActivity_.class);
                break;
            case R.id.bt_buy_history:
                mIntent.setClass(getActivity(), UserBuyHistoryActivity_.class);
                break;
            case R.id.bt_collect_history:
                mIntent.setClass(getActivity(), CollectHistoryActivity_.class);
                break;
            case R.id.bt_income:
                mIntent.setClass(getActivity(), UserIncomeActivity_.class);
                break;
            case R.id.bt_service:
                mIntent.setClass(getActivity(), UserServiceActivity_.class);
                break;
            case R.id.bt_system_msg:
                mIntent.setClass(getActivity(), SystemMessageActivity_.class);
                break;
            case R.id.bt_setting:
                mIntent.setClass(getActivity(), SettingActivity_.class);
                break;
        }
        getActivity().startActivity(mIntent);
    }

    @Click
    void btShare() {
        // Opens a share panel offering three targets with a fixed title, text, image and link.
        // umShareListener reports the outcome.
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withTitle("才商连联")
                .withText("才商连联欢迎您:http:app.example")
                .withMedia(new UMImage(getActivity(), "http://dev.umeng.com/images/tab2_1.png"))
                .withTargetUrl("https://wsq.umeng.com/")
                .setCallback(umShareListener).open();
    }

    /**
     * Each callback shows a short toast naming the platform, with a success, failure or cancel
     * message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives results returned from the sharing platforms.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        // Refreshes only when both codes equal USERINFO_CHANGE_SAVE, so the profile screen must
        // set that same value as its result code. For example, request USERINFO_CHANGE_SAVE with a
        // result of RESULT_OK does not refresh.
        if (requestCode == resultCode && resultCode == code.USERINFO_CHANGE_SAVE) {
            initViewDate();
        }
    }
}
