/*
 * Shows the class sessions of one course schedule and lets the user pick a session to carry on
 * enrolling. initView shows a loading dialog, reads the intent extras and sets the confirm button
 * from buyStatue. initData posts the fid of info to the session-detail endpoint; a good reply
 * fills classesList and sends message 2001 to mHandler, which fills the views and closes the
 * dialog. info is set only in getIntentData, so initData needs initView to have run first. The
 * confirm button asks for login, starts WriteApplyInfoActivity, or hands the index to a
 * WriteApplyInfoActivity that is already open.
 */
package com.dalbevex.jingtong.lesson.activity.lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.MyLoadingDialog;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.adapter.lesson.ChooseClassesAdapter;
import com.dalbevex.jingtong.lesson.domain.new_lesson.BcxqBean;
import com.dalbevex.jingtong.lesson.domain.new_lesson.ChooseClassesBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseClassActivity extends BaseActivity {

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.img_cancle)
    ImageView imgCancle;
    @BindView(R.id.tv_classes)
    TextView tvClasses;
    @BindView(R.id.tv_cbrs)
    TextView tvCbrs;
    @BindView(R.id.tv_syme)
    TextView tvSyme;
    @BindView(R.id.lv_classes_info)
    ListView lvClassesInfo;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Sessions from the server, appended once per successful reply and given to the list adapter
     * in updateViews.
     */
    private List<ChooseClassesBean> classesList;

    private MyLoadingDialog loadingDialog;
    /**
     * Session index from the "index" extra, default 0; this class only passes it on to
     * WriteApplyInfoActivity.
     */
    private int selectIndex = 0;
    private BcxqBean info;
    private String kcfid;
    /**
     * Sign-up state from the "buyStatue" extra: 0 and 1 disable the button, and any other value,
     * including the default 2, enables it.
     */
    private int buyStatue = 2;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_choose_class;
    }

    /**
     * On API 19 and above, sizes the emptyHead spacer to the status-bar height and shows it; on
     * older versions the layout's own setting stands. The cast needs emptyHead's parent to be a
     * LinearLayout.
     */
    private void initFindBar() {
        int curVersion = android.os.Build.VERSION.SDK_INT;
        if (curVersion >= 19) {
            // Android 4.4 及以上
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            ll.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(ll);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    private void initLoadingDialog() {
        loadingDialog = new MyLoadingDialog(this);
        // Any key event the dialog reports closes the whole screen, so backing out of the loading
        // state leaves the activity.
        loadingDialog.setMyOnKeyListener(new MyLoadingDialog.MyOnKeyListener() {
            @Override
            public void onKeyListener(DialogInterface v, int keyCode, KeyEvent event) {
                finish();
            }
        });
        loadingDialog.show();
    }

    @Override
    protected void initView() {
        initLoadingDialog();
        initFindBar();
        getIntentData();
        classesList = new ArrayList<>();
        // The text and alpha show why sign-up is blocked; only the enabled branch leaves alpha
        // untouched.
        if (buyStatue == 0) {
            btnSure.setText("报名已截止");
            btnSure.setEnabled(false);
            btnSure.setAlpha(0.5f);
        } else if (buyStatue == 1) {
            btnSure.setText("报名还没开始");
            btnSure.setEnabled(false);
            btnSure.setAlpha(0.5f);
        } else {
            btnSure.setText("选择该班次");
            btnSure.setEnabled(true);
        }
    }


    private void getIntentData() {
        info = (BcxqBean) getIntent().getSerializableExtra("info");
        kcfid = getIntent().getStringExtra("kcmxfid");
        selectIndex = getIntent().getIntExtra("index", 0);
        buyStatue = getIntent().getIntExtra("buyStatue", 2);
    }

    @Override
    protected void initData() {
        // The only parameter is "bcfid", taken from info. A null info therefore throws here before
        // any request is sent.
        new NetworkTask(ChooseClassActivity.this, "/API/Kcmxb/bcxq", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, final String resultDate) {  //  网络请求结束后回调此方法
                ResultListInfo<ChooseClassesBean> result = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<ChooseClassesBean>>() {
                });
                // Status 1 with an empty list falls to the else branch, so the user sees the
                // server message and an empty list.
                if (result.getStatus() == 1 && !StringUtil.isEmptyList(result.getInfo())) {
                    classesList.addAll(result.getInfo());
                    // mHandler is null after onDestroy, so a reply that arrives late does nothing.
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(2001);
                    }
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {  //  网络请求结束后回调此方法
                showToast("网络异常");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }).execute("bcfid",info.getFid());
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity. Only message 2001 is handled, and it refreshes the views on that thread.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2001){
                updateViews();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }
    };

    /**
     * The header text comes from the info extra; only the list comes from the server reply. With
     * cbzt "A", tvCbrs reads "A，剩余", and tvSyme shows syme turned into a string.
     */
    private void updateViews() {
        if (!StringUtil.nil(info.getBcname())){
            tvClasses.setText(info.getBcname());
        }
        if(!StringUtil.nil(info.getCbzt())){
            tvCbrs.setText(info.getCbzt()+"，剩余");
        }
        tvSyme.setText(info.getSyme()+"");
        ChooseClassesAdapter adapter = new ChooseClassesAdapter(classesList, this);
        lvClassesInfo.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        imgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users only get the login prompt, and the screen stays open.
                if (!JingTongApplication.instance.isLogin) {
                    new LoginTipUtil(ChooseClassActivity.this);
                }else if (WriteApplyInfoActivity.instance == null) {
                    Intent i = new Intent(ChooseClassActivity.this, WriteApplyInfoActivity.class);
                    i.putExtra("kcmxfid",kcfid);
                    i.putExtra("index",selectIndex);
                    startActivity(i);
                    finish();
                } else {
                    WriteApplyInfoActivity.instance.setSelectIndex(selectIndex);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops a queued 2001 from touching views after destroy. Nulling
        // the handler makes the network callback skip posting.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
