/*
 * Shows and edits the logged-in user's profile: avatar, nickname, sex, study stage and grade,
 * phone and address. onResume builds the loading dialog and Handler, then getUserInfo fetches the
 * profile; its callback stores the result and sends message 101 so refreshView fills the widgets
 * and records the old_* baseline values. The edit button toggles isEdit, and setHintAndDisplay
 * swaps display widgets for edit widgets; leaving edit mode calls sendMessageToBackGround, which
 * compares current values with the baseline and posts an update only when something differs, then
 * fetches again. Sex, nickname and avatar live in JingTongApplication.instance, and EventBus
 * carries grade, name and avatar change events.
 */
package com.dalbevex.jingtong.user.activity.userinfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.BaseResult;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.base.layout.MyLoadingDialog;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.task.UpLoadSingleFileTask;
import com.dalbevex.jingtong.base.util.Bitmap2File;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.index.activity.IndexStageChoiceActivity;
import com.dalbevex.jingtong.user.domain.AddressEntity;
import com.dalbevex.jingtong.user.domain.MyUserInfo;
import com.dalbevex.jingtong.user.domain.UpLoadPicResult;
import com.dalbevex.jingtong.user.domain.UserAfterChangeInfo;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInformationActivity extends BaseActivity {

    private static final String TAG = UserInformationActivity.class.getSimpleName();
    /**
     * Rebuilt on every selectAddress call, so it always starts from the province, city and
     * district currently shown.
     */
    CityPicker cityPicker;
    /**
     * Set in initView and passed as the context of the avatar upload task.
     */
    public static UserInformationActivity activity;
    //编辑
    @BindView(R.id.btn_edit)
    Button btn_edit;
    //取消
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    //修改头像
    @BindView(R.id.user_info_img_avatar)
    CircleImageView img_avatar;
    //详细地址栏
    @BindView(R.id.ll_detail_address)
    LinearLayout ll_detail_address;
    //详细地址
    @BindView(R.id.ed_detail_address)
    EditText ed_detail_address;
    //状态栏占位
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    //修改姓名
    @BindView(R.id.ed_name)
    EditText ed_name;
    //年级
    private String grade;
    //阶段
    private String stage;
    //性别
    @BindView(R.id.radioGroup)
    RadioGroup sexRadioGroup;
    //手机号
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    //选择地址
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    //选择年级
    @BindView(R.id.ed_grade)
    TextView ed_grade;
    //现在的地址
    @BindView(R.id.tv_address)
    TextView tv_address;
    //省市区选择
    @BindView(R.id.ll_choose_area)
    LinearLayout ll_choose_area;
    //省
    @BindView(R.id.tv_province)
    TextView tv_province;
    //市
    @BindView(R.id.tv_city)
    TextView tv_city;
    //区
    @BindView(R.id.tv_area)
    TextView tv_area;
    //姓名
    @BindView(R.id.tv_name)
    TextView tv_name;
    //性别
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    //手机
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    //编辑展示年级方式
    @BindView(R.id.img_ed_grade)
    ImageView img_ed_grade;
    //编辑展示姓名方式
    @BindView(R.id.img_ed_name)
    ImageView img_ed_name;
    //编辑展示性别方式
    @BindView(R.id.img_ed_sex)
    ImageView img_ed_sex;
    //编辑展示手机方式
    @BindView(R.id.img_ed_phone)
    ImageView img_ed_phone;
    //编辑展示地址方式
    @BindView(R.id.img_ed_address)
    ImageView img_ed_address;
    //显示年级方式
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    //标题名字
    @BindView(R.id.user_info_img_tv_name)
    TextView user_info_img_tv_name;
    //上传图片进度框
    private ProgressDialog pd;
    /**
     * Request codes matched in onActivityResult; IMAGE is sent by the gallery pick in onClick and
     * PHOTO_PICKED_WITH_DATA by doCropPhoto.
     */
    private static final int IMAGE = 1;
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_WITH_DATA = 3023;
    // 拿到用户详情
    private UserAfterChangeInfo userInfo;
    private List<AddressEntity> listAdd;
    /**
     * Created in onResume; the getinfo callback sends it message 101 so refreshView runs through
     * this handler.
     */
    private Handler mHandler;
    /**
     * Starts false, so initView lays the screen out in display mode.
     */
    private boolean isEdit;
    /**
     * Recreated on each onResume, shown while getinfo runs and dismissed in both of its callbacks.
     */
    private MyLoadingDialog loadingDialog;
    //原始地址
    private String old_address;
    /**
     * Address the user has now chosen; set by the picker and by refreshView, and read again from
     * the text views just before an update is sent.
     */
    private String mCurrentProvince = "" ;
    private String mCurrentCity = "" ;
    private String mCurrentArea = "" ;

    /**
     * Baseline address parts written by refreshView; sendMessageToBackGround compares the current
     * parts with these to decide whether to send.
     */
    private String old_province = "" ;
    private String old_city = "" ;
    private String old_area = "" ;
    /**
     * Baseline stage plus grade; getGradeInfo sets it only while it is null, and a successful save
     * moves it to the saved value.
     */
    private String old_grade;
    /**
     * Baseline sex, taken from the application when this activity object is created and moved
     * forward after each successful save.
     */
    private String ole_sex =JingTongApplication.instance.sex;

    /**
     * Baseline detail address, set from the server data and replaced by the sent address after a
     * successful save.
     */
    private String street;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_user_information;
    }

    @Override
    protected void initView() {
        activity = this;
        EventBus.getDefault().register(this);
        initFindBar();
        pd = new ProgressDialog(this);
        // isEdit is still false here, so this applies the read-only layout.
        setHintAndDisplay();
        if (JingTongApplication.instance.userMobile != null) {
            // The mobile number is shown through StringUtil.phoneNumEnCryptin rather than as
            // stored; a null number shows a placeholder text.
            tv_phone.setText(StringUtil.phoneNumEnCryptin(JingTongApplication.instance.userMobile, 4));
        } else {
            tv_phone.setText("暂无手机号码");
        }
    }

    private void initFindBar() {
        // From KITKAT up, the empty placeholder view takes the status bar's height and is made
        // visible, so the page content starts below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = statusBarHeight;
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses the single ProgressDialog built in initView, so calling this again restyles and
     * reshows that same dialog.
     */
    private void showDialog() {
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setTitle(R.string.updown_pic);
        pd.setMessage(getResources()
                .getString(R.string.is_updown));
        pd.show();
    }


    public void onLoadImg() {
        //加载默认网络图片
        ImageUtil.onLoadPicAndSave(JingTongApplication.instance.avatar, img_avatar, R.drawable.user_avatar_default);
    }

    /**
     * Avatar and grade come from local sources here; the server profile is loaded later in
     * onResume.
     */
    @Override
    protected void initData() {
        //加载图片
        onLoadImg();
        //加载年级信息
        getGradeInfo();
    }

    //获取用户信息
    private void getUserInfo() {
        // Without a login no request is made and LoginTipUtil is shown, so the widgets keep their
        // layout defaults.
        if (!JingTongApplication.instance.isLogin) {
            new LoginTipUtil(this);
        } else {
            if (loadingDialog != null)
                loadingDialog.show();
            new NetworkTask(this, "/API/User/getinfo", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    MyUserInfo<UserAfterChangeInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<MyUserInfo<UserAfterChangeInfo>>() {
                    });
                    LogUtil.e(TAG, "--------->>" + resultDate);
                    // Only status 1 with a non-null userinfo replaces userInfo; otherwise the
                    // previous value stays.
                    if (resultInfo.getStatus() == 1 && resultInfo.getUserinfo() != null) {
                        userInfo = resultInfo.getUserinfo();
                        if (userInfo != null) {
                            street = userInfo.getAddressdescript();
                            // Stored nickname is the value sendMessageToBackGround compares the
                            // name field with.
                            JingTongApplication.instance.nickName = userInfo.getNickname();
                        }
                    }
                    // Message 101 is sent even when the status is not 1; refreshView then redraws
                    // from whatever userInfo holds and does nothing if it is still null.
                    if (mHandler != null)
                        mHandler.sendEmptyMessage(101);
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    showToast("网络异常");
                }
            }).execute("fid", JingTongApplication.instance.userFid, "sessionid", JingTongApplication.instance.sessonId);
        }
    }

    //读取已保存的学习阶段和年级
    private void getGradeInfo() {
        // The stage and grade values themselves are read through SharedPreferenceUtil below.
        getSharedPreferences("SharedPreferences_stage", Context.MODE_PRIVATE);
        stage = SharedPreferenceUtil.getData("stage");
        grade = SharedPreferenceUtil.getData("grade");
        // When either part is missing, both are reset to empty strings so the stage + grade
        // concatenation used elsewhere is "" and never contains "null"; with stage "A" and grade
        // "B" the field shows "AB".
        if (StringUtil.nil(stage) || StringUtil.nil(grade)) {
            ed_grade.setText("请选择学习阶段");
            stage = "";
            grade = "";
        } else {
            ed_grade.setText(stage + grade);
        }
        // The baseline is taken only on the first call; later calls from the CHANGEGRADE event
        // refresh the text but keep old_grade, so a new choice differs from it.
        if (old_grade == null)
            old_grade = ed_grade.getText().toString();
    }

    /**
     * Edit mode enables the name field and sex buttons, hides the phone and address summary rows
     * and shows the province, city, district and detail address inputs; display mode does the
     * reverse.
     */
    private void setHintAndDisplay() {
        if (isEdit) {
            ed_name.setEnabled(true);
            tv_name.setVisibility(View.GONE);
            img_ed_name.setVisibility(View.VISIBLE);
            img_ed_sex.setVisibility(View.VISIBLE);
            img_ed_grade.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the space of these icons in edit mode, while display mode removes
            // them with GONE.
            img_ed_phone.setVisibility(View.INVISIBLE);
            img_ed_address.setVisibility(View.INVISIBLE);
            tv_sex.setVisibility(View.GONE);
            // The label is filled even though it is hidden in edit mode, with 男 used when no sex
            // is known.
            tv_sex.setText("" + (JingTongApplication.instance.sex == null ? "男" : JingTongApplication.instance.sex));
            tv_sex.setTextColor(CommonUtil.getColor(R.color.text_black));
            rl_phone.setVisibility(View.GONE);
            rl_address.setVisibility(View.GONE);
            ll_choose_area.setVisibility(View.VISIBLE);
            ll_detail_address.setVisibility(View.VISIBLE);
            tv_grade.setVisibility(View.GONE);
            for (int i = 0; i < sexRadioGroup.getChildCount(); i++) {
                sexRadioGroup.getChildAt(i).setEnabled(true);
            }
        } else {
            tv_name.setVisibility(View.VISIBLE);
            img_ed_name.setVisibility(View.GONE);
            img_ed_sex.setVisibility(View.GONE);
            img_ed_grade.setVisibility(View.GONE);
            img_ed_phone.setVisibility(View.GONE);
            img_ed_address.setVisibility(View.GONE);
            tv_sex.setVisibility(View.VISIBLE);
            tv_sex.setText("选择性别");
            tv_sex.setTextColor(CommonUtil.getColor(R.color.text_gray));
            rl_phone.setVisibility(View.VISIBLE);
            rl_address.setVisibility(View.VISIBLE);
            ll_choose_area.setVisibility(View.GONE);
            ll_detail_address.setVisibility(View.GONE);
            tv_grade.setVisibility(View.VISIBLE);
            ed_name.setEnabled(false);
            for (int i = 0; i < sexRadioGroup.getChildCount(); i++) {
                sexRadioGroup.getChildAt(i).setEnabled(false);
            }
        }
    }

    @Override
    protected void initEvent() {
        // A checked radio button writes the sex straight into the application instance, so the new
        // value is visible app-wide before it is saved; refreshView's setChecked calls also
        // trigger this listener.
        sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                if (id == R.id.rb_man) {
                    tv_sex.setText("男");
                    JingTongApplication.instance.sex = "男";
                } else if (id == R.id.rb_women) {
                    tv_sex.setText("女");
                    JingTongApplication.instance.sex = "女";
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGradeChoose(Integer flag) {
        // The Integer event is unboxed for this comparison; any other flag is ignored.
        if (flag == EventStatuTag.CHANGEGRADE) {
            getGradeInfo();
        }
    }

    @OnClick({R.id.user_info_img_return,
            R.id.btn_edit,
            R.id.user_info_img_next,
            R.id.ed_grade,
            R.id.ll_province,
            R.id.ll_city,
            R.id.ll_district})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_img_return:
                // A string event is posted before the screen closes.
                EventBus.getDefault().post("CancelLoginTag");
                finish();
                break;
            case R.id.btn_edit:
                // Entering edit mode only relabels the button; leaving it sends the update while
                // isEdit is still true, and then the layout is switched either way.
                if (!isEdit) {
                    btn_edit.setText("保存");
                    isEdit = true;
                } else {
                    btn_edit.setText("编辑");
                    sendMessageToBackGround();
                    isEdit = false;
                }
                setHintAndDisplay();
                break;
            case R.id.user_info_img_next:
                // The gallery result comes back to onActivityResult under the IMAGE code.
                Intent i = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, IMAGE);
                break;
            case R.id.ed_grade:
                // The grade chooser opens only in edit mode; its selection comes back through
                // onGradeChoose.
                if (isEdit) {
                    Intent grade = new Intent(this, IndexStageChoiceActivity.class);
                    startActivity(grade);
                }
                break;
            // Province, city and district rows all open the same three-level picker.
            case R.id.ll_province:
                selectAddress();
                break;
            case R.id.ll_city:
                selectAddress();
                break;
            case R.id.ll_district:
                selectAddress();
                break;
        }
    }

    private void sendMessageToBackGround() {
        if (!JingTongApplication.instance.isLogin) {
            new LoginTipUtil(this);
        } else {
            // Server sex code: 1 for 男 or when no sex is set, 2 for any other value.
            int sexTag;
            if (JingTongApplication.instance.sex == null) {
                sexTag = 1;
            } else {
                if (JingTongApplication.instance.sex.equals("男")) {
                    sexTag = 1;
                } else {
                    sexTag = 2;
                }
            }
            // Captured as finals so the network callbacks see the values that were sent.
            final String name = ed_name.getText().toString();
            final String address = ed_detail_address.getText().toString();
            // Kept so a failed request can put the nickname back.
            final String oldNickName = JingTongApplication.instance.nickName;
            // Any single difference from the baseline sends the whole profile; with no change
            // nothing is sent and no request is made.
            if (!TextUtils.equals(name, JingTongApplication.instance.nickName)
                    || !TextUtils.equals(mCurrentProvince, old_province)
                    || !TextUtils.equals(mCurrentCity, old_city)
                    || !TextUtils.equals(mCurrentArea, old_area)
                    || !TextUtils.equals(JingTongApplication.instance.sex, ole_sex)
                    || !TextUtils.equals(old_grade, stage + grade)
                    || !TextUtils.equals(address, street)) {
                // The parts are read again from the text views, which hold the trimmed picker
                // values, just before they are sent.
                mCurrentProvince = tv_province.getText().toString();
                mCurrentCity = tv_city.getText().toString();
                mCurrentArea = tv_area.getText().toString();
                //判断昵称是否更改
                if (!TextUtils.equals(name, JingTongApplication.instance.nickName)) {
                    JingTongApplication.instance.nickName = name;
                    EventBus.getDefault().post(EventStatuTag.REFRESHNAME);
                }

                new NetworkTask(this, "/API/User/updatePersonal", new NetworkTask.OnRequestListener() {
                    @Override
                    public void onSuccess(Context context, String resultDate) {
                        BaseResult result = JSON.parseObject(resultDate, new TypeReference<BaseResult>() {
                        });
                        LogUtil.e(TAG, "----->>修改信息结果：" + resultDate);
                        // On status 1 the baselines move to the sent values so the next save
                        // compares against them, and getUserInfo refreshes the screen and the
                        // address baselines.
                        if (result.getStatus() == 1) {
                            if (result != null && result.getMsg() != null) {
                                showToast(result.getMsg());
                                ole_sex = JingTongApplication.instance.sex;
                                old_grade = stage + grade;
                                street = address;
                            }
                            tv_address.setText(address);
                            getUserInfo();
                        } else if (result != null && result.getMsg() != null) {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onException(Context context, HttpResult result) {
                        if (!TextUtils.equals(oldNickName, JingTongApplication.instance.nickName)) {
                            JingTongApplication.instance.nickName = oldNickName;
                            EventBus.getDefault().post(EventStatuTag.REFRESHNAME);
                        }
                        showToast("网络异常");
                    }
                }).execute("userfid", JingTongApplication.instance.userFid, "sessionid", JingTongApplication.instance.sessonId, "username", name, "province", mCurrentProvince.trim(), "city", mCurrentCity.trim(), "town", mCurrentArea.trim(), "addressdescript", address, "sex", "" + sexTag, "xxjd", stage, "nianji", grade);
            }
        }
    }

    private void selectAddress() {
        // The picker opens on the province, city and district currently shown, with 7 rows visible
        // and cyclic wheels.
        cityPicker = new CityPicker.Builder(this).textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province(tv_province.getText().toString())
                .city(tv_city.getText().toString())
                .district(tv_area.getText().toString())
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .visibleItemsCount(7)
                .itemPadding(15)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();

        if (cityPicker != null) {
            cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
                @Override
                public void onSelected(String... citySelected) {
                    // The selection arrives as three strings, in order province, city and
                    // district.
                    mCurrentProvince = citySelected[0];
                    mCurrentCity = citySelected[1];
                    mCurrentArea = citySelected[2];
                    tv_province.setText(mCurrentProvince.trim());
                    tv_city.setText(mCurrentCity.trim());
                    tv_area.setText(mCurrentArea.trim());
                }
            });
        }
    }

    /**
     * 初始化mHandler
     */
    private void initHandler() {
        // Built in onResume on the main thread, so the handler uses that thread's looper and
        // refreshView touches views on the UI thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Only message 101 is handled; other codes are ignored.
                    case 101:
                        refreshView();
                        break;
                }
            }
        };
    }

    /**
     * 刷新界面数据
     */
    private void refreshView() {
        // Joins province, city, town and detail with null parts treated as ""; province "P", city
        // null, town "T" and detail "D" give "PTD".
        if (userInfo != null) {
            old_address = (userInfo.getProvince() == null ? "" : userInfo.getProvince())
                    + (userInfo.getCity() == null ? "" : userInfo.getCity())
                    + (userInfo.getTown() == null ? "" : userInfo.getTown())
                    + (userInfo.getAddressdescript() == null ? "" : userInfo.getAddressdescript());
            user_info_img_tv_name.setText(userInfo.getNickname() != null ? userInfo.getNickname() : JingTongApplication.instance.nickName);
            ed_name.setText(userInfo.getNickname() != null ? userInfo.getNickname() : JingTongApplication.instance.nickName);

            // An empty server value falls back to the application's located province, and the
            // current value is set to the same baseline so nothing counts as changed until the
            // user picks.
            if (!StringUtil.nil(userInfo.getProvince())) {
                tv_province.setText(userInfo.getProvince());
                old_province = userInfo.getProvince();
            } else {
                tv_province.setText(JingTongApplication.instance.abstractLocation_province);
                old_province = JingTongApplication.instance.abstractLocation_province;
            }
            mCurrentProvince = old_province;

            if (!StringUtil.nil(userInfo.getCity())) {
                tv_city.setText(userInfo.getCity());
                old_city = userInfo.getCity();
            } else {
                tv_city.setText(JingTongApplication.instance.abstractLocation_City);
                old_city = JingTongApplication.instance.abstractLocation_City;
            }
            mCurrentCity = old_city;

            if (!StringUtil.nil(userInfo.getTown())) {
                tv_area.setText(userInfo.getTown());
                old_area = userInfo.getTown();
            } else {
                tv_area.setText(JingTongApplication.instance.abstractLocation_area);
                old_area = JingTongApplication.instance.abstractLocation_area;
            }
            mCurrentArea = old_area;

            tv_address.setText(old_address);
            if (!StringUtil.nil(userInfo.getAddressdescript())) {
                ed_detail_address.setText(userInfo.getAddressdescript());
            } else {
                ed_detail_address.setText("");
            }
            // Taken from the field so a null server value becomes "" and matches the empty text
            // box in later comparisons.
            street =ed_detail_address.getText().toString();
            // Server sex "1" maps to 男, any other non-null value to 女, and null to 男.
            if (userInfo.getSex() == null) {
                JingTongApplication.instance.sex = "男";
            } else {
                if (userInfo.getSex().equals("1")) {
                    JingTongApplication.instance.sex = "男";
                }else{
                    JingTongApplication.instance.sex = "女";
                }
            }
            //性別
            if (JingTongApplication.instance.sex!= null&&JingTongApplication.instance.sex.equals("男")) {
                // The first radio child is treated as man and the second as woman; checking them
                // fires the change listener, which writes the same sex back.
                RadioButton radioButton = (RadioButton) sexRadioGroup.getChildAt(0);
                radioButton.setChecked(true);
                radioButton = (RadioButton) sexRadioGroup.getChildAt(1);
                radioButton.setChecked(false);
            }else if (JingTongApplication.instance.sex != null && JingTongApplication.instance.sex.equals("女")) {
                RadioButton radioButton = (RadioButton) sexRadioGroup.getChildAt(0);
                radioButton.setChecked(false);
                radioButton = (RadioButton) sexRadioGroup.getChildAt(1);
                radioButton.setChecked(true);
            }
        }
    }

    /**
     * 上传图片
     */
    private void pushPic(String imagePath) {
        // The path is compressed into a bitmap first, so gallery images are not uploaded at full
        // size.
        Bitmap bm = ImageUtil.compressBitmap(imagePath);
        upLoadFile(bm);
    }

    /**
     * 上传文件
     */
    private void upLoadFile(Bitmap bm) {
        // The progress dialog is shown only if it is not already up.
        if (pd != null && !pd.isShowing()) {
            showDialog();
        }
        try {
            // The temporary file is named after the current nickname with a .jpg suffix.
            File file = Bitmap2File.bimapToFile(bm, JingTongApplication.instance.nickName + ".jpg");
            if (file == null) {
                showToast("文件为空！");
            } else {
                //上传头像
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("fid", JingTongApplication.instance.userFid);
                paramMap.put("sessionid", JingTongApplication.instance.sessonId);
                UpLoadSingleFileTask task = new UpLoadSingleFileTask(activity, "/API/User/headpic", new UpLoadSingleFileTask.OnRequestListener() {
                    @Override
                    public void onSuccess(UpLoadPicResult result) {
                        // On status 1 the avatar URL is stored only when it is non-empty, while
                        // CHANGEAVATOR is posted for every status 1 reply.
                        if (result.getStatus() == 1) {
                            if (result.getPicurl() != null && result.getPicurl().length() > 0) {
                                //更新图片
                                JingTongApplication.instance.avatar = result.getPicurl();
                            }
                            //通知头像已更改
                            EventBus.getDefault().post(EventStatuTag.CHANGEAVATOR);
                            showToast("上传成功！");
                        } else {
                            showToast("上传失败！");
                        }
                        // The progress dialog is closed on success, on a failed status and in
                        // onFailed.
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                    }

                    @Override
                    public void onFailed(UpLoadPicResult result) {
                        showToast("上传失败！");
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                });
                task.execute(paramMap, "file", file);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so data is read only for RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_WITH_DATA:
                    // 照相机程序返回的,再次调用图片剪辑程序去修剪图片
                    Bitmap photo = data.getParcelableExtra("data");
                    if (photo != null) {
                        doCropPhoto(photo);
                    }
                    break;
                case IMAGE:
                    if (data != null) {
                        // The content Uri is resolved to a file path through the MediaStore DATA
                        // column; the preview decodes that file directly, and the upload then uses
                        // the compressed copy.
                        Uri selectedImage = data.getData();
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        final String imagePath = c.getString(columnIndex);
                        showImage(imagePath);
                        c.close();
                        pushPic(imagePath);

                    }
                    break;
                case PHOTO_PICKED_WITH_DATA:
                    // 图片剪辑程序返回的,显示并上传
                    Bitmap photo1 = data.getParcelableExtra("data");
                    if (photo1 != null) {
                        img_avatar.setImageBitmap(photo1);
                        upLoadFile(photo1);
                    }
                    break;
            }
        }
    }

    protected void doCropPhoto(Bitmap data) {
        Intent intent = getCropImageIntent(data);
        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    public static Intent getCropImageIntent(Bitmap data) {
        // Requests a 1:1 crop at 128 by 128 pixels with return-data true, so the result bitmap
        // comes back in the "data" extra that onActivityResult reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        intent.putExtra("data", data);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 输出图片的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 128);// 输出图片的尺寸
        intent.putExtra("outputY", 128);
        intent.putExtra("return-data", true);
        return intent;
    }

    private void showImage(String imagePath) {
        // Decodes the whole file at full size just for the preview.
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        img_avatar.setImageBitmap(bm);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initDialog();
        initHandler();
        getUserInfo();
    }


    private void initDialog() {
        loadingDialog = new MyLoadingDialog(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; the loading dialog is closed as well in case a
        // request is still running.
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }
}
