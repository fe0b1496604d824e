/*
 * Lets the user write a comment on the topic passed in the launching intent, attach up to three
 * pictures, and upload the text and pictures in one request. Pictures come from the gallery or as
 * cropped camera bitmaps, are placed into bitmapList at listIndex, and the grid adapter shows that
 * same list. Tapping send posts message 101 to mHandler, whose handler calls toSendComment to
 * write each bitmap to a file and start UpLoadMultiplyFileTask. On status 1 the app-level handler
 * gets message 103 and the screen closes. mHandler is built in onResume and cleared in onDestroy,
 * so sending depends on onResume having run.
 */
package com.dalbevex.jingtong.aq.fragment.activity.topic;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.adapter.topic.CreateTopicGridViewAdapter;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicInfo;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.task.UpLoadMultiplyFileTask;
import com.dalbevex.jingtong.base.util.Bitmap2File;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.user.domain.UpLoadPicResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建学习话题评论
 */

public class TopicCommentActivity extends BaseActivity {

    private static final String TAG = TopicCommentActivity.class.getSimpleName();

    @BindView(R.id.user_info_tv_title)
    TextView toolbar_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.gd_photo)
    GridView gd_photo;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.ed_study)
    EditText ed_study;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.img_a)
    ImageView img_a;
    @BindView(R.id.img_emotion)
    ImageView img_emotion;

    /**
     * Topic being commented on, read from the "TopicInfo" extra; its title fills the toolbar and
     * its fid is sent as htfid.
     */
    TopicInfo info;
    /*相机拍照的请求码*/
    private static final int CAMERA_WITH_DATA = 3023;

    /**
     * Request code for a gallery pick started from a grid cell or the picture icon;
     * onActivityResult routes its result to showImage.
     */
    private static final int IMAGE = 1;

    /* 裁剪图片的请求码 */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;

    String files = "";

    String IsCheck = "0";

    Handler mHandler;
    private ProgressDialog pd;

    CreateTopicGridViewAdapter adapter;
    List<Bitmap> bitmapList;

    /**
     * Position in bitmapList where the next picked image is inserted or replaced; it advances
     * after a placement only while fewer than three images are held.
     */
    int listIndex;
    /**
     * True while a pick started by tapping a grid cell is pending; it is reset after the result is
     * placed or the pick is cancelled.
     */
    boolean IsClick;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_topic_comment;
    }

    /**
     * getBundleData must run before loadView, because loadView reads the title from info; swapping
     * them would dereference a null info.
     */
    @Override
    protected void initView() {
        initFindBar();
        getBundleData();
        loadView();
        initGridView();
    }

    private void loadView() {
        pd = new ProgressDialog(this);
        toolbar_title.setText(info.getTitle());
        btn_right.setText(CommonUtil.getString(R.string.send));
    }

    private void getBundleData() {
        info = (TopicInfo) getIntent().getSerializableExtra("TopicInfo");
    }

    private void initFindBar() {
        // On API 19 and up the spacer is sized to the status bar height and shown, pushing the
        // content below the status bar; on older versions it keeps its layout values.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    private void initGridView() {
        bitmapList = new ArrayList<>();
        adapter = new CreateTopicGridViewAdapter(this, bitmapList);
        gd_photo.setAdapter(adapter);
        gd_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembering the tapped cell makes the result go to that position rather than to
                // the running listIndex.
                listIndex = position;
                IsClick = true;

                /** 点击后调用系统的相册 */
                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(i, IMAGE);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.user_info_img_return, R.id.user_info_btn_right, R.id.img_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_img_return:
                //返回
                finish();
                break;
            case R.id.user_info_btn_right:
                //发布
                mHandler.sendEmptyMessage(101);
                // The 0.5 dim is paired with pd; every place that dismisses pd also restores alpha
                // to 1.
                if (pd != null && !pd.isShowing()) {
                    showDialog();
                    CommonUtil.setBgAlpha(0.5f, this);
                }
                break;
            case R.id.img_pic:
                //单个弹出图库
                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                // IsClick stays false here, so the result appends at listIndex while fewer than
                // three images are held and replaces at listIndex once three are held.
                startActivityForResult(i, IMAGE);
                break;
        }
    }

    private void initHandle() {
        // A new Handler is created on each onResume and replaces the previous one; because it is
        // built on the main thread, handleMessage can touch views and pd.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 101:
                        toSendComment();

                        // Reached as soon as toSendComment returns, whether it started the upload
                        // or returned early on a failed bitmap conversion, so the dialog and dim
                        // are cleared in both cases.
                        if (pd.isShowing()) {
                            pd.dismiss();
                            CommonUtil.setBgAlpha(1f,TopicCommentActivity.this);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void toSendComment() {
        // Form fields are the session values held by JingTongApplication, the topic fid and the
        // typed text; empty text is sent as "".
        String str_study = ed_study.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("userfid", JingTongApplication.instance.userFid);
        map.put("sessionid", JingTongApplication.instance.sessonId);
        map.put("nickname", JingTongApplication.instance.nickName);
        map.put("htfid", info.getFid());
        map.put("content", str_study);

        try {
            /*此处为图片上传的实现代码....*/
            Date date = new Date();
            File[] files = null;
            //先把图片转成文件...
            if (!StringUtil.isEmptyList(bitmapList)){
                // Each file name joins the millisecond time and the index as strings: with
                // getTime() 1000, the second picture becomes "10001.jpg", so names differ within
                // one send.
                files = new File[bitmapList.size()];
                for (int i = 0; i < bitmapList.size(); i++) {
                    File f = Bitmap2File.bimapToFile(bitmapList.get(i), "" + date.getTime() + i + ".jpg");
                    // One failed conversion stops the whole send: nothing is uploaded and no toast
                    // appears, only a log line giving the 1-based position.
                    if (f == null) {
                        LogUtil.e("TAG","第"+(i+1)+"个文件为空！");
                        return;
                    }
                    files[i] = f;
                }
            }

            if(files == null || files.length == 0){
                showToast("文件为空！");
            }

            // The map fields and the files, under the "file[]" part name, go to the htpl endpoint;
            // the listener below is the only place the outcome is handled.
            new UpLoadMultiplyFileTask(this, "/API/Htb/htpl", new UpLoadMultiplyFileTask.OnRequestListener() {
                @Override
                public void onSuccess(UpLoadPicResult result) {
                    LogUtil.e(TAG, "--->>文件上传：" + result);
                    // Status 1 means accepted. The server's msg is shown either way, but only on
                    // success does the screen notify others and close.
                    if (result.getStatus() == 1) {
                        showToast(result.getMsg());
                    } else {
                        showToast(result.getMsg());
                        if (pd.isShowing()) {
                            pd.dismiss();
                            CommonUtil.setBgAlpha(1f,TopicCommentActivity.this);
                        }
                        // On rejection the activity stays open with the text and pictures intact,
                        // so the user can send again.
                        return;
                    }

                    if (pd.isShowing()) {
                        pd.dismiss();
                        CommonUtil.setBgAlpha(1f,TopicCommentActivity.this);
                    }

                    if (JingTongApplication.instance.instanceHandler != null) {
                        JingTongApplication.instance.instanceHandler.sendEmptyMessage(103);//空消息提醒其他刷新界面
                    }

                    finish();
                }

                @Override
                public void onFailed(UpLoadPicResult result) {
                    // On failure the screen also stays open and only a generic network-error toast
                    // is shown.
                    if (pd.isShowing()) {
                        pd.dismiss();
                        CommonUtil.setBgAlpha(1f,TopicCommentActivity.this);
                    }
                    showToast("网络请求异常");
                }
            }).execute(map, "file[]", files);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    private void showDialog() {
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setTitle("话题创建");
        pd.setMessage("正在创建..");
        pd.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择图片处理
        if (resultCode != RESULT_OK) {
            IsClick = false;
            return;
        }

        switch (requestCode) {
            case IMAGE:
                if (data != null) {
                    Uri selectedImage = data.getData();
                    // The gallery returns a content Uri; its DATA column is read to get a file
                    // path that BitmapFactory can decode.
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(selectedImage,
                            filePathColumns, null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String imagePath = c.getString(columnIndex);

                    showImage(imagePath);
                    c.close();
                }
                break;
            case PHOTO_PICKED_WITH_DATA:
                // The cropped bitmap follows the same placement rules as showImage.
                final Bitmap photo1 = data.getParcelableExtra("data");
                if (photo1 != null && bitmapList != null) {
                    if(IsClick){
                        if(bitmapList.size() < 3){
                            bitmapList.add(listIndex, photo1);
                        }else{
                            bitmapList.set(listIndex, photo1);
                        }
                    }else{
                        if(bitmapList.size() < 3){
                            bitmapList.add(listIndex, photo1);
                        }else if(bitmapList.size() == 3){
                            bitmapList.set(listIndex, photo1);
                        }
                    }

                    IsClick = false;
                    adapter.setmList(bitmapList);
                    adapter.notifyDataSetChanged();

                    if(bitmapList.size() < 3){
                        listIndex++;
                    }
                }
                break;
            case CAMERA_WITH_DATA:
                // A camera result carries its bitmap in the "data" extra and is sent on for
                // cropping; the crop result comes back under PHOTO_PICKED_WITH_DATA.
                Bitmap photo = data.getParcelableExtra("data");
                if (photo != null) {
                    doCropPhoto(photo);
                }
                break;
        }
    }

    /*裁剪图片*/
    protected void doCropPhoto(Bitmap data) {
        Intent intent = getCropImageIntent(data);
        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    /**
     * Constructs an intent for image cropping.
     */
    public static Intent getCropImageIntent(Bitmap data) {
        // Asks the system crop activity for a square crop scaled to 128 by 128; with return-data
        // set, the bitmap comes back inline in the "data" extra rather than as a file.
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

    /**
     * Trace with listIndex 0 and picks from the picture icon: the first three picks insert at 0, 1
     * and 2, leaving size 3 and listIndex 2. A fourth pick replaces index 2. Tapping grid cell 0
     * then sets listIndex 0, so that pick and later icon picks replace index 0. The list never
     * grows past three, because add is only reached while size is below 3.
     */
    private void showImage(String imagePath) {
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        if (bitmapList != null) {
            if(IsClick){
                if(bitmapList.size() < 3){
                    //不满三个加
                    bitmapList.add(listIndex, bm);
                }else{
                    //满三个更新
                    bitmapList.set(listIndex, bm);
                }
            }else{
                if(bitmapList.size() < 3){
                    //不满三个加
                    bitmapList.add(listIndex, bm);
                }else if(bitmapList.size() == 3){
                    //满三个更新
                    bitmapList.set(listIndex, bm);
                }
            }

            IsClick = false;
            adapter.setmList(bitmapList);
            adapter.notifyDataSetChanged();

            if(bitmapList.size() < 3){
                listIndex++;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt here, so mHandler exists before the user can tap send.
        initHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending 101 messages are dropped and the field is cleared, so no send runs after the
        // activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
