/*
 * Robolectric tests of the Mine tab's summary, the profile screen and its editors, the avatar, and
 * the talent application, all against the stub server. Each edit goes through a child screen; back
 * hands the finished child's result to its parent, and saved waits for the "保存成功" toast that
 * follows an edit. Gallery picks are simulated by inserting a MediaStore row and writing a real
 * image to the file path that row reports. unreadable overwrites that file with non-image bytes
 * and makes Robolectric's decoder reject it. find and tap locate views by their text and click the
 * nearest clickable ancestor, so the tests don't rely on row ids.
 */
package com.lanrivex.caishanglianlian.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.StubServerTest;
import com.lanrivex.caishanglianlian.application.MainApp_;
import com.lanrivex.caishanglianlian.fragment.MineFragment;
import com.lanrivex.caishanglianlian.net.INetHandler;
import com.lanrivex.caishanglianlian.net.NetHandler_;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;
import com.lanrivex.caishanglianlian.sp.UserSp_;
import com.mellalor.camera.activity.PhotoShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.net.URL;

import javax.imageio.ImageIO;

import static com.lanrivex.caishanglianlian.AppDriver.idle;
import static com.lanrivex.caishanglianlian.AppDriver.logInNewUser;
import static com.lanrivex.caishanglianlian.AppDriver.screen;
import static com.lanrivex.caishanglianlian.AppDriver.start;
import static com.lanrivex.caishanglianlian.AppDriver.startNext;
import static com.lanrivex.caishanglianlian.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: summary and sharing, the profile and its edits, the avatar, applying to be a talent. */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest extends StubServerTest {

    @Test
    public void positionPickerShowsTheChosenNameBesideItsChild() {
        logInNewUser();
        // Opens the picker directly, with the preselected position given through the nameId and
        // name extras instead of coming from a profile.
        PositionAndTradeActivity picker = start(new Intent(RuntimeEnvironment.getApplication(), PositionAndTradeActivity_.class)
                .putExtra("title", "当前职位").putExtra("type", "position").putExtra("nameId", "2001").putExtra("name", "架构师"));
        // The three bracketed names must appear together in this order.
        waitFor(() -> screen(picker).contains("[后端开发] [架构师] [测试]"));
    }

    @Test
    public void mineSummaryShareAndAvatarViewer() {
        // A seeded talent account, so the summary can be compared with known profile fields.
        LoginInfo talent = net().postLogin("13800000002", "123456").getResult();
        MainApp_.getInstance().setUserInfo(talent);
        MainActivity main = start(MainActivity_.class);
        View mine = mine(main);
        assertEquals(talent.getNickName(), text(mine, R.id.tv_user_name));
        assertEquals(talent.getZuoyouming(), text(mine, R.id.tv_user_sign));
        // A talent sees the badge and the services entry.
        assertTrue(mine.findViewById(R.id.iv_talent).isShown());
        assertTrue(mine.findViewById(R.id.bt_service).isShown());
        mine.findViewById(R.id.bt_share).performClick();
        // The idle lets the share flow post its toast before it is read.
        idle(10);
        assertEquals("QQ 分享成功啦", toast());
        mine.findViewById(R.id.iv_user_head_view).performClick();
        PhotoShowActivity photo = startNext();
        // The viewer's index "1/1" shows it opened with one picture, the avatar.
        assertEquals("1/1", text(photo, R.id.tv_photo_show_index));

        // A new user: no talent badge, and no avatar to show.
        logInNewUser();
        mine = mine(start(MainActivity_.class));
        assertFalse(mine.findViewById(R.id.bt_service).isShown());
        mine.findViewById(R.id.iv_user_head_view).performClick();
        // Without an avatar, tapping the head shows a toast instead of opening the viewer.
        assertEquals("还没有设置头像", toast());
    }

    @Test
    public void profileEditsAreSavedShownAndReadBack() {
        logInNewUser();
        MainActivity main = start(MainActivity_.class);
        View mine = mine(main);
        mine.findViewById(R.id.bt_mine_data).performClick();
        UserInfoActivity info = startNext();
        // tv_phone filling in marks the profile as loaded.
        waitFor(() -> text(info, R.id.tv_phone).length() > 0);
        info.findViewById(R.id.bt_talent_apply).performClick();
        // A new user's profile is incomplete, so the application is refused.
        assertEquals("个人资料完整后才可申请达人", toast());

        // Nickname through the editor, with its checks.
        String old = text(info, R.id.tv_nick_name);
        info.findViewById(R.id.tv_nick_name).performClick();
        UserInfoChangeActivity change = startNext();
        assertEquals("昵称", text(change, R.id.tv_title));
        EditText et = change.findViewById(R.id.et_str);
        et.setText("");
        change.findViewById(R.id.bt_save).performClick();
        // An empty value is refused, and so is the unchanged old nickname.
        assertEquals("请输入之后再提交", toast());
        et.setText(old);
        change.findViewById(R.id.bt_save).performClick();
        assertEquals("请修改之后再提交", toast());
        et.setText("一二三四五六七八九十一二三四五六七八九十多余");
        // The 22-character input is cut to 20, so the editor caps its length at 20.
        assertEquals(20, et.getText().length());
        et.setText("新的昵称");
        // saved resets the toasts first, so the "保存成功" it waits for comes from this edit.
        saved(() -> {
            change.findViewById(R.id.bt_save).performClick();
            back(info, change);
        });

        // Sex through the single-choice dialog.
        info.findViewById(R.id.tv_sex).performClick();
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the sex dialog is shown as "[女]" and stored as 2 in the preferences.
        sex.getListView().performItemClick(null, 1, 1);
        saved(() -> sex.getButton(DialogInterface.BUTTON_POSITIVE).performClick());

        // Region: provinces, then the province's cities.
        info.findViewById(R.id.tv_adress).performClick();
        SelectCityActivity province = startNext();
        tap(province, "广东");
        SelectCityActivity city = startNext();
        tap(city, "深圳");
        // The city screen finishes first, so its result goes to the province screen, then the
        // province screen's to the profile.
        saved(() -> {
            back(province, city);
            back(info, province);
        });

        // Industry: a second-level choice.
        info.findViewById(R.id.tv_work).performClick();
        PositionAndTradeActivity trade = startNext();
        tap(trade, "软件服务");
        trade.findViewById(R.id.bt_choose_finish).performClick();
        saved(() -> back(info, trade));

        // Position: second level, then third.
        info.findViewById(R.id.tv_position).performClick();
        PositionAndTradeActivity position = startNext();
        tap(position, "后端开发");
        PositionThirdActivity third = startNext();
        third.findViewById(R.id.bt_choose_finish).performClick();
        // Finishing without a third-level choice is refused.
        assertEquals("请选择之后再提交", toast());
        tap(third, "架构师");
        third.findViewById(R.id.bt_choose_finish).performClick();
        saved(() -> {
            back(position, third);
            back(info, position);
        });
        // The whole screen text is kept both for the bracket checks and to compare against a fresh
        // load.
        String shown = screen(info);
        assertTrue(shown, shown.contains("[新的昵称]") && shown.contains("[女]") && shown.contains("[广东 深圳]")
                && shown.contains("[软件服务]") && shown.contains("[架构师]"));

        UserSp_ sp = new UserSp_(info);
        // The saved values are also written to the user preferences: nickname, sex as 2, city.
        assertEquals("新的昵称 2 深圳", sp.nickName().get() + " " + sp.sex().get() + " " + sp.city().get());

        // The next profile load reads every edit back, industry and position with id and name.
        LoginInfo read = net().postUserInfo().getResult();
        // The server returns ids for the chosen industry and position, not only their names.
        assertEquals(1002, read.getIndustryId());
        assertEquals(200102, read.getPositionId());
        UserInfoActivity again = start(UserInfoActivity_.class);
        waitFor(() -> text(again, R.id.tv_phone).length() > 0);
        // The class-name prefix is removed from both texts, so only the views' contents are
        // compared.
        assertEquals(shown.replace("UserInfoActivity_:", ""), screen(again).replace("UserInfoActivity_:", ""));

        // Back hands the change to Mine, which refreshes.
        info.findViewById(R.id.iv_back).performClick();
        back(main, info);
        assertEquals("新的昵称", text(mine, R.id.tv_user_name));
    }

    @Test
    public void avatarFromGalleryIsCompressedUploadedAndSaved() throws Exception {
        logInNewUser();
        UserInfoActivity info = start(UserInfoActivity_.class);
        waitFor(() -> text(info, R.id.tv_phone).length() > 0);
        info.findViewById(R.id.iv_head).performClick();
        // No avatar yet, so tapping the head image only toasts.
        assertEquals("还没有设置头像", toast());

        Uri png = gallery("head.png", "png");
        saved(() -> pick(info, new Intent().setData(png)));
        // The avatar URL kept in the preferences is the same one the server returns as picPath.
        String head = new UserSp_(info).headUrl().get();
        assertEquals(head, net().postUserInfo().getResult().getPicPath());
        try (InputStream in = new URL(head).openStream()) {
            byte[] jpeg = in.readAllBytes();
            // The picked PNG comes back as a JPEG: bytes 0xFF then 0xD8 give 0xD8 << 8 | 0xFF =
            // 0xd8ff.
            assertEquals(0xd8ff, (jpeg[1] & 0xff) << 8 | jpeg[0] & 0xff);
        }

        // Only png and jpg files are taken; a pick without a file is an error.
        pick(info, new Intent().setData(gallery("head.gif", "gif")));
        assertEquals("选择图片文件不正确", toast());
        pick(info, new Intent());
        assertEquals("选择图片文件出错", toast());

        // A picture that cannot be read: the loading dialog closes and says so.
        pick(info, new Intent().setData(unreadable(gallery("broken.png", "png"))));
        assertEquals("图片压缩错误", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void applyToBeATalent() throws Exception {
        logInNewUser();
        INetHandler net = net();
        // A complete profile (its edits are the test above).
        File me = image(new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.jpg"), "jpg");
        // A complete profile is built straight through the server: an uploaded avatar plus the
        // other fields the application requires.
        net.postChangeUserInfo(null, 1, net.postUserHeadImage(me).getResult(), null, 3, 302, "星河科技", "200101", "1002", "多学多问");
        // The session is refreshed from the server, so the screen sees the complete profile.
        MainApp_.getInstance().setUserInfo(net.postUserInfo().getResult());
        UserInfoActivity info = start(UserInfoActivity_.class);
        // tv_work filling in marks the loaded profile, so the apply button sees it as complete.
        waitFor(() -> text(info, R.id.tv_work).length() > 0);
        info.findViewById(R.id.bt_talent_apply).performClick();
        ApplyTalentActivity apply = startNext();
        idle(100);
        View submit = apply.findViewById(R.id.apply_talent_submit);
        submit.performClick();
        // The submit checks run in order: ID number, then skills, agreement, photo.
        assertEquals("请输入身份证号码", toast());
        ((EditText) apply.findViewById(R.id.et_number)).setText("110101199001011234");
        submit.performClick();
        assertEquals("请选择您的技能", toast());

        // Skills: at most five.
        apply.findViewById(R.id.ll_skill).performClick();
        UserSkillChooseActivity skills = startNext();
        // The sixth tap is refused with a toast, and the counter stays at 5/5.
        for (String s : new String[]{"战略组织", "人力资源", "财务管理", "市场营销", "采购销售", "研发生产"}) {
            tap(skills, s);
        }
        assertEquals("最多选择5项", toast());
        assertEquals("完成选择(5/5)", text(skills, R.id.bt_choose_finish));
        skills.findViewById(R.id.bt_choose_finish).performClick();
        back(apply, skills);
        // The chosen skills appear in tap order, joined with "、".
        assertEquals("战略组织、人力资源、财务管理、市场营销、采购销售", text(apply, R.id.tv_skill));

        submit.performClick();
        assertEquals("同意达人协议后才可以申请达人哦", toast());
        apply.findViewById(R.id.cb_agreement).performClick();
        // Ticking the agreement also shows a hint toast, which is read here.
        assertEquals("长按可查看协议内容", toast());
        submit.performClick();
        assertEquals("请上传证件照片", toast());

        // A photo that cannot be read stops the submit with a message; it is taken out again.
        GridView grid = apply.findViewById(R.id.mg_mg);
        // Grid child 0 is the add cell; chooser item 1 starts the gallery for a result.
        grid.getChildAt(0).findViewById(R.id.iv_photo_grid).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(unreadable(gallery("card.png", "png"))));
        submit.performClick();
        assertEquals("图片压缩错误", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(600); // the loading dialog's closing delay
        idle(10);
        // Child 0's delete button takes the broken photo out; the idle lets child 0 become the add
        // cell again.
        grid.getChildAt(0).findViewById(R.id.iv_photo_grid_del).performClick();
        idle(100);

        // One photo from the gallery, then submit: compress, upload, apply.
        grid.getChildAt(0).findViewById(R.id.iv_photo_grid).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 1, 1);
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(gallery("card.jpg", "jpeg")));
        submit.performClick();
        // The next AlertDialog that is not the chooser is the one shown after the application is
        // accepted; its positive button finishes the screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != choose && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        back(info, apply);
        // The profile's apply button now shows that the application is under review.
        assertEquals("达人申请审核中", text(info, R.id.bt_talent_apply));

        // Reopened, the application is read-only.
        info.findViewById(R.id.bt_talent_apply).performClick();
        ApplyTalentActivity shown = startNext();
        waitFor(() -> text(shown, R.id.et_number).length() > 0);
        assertEquals("110101199001011234", text(shown, R.id.et_number));
        // Read back from the server, the skills are joined with "," rather than "、".
        assertEquals("战略组织,人力资源,财务管理,市场营销,采购销售", text(shown, R.id.tv_skill));
        // The read-only view has no submit button.
        assertFalse(shown.findViewById(R.id.apply_talent_submit).isShown());
    }

    // ---- helpers

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static INetHandler net() {
        return NetHandler_.getInstance_(RuntimeEnvironment.getApplication());
    }

    private static View mine(MainActivity main) {
        // Selects the Mine tab and idles so that the fragment has a view to return.
        main.findViewById(R.id.rb_mine).performClick();
        idle(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    private static String text(Activity a, int id) {
        // Reading through the decor view lets one text helper serve both activities and views.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Hands the finished child's result to the screen that started it. */
    private static void back(Activity parent, Activity child) {
        // Precondition: the child must already be finishing; its result code and intent are then
        // delivered to the parent.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle(10);
    }

    /** Runs an edit and waits for the profile's "保存成功". */
    private static void saved(Runnable edit) {
        // Clearing the toasts stops an earlier "保存成功" from satisfying the wait.
        ShadowToast.reset();
        edit.run();
        waitFor(() -> "保存成功".equals(toast()));
    }

    /** Waits for a row with this text and taps it. */
    private static void tap(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        // Climbs from the matching text to the nearest ancestor with a click listener, such as a
        // list row; some ancestor must have one.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(10);
    }

    private static View find(View v, String text) {
        // Depth-first search that returns the first exact text match in child order; contentEquals
        // compares the CharSequence's characters.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Views that are not ViewGroups skip the loop and give null unless they matched above.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View in = find(((ViewGroup) v).getChildAt(i), text);
            if (in != null) {
                return in;
            }
        }
        return null;
    }

    /** Writes a small picture into the file. */
    private static File image(File f, String format) {
        // mkdirs creates the parent folders; ImageIO.write returns false when no writer exists for
        // the format, which the assertion catches.
        f.getParentFile().mkdirs();
        try {
            assertTrue(ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), format, f));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /** A picture in the phone's gallery: a media store row and its file. */
    private static Uri gallery(String name, String format) {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/" + format);
        // Robolectric's media store assigns the row a file path in its DATA column, and the
        // picture is written to that path.
        Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (Cursor c = cr.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            image(new File(c.getString(0)), format);
        }
        return uri;
    }

    /** Makes the gallery picture's file unreadable as a picture (which decodes to nothing, as on a phone). */
    private static Uri unreadable(Uri picture) throws IOException {
        // The ShadowBitmapFactory setting is static, so invalid data stays undecodable for the
        // rest of the test.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor c = cr.query(picture, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            // Only the file's bytes change, so the Uri still passes the type check and fails
            // later, at decoding.
            Files.write(new File(c.getString(0)).toPath(), "not a picture".getBytes());
        }
        return picture;
    }

    /** The avatar dialog's gallery, answering with this result. */
    private static void pick(UserInfoActivity info, Intent answer) {
        info.findViewById(R.id.iv_change).performClick();
        Dialog camera = ShadowDialog.getLatestDialog();
        camera.findViewById(R.id.tv_camera_gallery).performClick();
        // The gallery must be started for a result with request code 1001, which is then answered
        // with RESULT_OK and the given intent.
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(1001, gallery.requestCode);
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, answer);
        // Choosing the gallery closes the camera dialog.
        assertFalse(camera.isShowing());
    }
}
