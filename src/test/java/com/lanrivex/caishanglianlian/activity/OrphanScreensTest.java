/*
 * Drives screens under Robolectric by starting each with the intent extras it reads, tapping its
 * views, and checking toasts, dialogs, result codes and what the server now holds. The AppDriver
 * helpers start activities, pump pending work and wait for conditions, while net calls the same
 * server API directly, both to fetch inputs a screen needs (a product, an SMS code, the user
 * profile) and to confirm what a screen sent. Flows that need another screen's answer, such as the
 * camera or the skill chooser, take the started intent from the shadow activity and feed a result
 * back with receiveResult. Each test gets a new net and an emptied FileProvider cache from the
 * before step.
 */
package com.lanrivex.caishanglianlian.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.StubServerTest;
import com.lanrivex.caishanglianlian.application.MainApp_;
import com.lanrivex.caishanglianlian.net.INetHandler;
import com.lanrivex.caishanglianlian.net.NetHandler_;
import com.lanrivex.caishanglianlian.net.model.MobileProduceInfo;
import com.mellalor.camera.activity.PhotoShowActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import static com.lanrivex.caishanglianlian.AppDriver.idle;
import static com.lanrivex.caishanglianlian.AppDriver.show;
import static com.lanrivex.caishanglianlian.AppDriver.start;
import static com.lanrivex.caishanglianlian.AppDriver.startNext;
import static com.lanrivex.caishanglianlian.AppDriver.waitFor;
import static com.lanrivex.caishanglianlian.AppDriver.logInNewUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens nothing in the app starts, each started as the host would with the extras it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest extends StubServerTest {

    /**
     * Set again before each test, so it always belongs to the current test's application.
     */
    private INetHandler net;

    /** FileProvider keeps the first folders it saw; each test's app has new ones. */
    @Before
    public void freshFileProvider() throws Exception {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Taken after the cache is cleared so it is bound to this test's application.
        net = NetHandler_.getInstance_(RuntimeEnvironment.getApplication());
    }

    @Test
    public void applyNewTalentSubmitsThenShowsItReadOnly() throws Exception {
        // The talent form reads the logged-in user, so a fresh user is needed before it starts.
        logInNewUser();
        ApplyNewTalentActivity apply = start(ApplyNewTalentActivity_.class);
        ((Spinner) apply.findViewById(R.id.sp_apply_talent)).setSelection(1);
        // Lets the spinner's selection callback run before the form is filled further.
        idle(10);
        ((EditText) apply.findViewById(R.id.et_number)).setText("E1234567");
        // Kept to compare with what the read-only form shows later.
        String skill = chooseSkill(apply);
        apply.findViewById(R.id.cb_agreement).performClick();

        // The photo slot: camera through CameraDialog, then the preview of the taken picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With no picture yet, tapping the slot opens the camera or album dialog, not a preview.
        apply.findViewById(R.id.item_grid_rela).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera_take).performClick();
        // The intent the app handed to the camera, carrying the output location it chose.
        ShadowActivity.IntentForResult camera = shadowOf(apply).getNextStartedActivityForResult();
        // The camera writes its picture where the app asked (a file in the app's Pictures folder).
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file name is the last segment of the content Uri, so this relies on the provider Uri
        // ending with the file's own name.
        try (OutputStream os = new FileOutputStream(new File(apply.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                out.getLastPathSegment()))) {
            // A real JPEG, so the later compression step has something it can decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // The data intent is null because the app reads the picture from the output file it chose,
        // not from the result.
        shadowOf(apply).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Now that the slot holds a picture, a tap opens the preview screen instead of the dialog.
        apply.findViewById(R.id.item_grid_rela).performClick();
        Intent preview = shadowOf(apply).getNextStartedActivity();
        assertEquals(PhotoShowActivity_.class.getName(), preview.getComponent().getClassName());

        // A picture that cannot be read stops the submit with a message.
        File picture = new File(apply.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        // Saved so the real picture can be put back after the failing submit.
        byte[] taken = Files.readAllBytes(picture.toPath());
        Files.write(picture.toPath(), "not a picture".getBytes());
        // Without this, Robolectric would decode the text bytes to a bitmap and the failure path
        // would not be reached.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // it decodes to nothing, as on a phone
        apply.findViewById(R.id.apply_talent_submit).performClick();
        assertEquals("图片压缩错误", ShadowToast.getTextOfLatestToast());
        // The loading dialog opened by submit is already dismissed after the error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(600); // the loading dialog's closing delay
        idle(10);
        // Restores the picture so the next submit gets past compression.
        Files.write(picture.toPath(), taken);

        apply.findViewById(R.id.apply_talent_submit).performClick();
        waitFor(() -> alertShowing("提交成功"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        // The form hands back this result code to whichever screen opened it.
        assertEquals(10004, shadowOf(apply).getResultCode());
        assertTrue(apply.isFinishing());

        // Once the profile reports the application (isdr 3), it shows read-only.
        MainApp_.getInstance().setUserInfo(net.postUserInfo().getResult());
        // A second instance reads the refreshed profile and loads the stored application.
        ApplyNewTalentActivity again = start(ApplyNewTalentActivity_.class);
        EditText number = again.findViewById(R.id.et_number);
        // The stored fields arrive asynchronously, so the check waits until the number appears.
        waitFor(() -> number.getText().length() > 0);
        show(again);
        assertEquals("E1234567", number.getText().toString());
        assertEquals("护照", ((Spinner) again.findViewById(R.id.sp_apply_talent)).getSelectedItem());
        assertEquals(skill, ((TextView) again.findViewById(R.id.tv_skill)).getText().toString());
        // Read-only mode hides the submit button but keeps its layout space.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.apply_talent_submit).getVisibility());
    }

    @Test
    public void applyNewTalentRefusesIncompleteForms() throws Exception {
        logInNewUser();
        ApplyNewTalentActivity apply = start(ApplyNewTalentActivity_.class);
        View submit = apply.findViewById(R.id.apply_talent_submit);
        // Each empty field is checked in turn and stops at the first gap: number, skill,
        // agreement, then photo.
        submit.performClick();
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_number)).setText("110101199001011234");
        submit.performClick();
        assertEquals("请选择您的技能", ShadowToast.getTextOfLatestToast());
        chooseSkill(apply);
        submit.performClick();
        assertEquals("同意达人协议后才可以申请达人哦", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.cb_agreement).performClick();
        submit.performClick();
        assertEquals("请上传证件照片", ShadowToast.getTextOfLatestToast());

        // A camera that returns no picture leaves a path to a file that does not exist.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        apply.findViewById(R.id.item_grid_rela).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera_take).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(apply).getNextStartedActivityForResult();
        // A cancelled camera never writes the file, yet the slot keeps the path it prepared.
        shadowOf(apply).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        apply.findViewById(R.id.item_grid_rela).performClick();
        // Tapping the slot then finds no file behind that path.
        assertEquals("图片不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridViewReturnsTheChosenItem() {
        // The screen builds its choices from the type extra and shows the title extra.
        GridViewActivity grid = start(new Intent(RuntimeEnvironment.getApplication(), GridViewActivity_.class)
                .putExtra("type", "joincs").putExtra("title", "会员类型"));
        // The choice buttons arrive from the server, so the test waits until exactly two exist.
        waitFor(() -> find(grid, R.id.bt_item).size() == 2);
        assertTrue(show(grid).contains("[会员类型] [年度会员] [季度会员]"));
        grid.findViewById(R.id.bt_save).performClick();
        assertEquals("请选择之后再提交", ShadowToast.getTextOfLatestToast());
        assertFalse(grid.isFinishing());
        // Picks the second choice, the quarterly one.
        find(grid, R.id.bt_item).get(1).performClick();
        grid.findViewById(R.id.bt_save).performClick();
        // 10001 is the result code the grid returns with a choice.
        assertEquals(10001, shadowOf(grid).getResultCode());
        Intent back = shadowOf(grid).getResultIntent();
        assertEquals("季度会员", back.getStringExtra("str"));
        // The id comes back as a string; the second choice carries "2".
        assertEquals("2", back.getStringExtra("id"));
        assertTrue(grid.isFinishing());
    }

    @Test
    public void productDetailShowsTheProductAndOpensPayment() {
        MobileProduceInfo product = null;
        // The loop keeps the last product whose discount text yh is non-empty, since the price
        // line shows yh in brackets.
        for (MobileProduceInfo p : net.postProductRecommond(1, 1, "").getResult()) {
            if (!p.getYh().isEmpty()) {
                product = p;
            }
        }
        ProductDetialActivity detail = start(new Intent(RuntimeEnvironment.getApplication(), ProductDetialActivity_.class)
                .putExtra("product", product));
        assertEquals(product.getHeadline(), ((CollapsingToolbarLayout) detail.findViewById(R.id.ct_ctoor)).getTitle());
        assertEquals("￥" + product.getPrice() + "(" + product.getYh() + ")",
                ((TextView) detail.findViewById(R.id.tv_product_price)).getText().toString());
        detail.findViewById(R.id.tv_product_command).performClick();
        // The buy tap starts the payment screen, which startNext picks up.
        PayVipActivity pay = startNext();
        assertTrue(show(pay).contains(product.getHeadline()));
        // The payment screen records the order it was opened with as type 2.
        assertEquals(2, pay.orderInfo.getType());
    }

    @Test
    public void talentIntroductionShowsItsFiveTabs() {
        TalentIntroductActivity intro = start(TalentIntroductActivity_.class);
        TabLayout tabs = intro.findViewById(R.id.tablayout_tablent);
        String[] titles = {"我的介绍", "文章", "多媒体", "直播", "产品"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            // Gives the pager time to settle on the selected tab before reading the shown page.
            idle(500);
            // A tab's index must match the position argument of the fragment it shows.
            assertEquals(i, shownPage(intro));
        }
        show(intro);
    }

    @Test
    public void weiXinBandSendsCodeAndBindsThePhone() throws Exception {
        String phone = newPhone();
        // The phone's digits after the first three double as the openid; for example,
        // "13812345678" gives 12345678, so each new phone gives a new WeChat id.
        int openid = Integer.parseInt(phone.substring(3));
        WeiXinBandActivity band = startBand("微信昵称", openid);
        assertTrue(show(band).contains("[微信昵称]"));
        ((EditText) band.findViewById(R.id.et_tel)).setText(phone);
        TextView getCode = band.findViewById(R.id.bt_verificat);
        getCode.performClick();
        // The label turns into the countdown only after the send request returns.
        waitFor(() -> getCode.getText().toString().startsWith("倒计时"));
        assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
        // The countdown ignores further taps.
        Thread.sleep(850);
        // After the double-tap pause, a tap during the countdown must not start another send.
        getCode.performClick();
        idle(10);
        assertTrue(getCode.getText().toString().startsWith("倒计时"));

        ((EditText) band.findViewById(R.id.et_verificat)).setText(smsCode(phone));
        confirm(band, "绑定提示");
        waitFor(() -> "绑定成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The bound openid can now log in, proving the server holds the binding.
        assertEquals("200", net.postWechatLogin(openid).getStatus());
        ((Timer) ReflectionHelpers.getField(band, "smsTimer")).cancel(); // its thread outlives the test
    }

    @Test
    public void weiXinBandRefusesBadInputAndAsksBeforeRebinding() throws Exception {
        String phone = newPhone();
        int first = Integer.parseInt(phone.substring(3));
        // Binds the phone to a first openid directly through the server, setting up the conflict.
        assertEquals("200", net.wechatLoginBind(first, Integer.parseInt(smsCode(phone)), phone, "00").getStatus());

        // first + 1 is a different WeChat id trying to take the same phone.
        WeiXinBandActivity band = startBand("另一个微信", first + 1);
        EditText tel = band.findViewById(R.id.et_tel);
        View getCode = band.findViewById(R.id.bt_verificat);
        getCode.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        tel.setText("12345678901");
        // Waits out the double-tap guard so the second tap is handled at all.
        Thread.sleep(850);
        getCode.performClick();
        assertEquals("请正确输入手机号", ShadowToast.getTextOfLatestToast());
        tel.setText(phone);
        confirm(band, "绑定提示");
        // The phone is valid now, so the next missing field is the code.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // The phone is bound to the first WeChat: the server answers 301 and the screen asks to rebind.
        ((EditText) band.findViewById(R.id.et_verificat)).setText(smsCode(phone));
        confirm(band, "绑定提示");
        waitFor(() -> alertShowing("重新绑定提示"));
        // Until the user agrees, the phone stays bound to the first WeChat.
        assertEquals("200", net.postWechatLogin(first).getStatus());
        // Going on rebinds the phone to this WeChat.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "绑定成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After the rebind the new openid logs in and the old one no longer does.
        assertEquals("200", net.postWechatLogin(first + 1).getStatus());
        assertNotEquals("200", net.postWechatLogin(first).getStatus());
    }

    /** The code the SMS would bring: asked again, the server sends a new one and reports it. */
    private String smsCode(String phone) {
        // Strips every non-digit from the message; "code: 4821" gives "4821".
        return net.wechatPhoneCode(phone).getMessage().replaceAll("\\D", "");
    }

    /**
     * The headimg extra is empty and openid is passed as a string, the form the screen reads.
     */
    private WeiXinBandActivity startBand(String nickname, int openid) {
        return start(new Intent(RuntimeEnvironment.getApplication(), WeiXinBandActivity_.class)
                .putExtra("nickname", nickname).putExtra("headimg", "").putExtra("openid", "" + openid));
    }

    /** Taps bind after the double-tap guard and answers the confirmation dialog with its positive button. */
    private void confirm(WeiXinBandActivity band, String title) throws InterruptedException {
        // Without the pause, the guard would drop the tap and no dialog would appear.
        Thread.sleep(850);
        band.findViewById(R.id.bt_bang).performClick();
        idle(10);
        assertTrue(alertShowing(title));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
    }

    /**
     * True only for a visible AlertDialog whose title matches exactly; a plain loading Dialog
     * gives false.
     */
    private static boolean alertShowing(String title) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The title view id comes from appcompat's alert layout, not the app's resources.
        return d instanceof AlertDialog && d.isShowing()
                && title.equals(((TextView) d.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
    }

    /** Picks the first skill in UserSkillChooseActivity and hands its result back to the form. */
    private String chooseSkill(ApplyNewTalentActivity apply) {
        // The skill row starts the chooser for a result.
        apply.findViewById(R.id.ll_skill).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(apply).getNextStartedActivityForResult();
        // Starting the chooser from the exact intent the form sent gives it the same extras.
        UserSkillChooseActivity chooser = start(asked.intent);
        idle(100);
        find(chooser, R.id.rl_rl).get(0).performClick();
        chooser.findViewById(R.id.bt_choose_finish).performClick();
        // Hands the chooser's result to the form under the request code it used.
        shadowOf(apply).receiveResult(asked.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        return ((TextView) apply.findViewById(R.id.tv_skill)).getText().toString();
    }

    /** The pager's current page: the fragment the adapter made visible to the user. */
    private static int shownPage(TalentIntroductActivity intro) {
        // Stays -1 when no fragment with a view is marked visible; if several are, the last one
        // listed wins.
        int shown = -1;
        for (Fragment f : intro.getSupportFragmentManager().getFragments()) {
            // Fragments kept off-screen still have views, so the visibility hint is what separates
            // the shown page.
            if (f.getView() != null && f.getUserVisibleHint()) {
                shown = f.getArguments().getInt("position");
            }
        }
        return shown;
    }

    private static List<View> find(Activity activity, int id) {
        return find(activity.getWindow().getDecorView(), id);
    }

    /**
     * Walks the tree depth-first, parent before children, root included; results follow layout
     * order, so index 0 is the first matching view.
     */
    private static List<View> find(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Each child's matches are appended in child order, keeping the overall order
                // stable.
                out.addAll(find(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }
}
