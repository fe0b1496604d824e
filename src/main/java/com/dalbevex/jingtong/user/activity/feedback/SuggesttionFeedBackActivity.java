/*
 * Lets a user write feedback and submit it, or reach support through the online-service screen or
 * a phone call. Clicks arrive in onViewClicked and branch from there. Submitting checks the login
 * flag and non-empty text, posts fid and content to the feedback endpoint, and moves to the
 * success screen on status 1. Calling checks CALL_PHONE first and either requests it, with the
 * result retrying callService, or opens the app's settings page. A separate image flow picks a
 * gallery photo or crops a returned bitmap through onActivityResult.
 */
package com.dalbevex.jingtong.user.activity.feedback;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

public class SuggesttionFeedBackActivity extends BaseActivity {
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.ll_call)
    LinearLayout ll_call;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;

    @BindView(R.id.clear_ed)
    ClearEditText clear_ed;
    @BindView(R.id.text_num)
    TextView text_num;

    /**
     * Request code matched in onRequestPermissionsResult to route the grant back to callService.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_suggesttion_feed_back;
    }

    @Override
    protected void initView() {
        initFindBar();
        btn_right.setVisibility(View.GONE);
        tv_title.setText(CommonUtil.getString(R.string.feed_back));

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
        // The cap given to ClearEditText and the 500 in the remaining-count text are separate
        // literals and must change together; with 120 characters typed, the label reads 380.
        clear_ed.setCharMaxNum(500);
        clear_ed.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChang(int textNum) {
                text_num.setText("还可输入" +(500-textNum) + "个字");
            }
        });
    }

    @OnClick({R.id.user_info_img_return,R.id.ll_online_service,R.id.ll_call,R.id.btn_commit_suggestion})
    public void onViewClicked(View v) {
        // Only the four ids listed in the OnClick annotation are wired to this method.
        switch (v.getId()) {
            case R.id.user_info_img_return://返回
                finish();
                break;
            case R.id.ll_online_service://联系在线客服
                Intent online = new Intent(this, OnLineServiceActivity.class);
                startActivity(online);
                break;
            case R.id.ll_call://联系客服热线
                callService();
                break;
            case R.id.btn_commit_suggestion://提交建议
                sendMessageToBg();
                break;
            default:
                break;
        }
    }
    //提交建议到后台
    private void sendMessageToBg() {
        final String content = clear_ed.getText().toString();
        // A logged-out user gets a LoginTipUtil instead of a request, and the typed text stays in
        // the field.
        if (!JingTongApplication.instance.isLogin){
            new LoginTipUtil(this);
        }else {
            // TextUtils.isEmpty rejects only an empty string, so text made only of spaces is still
            // sent.
            if (TextUtils.isEmpty(content)){
                showToast("随便写点嘛~");
            }else {
                // Parameters go to execute as alternating key and value strings: fid from the
                // application instance, then the typed content.
                new NetworkTask(this, "/API/Backinfo/yjfk", new NetworkTask.OnRequestListener() {

                    @Override
                    public void onSuccess(Context context, String resultDate) {
                        // resultDate is parsed as JSON into ResultInfo, whose status decides the
                        // outcome.
                        ResultInfo result = JSON.parseObject(resultDate,
                                new TypeReference<ResultInfo>() {
                                });

                        // On status 1 the success screen is started and this one finished; the
                        // server message is shown as a toast in every case, after the transition
                        // when it succeeds.
                        if (result.getStatus()==1){
                            Intent i =  new Intent(SuggesttionFeedBackActivity.this,SuggestionFeedBackSuccessActivity.class);
                            startActivity(i);
                            finish();
                        }
                        showToast(result.getMsg());
                    }

                    @Override
                    public void onException(Context context, HttpResult result) {
                        // Any request failure only shows a toast, and the typed text stays for
                        // another try.
                        showToast("网络异常");
                    }
                }).execute("fid", JingTongApplication.instance.userFid,"content",content);
            }

        }

    }


    //拨打电话
    private void callService(){
        // There are three outcomes: with the permission held, the number is dialed directly; after
        // an earlier denial that warrants a rationale, a toast shows and this app's settings page
        // opens; otherwise the system permission dialog opens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                showToast("请授权！");
                // The settings action string together with a package URI built from getPackageName
                // points at this app's entry in system settings.
                Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                i.setData(uri);
                startActivity(i);

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        }else {
            String number = "4000000000";
            if (TextUtils.isEmpty(number)) {
                showToast("号码不能为空！");
            } else {
                Intent intent = new Intent();
                // The call action places the call at once rather than opening the dialer, which is
                // why CALL_PHONE is checked first.
                intent.setAction("android.intent.action.CALL");
                Uri data = Uri.parse("tel:" + number);
                intent.setData(data);
                startActivity(intent);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the CALL_PHONE request code is handled; any other code is ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Calling callService again rechecks the permission, which is now granted, so
                    // it dials.
                    callService();
                } else {
                    showToast("授权失败！");
                }
                break;
            }
        }
    }


    private int position;
    private static final int IMAGE = 1;//调用系统相册
    /**
     * Request codes for onActivityResult; IMAGE is matched by its literal value 1 in the switch
     * there.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_WITH_DATA = 3023;

    /**
     * Opens the system picker over external images, and the chosen Uri returns to onActivityResult
     * under IMAGE.
     */
    private void startMedia() {
        Intent pic = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pic, IMAGE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or not OK are ignored entirely.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        // The picked Uri is resolved to a file path through the MediaStore DATA
                        // column of the cursor's first row; that path is then passed to showImage
                        // and pushPic.
                        String[] filePathColumns = { MediaStore.Images.Media.DATA };
                        Cursor c = getContentResolver().query(selectedImage,
                                filePathColumns, null, null, null);
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        String imagePath = c.getString(columnIndex);
                        showImage(imagePath);
                        c.close();
                        pushPic(imagePath);
                    }
                    break;
                case PHOTO_PICKED_WITH_DATA: {
                    // The bitmap is read from the "data" extra, and cropping is skipped when that
                    // extra is missing.
                    Bitmap photo = data.getParcelableExtra("data");
                    if (photo != null) {
                        doCropPhoto(photo);
                    }
                    break;
                }
                case CAMERA_WITH_DATA: {
                    Bitmap photo = data.getParcelableExtra("data");
                    if (photo != null) {
                        doCropPhoto(photo);
                    }
                    break;
                }
            }
        }

    }

    /**
     * 裁剪图片方法实现
     */
    protected void doCropPhoto(Bitmap data) {
        // Starts the crop activity built below and waits for its result under
        // PHOTO_PICKED_WITH_DATA.
        Intent intent = getCropImageIntent(data);
        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }
    public static Intent getCropImageIntent(Bitmap data) {
        // Builds a crop request that carries the bitmap in "data" and asks for a square 1:1 area
        // scaled to 128 by 128 pixels, returned inline because return-data is true.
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

    private void showImage(String imagePath) {
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        int position = this.position;
    }

    private void pushPic( String imagePath) {
    }

}
