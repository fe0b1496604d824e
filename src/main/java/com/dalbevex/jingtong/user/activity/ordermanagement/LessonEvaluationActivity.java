/*
 * Shows the lesson from an order passed in the intent, loads that lesson's existing reviews, and
 * lets the user write a review with text, a star rating, an anonymous toggle and up to three
 * gallery pictures, then upload it. initView reads the order and immediately starts the review
 * fetch. The fetch callback stores the result and posts message 101 to mHandler, which onResume
 * creates, and the handler then fills the review list. Typing enables publishing, and onClickView,
 * wired through the binding class, routes the cancel, publish and add-picture taps. Picked
 * pictures are compressed into bitmapList, which toPulish turns into files and sends with the form
 * fields in one upload call.
 */
package com.dalbevex.jingtong.user.activity.ordermanagement;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.MaxLengthWatcher;
import com.dalbevex.jingtong.base.layout.MyProgressBarDialog;
import com.dalbevex.jingtong.base.layout.ScrollListView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.task.UpLoadMultiplyFileTask;
import com.dalbevex.jingtong.base.util.Bitmap2File;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.adapter.myorder.EvaluationListAdapter;
import com.dalbevex.jingtong.user.adapter.myorder.LessonEvaluateAddPicAdapter;
import com.dalbevex.jingtong.user.domain.EvaluationActivityInfo;
import com.dalbevex.jingtong.user.domain.OrderInfo;
import com.dalbevex.jingtong.user.domain.UpLoadPicResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程评价界面
 */

public class LessonEvaluationActivity extends BaseActivity {
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.img_banner)
    ImageView img_banner;
    @BindView(R.id.tv_kcname)
    TextView tv_kcname;
    @BindView(R.id.tv_descript)
    TextView tv_descript;
    @BindView(R.id.ll_input_info)
    LinearLayout ll_input_info;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.tv_text_num)
    TextView tv_text_num;
    @BindView(R.id.img_add_pic)
    ImageView img_add_pic;
    @BindView(R.id.gd_add_pic)
    GridView gd_add_pic;
    @BindView(R.id.rb_sfnm)
    RadioButton rb_sfnm;
    @BindView(R.id.rb_star)
    RatingBar rb_star;
    @BindView(R.id.scroll_listview)
    ScrollListView scrollListView;
    @BindView(R.id.tv_footer)
    TextView tvFooter;
    @BindView(R.id.ll_lesson_info)
    LinearLayout ll_lesson_info;

    /**
     * Request code for the gallery pick started by startMedia and matched in onActivityResult.
     */
    private static final int IMAGE = 1;
    /**
     * Request code used when launching the crop intent; onActivityResult handles CAMERA_WITH_DATA
     * results the same way.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;// 裁剪图片
    /* 照相机 */
    private static final int CAMERA_WITH_DATA = 3023;

    /**
     * Created in onResume on the main thread; the review fetch callback posts message 101 to it to
     * refresh the list.
     */
    private Handler mHandler;

    private OrderInfo info;
    /**
     * Picked pictures in pick order, created on the first pick and capped at three by showImage;
     * null until then.
     */
    private List<Bitmap> bitmapList;
    /**
     * Review data from the zjply request, set in its success callback before message 101 is sent.
     */
    private EvaluationActivityInfo evaluationActivityInfo;
    private LessonEvaluateAddPicAdapter adapter;
    /**
     * Progress dialog shown while publishing; onDestroy nulls it so upload callbacks that arrive
     * later skip closing it.
     */
    MyProgressBarDialog loadingDialog;


    /**
     * Mirrors the anonymous toggle, because tapping a radio button alone cannot uncheck it; sent
     * as sfnm 1 or 0.
     */
    private boolean isCheck = false;
    /**
     * Star rating chosen by the user; it stays 0 if the bar is never touched, and String.valueOf
     * then sends "0.0".
     */
    private float evaluationClassify = 0;//评价分类

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_lesson_evaluation;
    }

    @Override
    protected void initView() {
        // Must run first: it sets info, which the following lines dereference, and it starts the
        // review fetch.
        getBundleData();
        initLoadingDialog();
        initFindBar();
        ImageUtil.onLoadPic(info.getBanner(), img_banner);
        tv_kcname.setText(info.getKcname() == null ? "课程名称不详" : info.getKcname());
        tv_descript.setText(info.getNrjj() == null ? "暂无简介" : info.getNrjj());
        tv_publish.setEnabled(false);
        // The null check comes before the comparison so a missing sfzp does not fail on unboxing;
        // a value of 1 hides the input block and switches the lesson header to a white background.
        if (info.getSfzp() != null && info.getSfzp() == 1) {
            ll_input_info.setVisibility(View.GONE);
            ll_lesson_info.setBackgroundColor(CommonUtil.getColor(R.color.white));
        } else {
            ll_input_info.setVisibility(View.VISIBLE);
            ll_lesson_info.setBackgroundColor(CommonUtil.getColor(R.color.theme_white_bg));
        }
    }
    /**
     * 初始化loading dialog
     */
    private void initLoadingDialog() {
        loadingDialog=new MyProgressBarDialog(this);
        loadingDialog.setOnLoadMsg("发布中..");
    }

    @Override
    protected void initData() {
        adapter = new LessonEvaluateAddPicAdapter(new ArrayList<Bitmap>(), this);
        gd_add_pic.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        // The watcher is built with 255, matching the "/255" counter, and reports the current
        // length after each change, e.g. 12 shows "12/255"; publish stays enabled only while the
        // count is above 0.
        MaxLengthWatcher watcher = new MaxLengthWatcher(255, ed_content);
        ed_content.addTextChangedListener(watcher);
        watcher.setTextChangeListener(new MaxLengthWatcher.OnTextChangeListener() {
            @Override
            public void onTextChang(int textNum) {
                tv_text_num.setText(textNum + "/255");
                if (textNum > 0) {
                    tv_publish.setEnabled(true);
                    tv_publish.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
                } else {
                    tv_publish.setEnabled(false);
                    tv_publish.setTextColor(CommonUtil.getColor(R.color.light_green));
                }
            }
        });
        // Toggles by hand on each tap so a second tap clears the anonymous choice, keeping isCheck
        // and the button in step.
        rb_sfnm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCheck) {
                    rb_sfnm.setChecked(false);
                    isCheck = false;
                } else {
                    rb_sfnm.setChecked(true);
                    isCheck = true;
                }
            }
        });
        rb_star.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only user touches update evaluationClassify; programmatic changes, including the
                // setRating call here, arrive with fromUser false and are ignored.
                if (fromUser) {
                    ratingBar.setRating(rating);
                    evaluationClassify = rating;
                }
            }
        });
    }


    /**
     * Requests the first page of up to 10 reviews for this lesson's kcmxfid on behalf of the
     * current user. Only a status of 1 with non-null info stores the data and posts 101; any other
     * reply leaves the list as it is, and a network exception shows a toast.
     */
    private void getAveluationData() {
        new NetworkTask(this, "/API/Pjxxb/zjply", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("Tag", "---->>评价内容=" + resultDate);
                ResultInfo<EvaluationActivityInfo> info = JSON.parseObject(resultDate, new TypeReference<ResultInfo<EvaluationActivityInfo>>() {
                });
                if (info.getStatus() == 1 && info.getInfo() != null) {
                    evaluationActivityInfo = info.getInfo();
                    mHandler.sendEmptyMessage(101);
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
            }
        }).execute("kcmxfid", info.getKcmxfid(), "page", "1","userfid",JingTongApplication.instance.userFid,"pagesize","10");


    }

    /**
     * On API 19 and above, sizes the empty header to the status bar height and shows it, reserving
     * that space at the top of the layout.
     */
    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread from the handler; the list and its footer are shown only when pjlist
     * has at least one entry, otherwise both are hidden.
     */
    private void onLoadEvaluationView() {
        if (evaluationActivityInfo.getPjlist() != null && evaluationActivityInfo.getPjlist().size() > 0) {
            scrollListView.setVisibility(View.VISIBLE);
            tvFooter.setVisibility(View.VISIBLE);
            scrollListView.setAdapter(new EvaluationListAdapter(evaluationActivityInfo.getPjlist(), this));
        } else {
            scrollListView.setVisibility(View.GONE);
            tvFooter.setVisibility(View.GONE);
        }
    }

    /**
     * 获取传递过来的数据
     */
    private void getBundleData() {
        // Callers must put the OrderInfo under "infos"; initView, the fetch and the upload all
        // read from it.
        info = (OrderInfo) getIntent().getSerializableExtra("infos");
        getAveluationData();
    }

    @OnClick({R.id.tv_cancle, R.id.tv_publish, R.id.img_add_pic})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_publish:
                // Shows the dialog only if it is not already visible, so repeated taps do not
                // stack it.
                if(loadingDialog!=null&&!loadingDialog.isShowing()){
                    loadingDialog.showDialog();
                }
                toPulish();
                break;
            case R.id.img_add_pic:
                startMedia();
                break;
        }
    }

    /**
     * Sends the review. Without a login it only shows the login prompt. Otherwise it writes each
     * picture to a file, collects the form fields and starts one upload of the fields plus the
     * files under "file[]"; with no pictures, files stays null and the upload still runs. If any
     * bitmap cannot be written, the method returns before uploading.
     */
    private void toPulish() {
        if (!JingTongApplication.instance.isLogin) {
            new LoginTipUtil(this);
        } else {
            String content = ed_content.getText().toString();
            String sfnm;
            if (isCheck) {
                sfnm = "1";
            } else {
                sfnm = "0";
            }
            try {
                Date date = new Date();
                File[] files = null;
                if (!StringUtil.isEmptyList(bitmapList)) {
                    files = new File[bitmapList.size()];
                    for (int i = 0; i < bitmapList.size(); i++) {
                        // All names share one timestamp with the index appended, so with getTime()
                        // at 1500 the names are 15000.jpg, 15001.jpg and 15002.jpg.
                        File file = Bitmap2File.bimapToFile(bitmapList.get(i), "" + date.getTime() + i + ".jpg");
                        if (file != null) {
                            files[i] = file;
                        } else {
                            LogUtil.e("TAG", "第" + (i + 1) + "个文件为空！");
                            return;
                        }
                    }
                }

                // Only logged; a review without pictures is still uploaded.
                if (files == null || files.length == 0) {
                    LogUtil.e("TAG", "文件为空！");
                }
                Map<String, String> map = new HashMap<>();
                map.put("fid", JingTongApplication.instance.userFid);//用户fid
                map.put("sessionid", JingTongApplication.instance.sessonId);//用户sessionid
                map.put("pjdxfid", info.getKcmxfid());//课程名字区fid
                map.put("pjnr", content);//评价内容
                map.put("ddfid", info.getYyfid());//课程订单
                map.put("type", "1");//1-评价课程
                map.put("pjxj", String.valueOf(evaluationClassify));//星级
                map.put("sfnm", sfnm);//是否匿名
                // The reviewer name falls back to nickName when userName is null.
                map.put("pjr",JingTongApplication.instance.userName==null?JingTongApplication.instance.nickName:JingTongApplication.instance.userName);

                new UpLoadMultiplyFileTask(this, "/API/Pjxxb/pj", new UpLoadMultiplyFileTask.OnRequestListener() {
                    @Override
                    public void onSuccess(UpLoadPicResult result) {
                        LogUtil.e("TAG", result.getMsg());
                        if(loadingDialog!=null&&loadingDialog.isShowing()){
                            loadingDialog.closeDialog();
                        }
                        // Status 1 closes the screen and posts REFRESHORDER on the default
                        // EventBus so subscribers can reload orders; any other status only shows
                        // the server's message.
                        if (result.getStatus() == 1) {
                            showToast(result.getMsg());
                            finish();
                            EventBus.getDefault().post(EventStatuTag.REFRESHORDER);
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(UpLoadPicResult result) {
                        if(loadingDialog!=null&&loadingDialog.isShowing()){
                            loadingDialog.closeDialog();
                        }
                        showToast("网络异常");
                    }
                }).execute(map, "file[]", files);
            } catch (IOException e) {
                // Thrown while writing the bitmaps to files; it is only logged, so nothing is
                // uploaded.
                e.printStackTrace();
                LogUtil.e("TAG", "----->>文件上传异常");
            }

        }

    }

    /**
     * 打开相册
     */
    private void startMedia() {
        // Opens a picker over external images; the result comes back to onActivityResult with
        // request code IMAGE.
        Intent pic = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        //请求系统相册照片
        startActivityForResult(pic, IMAGE);
    }


    /**
     * 显示图片
     *
     * @param imagePath
     */

    private void showImage(String imagePath) {
        // Compresses the picked image. Up to three pictures are appended; after that a new pick
        // replaces the last one, e.g. with three kept, a fourth overwrites index 2. The adapter
        // then receives the updated list.
        Bitmap bm = ImageUtil.compressBitmap(imagePath);
        LogUtil.e("Tag", "--->图片大小：" + bm.getRowBytes() * bm.getHeight());
        if (bitmapList == null) {
            bitmapList = new ArrayList<>();
        }
        if (bitmapList.size() < 3) {
            bitmapList.add(bm);
        } else {
            bitmapList.set(bitmapList.size() - 1, bm);
        }
        adapter.setBitmaps(bitmapList);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case IMAGE:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        // Resolves the returned content URI to a file path by querying the DATA
                        // column; the cursor is closed in finally, and a missing row, column or
                        // path skips the picture.
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(selectedImage, filePathColumns,
                                null, null, null);
                        if (c != null) {
                            try {
                                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                                if (c.moveToFirst() && columnIndex >= 0) {
                                    String imagePath = c.getString(columnIndex);
                                    if (imagePath != null) {
                                        showImage(imagePath);
                                    }
                                }
                            } finally {
                                c.close();
                            }
                        }
                    }
                    break;
                // Both crop and camera results carry a bitmap in the "data" extra, which is handed
                // to doCropPhoto.
                case PHOTO_PICKED_WITH_DATA:// 调用Gallery返回的
                    Bitmap photo1 = data.getParcelableExtra("data");
                    if (photo1 != null) {
                        doCropPhoto(photo1);
                    }
                    break;
                case CAMERA_WITH_DATA:// 照相机程序返回的,再次调用图片剪辑程序去修剪图片
                    Bitmap photo = data.getParcelableExtra("data");
                    if (photo != null) {
                        doCropPhoto(photo);
                    }
                    break;

            }
        }
    }

    protected void doCropPhoto(Bitmap data) {
        // 启动gallery去剪辑这个照片
        final Intent intent = getCropImageIntent(data);
        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    /**
     * Builds a crop request for a 1:1 region scaled to 128 by 128 and, through return-data, asks
     * for the bitmap to come back in the result intent.
     */
    public static Intent getCropImageIntent(Bitmap data) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        intent.putExtra("data", data);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 128);
        intent.putExtra("outputY", 128);
        intent.putExtra("return-data", true);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes and releases the dialog and clears the field, so upload callbacks that arrive
        // later see null and skip it.
        if(loadingDialog!=null){
            loadingDialog.closeDialog();
            loadingDialog.onDestroyDialog();
            loadingDialog=null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is rebuilt on every resume; the fetch callback posts to whichever instance
        // is current.
        initHandler();
    }
    /**
     * 初始化handler
     */
    private void initHandler() {
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // onLoadEvaluationView can touch views; 101 is the only message handled.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 101:
                        onLoadEvaluationView();
                        break;
                }
            }
        };
    }

}
