/*
 * Shows one appointment's details, and while its status is unprocessed and type isn't 1, lets the
 * user agree or reject it with a reason. afterViews opens a loading dialog and fetches the detail
 * in the background. setNet then calls getDate with a result code that picks the next step: 0
 * fills the views, while 1 and 2 update the screen after agree or reject. Both updates set
 * MY_APPOINT_UPDATE as the activity result. The type extra picks the view: 1 shows only the touser
 * name, and other values show the name, sex and phone from the fetched detail.
 */
package com.lanrivex.caishanglianlian.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.UserAppointmentInfo;
import com.lanrivex.caishanglianlian.net.model.UserAppointmentTalnetDetailInfo;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.UserAppointmentTalentDetailResult;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.view.LoadingDialog;
import com.lanrivex.caishanglianlian.view.MyDialogWithEditText;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_myappoint_detail)
public class MyAppointmentDetailActivity extends BaseActivity {

    /**
     * Appointment passed in by the caller; its rId keys the detail fetch and both status updates,
     * and its touser is shown when type is 1.
     */
    @Extra
    UserAppointmentInfo appoint;
    @Extra
    int type;
    @ViewById(R.id.tv_myappoint_date)
    TextView date;
    @ViewById(R.id.tv_myappoint_adress)
    TextView adress;
    @ViewById(R.id.lt_myappoint_adress)
    LinearLayout ltAdress;
    @ViewById(R.id.tv_myappoint_question)
    TextView question;
    @ViewById(R.id.tv_myappoint_stauts)
    TextView staut;
    @ViewById(R.id.lt_myappoint_phone)
    LinearLayout ltPhone;
    @ViewById(R.id.lt_myappoint_sex)
    LinearLayout ltSex;
    @ViewById(R.id.tv_myappoint_phone)
    TextView phone;
    @ViewById(R.id.tv_myappoint_sex)
    TextView sex;
    @ViewById(R.id.tv_myappoint_service)
    TextView service;
    @ViewById(R.id.tv_myappoint_nickname)
    TextView nickName;
    @ViewById(R.id.lt_myappoint_dtn)
    LinearLayout ltBtn;
    @ViewById(R.id.lt_myappoint_reject_content)
    LinearLayout ltRejectContent;
    @ViewById(R.id.tv_myappoint_reject_content)
    TextView tvRejectContent;
    private UserAppointmentTalentDetailResult result;
    private UserAppointmentTalnetDetailInfo appointInfo;
    private LoadingDialog ld;
    /**
     * Indexed by sex code minus 1, so 1 gives 男 and 2 gives 女.
     */
    private String[] sexs = {"男", "女"};
    /**
     * Indexed by status minus 1: 1 unprocessed, 2 agreed, 3 rejected; postAgree and postReject
     * send the same codes.
     */
    private String[] stauts = {"未处理", "同意", "拒绝"};
    private BaseResult rejectResult;
    /**
     * Reason typed in the reject dialog; it is sent with the reject request and shown in the
     * reject-content row once that request succeeds.
     */
    private String contextReject;
    private MyDialogWithEditText myDialogWithEditText;

    @Override
    void afterViews() {
        setTitle("我的预约");
        initDialog();
        // The same loading dialog is handed to setNet for the detail fetch and for both updates.
        ld = new LoadingDialog(this);
        ld.show();
        initData();
    }

    public void initView() {
        appointInfo = result.getResult();
        date.setText(appointInfo.getCreateDate());
        // An empty address hides the whole address row rather than showing a blank value.
        if (utils.isNull(appointInfo.getAddress()))
            ltAdress.setVisibility(View.GONE);
        else
            adress.setText(appointInfo.getAddress());
        service.setText(appointInfo.getHeadline());
        question.setText(appointInfo.getContent());
        // For example, status 3 shows 拒绝 and also reveals the server's reply text.
        staut.setText(stauts[appointInfo.getStatus() - 1]);
        if (appointInfo.getStatus() == 3) {
            ltRejectContent.setVisibility(View.VISIBLE);
            tvRejectContent.setText(appointInfo.getReply());
        }
        if (type == 1)
            initMetoView();
        else
            initTomeView();
    }


    private void initTomeView() {
        nickName.setText(appointInfo.getUsername());
        sex.setText(sexs[appointInfo.getSex() - 1]);
        phone.setText(appointInfo.getMobile());
        ltPhone.setVisibility(View.VISIBLE);
        ltSex.setVisibility(View.VISIBLE);
        // The agree and reject buttons appear only while the status is 1.
        if (appointInfo.getStatus() == 1)
            ltBtn.setVisibility(View.VISIBLE);
    }

    private void initMetoView() {
        nickName.setText(appoint.getTouser());
    }

    @Background
    void initData() {
        // Result code 0 sends the response to initView through getDate.
        result = netHandler.postUserAppointmentTalentDetail(appoint.getrId());
        setNet(result, 0, ld, null);
    }

    private void initDialog() {
        myDialogWithEditText = new MyDialogWithEditText(this, "拒绝理由", "请说点什么", true, true, new MyDialogWithEditText.myDialogEditTextButtonOnclickLinstener() {
            @Override
            public void myDialogYes(String msg) {
                // An empty reason leaves the dialog open with a toast; otherwise the reason is
                // stored before postReject reads it.
                if (utils.isNull(msg)) {
                    ToastUtil.ToastCenter(context, "请说点什么吧");
                } else {
                    contextReject = msg;
                    postReject();
                }
            }

            @Override
            public void myDialogNo() {
                myDialogWithEditText.dismiss();
            }
        });
    }

    @Background
    void postReject() {
        // Sends status 3 with the reason; result code 2 leads to updataRejectView.
        rejectResult = netHandler.postUserAppointmentTalentUpdate(appoint.getrId(), 3, contextReject);
        setNet(rejectResult, 2, ld, null);
    }

    @Background
    void postAgree() {
        // Sends status 2; result code 1 leads to updataAgreeView.
        rejectResult = netHandler.postUserAppointmentTalentUpdate(appoint.getrId(), 2, contextReject);
        setNet(rejectResult, 1, ld, null);
    }

    @Override
    void getDate(int resulttype) {
        if (resulttype == 0) {
            initView();
        } else if (resulttype == 2) {
            updataRejectView();
            setResult(code.MY_APPOINT_UPDATE);
        } else if (resulttype == 1) {
            updataAgreeView();
            setResult(code.MY_APPOINT_UPDATE);
        }

    }

    private void updataAgreeView() {
        ToastUtil.ToastCenter(this, "已同意");
        ltBtn.setVisibility(View.GONE);
    }

    private void updataRejectView() {
        ToastUtil.ToastCenter(this, "已拒绝");
        // Closes the dialog, hides the buttons so the appointment can't be handled twice, and
        // shows the reason locally without fetching the detail again.
        myDialogWithEditText.dismiss();
        ltBtn.setVisibility(View.GONE);
        ltRejectContent.setVisibility(View.VISIBLE);
        tvRejectContent.setText(contextReject);
    }

    @Click(R.id.bt_myappoint_reject)
    void reject() {
        myDialogWithEditText.show();
    }


    @Click(R.id.bt_myappoint_agree)
    void agree() {
        postAgree();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
