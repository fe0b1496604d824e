/*
 * Lets a logged-in user fill in sign-up details for one course: it loads the course, its class
 * sessions and the user's saved students from the server, then lets the user pick a session,
 * select students and go on to order confirmation. Network callbacks post numbered messages to
 * mHandler, which dismisses the loading dialog and refreshes the screen on the main thread. A
 * dialog adds a new student on the server, and on success the whole page is reloaded.
 * Long-pressing a student offers to delete it on the server. The selection count, total price and
 * chosen session index are shared state that the click handlers update and that the confirm button
 * checks.
 */
package com.dalbevex.jingtong.lesson.activity.lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.MyLoadingDialog;
import com.dalbevex.jingtong.base.layout.ScrollListView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.adapter.lesson.ApplyInfoClassesAdapter;
import com.dalbevex.jingtong.lesson.adapter.lesson.ApplyInfoStudentAdapter;
import com.dalbevex.jingtong.lesson.domain.new_lesson.ApplyInfoBean;
import com.dalbevex.jingtong.lesson.domain.new_lesson.BcxqBean;
import com.dalbevex.jingtong.lesson.domain.new_lesson.KcinfoBean;
import com.dalbevex.jingtong.lesson.domain.new_lesson.XyxxBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The static instance field points at the live screen from initView until onDestroy, so other code
 * can reach it, for example to call setSelectIndex.
 */
public class WriteApplyInfoActivity extends BaseActivity {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_banner)
    RoundedImageView imgBanner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_num_time)
    TextView tvNumTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_syme)
    TextView tvSyme;
    @BindView(R.id.slv_classes)
    ScrollListView slvClasses;
    @BindView(R.id.slv_student)
    ScrollListView slvStudent;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.tv_add_student)
    TextView tvAddStudent;
    @BindView(R.id.ll_lesson_num)
    LinearLayout llLessonNum;
    @BindView(R.id.ll_bc)
    LinearLayout ll_bc;

    /**
     * Course details from the last load; updateViews substitutes an empty bean when the server
     * sends none, and judgeAge treats null as out of range.
     */
    private KcinfoBean kcInfo;
    /**
     * Class sessions of the course; empty when the response has none, which makes session
     * selection optional on confirm.
     */
    private List<BcxqBean> bcxqInfo;
    /**
     * Copy of the server's student list that backs the student adapter and that deleteStudent
     * removes from.
     */
    private List<XyxxBean> studentInfo;
    /**
     * Course id read from the launching intent, sent with the load request and passed on to
     * ChooseClassActivity.
     */
    private String kcmxfid;
    private Handler mHandler;
    private MyLoadingDialog loadingDialog;
    /**
     * Index of the chosen session in bcxqInfo, or -1 while none is chosen.
     */
    private int selectIndex = -1;
    private BaseAlertDialog addStudentDialog;
    /**
     * Number of currently selected students; drives the "xN" label, the price and the confirm
     * checks, and is reset to 0 before each reload.
     */
    private int studentNum = 0;
    /**
     * Whole parsed response of the last successful load; passed as the "info" extra to
     * ConfirmOrderActivity.
     */
    private ApplyInfoBean ApplyInfo;
    private MaterialDialog deleteDialog;

    public static WriteApplyInfoActivity instance;
    /**
     * These three fields carry the validated dialog input from the dialog's sure button to
     * addStudentInfoToBg.
     */
    private String studentName;
    private int studentAge;
    private String studentMobli;
    private int textNum = 0;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_write_apply_info;
    }

    /**
     * Updates both the stored index and the session adapter's highlight; the adapter is only
     * touched once updateViews has set it.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        if (slvClasses.getAdapter() != null) {
            ((ApplyInfoClassesAdapter) slvClasses.getAdapter()).setSelectIndex(selectIndex);
        }
    }

    /**
     * The dialog is shown at once and stays up until a handler message dismisses it. Any key event
     * on it, such as back, closes the whole screen instead of leaving a blank page behind.
     */
    private void initLoadingDialog() {
        loadingDialog = new MyLoadingDialog(this);
        loadingDialog.setMyOnKeyListener(new MyLoadingDialog.MyOnKeyListener() {

            @Override
            public void onKeyListener(DialogInterface dialog, int keyCode, KeyEvent event) {
                finish();
            }
        });
        loadingDialog.show();
    }

    /**
     * A missing "index" extra gives -1, meaning no session chosen yet.
     */
    private void getIntentData() {
        kcmxfid = getIntent().getStringExtra("kcmxfid");
        selectIndex = getIntent().getIntExtra("index", -1);
    }

    /**
     * From KitKat on, the empty header view is sized to the status bar height and made visible, so
     * the title bar sits below the status bar.
     */
    private void initFindBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        // Published here and cleared in onDestroy.
        instance = this;

        initFindBar();

        // initHandler builds mHandler, which the request callbacks post to; the loading dialog is
        // shown here and dismissed by those messages.
        initHandler();
        getIntentData();
        initLoadingDialog();
        tvTitle.setText("填写报名信息");
        imgRight.setVisibility(View.GONE);
        initAddStudentDialog();
    }

    /**
     * Builds the non-cancelable add-student dialog once. Its inputs keep their contents between
     * showings unless cancel or a successful submit clears them.
     */
    private void initAddStudentDialog() {
        View studentView = LayoutInflater.from(this).inflate(R.layout.dialog_for_apply_info_add_student, null);
        addStudentDialog = new BaseAlertDialog(this) {

            @Override
            public View getPopupView() {
                return studentView;
            }

            @Override
            public boolean getCancelable() {
                return false;
            }
        };
        addStudentDialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        addStudentDialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        final ClearEditText ed_name = (ClearEditText) studentView.findViewById(R.id.ed_name);
        final ClearEditText ed_age = (ClearEditText) studentView.findViewById(R.id.ed_age);
        final ClearEditText ed_phone = (ClearEditText) studentView.findViewById(R.id.ed_phone);
        final TextView tv_tip = (TextView) studentView.findViewById(R.id.tv_tip);
        ed_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts a weighted length over the trimmed name: characters 32 to 122 count 1 and
                // any other character counts 2, with a limit of 10. Six Chinese characters reach
                // 12 at index 5, so the text is cut to substring(0, 5), which is why the toast
                // speaks of 5 characters.
                String str = editable.toString().trim();
                int mTextMaxlenght = 0;
                int selEndIndex = Selection.getSelectionEnd(editable);

                for (int i = 0; i < str.length(); i++) {
                    char charAt = str.charAt(i);
                    if (charAt >= 32 && charAt <= 122) {
                        mTextMaxlenght++;
                    } else {
                        // 否则的话，算两个字符
                        mTextMaxlenght += 2;
                    }
                    if (mTextMaxlenght > 10) {
                        String newStr = str.substring(0, i);
                        ed_name.setText(newStr);

                        // setText replaces the Editable and moves the cursor, so the earlier
                        // selection end is restored, clamped to the new length.
                        Editable newEditable = ed_name.getText();
                        int newLen = newEditable.length();
                        if (selEndIndex > newLen) {
                            selEndIndex = newEditable.length();
                        }
                        Selection.setSelection(newEditable, selEndIndex);
                        showToast("姓名输入不能超过5个字");

                    }
                }
            }
        });
        // Clearing the age field with its clear button also hides the tip line.
        ed_age.setOnCleanListener(new ClearEditText.OnCleanListener() {
            @Override
            public void onClean() {
                tv_tip.setVisibility(View.GONE);
            }
        });
        // Cancel empties all three fields and hides the tip before closing, so the next opening
        // starts blank.
        studentView.findViewById(R.id.img_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_name.setText("");
                ed_age.setText("");
                ed_phone.setText("");
                tv_tip.setVisibility(View.GONE);
                addStudentDialog.dismiss();
            }
        });
        studentView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: name, age and phone must each be non-empty and the phone
                // must pass StringUtil.isMobileNO. The first failure shows its toast and leaves
                // the dialog open. Only full success closes the dialog, clears the fields and
                // sends the request.
                tv_tip.setVisibility(View.GONE);
                if (!StringUtil.nil(ed_name.getText().toString())) {
                    studentName = ed_name.getText().toString();

                    if (!StringUtil.nil(ed_age.getText().toString())) {
                        studentAge = Integer.parseInt(ed_age.getText().toString());
                        if (!StringUtil.nil(ed_phone.getText().toString())) {
                            studentMobli = ed_phone.getText().toString();
                            if (StringUtil.isMobileNO(studentMobli)) {
                                addStudentDialog.dismiss();
                                ed_name.setText("");
                                ed_age.setText("");
                                ed_phone.setText("");
                                addStudentInfoToBg();
                            } else {
                                showToast("请输入正确的手机号码");
                            }
                        } else {
                            showToast("电话号码为空！");
                        }
                    } else {
                        showToast("年龄为空！");
                    }
                } else {
                    showToast("名字为空！");
                }
            }
        });
    }

    /**
     * True only when kcInfo exists and age lies in the inclusive range qsage..jzage; with a 4 to 8
     * range, ages 4 and 8 pass and 9 fails.
     */
    private boolean judgeAge(int age) {
        boolean flag = false;
        if (kcInfo != null) {
            int start = kcInfo.getQsage();
            int end = kcInfo.getJzage();
            if (age >= start && age <= end) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Sends the new student's age, name and mobile with the session credentials; the name is first
     * passed through StringUtil.removeSpace. Both outcomes post their handler message after 1000
     * ms, and mHandler is null-checked because onDestroy may already have cleared it.
     */
    private void addStudentInfoToBg() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        studentName = StringUtil.removeSpace(studentName);
        new NetworkTask(this, "/API/Kcmxb/addstudend", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo result = JSON.parseObject(resultDate, new TypeReference<ResultInfo>() {
                });
                if (result.getStatus() == 1) {
                    // Message 1003 dismisses the loading dialog and reloads the page so the new
                    // student appears.
                    if (mHandler != null)
                        mHandler.sendEmptyMessageDelayed(1003, 1000);
                } else {
                    showToast(result.getMsg());
                    if (mHandler != null)
                        mHandler.sendEmptyMessageDelayed(1004, 1000);
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                if (mHandler != null)
                    mHandler.sendEmptyMessageDelayed(1004, 1000);
            }
        }).execute("sessionid", JingTongApplication.instance.sessonId, "userfid", JingTongApplication.instance.userFid,
                "age", studentAge + "", "name", studentName, "mobile", studentMobli);
    }

    /**
     * Without login only LoginTipUtil is created and no request is sent. Otherwise it fetches the
     * sign-up info for kcmxfid; NetworkTask.execute takes alternating parameter names and values.
     */
    @Override
    protected void initData() {
        if (!JingTongApplication.instance.isLogin) {
            new LoginTipUtil(this);
        } else {
            new NetworkTask(this, "/API/Kcmxb/txbmxx", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    LogUtil.e("TAG", "------->>获取学员信息=" + resultDate);
                    ResultInfo<ApplyInfoBean> result = JSON.parseObject(resultDate, new TypeReference<ResultInfo<ApplyInfoBean>>() {
                    });
                    if (result.getStatus() == 1 && result.getInfo() != null) {
                        // On a reload after adding a student, drops the previous response and
                        // empties the session and student lists before taking the new one.
                        if (ApplyInfo != null) {
                            ApplyInfo = null;
                            kcInfo = null;
                            bcxqInfo.clear();
                            studentInfo.clear();
                        }
                        ApplyInfo = result.getInfo();
                        // 获取之前保存的班次
                        if (selectIndex >= 0) {
                            ApplyInfo.getBcxq().get(selectIndex).setClick(true);
                        }
                        // View work is posted as 1001 so updateViews and the dialog dismissal run
                        // on the handler's thread; 1002 only dismisses the dialog.
                        mHandler.sendEmptyMessage(1001);

                    } else {
                        mHandler.sendEmptyMessage(1002);
                        showToast(result.getMsg());
                    }
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    showToast("网络异常");
                    mHandler.sendEmptyMessage(1002);
                }
            }).execute("sessionid", JingTongApplication.instance.sessonId, "userfid", JingTongApplication.instance.userFid, "kcmxfid", kcmxfid);

        }

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Handles the back arrow, the confirm button and the add-student link bound by ButterKnife.
     */
    @OnClick({R.id.img_return, R.id.btn_sure, R.id.tv_add_student})
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.btn_sure:
                // Confirm checks, in order: at least one student; a session chosen, or none exist;
                // course places left above 0; and, when sessions exist, enough places in the
                // chosen one. For example, 3 students against a session with 2 places gives the
                // "exceeds places" toast.
                if (studentNum <= 0) {
                    showToast("请选择学员！");
                } else {
                    if (StringUtil.isEmptyList(bcxqInfo) || selectIndex != -1) {
                        if (kcInfo.getSyme() > 0) {
                            if (StringUtil.isEmptyList(bcxqInfo) || bcxqInfo.get(selectIndex).getSyme() >= studentNum) {
                                // Hands the full response, the student count and the session index
                                // to ConfirmOrderActivity.
                                Intent i = new Intent(this, ConfirmOrderActivity.class);
                                i.putExtra("info", ApplyInfo);
                                i.putExtra("studentNum", studentNum);
                                i.putExtra("selectClass", selectIndex);
                                startActivity(i);
                            } else {
                                showToast("选择学员人数超过该班次剩余名额");
                            }
                        } else {
                            showToast("剩余名额为0");
                        }
                    } else {
                        showToast("请选择班次！");
                    }
                }
                break;
            case R.id.tv_add_student:
                // The link opens the dialog only while fewer than 5 students are stored and the
                // dialog is not already showing.
                if (studentInfo != null && studentInfo.size() >= 5) {
                    showToast("最多只能添加5名学员");
                } else {
                    if (addStudentDialog != null && !addStudentDialog.isShowing()) {
                        addStudentDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the screen from ApplyInfo, substituting empty values for missing parts so later
     * code never sees a null kcInfo, bcxqInfo or studentInfo.
     */
    private void updateViews() {
        if (ApplyInfo.getKcinfo() != null) {
            kcInfo = ApplyInfo.getKcinfo();
        } else {
            kcInfo = new KcinfoBean();
        }
        // With no session list the session section is hidden, and confirm then skips all session
        // checks.
        if (ApplyInfo.getBcxq() != null) {
            bcxqInfo = ApplyInfo.getBcxq();
            ll_bc.setVisibility(View.VISIBLE);
        } else {
            bcxqInfo = new ArrayList<>();
            ll_bc.setVisibility(View.GONE);
        }
        if (ApplyInfo.getXyxx() != null) {
            // A new list is used, but ArrayList.addAll keeps the same bean objects, so click flags
            // read through ApplyInfo.getXyxx() match the items shown in the student adapter.
            studentInfo = new ArrayList<>();
            studentInfo.addAll(ApplyInfo.getXyxx());
        } else {
            studentInfo = new ArrayList<>();
        }

        // The lesson-count row is shown only when kclx is 1.
        if (kcInfo.getKclx() == 1) {
            llLessonNum.setVisibility(View.VISIBLE);
        } else {
            llLessonNum.setVisibility(View.GONE);
        }
        if (!StringUtil.nil(kcInfo.getBanner())) {
            ImageUtil.onLoadPic(kcInfo.getBanner(), imgBanner);
        }
        if (!StringUtil.nil(kcInfo.getKcname())) {
            tvName.setText(kcInfo.getKcname());
        }
        if (!StringUtil.nil(kcInfo.getSynld())) {
            tvAge.setText(kcInfo.getSynld());
        }
        if (!StringUtil.nil(kcInfo.getKssc())) {
            // For example, kssum 10 and kssc 45 give "10节/45分钟".
            tvNumTime.setText(kcInfo.getKssum() + "节/" + kcInfo.getKssc() + "分钟");
        }
        // Fresh adapters start with nothing counted, so the count label restarts at x0 to match
        // studentNum.
        tvNum.setText("x0");
        tvSyme.setText(kcInfo.getSyme() + "");
        final ApplyInfoClassesAdapter classesAdapter = new ApplyInfoClassesAdapter(bcxqInfo, this);
        slvClasses.setAdapter(classesAdapter);
        // Tapping the text records the position and opens ChooseClassActivity with the session,
        // its index and the course id; tapping the row only records the position.
        classesAdapter.setOnContentClickListener(new ApplyInfoClassesAdapter.OnContentClickListener() {
            @Override
            public void onTextViewClick(BcxqBean bean, int position) {
                selectIndex = position;
                Intent intent = new Intent(WriteApplyInfoActivity.this, ChooseClassActivity.class);
                intent.putExtra("info", bean);
                intent.putExtra("index", position);
                intent.putExtra("kcmxfid", kcmxfid);
                startActivity(intent);
            }

            @Override
            public void onItemClick(BcxqBean bean, int position) {
                selectIndex = position;
            }
        });
        final ApplyInfoStudentAdapter studentAdapter = new ApplyInfoStudentAdapter(studentInfo, this);
        // The adapter gets the course purchase limit gmsl and reports reaching it through
        // onMaxTip.
        studentAdapter.setBuyNum(kcInfo.getGmsl());
        slvStudent.setAdapter(studentAdapter);
        studentAdapter.setOnItemClickListener(new ApplyInfoStudentAdapter.MyItemClickListener() {

            @Override
            public void onMaxTip(int max) {
                showToast("当前限购数量为" + max);
            }

            @Override
            public void onItemClick(XyxxBean bean, int position) {
                // On selecting, every selected student, not only the tapped one, must have a
                // non-empty age within the course range. At the first failure the tapped student
                // is unselected, the list refreshed and the count left unchanged. With a 4 to 8
                // range, selecting a 9-year-old shows "<name>年龄不符" and does not count.
                if (bean.isClick()) {
                    for (int i = 0; i < ApplyInfo.getXyxx().size(); i++) {
                        if (ApplyInfo.getXyxx().get(i).isClick()) {
                            if (!StringUtil.nil(ApplyInfo.getXyxx().get(i).getAge())) {
                                int age = Integer.parseInt(ApplyInfo.getXyxx().get(i).getAge());
                                if (judgeAge(age)) {
                                    continue;
                                } else {
                                    showToast(ApplyInfo.getXyxx().get(i).getName() + "年龄不符");
                                    studentInfo.get(position).setClick(false);
                                    studentAdapter.notifyDataSetChanged();
                                    return;
                                }
                            } else {
                                studentInfo.get(position).setClick(false);
                                studentAdapter.notifyDataSetChanged();
                                showToast(ApplyInfo.getXyxx().get(i).getName() + "年龄不符");
                                return;
                            }
                        }
                    }
                    // Price is count times kcjg parsed as a double, so 2 students at "199" show
                    // "398.0".
                    studentNum = studentNum + 1;
                    tvNum.setText("x" + studentNum);
                    tvPrice.setText(studentNum * Double.valueOf(kcInfo.getKcjg()) + "");
                } else {
                    // Unselecting lowers the count and recomputes the price the same way.
                    studentNum = studentNum - 1;
                    tvNum.setText("x" + studentNum);
                    tvPrice.setText(studentNum * Double.valueOf(kcInfo.getKcjg()) + "");
                }
            }

            @Override
            public void onItemLongCLick(final XyxxBean bean, final int position) {

                // A long press asks for confirmation and deletes only when the positive button is
                // chosen.
                deleteDialog = new MaterialDialog.Builder(WriteApplyInfoActivity.this)
                        .title("温馨提示")
                        .content("是否删除该学员信息")
                        .positiveText(R.string.exit_dialog_positive)
                        .negativeText(R.string.exit_dialog_negative)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                deleteStudent(studentAdapter, bean, position);
                            }
                        })
                        .show();
            }
        });

    }

    /**
     * Deletes the student on the server by its fid. On status 1 a selected student is first taken
     * out of the count and price, then removed from studentInfo and the list refreshed. The server
     * message is shown on success and on failure.
     */
    private void deleteStudent(final ApplyInfoStudentAdapter studentAdapter, final XyxxBean bean, final int position) {
        new NetworkTask(this, "/API/Kcmxb/delxy", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "------->>删除学员信息返回数据=" + resultDate);
                ResultInfo res = JSON.parseObject(resultDate, new TypeReference<ResultInfo>() {
                });
                if (res != null && res.getStatus() == 1) {
                    if (bean.isClick()) {
                        bean.setClick(false);
                        studentNum = studentNum - 1;
                        tvNum.setText("x" + studentNum);
                        tvPrice.setText(studentNum * Double.valueOf(kcInfo.getKcjg()) + "");
                    }
                    studentInfo.remove(bean);
                    studentAdapter.notifyDataSetChanged();
                }
                if (res != null)
                    showToast(res.getMsg());


            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
            }
        }).execute("fid", JingTongApplication.instance.userFid,
                "sessionid", JingTongApplication.instance.sessonId,
                "xyfid", bean.getFid());
    }

    /**
     * Creates the handler once. It dispatches 1001 (load done, refresh views), 1002 (load failed),
     * 1003 (student added, reset count and reload) and 1004 (add failed); each case dismisses the
     * loading dialog.
     */
    private void initHandler() {
        if (mHandler == null) {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1001:
                            // 更新主界面
                            updateViews();
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            break;
                        case 1002:
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            break;
                        case 1003:
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            // The count is cleared before initData, since the reload rebuilds the
                            // adapters and the shown count restarts at x0.
                            studentNum = 0;
                            initData();
                            break;
                        case 1004:
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses dialogs that would otherwise outlive the screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (mHandler != null) {
            // Drops pending delayed 1003/1004 messages so they cannot reload or touch views after
            // destruction; the null value then turns off the null-checked posts in
            // addStudentInfoToBg.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (addStudentDialog != null && addStudentDialog.isShowing()) {
            addStudentDialog.dismiss();
        }
        // Clears the static reference so the destroyed screen is no longer reachable through it.
        instance = null;
    }


}
