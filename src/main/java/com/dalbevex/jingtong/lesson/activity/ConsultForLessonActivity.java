/*
 * Dialog-style screen that shows an institution's phone numbers from the KCInfo "infos" extra. It
 * lets the user choose one, opens the dialer with it, and hands the call to CountCallPhoneNum.
 * initView picks the default phoneNum, the number views can change it, and the confirm button uses
 * whatever is current.
 */
package com.dalbevex.jingtong.lesson.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.KCInfo;
import com.dalbevex.jingtong.lesson.util.CountCallPhoneNum;

/**
 * 课程咨询：显示机构的联系电话，选择号码后拨打并统计
 */
public class ConsultForLessonActivity extends BaseActivity {

    private KCInfo info;
    private TextView tv_tel;
    private TextView tv_tel2;
    /**
     * Stays null when the info has neither number. The confirm button checks it before dialling.
     */
    private String phoneNum;

    @Override
    protected int getLayoutRsid() {
        return R.layout.dialog_alert_tip;
    }

    @Override
    protected void initView() {
        info = (KCInfo) getIntent().getSerializableExtra("infos");
        tv_tel = (TextView) findViewById(R.id.alert_tip_title);
        tv_tel2 = (TextView) findViewById(R.id.tv_tel2);
        ((Button) findViewById(R.id.alert_tip_btn_sure)).setText(CommonUtil.getString(R.string.call));
        // Tel comes first. Tel2 is used only when Tel is empty, and with neither number the first
        // view shows a message and no number is chosen.
        if (!StringUtil.nil(info.getTel())) {
            phoneNum = info.getTel();
            tv_tel.setText(info.getTel());
        } else if (!StringUtil.nil(info.getTel2())) {
            phoneNum = info.getTel2();
            tv_tel.setText(info.getTel2());
        } else {
            tv_tel.setText("该机构没有留下联系方式");
        }
        // The second view appears only when both numbers exist, because with one number that
        // number is already in tv_tel.
        if (!StringUtil.nil(info.getTel()) && !StringUtil.nil(info.getTel2())) {
            tv_tel2.setText(info.getTel2());
        } else {
            tv_tel2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        tv_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this guard, tapping tv_tel with no numbers would copy the "no contact"
                // message into phoneNum.
                if (!StringUtil.nil(info.getTel()) || !StringUtil.nil(info.getTel2())) {
                    phoneNum = tv_tel.getText().toString();
                }
            }
        });
        tv_tel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNum = tv_tel2.getText().toString();
            }
        });
        findViewById(R.id.alert_tip_btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.alert_tip_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.nil(phoneNum)) {
                    showToast("号码不能为空");
                } else {
                    // ACTION_DIAL opens the dialer with the number filled in, and the user still
                    // places the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum)));
                    // Passes the info's fid, the chosen number and the info's jgfid to
                    // CountCallPhoneNum before the screen closes.
                    new CountCallPhoneNum(ConsultForLessonActivity.this, info.getFid(), phoneNum, info.getJgfid());
                    finish();
                }
            }
        });
    }
}
