/*
 * Collects a refund reason for an order and submits it. initView reads the OrderInfo from the
 * "info" extra, shows its banner and its kcname, nrjj and zfje values, and starts the commit
 * button disabled and gray. Typing enables the button and updates a remaining-characters hint
 * counted against a 500 limit. Commit posts the reason with the order's yyfid, and a success
 * status broadcasts REFRESHORDER and closes the screen. The title bar's right button opens
 * DrawBackMustKnow.
 */
package com.dalbevex.jingtong.user.activity.ordermanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.BaseResult;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.MaxLengthWatcher;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.domain.OrderInfo;

import org.greenrobot.eventbus.EventBus;

public class DrawBackApplicationActivity extends BaseActivity {

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_descript)
    TextView tvDescript;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tx_num)
    TextView tvTXNum;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Order the refund is for; it must arrive as a Serializable under "info", because initView
     * dereferences it straight away.
     */
    private OrderInfo orderInfo;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_draw_back_application;
    }

    private void getBundleData() {
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("info");
    }

    @Override
    protected void initView() {
        initFindBar();
        // getBundleData must run before the reads below, which all go through orderInfo.
        getBundleData();
        tv_title.setText(CommonUtil.getString(R.string.drawback));
        btn_right.setText(CommonUtil.getString(R.string.drawback_rule));

        btnCommit.setTextColor(CommonUtil.getColor(R.color.text_gray));
        btnCommit.setEnabled(false);

        ImageUtil.onLoadPic(orderInfo.getBanner(), imgBanner);
        tvTitle.setText(orderInfo.getKcname());
        tvDescript.setText(orderInfo.getNrjj());
        // The paid amount is shown with a currency sign prefix, e.g. a zfje of 99 shows as ￥99.
        tvPrice.setText("￥" + orderInfo.getZfje());
    }

    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // The watcher enforces the 500-character cap and reports the current count.
        MaxLengthWatcher lengthWatcher = new MaxLengthWatcher(500, edInput);
        edInput.addTextChangedListener(lengthWatcher);
        lengthWatcher.setTextChangeListener(new MaxLengthWatcher.OnTextChangeListener() {
            @Override
            public void onTextChang(int textNum) {
                // A positive count turns the button white and enables it.
                if (textNum > 0) {
                    btnCommit.setTextColor(CommonUtil.getColor(R.color.white));
                    btnCommit.setEnabled(true);
                }

                // Remaining hint is 500 minus the count, e.g. 120 typed characters leaves 380.
                tvTXNum.setText("还可以输入" + (500 - textNum) + "个字");
            }
        });
    }

    /**
     * Return arrow closes the screen, commit submits the reason, and the right title button opens
     * DrawBackMustKnow.
     */
    @OnClick({R.id.user_info_img_return, R.id.user_info_btn_right, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_img_return:
                finish();
                break;
            case R.id.btn_commit:
                commitInfo();
                break;
            case R.id.user_info_btn_right:
                Intent info = new Intent(this, DrawBackMustKnow.class);
                startActivity(info);
                break;
        }
    }

    /**
     * Sends userFid and sessonId from the application object, the order's yyfid and the typed
     * reason. On status 1, REFRESHORDER is posted for subscribers before this screen finishes, and
     * the server message is toasted in every case.
     */
    private void commitInfo() {
        String edText = edInput.getText().toString();

        new NetworkTask(this, "/API/Kcyyb/tksq"
                , new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                BaseResult<String> baseResult = JSON.parseObject(resultDate, new TypeReference<BaseResult<String>>() {
                });
                LogUtil.e("TAG", "退款信息--->>" + resultDate);

                if (baseResult.getStatus() == 1) {
                    EventBus.getDefault().post(EventStatuTag.REFRESHORDER);
                    finish();
                }
                showToast(baseResult.getMsg());
            }

            @Override
            public void onException(Context context, HttpResult httpResult) {
                // A failed request only shows a short network-error toast, and the screen stays
                // open so the user can submit again.
                Toast.makeText(DrawBackApplicationActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }).execute("userfid", JingTongApplication.instance.userFid
                , "sessionid", JingTongApplication.instance.sessonId
                , "yyfid", orderInfo.getYyfid()
                , "reason", edText
        );
    }
}
