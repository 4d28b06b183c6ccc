/*
 * Shows the signed-in user's profile, lets each field be edited through a separate screen or
 * dialog, and sends every change to the server. At startup the profile is fetched in the
 * background, and the result comes back through getDate with code 1, which fills the views.
 * Editing a field first sets the shared `type` field. The result handler then copies the returned
 * value into the matching field and calls commitUserInfo, whose success (code 0) lets saveDate
 * update the view and preferences for that same type. A new head image from the camera or gallery
 * is compressed and uploaded (code 2), and the returned path is then committed with the rest of
 * the profile.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellalor.camera.activity.PhotoShowActivity_;
import com.mellalor.camera.utils.ListSheft;
import com.mellalor.camera.utils.PhotoCompressUtils;
import com.mellalor.myrecycleview.listview.ToastUtil;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.LoginResult;
import com.lanrivex.caishanglianlian.net.result.StringResult;
import com.lanrivex.caishanglianlian.sp.UserSp_;
import com.lanrivex.caishanglianlian.view.CameraDialog;
import com.lanrivex.caishanglianlian.view.LoadingDialog;
import com.lanrivex.caishanglianlian.view.MyDialogSingle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import top.zibin.luban.OnCompressListener;

/**
 * Acts as the camera dialog's listener, which receives the captured photo path, and as the
 * single-choice dialog's listener, which is used for picking the sex.
 */
@EActivity(R.layout.activity_user_info)
public class UserInfoActivity extends BaseActivity implements CameraDialog.OnUrlBackLinstener,
        MyDialogSingle.setSingleDialog {
    @ViewById
    LinearLayout activityLogin;
    @ViewById
    TextView tvNickName,tvSex, tvAdress ,tvCompany, tvPersionLabel,
            tvPhone, tvPosition, tvWechat,tvWork;
    @ViewById
    ImageView ivHead,ivChange;
    @ViewById
    Button btTalentApply;
    /**
     * The dialog's choice index selects from this array; "男" maps to sex 1 and any other entry
     * maps to 2 in setSingleDialogYes.
     */
    private String[] sexStr = {"男", "女"};
    /**
     * Stays -1 until a field is clicked, then selects which case setSaveDate and saveDate run: 0
     * nickname, 3 address, 4 company, 5 industry, 6 position, 7 label.
     */
    private int type = -1;
    private BaseResult mResult;
    /**
     * commitUserInfo sends all of these together, so each holds either the latest edited value or
     * whatever it held before, which is null for fields never edited or loaded.
     */
    private String nickName, weChat, company, personLabel, phone, province,
            city, posi,industry,posiStr,industryStr;
    @Bean
    MyDialogSingle mdSingle;
    private PhotoCompressUtils photoCompressUtils;
    private LoadingDialog ld;
    private LoginResult lResult;
    private StringResult imgResult;
    private CameraDialog cDialog;
    /**
     * path is the local camera file set through setOnPhotoBack; picPath is the server-side head
     * path returned by the upload.
     */
    private String path;
    private String picPath;
    /**
     * sex is 1 or 2 once chosen; the ids come from the loaded profile or from the city picker.
     */
    private int sex,cityId,provinceId;
    @Pref
    UserSp_ uSp;
    /**
     * The loading dialog is shown before the fetch because setNet receives ld and closes it when
     * the request finishes.
     */
    @Override
    void afterViews() {
        setTitle(getString(R.string.str_user_info));
        ld = new LoadingDialog(this);
        photoCompressUtils = new PhotoCompressUtils();
        initCameraDialog();
        initDialogSingle();
        ld.show();
        getUserInfo();
    }
    /**
     * Status "2" hides the button, "1" offers the application, and "3" shows it as under review;
     * any other value leaves the button as it is.
     */
    private void setTalentButton(String isDr){
        if(isDr.equals("2")){
            btTalentApply.setVisibility(View.GONE);
        }else if(isDr.equals("1")){
            btTalentApply.setText("申请达人");
            btTalentApply.setVisibility(View.VISIBLE);
        }else if(isDr.equals("3")){
            btTalentApply.setVisibility(View.VISIBLE);
            btTalentApply.setText("达人申请审核中");
        }
    }
    /**
     * Runs when the profile fetch succeeds. The province and city names and ids are cached here so
     * that setAdrss can prefill the picker and later commits resend them.
     */
    private void initViewDate() {
        LoginInfo mInfo = lResult.getResult();
        imageUtils.loadHeaderImage(mInfo.getPicPath(),ivHead);
        tvNickName.setText(mInfo.getNickName());
        // A sex value of 1 shows male, and every other value shows female.
        tvSex.setText(mInfo.getSex()==1?"男":"女");
        tvAdress.setText(mInfo.getProvinceName()+" "+mInfo.getCityName());
        tvCompany.setText(mInfo.getCompanyname());
        tvPersionLabel.setText(mInfo.getZuoyouming());
        tvPosition.setText(mInfo.getPositionName());
        tvPhone.setText(mInfo.getMobile());
        // Only the binding status is shown, never the WeChat id itself.
        if(utils.isNull(mInfo.getWeixin())){
            tvWechat.setText("未绑定");
        }else{
            tvWechat.setText("已绑定");
        }
        tvWork.setText(mInfo.getIndustry());
        provinceId = mInfo.getProvinceId();
        cityId = mInfo.getCityId();
        province = mInfo.getProvinceName();
        city = mInfo.getCityName();
        mainApp.setUserInfo(mInfo);
        // Concatenating with "" turns the status into a String for the equals checks in
        // setTalentButton.
        setTalentButton(mInfo.getIsdr()+"");
    }
    private void initDialogSingle() {
        mdSingle.setSingleDialog(0, "性别", sexStr, "确定", "取消");
        mdSingle.setSingeleDialogLinstener(this);
    }
    private void initCameraDialog() {
        // Passing this activity as the listener routes the captured photo path into
        // setOnPhotoBack.
        cDialog = new CameraDialog(context, true, false, false, true, this);
        cDialog.setDate(new ArrayList<String>(), 1, 1, false);
        cDialog.setOnUrlBackLinstener(this);
    }
    /**
     * Runs off the main thread. The number passed to setNet is the code that getDate branches on,
     * so 0 here leads to the success branch that calls saveDate.
     */
    @Background
    void commitUserInfo() {
        mResult = netHandler.postChangeUserInfo(nickName,sex,picPath,weChat,
        provinceId,cityId,company,posi,industry,personLabel);
        setNet(mResult, 0, ld, null);
    }

    @Background
    void getUserInfo() {
        lResult = netHandler.postUserInfo();
        setNet(lResult, 1, ld, null);
    }

    /**
     * The image is compressed first, and only the compressed file is uploaded. On compression
     * failure, the loading dialog closes and a toast tells the user.
     */
    void saveHeadView(String url) {
        // Only the compressed file is uploaded. Its onStart callback does nothing.
        photoCompressUtils.photoCutDownFirst(this, new File(url))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        saveHeadView4Service(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        utils.debug("图片压缩错误", e.toString());
                        // The loading dialog was opened by onActivityResult before compression
                        // started, so it must be closed here on failure.
                        ld.dismiss();
                        ToastUtil.ToastCenter(UserInfoActivity.this, "图片压缩错误");
                    }
                }).launch();
    }

    /**
     * Background upload of the head image; code 2 makes getDate commit the returned path.
     */
    @Background
    void saveHeadView4Service(File file) {
        imgResult = netHandler.postUserHeadImage(file);
        setNet(imgResult, 2, ld, null);
    }
    @Override
    void getDate(int types) {
        if (types == 0) {
            ToastUtil.ToastCenter(this, "保存成功");
            saveDate();
        } else if (types == 1) {
            initViewDate();
        }else if(types==2){
            // The server's image path is saved to preferences and then committed with the full
            // profile, so a head change takes two requests. ld is shown again because the upload's
            // setNet has already closed it.
            picPath = imgResult.getResult();
            uSp.headUrl().put(picPath);
            ld.show();
            commitUserInfo();
        }
    }

    /**
     * After a successful commit this reflects the edited value for the current type. Cases 0, 3
     * and 7 also persist it to preferences. type keeps its last value, so a later sex or head
     * commit runs the same case again.
     */
    private void saveDate() {
        switch (type) {
            case 0:
                tvNickName.setText(nickName);
                uSp.nickName().put(nickName);
                break;
            case 2:
                tvWechat.setText(weChat);
                break;
            case 3:
                tvAdress.setText(province+" "+city);
                uSp.cId().put(cityId);
                uSp.pId().put(provinceId);
                uSp.province().put(province);
                uSp.city().put(city);
                break;
            case 4:
                tvCompany.setText(company);
                break;
            case 5:
                tvWork.setText(industryStr);
                break;
            case 6:
                tvPosition.setText(posiStr);
                break;
            case 7:
                tvPersionLabel.setText(personLabel);
                uSp.zuoYouMing().put(personLabel);
                break;
        }
    }
    /**
     * Text fields open the generic editor with prefilled extras, while industry and position open
     * a picker. The head image opens a viewer, the change icon opens the camera dialog, and sex
     * opens the choice dialog.
     */
    @Click({R.id.tv_nick_name, R.id.tv_company,
    R.id.tv_work, R.id.tv_position, R.id.tv_persion_label,R.id.tv_sex,
    R.id.iv_head, R.id.iv_change})
    void setViewChange(View v) {
        Intent mIntent = new Intent(this, UserInfoChangeActivity_.class);
        if (v == tvNickName) {
            type = 0;
            // For example, the nickname is limited to 20 characters on 1 line, while the label
            // allows 40 characters over 4 lines.
            setIntentDate(mIntent, tvNickName.getText().toString(), "请输入昵称", "起个好昵称可以让朋友更快的记住你", "昵称", 20, 1);
        } else if (v == tvCompany) {
            type = 4;
            setIntentDate(mIntent, tvCompany.getText().toString(), "请输入公司名", "公司名称可以让别人更加信任你", "公司名", 15, 1);
        } else if (v == tvWork) {
            // lResult is null until the profile fetch returns, and reading getResult() before then
            // would fail. Without it, the click does nothing and type is left unchanged.
            if(!utils.isNull(lResult)){
                type = 5;
                PositionAndTradeActivity_.intent(this).title("当前行业").type("industry")
                        .nameId(lResult.getResult().getIndustryId()+"")
                        .name(lResult.getResult().getIndustry())
                .startForResult(code.USERINFO_CHANGE);
            }
            return;
        } else if (v == tvPosition) {
            if(!utils.isNull(lResult)){
                type = 6;
                PositionAndTradeActivity_.intent(this).title("当前职位").type("position")
                        .nameId(lResult.getResult().getPositionId()+"")
                        .name(lResult.getResult().getPositionName())
                        .startForResult(code.USERINFO_CHANGE);
            }
            return;
        } else if (v == tvPersionLabel) {
            type = 7;
            setIntentDate(mIntent, tvPersionLabel.getText().toString(), "请输入个人标签", "个人标签可以体现个性化的自己", "个人标签", 40, 4);
        }else if(v==ivHead){
            seeHead();
            return;
        }else if(v==ivChange){
            cDialog.show();
            return;
        }else if(v== tvSex){
            mdSingle.setSingleShow();
            return;
        }
        // Reached only for the nickname, company and label branches, which are the only ones that
        // do not return early.
        startActivityForResult(mIntent, code.USERINFO_CHANGE);
    }

    /**
     * Reads the head URL from preferences rather than from the loaded profile, so it reflects
     * uploads made in this session.
     */
    private void seeHead() {
        String headUrl = uSp.headUrl().get();
        if(utils.isNull(headUrl)){
            ToastUtil.ToastCenter(this,getString(R.string.str_head_view_null));
        }else{
            List<String> mList = new ArrayList<>();
            mList.add(headUrl);
            startActivity(new Intent(this, PhotoShowActivity_.class)
            .putExtra("list", ListSheft.SceneList2String(mList)).putExtra("path", "-1")
                    .putExtra("positation", 0));
        }
    }

    /**
     * The key "maxLenght" is spelled this way and has to match the key the editor reads.
     */
    private void setIntentDate(Intent mIntent, String str, String hint, String message,
                               String title, int maxlenght, int maxLine) {
        mIntent.putExtra("str", str);
        mIntent.putExtra("hint", hint);
        mIntent.putExtra("message", message);
        mIntent.putExtra("title", title);
        mIntent.putExtra("maxLine", maxLine);
        mIntent.putExtra("maxLenght", maxlenght);
    }
    /**
     * The order of checks matters. Any result coded USERINFO_CHANGE is treated as a field edit
     * whatever the request. A camera result needs its request code and must not be cancelled. A
     * gallery result is accepted by result code 1005 or by its request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera dialog is closed as soon as any result returns.
        if(cDialog!=null&&cDialog.isShowing()){
            cDialog.dismiss();
        }
        if (resultCode == code.USERINFO_CHANGE) {
            setSaveDate(data);
        }else if(requestCode == CameraDialog.REQUEST_CAMERA&&resultCode!=RESULT_CANCELED){
            // path was set by setOnPhotoBack before capture; if no file exists there, nothing is
            // shown or uploaded.
            if(fileIsExists(path)){
                imageUtils.loadHeaderImage("file://"+path,ivHead);
                ld.show();
                saveHeadView(path);
            }
        } else if (resultCode == 1005 || requestCode==CameraDialog.REQUEST_GALLERY) {
            if (data != null) {
                Uri photoUri = data.getData();
                if (photoUri == null) {
                    ToastUtil.ToastCenter(this, "选择图片文件出错");
                } else {
                    // Resolves the content Uri to a file path through the DATA column.
                    // managedQuery ties the cursor to this activity's lifecycle.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor actualimagecursor = managedQuery(photoUri, proj,
                            null, null, null);
                    int actual_image_column_index = actualimagecursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    actualimagecursor.moveToFirst();
                    String url = actualimagecursor
                            .getString(actual_image_column_index);
                    // Only png or jpg names are accepted, and only in all-lower or all-upper case;
                    // for example, "a.Jpg" is rejected.
                    if (url != null
                            && (url.endsWith(".png") || url.endsWith(".PNG") || url.endsWith(".jpg")
                            || url.endsWith(".JPG"))) {
                        imageUtils.loadHeaderImage("file://" + url,ivHead);
                        ld.show();
                        saveHeadView(url);
                    } else {
                        ToastUtil.ToastCenter(this, "选择图片文件不正确");
                    }
                }
            }
        }else if(resultCode==code.APPLY_TALENT_BACK){
            // Status 3 matches the under-review branch of setTalentButton, so the text stays the
            // same after a reload.
            btTalentApply.setText("达人申请审核中");
            uSp.isdr().put(3);
        }
    }

    /**
     * Copies the returned extras into the fields for the current type and then commits whatever
     * the type is. For industry and position the display name goes to saveDate and the id goes to
     * the server. Missing address ids default to 0.
     */
    private void setSaveDate(Intent data) {
        String str = data.getStringExtra("str");
        switch (type) {
            case 0:
                nickName = str;
                break;
            case 1:
                phone = str;
                break;
            case 3:
                province = str;
                city = data.getStringExtra("city");
                provinceId=data.getIntExtra("provinceId",0);
                cityId=data.getIntExtra("cityId",0);
                break;
            case 4:
                company = str;
                break;
            case 5:
                industryStr = str;
                industry = data.getStringExtra("id");
                break;
            case 6:
                posiStr = str;
                posi = data.getStringExtra("id");
                break;
            case 7:
                personLabel = str;
                break;

        }
        ld.show();
        commitUserInfo();
    }

    @Override
    public void setOnPhotoBack(String path) {
        // Stored before the camera runs so that onActivityResult can find the captured file.
        this.path = path;
    }

    @Override
    public void setOnVideoBack(String path) {
    }

    /**
     * For example, which = 1 picks "女", so sex becomes 2. Preferences are updated before the
     * commit result is known.
     */
    @Override
    public void setSingleDialogYes(DialogInterface dialog, int which) {
        dialog.dismiss();
        tvSex.setText(sexStr[which]);
        sex = sexStr[which].equals("男") ? 1 :2;
        uSp.sex().put(sex);
        ld.show();
        commitUserInfo();
    }
    @Override
    public void setSingleDialogNo(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    @Click
    void ivBack() {
        // Returns USERINFO_CHANGE_SAVE so the caller can refresh after edits.
        setResult(code.USERINFO_CHANGE_SAVE);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does the same as ivBack and still passes the key on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(code.USERINFO_CHANGE_SAVE);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Click(R.id.rl_user_info_address)
    void setAdrss(){
        // type must be 3 before the picker returns, since setSaveDate reads the province, city and
        // ids only in case 3.
        type = 3;
        Intent it = new Intent(this,SelectCityActivity_.class);
        it.putExtra("province",province);
        it.putExtra("provinceId",provinceId);
        it.putExtra("city",city);
        it.putExtra("cityId",cityId);
        it.putExtra("type",0);
        startActivityForResult(it,code.USERINFO_CHANGE);
    }
    @Click(R.id.bt_talent_apply)
    void talentApply(){
        // The application screen opens only when canTalentApply finds a complete profile.
        if(!canTalentApply()){
            ToastUtil.ToastCenter(this,"个人资料完整后才可申请达人");
        }else{
            Intent it = new Intent(this,ApplyTalentActivity_.class);
            startActivityForResult(it,code.APPLY_TALENT_BACK);
        }
    }
    private boolean canTalentApply(){
        // Every listed text view must be non-empty according to utils.isNull, and a head URL must
        // be stored in preferences.
        if(  (utils.isNull(tvNickName.getText().toString())) ||
                (utils.isNull(tvAdress.getText().toString())) ||
                (utils.isNull( tvCompany.getText().toString())) ||
                (utils.isNull(tvPersionLabel.getText().toString())) ||
                (utils.isNull( tvPhone.getText().toString())) || (utils.isNull( tvPosition.getText().toString())) ||
                (utils.isNull( tvSex.getText().toString())) || (utils.isNull( tvWechat.getText().toString())) ||
                (utils.isNull( tvWork.getText().toString())) || (utils.isNull( uSp.headUrl().get()))){
            return false;
        }else{
            return true;
        }
    }
    public boolean fileIsExists(String path) {
        File f = new File(path);
        return f.exists();
    }
}
