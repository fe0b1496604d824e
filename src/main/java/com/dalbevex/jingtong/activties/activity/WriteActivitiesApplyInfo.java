/*
 * Collects a student name, age, contact phone and a required free-text field for the enrollment
 * whose id arrives as the "fid" extra. It checks them in order and, when the user is logged in,
 * posts them to /API/Groupb/hdkcbm while a progress dialog is shown. Status 1 in the reply opens
 * ApplyResultActivity with the returned yyfid; any other status shows the server's msg. The form
 * values are copied into member fields in onViewClicked and read by sendDataToBg, so that method
 * depends on the click handler filling them first.
 */
package com.dalbevex.jingtong.activties.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.MyProgressBarDialog;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

public class WriteActivitiesApplyInfo extends BaseActivity {
    /**
     * Set in initView; ApplyResultActivity uses it to finish this form once the flow is done.
     */
    public static WriteActivitiesApplyInfo instance;

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;

    @BindView(R.id.ced_name)
    ClearEditText cedName;
    @BindView(R.id.ced_age)
    ClearEditText cedAge;
    @BindView(R.id.ced_phone)
    ClearEditText cedPhone;
    @BindView(R.id.ed_suggestion)
    EditText edSuggestion;
    @BindView(R.id.btn_sure)
    Button btnSure;

    private String fid;
    private String name;
    private String age;
    private String phone;
    private String suggestion;

    /**
     * Created once in initView at half the inherited width and a fifth of the inherited height;
     * for example, 1080 by 1920 gives 540 by 384. It is shown before a request and closed on every
     * outcome and in onDestroy.
     */
    private MyProgressBarDialog progressBarDialog;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_write_activities_apply_info;
    }

    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        initFindBar();
        instance =this;
        cedName.requestFocus();
        tvTitle.setText("填写报名信息");
        imgRight.setVisibility(View.GONE);
        fid = getIntent().getStringExtra("fid");

        if (progressBarDialog == null) {
            progressBarDialog = new MyProgressBarDialog(this, width/2, height/5);
            progressBarDialog.setMessage("请稍后...");
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.img_return, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.btn_sure:
                // The values are stored in fields because sendDataToBg reads these fields, not the
                // views.
                name = cedName.getText().toString();
                age = cedAge.getText().toString();
                phone = cedPhone.getText().toString();
                suggestion = edSuggestion.getText().toString();

                // The checks run in order and stop at the first failure with one toast. The phone
                // must be non-empty and also pass StringUtil.isMobileNO, and the free-text field
                // is required as well.
                if (StringUtil.nil(name)) {
                    showToast("请输入学员姓名");
                    return;
                }
                if (StringUtil.nil(age)) {
                    showToast("请输入学员年龄");
                    return;
                }
                if (StringUtil.nil(phone)) {
                    showToast("请输入联系人手机");
                    return;
                }
                if(!StringUtil.isMobileNO(phone)){
                    showToast("请输入正确的手机号");
                    return;
                }

                if (StringUtil.nil(suggestion)) {
                    showToast("请写入您的梦想");
                    return;
                }

                // showDialog is skipped when the dialog is already showing.
                if (progressBarDialog != null && !progressBarDialog.isShowing()) {
                    progressBarDialog.showDialog();
                }
                sendDataToBg();
                break;
        }
    }

    private void sendDataToBg() {
        // When the user is not logged in, the dialog opened in onViewClicked is closed,
        // LoginTipUtil is created for this activity, and nothing is sent.
        if(!JingTongApplication.instance.isLogin){
            if (progressBarDialog != null && progressBarDialog.isShowing()) {
                progressBarDialog.closeDialog();
            }
            new LoginTipUtil(WriteActivitiesApplyInfo.this);
        }else{
            NetworkTask networkTask = new NetworkTask(this, "/API/Groupb/hdkcbm", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    JSONObject json = (JSONObject) JSON.parse(resultDate);
                    int statue = json.getInteger("status");
                    String msg = json.getString("msg");
                    String yyfid = json.getString("yyfid");

                    // On success this form stays open under the result screen; in both branches
                    // the dialog is closed afterwards.
                    if (statue == 1) {
                        Intent i = new Intent(WriteActivitiesApplyInfo.this, ApplyResultActivity.class);
                        i.putExtra("yyfid", yyfid);
                        startActivity(i);
                    } else {
                        showToast(msg);
                    }
                    if (progressBarDialog != null && progressBarDialog.isShowing()) {
                        progressBarDialog.closeDialog();
                    }
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    if (progressBarDialog != null && progressBarDialog.isShowing()) {
                        progressBarDialog.closeDialog();
                    }
                    showToast("网络异常");
                }
            });
            // Sends fid as kcmxfid, phone as mobile and the free text as sqly, plus userfid and
            // sessionid from the application.
            networkTask.execute("kcmxfid", fid
                    , "name", name
                    , "age", age
                    , "mobile", phone
                    , "sqly", suggestion
                    , "userfid", JingTongApplication.instance.userFid
                    , "sessionid", JingTongApplication.instance.sessonId);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog if it is still showing, for example when the screen is left before the
        // reply arrives.
        if (progressBarDialog != null && progressBarDialog.isShowing()) {
            progressBarDialog.closeDialog();
        }
    }
}
