/*
 * Booking screen for the talent passed in as an extra. It loads the talent's services, shows each
 * one as a row with a checkbox, collects a date, an address and a question, and posts the
 * appointment. initData fetches the list (type 0), and getDate then adds one row per service.
 * submit runs checkOk and then postMeet (type 1), which leads to a toast and finish. onClick
 * enforces single selection and records it in selectedItem for checkOk. Address and content are
 * edited in UserInfoChangeActivity_ and come back through onActivityResult, where setType decides
 * which field they fill.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.constant.Constant;
import com.lanrivex.caishanglianlian.net.model.LoginInfo;
import com.lanrivex.caishanglianlian.net.model.UserServiceInfo;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.UserServiceResult;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.view.DateTimePickDialogView;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_meet_talent)
public class MeetTalentActivity extends BaseActivity implements View.OnClickListener{
    @Extra
    LoginInfo talentInfo;
    /**
     * Index into the service list; it starts at 0 to match the row that addItemView checks by
     * default.
     */
    private int selectedItem=0;
    private LoadingDialog ld;
    @ViewById
    ImageView imgTalentHead;
    @ViewById
    LinearLayout llItem;
    private UserServiceResult userServices;
    @ViewById(R.id.lt_meet_talent_adress)
    LinearLayout ltAdress;
    @ViewById(R.id.tv_meet_talent_date)
    TextView tvDate;
    @ViewById(R.id.tv_meet_talent_adress)
    TextView tvAdress;
    @ViewById(R.id.tv_meet_talent_content)
    TextView tvContent;
    private BaseResult addResult;

    private int serviceId;
    private String dateStr;
    private String adressStr;
    private String contentStr;
    /**
     * 0 means address and 1 means content; it records which row opened the editor so the returned
     * text goes to the right field.
     */
    private int setType;
    /**
     * Indexed by service type minus 1: 1 is online, 2 offline and 3 both, so a service type must
     * be 1, 2 or 3.
     */
    private String [] typeNames={"线上","线下","线上+线下"};

    @Override
    void afterViews() {
        setTitle("预约"+talentInfo.getNickName());
        initView();
    }

    private void initView() {
        ld=new LoadingDialog(this);
        imageUtils.loadHeaderImage(talentInfo.getPicPath(),imgTalentHead);
        ld.show();
        initData();
    }

    @Background
    void initData() {
        userServices= netHandler.postUserServiceList(talentInfo.getUserId()+"");
        setNet(userServices,0,ld,null);
    }

    @Override
    void getDate(int type) {
        if (type==0){
            // An empty list adds no rows; checkOk then reports that no service is available.
            for (int i = 0; i < userServices.getResult().size(); i++) {
                addItemView(i);
            }
        }else if (type==1){
            ToastUtil.ToastCenter(this,"预约成功");
            finish();
        }
    }

    private void addItemView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_talent_service_type, llItem,false);
        TextView title= v.findViewById(R.id.tv_item_service_name);
        TextView price= v.findViewById(R.id.tv_item_service_prcie);
        CheckBox cb= v.findViewById(R.id.ck_item_service);
        LinearLayout ltItem= v.findViewById(R.id.lt_user_service);
        UserServiceInfo service=userServices.getResult().get(position);
        // Example: a type 2 service titled "A" shows "A(线下)".
        title.setText(service.getHeadline()+"("+typeNames[service.getType()-1]+")");
        price.setText(service.getPrice()+"元/"+service.getDw());
        // The activity listens on every row, and onClick works out which row was tapped by
        // comparing views.
        ltItem.setOnClickListener(this);
        // A non-clickable checkbox sends taps to the row, so selection always goes through
        // onClick.
        cb.setClickable(false);
        if (position==0){
            setCheck(position, cb);
        }
        llItem.addView(v);
    }

    private void setCheck(int i, CheckBox cb) {
        cb.setChecked(true);
        selectedItem=i;
        // Type 1 (online only) needs no meeting place, so the address row is hidden; types 2 and 3
        // show it.
        if (userServices.getResult().get(selectedItem).getType()!=1){
            ltAdress.setVisibility(View.VISIBLE);
        }else {
            ltAdress.setVisibility(View.GONE);
        }
    }

    @Click(R.id.tv_meet_talent_submit)
    void submit(){
        if (checkOk()){
            ld.show();
            postMeet(serviceId);
        }
    }

    @Background
    void postMeet(int serviceId) {
        addResult=netHandler.postUserAppointmentTalent(talentInfo.getUserId(),serviceId,dateStr,adressStr,contentStr);
        Constant.NET_DATE=false;
        setNet(addResult,1,ld,null);
    }

    /**
     * Returns true only when a service exists, a date is set, an address is set for types other
     * than 1, and content is present. Otherwise it shows a toast and returns false. It also stores
     * serviceId and dateStr for postMeet.
     */
    private boolean checkOk() {
        if (!userServices.getResult().isEmpty()){
            UserServiceInfo service=userServices.getResult().get(selectedItem);
            serviceId=service.getServiceId();
            dateStr = tvDate.getText().toString().trim();
            if (!utils.isNull(dateStr)){
                if (service.getType()!=1){
                    if (utils.isNull(adressStr)){
                        ToastUtil.ToastCenter(this,"请填写预约地点");
                        return false;
                    }
                }else {
                    // Clears an address typed earlier for an offline service, so it is not sent
                    // with an online-only booking.
                    adressStr="";
                    tvAdress.setText("");
                }
                // Missing content shows a toast and falls through to the final return false.
                if (utils.isNull(contentStr)){
                    ToastUtil.ToastCenter(this,"请填写预约内容");
                }else {
                    return true;
                }
            }else {
                ToastUtil.ToastCenter(this,"请选择预约时间");
            }
        }else {
            ToastUtil.ToastCenter(this,"没有可预约的服务");
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Checks the tapped row and unchecks every other row, so only one service is ever
        // selected.
        for (int i = 0; i < llItem.getChildCount(); i++) {
            CheckBox cb  = llItem.getChildAt(i).findViewById(R.id.ck_item_service);
            LinearLayout rlItem= llItem.getChildAt(i).findViewById(R.id.lt_user_service);
            if(view == rlItem) {
                setCheck(i, cb);
            }else {
                cb.setChecked(false);
            }
        }
    }
    @Click({R.id.lt_meet_talent_date,R.id.lt_meet_talent_adress,R.id.lt_meet_talent_content})
    void ltClick(View view){
        Intent mIntent;
        switch (view.getId()) {
            case R.id.lt_meet_talent_date:
                selectDate();
                break;
            case R.id.lt_meet_talent_adress:
                setType=0;
                mIntent=new Intent(this, UserInfoChangeActivity_.class);
                // The address editor is limited to 50 characters on 1 line, while the content
                // editor below allows 150 characters on 6 lines.
                setIntentDate(mIntent,tvAdress.getText().toString(),"请输入地点","填写一个的地点，方便见面","预约地点",50,1);
                // Both editors use the same request code; setType is what tells their results
                // apart.
                startActivityForResult(mIntent,code.ADD_MEET_CONTENT);
                break;
            case R.id.lt_meet_talent_content:
                setType=1;
                mIntent=new Intent(this, UserInfoChangeActivity_.class);
                setIntentDate(mIntent,tvContent.getText().toString(),"请输入预约问题","请填写一预约问题，方便交流","预约问题",150,6);
                startActivityForResult(mIntent,code.ADD_MEET_CONTENT);
                break;
        }
    }

    private void selectDate() {
        // The picker writes the chosen value into tvDate, which checkOk reads back as dateStr.
        DateTimePickDialogView dTime=new DateTimePickDialogView(this,0,180,true);
        dTime.dateTimePicKDialog(tvDate);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch checks the result code the editor returns, not the request code.
        if (resultCode == code.USERINFO_CHANGE) {
            setSaveDate(data);
        }
    }

    private void setSaveDate(Intent data) {
        // "str" is the same key setIntentDate used to pass the current text in.
        String str = data.getStringExtra("str");
        switch (setType) {
            case 0:
                adressStr = str;
                tvAdress.setText(adressStr);
                break;
            case 1:
                contentStr = str;
                tvContent.setText(contentStr);
                break;
            default:
                break;
        }
    }
    private void setIntentDate(Intent mIntent, String str, String hint, String message, String title, int maxlenght, int maxLine) {
        mIntent.putExtra("str", str);
        mIntent.putExtra("hint", hint);
        mIntent.putExtra("message", message);
        mIntent.putExtra("title", title);
        mIntent.putExtra("maxLine", maxLine);
        // The key spelling "maxLenght" must match what the editor reads.
        mIntent.putExtra("maxLenght", maxlenght);
    }
}
