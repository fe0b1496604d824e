package com.dalbevex.jingtong.user.activity.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StringUtil;

public class SettingAboutActivity extends BaseActivity {


    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_company_info)
    TextView tvCompanyInfo;

    /**
     * Time of the previous logo tap. -1 means no tap yet, so the first tap always starts the count
     * at zero.
     */
    private long lastOnclickTimestamp = -1;
    private long logoOnclickCount = 0;

    @Override
    protected int getLayoutRsid() {
        return R.layout.setting_about_activity;
    }

    @Override
    protected void initView() {
        String currentVersion = CommonUtil.getVersionName(SettingAboutActivity.this);
        if ("http://192.168.1.15".equals(BaseConfig.DOMAIN)) {
            tvVersion.setText("dev " + currentVersion);
        }else{
            tvVersion.setText("V " + currentVersion);
        }

        // The end year comes from StringUtil.getYear() each time the view is set up.
        tvCompanyInfo.setText("©2016-" + StringUtil.getYear() + "示例公司版权所有");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.iv_return)
    public void onIvReturnClicked() {
        finish();
    }

    @OnClick(R.id.login_logo)
    public void onLogoClicked() {
        String currentVersion = CommonUtil.getVersionName(SettingAboutActivity.this);
        // Example: the first tap sets the count to 0 and each later tap within a second adds one,
        // so the twelfth quick tap brings it to 11 and triggers the switch.
        long now = System.currentTimeMillis();

        // The comparison is strict, so a gap of exactly 1000 ms or more resets the streak.
        if (lastOnclickTimestamp > (now - 1000)) {
            logoOnclickCount++;
        } else {
            logoOnclickCount = 0;
        }

        if (logoOnclickCount > 10) {
            // The choice is written with commit(), which saves synchronously, under key
            // SharedPreferences_domain_save in file SharedPreferences_domain.
            SharedPreferences DOMAIN_SF = getSharedPreferences("SharedPreferences_domain", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = DOMAIN_SF.edit();
            // Only the operating-mode domain switches to development. Any other value, the
            // development one included, switches back to the operating domain.
            if (BaseConfig.DOMAIN.equals("https://app-host.example")) {
                BaseConfig.DOMAIN = "http://192.168.1.15";
                editor.putString("SharedPreferences_domain_save", "http://192.168.1.15");
                editor.commit();//把域名存下来
                tvVersion.setText("dev " + currentVersion);
                showToast("切换为开发模式");
            } else {
                BaseConfig.DOMAIN = "https://app-host.example";
                editor.putString("SharedPreferences_domain_save", "https://app-host.example");
                editor.commit();//把域名存下来
                tvVersion.setText("V " + currentVersion);
                showToast("切换为运营模式");
            }
            // The login flag is cleared on every switch, whichever way it goes.
            JingTongApplication.instance.isLogin = false;

            // After a switch, another full run of twelve quick taps is needed to switch back.
            logoOnclickCount = 0;
        }
        // Updated on every tap, so the one-second window is measured between consecutive taps, not
        // from the start of the run.
        lastOnclickTimestamp = now;
    }
}
