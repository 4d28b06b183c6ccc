/*
 * Drives the talent application screen, whose layout depends on the stored isdr value: either an
 * editable form, a read-only view of an earlier submission, or an immediate close. Submitting runs
 * a chain of steps. The form is validated, the first chosen photo is compressed and uploaded, and
 * the server path that comes back is sent with the ID type, ID number and skill codes. Each
 * network reply goes through BaseActivity.setNet, which calls getDate with a type number (0, 1 or
 * 2) that selects the next step. Skills come back from the skill chooser screen as a serialized
 * list and are held in mList.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellalor.camera.model.FileInfo;
import com.mellalor.camera.utils.PhotoCompressUtils;
import com.mellalor.camera.view.MyPhotoGridView;
import com.mellalor.myrecycleview.listview.ToastUtil;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.constant.UrlConstant;
import com.lanrivex.caishanglianlian.model.SkillInfo;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.StringResult;
import com.lanrivex.caishanglianlian.net.result.UserSkillBackResult;
import com.lanrivex.caishanglianlian.sp.UserSp_;
import com.lanrivex.caishanglianlian.utils.ListSheft;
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

@EActivity(R.layout.activity_apply_talent)
public class ApplyTalentActivity extends BaseActivity implements MyPhotoGridView.OnImageDelClickLinstener, CompoundButton.OnCheckedChangeListener {

    @ViewById
    MyPhotoGridView mgMg;
    @ViewById
    Button applyTalentSubmit;
    @ViewById
    EditText etNumber;
    @ViewById(R.id.sp_apply_talent)
    Spinner spSp;
    @ViewById
    CheckBox cbAgreement;
    @ViewById
    ImageView ivPhoto;
    @ViewById
    TextView tvMsg;
    @ViewById
    TextView tvSkill;
    @Bean
    ListSheft ls;
    @Bean
    MyDialogSimple mDialog;
    @Pref
    UserSp_ uSp;
    private LoadingDialog ld;
    private StringResult photoResult;
    private PhotoCompressUtils pUtils;
    private FileInfo fileInfo;
    /**
     * Holds the 1-based ID type sent to the server; the spinner listener sets it to the selected
     * position plus one.
     */
    private int certType = 0;
    /**
     * Holds the selected skills' type values joined with commas; it is rebuilt on each submit.
     */
    private String skillStrId;
    /**
     * Holds the server path returned by the photo upload; saveDate sends it with the form.
     */
    private String pathAtServer;
    private List<SkillInfo> mList;
    private String[] spinnerStr = {"身份证", "护照", "其他"};
    /**
     * Counts agreement checkbox changes; only the first two changes show the hint toast.
     */
    private int cbLongCick;
    private UserSkillBackResult userResult;
    private String hintMessage;

    @Override
    void afterViews() {
        setTitle("申请达人");
        ld = new LoadingDialog(this);
        initView();
    }

    private void initView() {
        // Values 1, 0 and -1 give the editable form, 2 closes the screen, and 3 shows the
        // submitted data read-only; any other value leaves the views uninitialised.
        if (uSp.isdr().get().equals(1) || uSp.isdr().get().equals(0) || uSp.isdr().get().equals(-1)) {
            notTalent();
        } else if (uSp.isdr().get().equals(2)) {
            finish();
        } else if (uSp.isdr().get().equals(3)) {
            // Read-only mode hides the submit button and photo grid, shows a single image view and
            // disables the inputs before loading the saved application.
            initSpinner();
            applyTalentSubmit.setVisibility(View.INVISIBLE);
            ivPhoto.setVisibility(View.VISIBLE);
            mgMg.setVisibility(View.GONE);
            etNumber.setEnabled(false);
            spSp.setEnabled(false);
            cbAgreement.setEnabled(false);
            tvMsg.setVisibility(View.VISIBLE);
            ld.show();
            getTalentDate();
        }
    }


    @Background
    void getTalentDate() {
        // Uses the four-argument setNet, so the id is -1 and the loading dialog is dismissed on
        // the first reply; type 2 leads to setDefViewDateShow.
        userResult = netHandler.postUserSkillBack();
        setNet(userResult, 2, ld, null);
    }

    private void notTalent() {
        // Starts with an empty skill list, so canSave rejects a submit until skills are picked.
        ld = new LoadingDialog(this);
        mList = new ArrayList<>();
        cbAgreement.setOnCheckedChangeListener(this);
        createPhotoView();
        initSpinner();
        initSuccessDialog();
    }

    private void initSuccessDialog() {
        mDialog.setSimpleDialogNoCancel(0, "提交成功", "您已提交申请,审核结果将在1~2个工作日发送到系统消息内,请注意查收", "确定");
        mDialog.setSimpleDialogLinstener(new MyDialogSimple.setSimpleDialog() {
            @Override
            public void setSimpleDialogYes(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Sets the result code so the screen that started this one can tell that an
                // application was submitted.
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
        // 最大显示图片数量
        mgMg.setMaxNum(1);
        // 一行显示个数
        mgMg.setLineNum(1);
        pUtils = new PhotoCompressUtils();
        mgMg.setOnImageDelClickLinstener(this);
    }

    @Click(R.id.apply_talent_submit)
    void saveBtClick() {
        if (canSave()) {
            savePhoto();
        }
    }

    /**
     * The loading dialog is shown before the photo check, so every early exit must dismiss it.
     */
    private void savePhoto() {
        ld.show();
        if (mgMg.getChooseList().size() < 1) {
            ld.dismiss();
            ToastUtil.ToastCenter(this, "请上传证件照片");
        } else {
            // For example, skills with types 3 and 7 give skillStrId "3,7"; index 0 overwrites the
            // value left from an earlier submit instead of appending to it.
            for (int i = 0; i < mList.size(); i++) {
                if (i != 0) {
                    skillStrId = skillStrId + "," + mList.get(i).getType();
                } else {
                    skillStrId = "" + mList.get(i).getType();
                }
            }
            fileInfo = mgMg.getChooseList().get(0);
            // Only the first grid photo is used because the grid is limited to one; the upload
            // starts only from onSuccess, on the compressed file.
            pUtils.photoCutDownFirst(this, new File(fileInfo.getPath())).setCompressListener(new OnCompressListener() {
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
                    ToastUtil.ToastCenter(ApplyTalentActivity.this, "图片压缩错误");
                }
            }).launch();
        }
    }

    @Background
    void savePhoto(File file) {
        photoResult = netHandler.postUserHeadImage(file);
        // Type 0 and id 1: a success calls getDate(0), which stores the returned path and starts
        // saveDate.
        setNet(photoResult, 0, ld, null, 1);
    }

    private void initSpinnerView() {
        ArrayAdapter<String> spinnerAadapter = new ArrayAdapter<String>(this, R.layout.spinner_title_text_style, spinnerStr);
        spinnerAadapter.setDropDownViewResource(R.layout.spinner_title_style_gray_third);
        spSp.setAdapter(spinnerAadapter);
    }

    private void initSpinner() {
        initSpinnerView();
        spSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 gives certType 1 and hint "请输入身份证号码", position 1 gives 2 with the
                // passport hint, and position 2 ("其他") gives 3 with the generic hint.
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
        // certType is still 0 on the editable form here, so the first entry is selected and the
        // listener then sets certType and the hint.
        spSp.setSelection(certType, true);
    }

    @Override
    void getDate(int type) {
        // The type numbers match those passed to setNet: 0 photo uploaded, 1 application saved, 2
        // earlier data loaded.
        if (type == 0) {
            pathAtServer = photoResult.getResult();
            saveDate();
        } else if (type == 1) {
            mDialog.setSimpleShow();
        }else if (type == 2) {
            setDefViewDateShow();
        }
    }

    void setDefViewDateShow() {
        etNumber.setText(userResult.getResult().getSfnum());
        // The stored sftype is 1-based like certType, so subtracting one gives the spinner
        // position.
        spSp.setSelection(userResult.getResult().getSftype() - 1);
        imageUtils.loadImage(userResult.getResult().getSffile(), ivPhoto);
        tvSkill.setText(userResult.getResult().getJn());
    }

    @Click
    void llSkill() {
        // Skill editing is blocked in read-only mode; otherwise the current list is serialized so
        // the chooser opens with it preselected.
        if (!uSp.isdr().get().equals(3)) {
            UserSkillChooseActivity_.intent(this).chooseList(ls.SceneList2String(mList)).startForResult(code.USER_SKILL_CHOOSE);
        }
    }

    /**
     * Checks run in order (number, skills, agreement), and only the first failure shows a toast;
     * the empty-number toast reuses the hint the spinner set.
     */
    private boolean canSave() {
        boolean canSave = false;
        if (utils.isNull(etNumber.getText().toString())) {
            ToastUtil.ToastCenter(this, hintMessage);
        } else if (mList.size() < 1) {
            ToastUtil.ToastCenter(this, "请选择您的技能");
        } else if (!cbAgreement.isChecked()) {
            ToastUtil.ToastCenter(this, "同意达人协议后才可以申请达人哦");
        } else {
            canSave = true;
        }
        return canSave;
    }

    @Background
    void saveDate() {
        BaseResult mResult = netHandler.postApplyTalent(certType, pathAtServer, etNumber.getText().toString(), skillStrId);
        // Type 1 with the same id 1 as the upload; a success shows the no-cancel success dialog.
        setNet(mResult, 1, ld, null, 1);
    }

    @LongClick
    void cbAgreement() {
        PublicWebViewActivity_.intent(this).title("达人协议").url(UrlConstant.TALENT_PROTOCOL_URL).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo grid gets every result first, so its picker results are handled before the
        // skill-chooser check.
        if (mgMg != null) {
            mgMg.onActivityForResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // This matches on resultCode, not requestCode, so the chooser must return
        // USER_SKILL_CHOOSE as its result code.
        if (data != null && resultCode == code.USER_SKILL_CHOOSE) {
            mList = (List<SkillInfo>) ls.String2SceneList(data.getStringExtra("chooseList"));
            if (mList.size() >= 1) {
                String skill = "";
                // Joins types with "、" for display, e.g. types 3 and 7 show as "3、7"; an empty
                // returned list still replaces mList but leaves the old text in place.
                for (int i = 0; i < mList.size(); i++) {
                    if (i != mList.size() - 1) {
                        skill = skill + mList.get(i).getType() + "、";
                    } else {
                        skill = skill + mList.get(i).getType();
                    }
                }
                tvSkill.setText(skill);
            }
        }
    }

    @Override
    public void setImageDelClick(int position, FileInfo fileInfo) {
        // Deleting the grid photo clears the uploaded path; the next submit uploads again.
        pathAtServer = "";
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        cbLongCick++;
        // Counts both checking and unchecking, so the hint appears on the first two toggles only.
        if (cbLongCick < 3) {
            ToastUtil.ToastCenter(this, "长按可查看协议内容");
        }
    }
}
