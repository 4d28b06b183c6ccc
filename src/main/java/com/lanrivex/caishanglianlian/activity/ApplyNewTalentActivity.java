/*
 * Runs the talent application form: the user picks a document type, enters its number, attaches a
 * document photo through CameraDialog, chooses skills in UserSkillChooseActivity and accepts the
 * agreement. The stored isdr value picks the mode on start: an editable form, an immediate close,
 * or a read-only view filled from postUserSkillBack. Submitting is a chain: the photo is
 * compressed and uploaded in the background, the returned server path is kept, and only then is
 * the application posted. Background results return through getDate with the type given to setNet,
 * and the final step shows a dialog that closes the screen.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellalor.camera.activity.PhotoShowActivity_;
import com.mellalor.camera.utils.PhotoCompressUtils;
import com.mellalor.myrecycleview.listview.ToastUtil;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.model.SkillInfo;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.StringResult;
import com.lanrivex.caishanglianlian.net.result.UserSkillBackResult;
import com.lanrivex.caishanglianlian.sp.UserSp_;
import com.lanrivex.caishanglianlian.utils.ListSheft;
import com.lanrivex.caishanglianlian.view.CameraDialog;
import com.lanrivex.caishanglianlian.view.LoadingDialog;
import com.lanrivex.caishanglianlian.view.MyDialogSimple;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import top.zibin.luban.OnCompressListener;

/**
 * 申请达人界面
 */
@EActivity(R.layout.activity_apply_new_talent)
public class ApplyNewTalentActivity extends BaseActivity implements CameraDialog.OnUrlBackLinstener, CompoundButton.OnCheckedChangeListener {
    @ViewById
    ImageView ivPhoto;
    @ViewById
    Button applyTalentSubmit;
    @ViewById
    EditText etNumber;
    @ViewById
    CheckBox cbAgreement;
    @ViewById(R.id.sp_apply_talent)
    Spinner spSp;
    @ViewById(R.id.rv_image_del)
    ImageView imgDel;
    @ViewById(R.id.item_grid_rela)
    RelativeLayout imgRt;
    @ViewById(R.id.rv_image)
    ImageView rvMg;
    @ViewById
    TextView tvMsg;
    @ViewById
    TextView tvSkill;
    private LoadingDialog ld;

    private String selectedPicpath;
    private StringResult photoResult;

    private CameraDialog cDialog;
    private PhotoCompressUtils pUtils;

    private int certType = 0;
    private String pathAtServer;
    private String hintMessage;
    private String[] spinnerStr = {"身份证", "护照", "其他"};
    private List<SkillInfo> mList;
    @Bean
    MyDialogSimple mDialog;
    @Pref
    UserSp_ uSp;
    private UserSkillBackResult userResult;
    private int cbLongCick;
    private String skillStrId;
    @Bean
    ListSheft ls;

    @Override
    void afterViews() {
        setTitle("申请达人");
        ld = new LoadingDialog(this);
        initView();
    }

    private void initView() {
        // 判断是否是达人 0 初始化 其他正常操作
        if (uSp.isdr().get() == 0) {
            uSp.isdr().put(1);
        }
        if (uSp.isdr().get().equals(1)) {//没申请达人
            notTalent();
        } else if (uSp.isdr().get().equals(2)) {//申请达人审核中
            finish();
        } else if (uSp.isdr().get().equals(3)) {//已申请达人  -- 禁止所有修改
            // Read-only mode still builds the spinner so that setDefViewDateShow can select the
            // saved document type; every input is disabled and the data load starts with the
            // loading dialog up.
            initSpinner();
            applyTalentSubmit.setVisibility(View.INVISIBLE);
            ivPhoto.setVisibility(View.VISIBLE);
            imgRt.setVisibility(View.GONE);
            etNumber.setEnabled(false);
            spSp.setEnabled(false);
            cbAgreement.setEnabled(false);
            tvMsg.setVisibility(View.VISIBLE);
            ld.show();
            getTalentDate();
        }
    }

    private void initCameraDialog() {
        cDialog = new CameraDialog(
                context, false, false, false, true, this);
        cDialog.setDate(new ArrayList<String>(), 1, 1, false);
        cDialog.setOnUrlBackLinstener(this);
    }

    @Background
    void getTalentDate() {
        userResult = netHandler.postUserSkillBack();
        setNet(userResult, 2, ld, null);
    }

    //没申请过达人
    private void notTalent() {
        // Replaces the dialog made in afterViews; mList starts empty, so canSave rejects a submit
        // until skills come back from the chooser.
        ld = new LoadingDialog(this);
        mList = new ArrayList<>();
        cbAgreement.setOnCheckedChangeListener(this);
        createPhotoView();
        initSpinner();
        initSuccessDialog();
        initCameraDialog();
    }

    private void initSuccessDialog() {
        mDialog.setSimpleDialogNoCancel(0, "提交成功", "您已提交申请,审核结果将在1~2个工作日发送到系统消息内,请注意查收", "确定");
        mDialog.setSimpleDialogLinstener(new MyDialogSimple.setSimpleDialog() {
            @Override
            public void setSimpleDialogYes(DialogInterface dialog, int which) {
                dialog.dismiss();
                setResult(code.APPLY_TALENT_BACK);
                finish();
            }

            @Override
            public void setSimpleDialogNo(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private void createPhotoView() {
        rvMg.setImageResource(R.drawable.icon_add_pic);
        pUtils = new PhotoCompressUtils();
    }

    @Click(R.id.item_grid_rela)
    void selectImgClick() {
        // With no photo yet, a tap opens the picker; once a path is set, it opens a viewer for
        // that single image, after checking that the file is still on disk.
        if (utils.isNull(selectedPicpath)) {
            cDialog.show();
        } else {
            if (!fileIsExists(selectedPicpath)) {
                ToastUtil.ToastCenter(this, "图片不存在");
            } else {
                List<String> mList = new ArrayList<>();
                mList.add(selectedPicpath);
                startActivity(new Intent(this, PhotoShowActivity_.class)
                        .putExtra("list",
                                com.mellalor.camera.utils.ListSheft.SceneList2String(mList))
                        .putExtra("path", "-1").putExtra("positation", 0));
            }
        }
    }

    public boolean fileIsExists(String path) {
        File f = new File(path);
        return f.exists();
    }

    @Click(R.id.apply_talent_submit)
    void saveBtClick() {
        if (canSave()) {
            savePhoto();
        }
    }


    private void savePhoto() {
        if (utils.isNull(selectedPicpath)) {
            ToastUtil.ToastCenter(this, "请上传证件照片");
        } else {
            ld.show();
            // Joins the skill type codes with commas, e.g. types 3 and 5 give "3,5". The first
            // item assigns rather than appends, so a string from an earlier submit is not carried
            // over.
            for (int i = 0; i < mList.size(); i++) {
                if (i != 0) {
                    skillStrId = skillStrId + "," + mList.get(i).getType();
                } else {
                    skillStrId = mList.get(i).getType() + "";
                }
            }
            // The image is compressed before upload. On success the compressed file goes to the
            // background overload; on error the loading dialog is closed here because no network
            // call follows.
            pUtils.photoCutDownFirst(this, new File(selectedPicpath)).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    savePhoto(file);
                }

                @Override
                public void onError(Throwable e) {
                    ld.dismiss();
                    ToastUtil.ToastCenter(ApplyNewTalentActivity.this, "图片压缩错误");
                }
            }).launch();
        }
    }

    @Background
    void savePhoto(File file) {
        photoResult = netHandler.postUserHeadImage(file);
        setNet(photoResult, 0, ld, null, 1);
    }

    private void initSpinnerView() {
        ArrayAdapter<String> spinnerAadapter = new ArrayAdapter<>(
                this, R.layout.spinner_title_text_style, spinnerStr);
        spinnerAadapter.setDropDownViewResource(R.layout.spinner_title_style_gray_third);
        spSp.setAdapter(spinnerAadapter);
    }

    private void initSpinner() {
        initSpinnerView();
        spSp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions 0 to 2 become certType 1 to 3; the third entry names no
                // specific document, so it gets a generic hint.
                certType = position + 1;
                if (position == 2) {
                    hintMessage = "请输入证件号码";
                } else {
                    hintMessage = "请输入" + spinnerStr[position] + "号码";
                }
                etNumber.setHint(hintMessage);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // certType is still 0 on first run, so this starts at the first entry, which the listener
        // turns into certType 1 and the matching hint that canSave shows for an empty number.
        spSp.setSelection(certType, true);
    }

    @Override
    void getDate(int type) {
        // Type 0 follows the photo upload, and the server path must be stored before saveDate
        // posts the application. Type 1 follows that post, and type 2 follows the read-only data
        // load.
        if (type == 0) {
            pathAtServer = photoResult.getResult();
            saveDate();

        } else if (type == 1) {
            mDialog.setSimpleShow();
        } else if (type == 2) {
            setDefViewDateShow();
        }
    }

    void setDefViewDateShow() {
        etNumber.setText(userResult.getResult().getSfnum());
        // The saved type is 1-based, the reverse of certType = position + 1.
        spSp.setSelection(userResult.getResult().getSftype() - 1);
        imageUtils.loadImage(userResult.getResult().getSffile(), ivPhoto);

        tvSkill.setText(userResult.getResult().getJn());

    }

    @Click
    void llSkill() {
        // Skills can only be changed while the form is editable; the current list is serialised
        // and passed as chooseList.
        if (!uSp.isdr().get().equals(3)) {
            UserSkillChooseActivity_.intent(this).chooseList(ls.SceneList2String(mList)).startForResult(code.USER_SKILL_CHOOSE);
        }
    }

    private boolean canSave() {
        boolean b = false;
        // An empty number shows the hint for the selected document type, so the message matches
        // the spinner choice.
        if (utils.isNull(etNumber.getText().toString())) {
            ToastUtil.ToastCenter(this, hintMessage);
        } else if (mList.size() < 1) {
            ToastUtil.ToastCenter(this, "请选择您的技能");
        } else if (!cbAgreement.isChecked()) {
            ToastUtil.ToastCenter(this, "同意达人协议后才可以申请达人哦");
        } else {
            b = true;
        }
        return b;
    }

    @Background
    void saveDate() {
        BaseResult mResult = netHandler.postApplyTalent(
                certType, pathAtServer, etNumber.getText().toString(), skillStrId);
        setNet(mResult, 1, ld, null, 1);
    }

    @Override
    public void setOnPhotoBack(String path) {
        // Stores the path that CameraDialog reports; the camera branch of onActivityResult later
        // reads it to show the preview.
        selectedPicpath = path;
    }

    @Override
    public void setOnVideoBack(String path) {

    }

    @LongClick
    void cbAgreement() {
        // A long press opens the agreement page, while a normal tap only toggles the box.
        PublicWebViewActivity_.intent(this).title("达人协议").url(UrlConstant.TALENT_PROTOCOL_URL).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result first closes the photo dialog, so it does not stay open over the
        // returned picture.
        if (cDialog != null && cDialog.isShowing()) {
            cDialog.dismiss();
        }
        // This branch tests the result code, not the request code. The chosen skill types are
        // shown joined by 、, e.g. types 3 and 5 give "3、5", and an empty list leaves the old text.
        if (resultCode == code.USER_SKILL_CHOOSE) {
            mList = (List<SkillInfo>) ls.String2SceneList(data.getStringExtra("chooseList"));
            if (mList.size() >= 1) {
                String skill = "";
                for (int i = 0; i < mList.size(); i++) {
                    if (i != mList.size() - 1) {
                        skill = skill + mList.get(i).getType() + "、";
                    } else {
                        skill = skill + mList.get(i).getType();
                    }
                }
                tvSkill.setText(skill);
            }
        } else if (requestCode == CameraDialog.REQUEST_CAMERA
                && resultCode != RESULT_CANCELED) {
            // The camera wrote to the path already stored by setOnPhotoBack, so the preview loads
            // only if that file now exists.
            if (fileIsExists(selectedPicpath)) {
                imageUtils.loadImage("file://" + selectedPicpath, rvMg);
            }
        } else if (resultCode == 1005
                || requestCode == CameraDialog.REQUEST_GALLERY) {
            if (data != null) {
                Uri photoUri = data.getData();
                if (photoUri == null) {
                    ToastUtil.ToastCenter(this, "选择图片文件出错");
                } else {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Resolves the gallery URI to a file path through the media store's DATA
                    // column, reading the first row.
                    Cursor actualimagecursor = managedQuery(photoUri, proj,
                            null, null, null);
                    int actual_image_column_index = actualimagecursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    actualimagecursor.moveToFirst();
                    String url = actualimagecursor
                            .getString(actual_image_column_index);
                    // Only paths ending in .png or .jpg, in all lower or all upper case, are
                    // accepted; a mixed-case ending such as .Jpg is rejected.
                    if (url == null
                            || !(url.endsWith(".png") || url.endsWith(".PNG")
                            || url.endsWith(".jpg") || url.endsWith(".JPG"))) {// 选择图片文件不正确
                        ToastUtil.ToastCenter(this, "选择图片文件不正确");
                    } else {
                        imageUtils.loadImage("file://" + url, rvMg);
                        selectedPicpath = url;
                    }
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Counts every change of the box. The hint shows while the count is 1 or 2, so the first
        // two toggles show it and later ones do not.
        cbLongCick++;
        if (cbLongCick < 3) {
            ToastUtil.ToastCenter(this, "长按可查看协议内容");
        }
    }
}
