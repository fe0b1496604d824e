/*
 * Collects a topic title, body text and up to three gallery images, then uploads them to create a
 * topic. bitmapList backs the photo grid and starts with a placeholder upload icon; images picked
 * from the gallery are inserted before it or overwrite it once three slots are in use. The submit
 * button is enabled only while both text fields are non-empty. Submitting posts a message to
 * mHandler, which calls toCreateTopic to write each picked bitmap to a file and pass the files
 * with the text fields to UpLoadMultiplyFileTask. On a successful upload the screen broadcasts a
 * topic-list refresh over EventBus and closes.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.adapter.topic.CreateTopicGridViewAdapter;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.MaxLengthWatcher;
import com.dalbevex.jingtong.base.task.UpLoadMultiplyFileTask;
import com.dalbevex.jingtong.base.util.Bitmap2File;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 创建话题界面
 */

public class CreateTopicActivity extends BaseActivity {

    private static final String TAG = TopicActivity.class.getSimpleName();

    /**
     * Spinner shown while the upload runs; every path that dismisses it also restores the window
     * alpha set to 0.5 when it was shown.
     */
    private ProgressDialog pd;

    /**
     * The placeholder bitmap, kept so later code can find it in bitmapList by reference and skip
     * it when building upload files.
     */
    private Bitmap uploadIcon;

    @BindView(R.id.user_info_tv_title)
    TextView toolbar_title;

    @BindView(R.id.user_info_btn_right)
    Button btn_right;

    @BindView(R.id.user_info_img_return)
    ImageView img_return;

    @BindView(R.id.user_info_tv_left)
    TextView user_info_tv_left;

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.ed_title)
    EditText ed_title;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.img_a)
    ImageView img_a;
    @BindView(R.id.img_camare)
    ImageView img_camare;
    @BindView(R.id.gd_photo)
    GridView gd_photo;

    private static final int PHOTO_PICKED_WITH_DATA = 3021;// 裁剪后得到图片
    private static final int CAMERA_WITH_DATA = 3023;// 照相机拍照得到图片
    /**
     * Grid contents: at most three entries, either picked images followed by uploadIcon, or three
     * picked images once the icon has been overwritten.
     */
    List<Bitmap> bitmapList;
    CreateTopicGridViewAdapter adapter;
    String files = "";
    /**
     * Slot where the next picked image goes; set to the tapped grid position, or advanced by one
     * after each pick while the list holds fewer than three entries.
     */
    int listIndex;
    private static final int IMAGE = 1;
    /**
     * True when the pick was started by tapping a grid cell, false when it came from img_camare;
     * it selects the insert rule and is reset after each result.
     */
    boolean IsClick;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_create_topic;
    }

    @Override
    protected void initView() {
        initFindBar();
        initGridView();
        pd = new ProgressDialog(this);
        img_return.setVisibility(View.GONE);
        user_info_tv_left.setVisibility(View.VISIBLE);

        toolbar_title.setText(CommonUtil.getString(R.string.topic));
        // The button starts dimmed and disabled; the text watchers in initEvent re-enable it.
        btn_right.setText("创建话题");
        btn_right.setAlpha(0.5f);
        btn_right.setEnabled(false);
    }

    /*
    * 初始化图片存放
    * */
    private void initGridView() {

        // The icon is added first, so the list is never empty and its size minus one is the number
        // of picked images until the third pick.
        bitmapList = new ArrayList<>();
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_upload);
        bitmapList.add(bm);
        uploadIcon = bm;
        adapter = new CreateTopicGridViewAdapter(CreateTopicActivity.this, bitmapList);
        gd_photo.setAdapter(adapter);
        gd_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Remembers the tapped cell so showImage inserts or overwrites at that position.
                listIndex = i;
                IsClick = true;

                Intent i1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i1, IMAGE);
            }
        });
    }

    /*
    * 初始化状态栏
    * */
    private void initFindBar() {
        // From KITKAT on, gives emptyHead the status bar's height so the layout below starts under
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            localLayoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(localLayoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
    }

    Handler mHandler;

    private void initHandle() {

        // Created anew in each onResume; message 101 runs toCreateTopic on the main thread after
        // the click handler that sent it has returned, so the dialog is already visible by then.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 101:
                        toCreateTopic();
                        break;
                }
            }
        };
    }

    private void showDialog() {

        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setTitle("话题创建");
        pd.setMessage("正在创建..");
        pd.show();
    }

    /**
     * One flag per text field; the button is enabled only when both are true.
     */
    boolean enablePublish1;
    boolean enablePublish2;

    @Override
    protected void initEvent() {

        // The limits passed are 50 for the title and 255 for the content; each watcher reports the
        // current count through onTextChang.
        MaxLengthWatcher titleWatcher = new MaxLengthWatcher(50, ed_title);
        ed_title.addTextChangedListener(titleWatcher);
        MaxLengthWatcher contentWatcher = new MaxLengthWatcher(255, ed_content);
        ed_content.addTextChangedListener(contentWatcher);

        titleWatcher.setTextChangeListener(new MaxLengthWatcher.OnTextChangeListener() {
            @Override
            public void onTextChang(int textNum) {

                // Any empty field disables the button at once, but enabling waits for the other
                // flag as well.
                if (textNum <= 0) {

                    enablePublish1 = false;
                    btn_right.setAlpha(0.5f);
                    btn_right.setEnabled(false);
                } else {
                    enablePublish1 = true;
                    if (enablePublish2) {

                        btn_right.setAlpha(1.0f);
                        btn_right.setEnabled(true);
                    }
                }
            }
        });

        contentWatcher.setTextChangeListener(new MaxLengthWatcher.OnTextChangeListener() {
            @Override
            public void onTextChang(int textNum) {

                if (textNum <= 0) {

                    enablePublish2 = false;
                    btn_right.setAlpha(0.5f);
                    btn_right.setEnabled(false);
                } else {
                    enablePublish2 = true;
                    if (enablePublish1) {

                        btn_right.setAlpha(1.0f);
                        btn_right.setEnabled(true);
                    }
                }
            }
        });
    }

    @OnClick({R.id.user_info_tv_left, R.id.img_a, R.id.img_camare, R.id.user_info_btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.user_info_tv_left:
                finish();
                break;

            //拍照
            case R.id.img_camare:
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, IMAGE);
                break;

            //提交
            case R.id.user_info_btn_right:
                // A size below 2 means the list holds only the upload icon, so there is nothing to
                // upload.
                if(bitmapList.size()<2){
                    Toast.makeText(this,"请添加图片再创建",Toast.LENGTH_SHORT).show();
                    break;
                }
                // Sending the message before the dialog is shown still lets the dialog appear
                // first, because the message is handled later on the same thread.
                mHandler.sendEmptyMessage(101);
                if (pd != null && !pd.isShowing()) {
                    showDialog();
                    CommonUtil.setBgAlpha(0.5f, this);
                }
                break;
        }
    }

    private void toCreateTopic() {

        // When logged out, the dialog opened by the click is closed and the window alpha restored
        // before LoginTipUtil is constructed.
        if (!JingTongApplication.instance.isLogin) {
            if (pd.isShowing()) {
                pd.dismiss();
                CommonUtil.setBgAlpha(1.0f, CreateTopicActivity.this);
            }
            new LoginTipUtil(CreateTopicActivity.this);
        } else {

            String title = ed_title.getText().toString();
            String content = ed_content.getText().toString();

            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("userfid", JingTongApplication.instance.userFid);
            mapParam.put("sessionid", JingTongApplication.instance.sessonId);
            mapParam.put("title", title);
            mapParam.put("content", content);

            try {
                Date date = new Date();

                File[] files = null;

                if (!StringUtil.isEmptyList(bitmapList)) {
                    List<File> fileList = new ArrayList<>();

                    for (int i = 0; i < bitmapList.size(); i++) {
                        // Compared by reference, so only the exact placeholder bitmap is skipped;
                        // picked images are never equal to it.
                        if (bitmapList.get(i) == uploadIcon) {
                            continue;
                        }
                        // Names are the current millisecond time followed by the list index, so
                        // names differ within one submit; for time 5000 and index 2 the name is
                        // "50002.jpg".
                        File file = Bitmap2File.bimapToFile(bitmapList.get(i), "" + date.getTime() + i + ".jpg");
                        if (file == null) {
                            LogUtil.e("TAG", "第" + (i + 1) + "个文件为空！");
                            return;
                        }
                        fileList.add(file);
                    }
                    files = fileList.toArray(new File[fileList.size()]);
                }
                if (files == null || files.length == 0) {
                    LogUtil.e(TAG, "文件为空！");
                }
                // Both callbacks close the dialog; only status 1 finishes the activity, so on any
                // other status the user stays with their input intact.
                UpLoadMultiplyFileTask upLoadFileAsyncTask = new UpLoadMultiplyFileTask(CreateTopicActivity.this, "/API/Htb/cjht", new UpLoadMultiplyFileTask.OnRequestListener() {
                    @Override
                    public void onSuccess(UpLoadPicResult results) {
                        LogUtil.e(TAG, "--->>文件上传：" + results);
                        if (results.getStatus() == 1) {
                            showToast(results.getMsg());
                            // Posted before finish so listeners showing the topic list can reload
                            // it.
                            EventBus.getDefault().post(EventStatuTag.REFRESHTOPLIST);
                        } else {
                            showToast(results.getMsg());
                        }
                        if (pd.isShowing()) {
                            pd.dismiss();
                            CommonUtil.setBgAlpha(1.0f, CreateTopicActivity.this);
                        }
                        if (results.getStatus() == 1) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(UpLoadPicResult results) {
                        if (pd.isShowing()) {
                            pd.dismiss();
                            CommonUtil.setBgAlpha(1.0f, CreateTopicActivity.this);
                        }
                        showToast("网络请求异常");
                    }
                });
                // The text fields go in as a parameter map and the images under the field name
                // "file[]".
                upLoadFileAsyncTask.execute(mapParam, "file[]", files);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理返回的data,获取选择的图片的路径
        if (resultCode != RESULT_OK) {
            IsClick = false;
            return;
        }

        switch (requestCode) {
            case PHOTO_PICKED_WITH_DATA:
                Bitmap photo = data.getParcelableExtra("data");
                if (photo != null && bitmapList != null) {
                    if (IsClick) {
                        // Same slot rules as showImage, applied to the cropped bitmap.
                        if (bitmapList.size() < 3) {
                            bitmapList.add(listIndex, photo);

                        } else {
                            bitmapList.set(listIndex, photo);
                        }
                    } else {
                        if (bitmapList.size() < 3) {
                            bitmapList.add(listIndex, photo);

                        } else if (bitmapList.size() == 3) {

                            bitmapList.set(listIndex + 1, photo);
                        }
                    }
                    IsClick = false;

                    adapter.setmList(bitmapList);
                    adapter.notifyDataSetChanged();

                    if (bitmapList.size() < 3) {
                        listIndex++;
                    }
                }
                break;
            case CAMERA_WITH_DATA:

                // The returned bitmap goes through the crop screen, whose result arrives back here
                // as PHOTO_PICKED_WITH_DATA.
                final Bitmap photo1 = data.getParcelableExtra("data");
                if (photo1 != null) {
                    doCropPhoto(photo1);
                }
                break;
            //读取相册缩放图片
            case IMAGE:
                if (data != null) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    // Resolves the picked content Uri to a file path through the MediaStore DATA
                    // column; the cursor is closed in finally on every path, and a missing row,
                    // column or path just shows nothing.
                    Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                    if (c != null) {
                        try {
                            if (c.moveToFirst()) {
                                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                                if (columnIndex >= 0) {
                                    String imagePath = c.getString(columnIndex);
                                    if (imagePath != null) {
                                        showImage(imagePath);
                                    }
                                }
                            }
                        } finally {
                            c.close();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 剪切图片
     *
     * @param data 待裁剪的图片
     */
    protected void doCropPhoto(Bitmap data) {

        Intent intent = getCropImageIntent(data);
        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    // 裁剪图片方法实现
    public static Intent getCropImageIntent(Bitmap data) {
        // Asks for a square 128 by 128 crop; return-data makes the cropped bitmap come back in the
        // "data" extra read in onActivityResult.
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

        // Decodes a reduced-size bitmap from the path before it goes into the grid.
        Bitmap bm = ImageUtil.compressBitmap(imagePath);

        if (bitmapList != null) {
            // Tapped cell: with fewer than three entries the image is inserted at the tapped
            // position and shifts later entries right; with three it overwrites that cell. For [A,
            // icon] tapping the icon (1) gives [A, B, icon].
            if (IsClick) {
                if (bitmapList.size() < 3) {
                    bitmapList.add(listIndex, bm);

                } else {
                    bitmapList.set(listIndex, bm);
                }
            } else {
                // From img_camare: with fewer than three entries it inserts at listIndex, which
                // always sits just before the icon. With three it writes listIndex + 1: after [A,
                // icon] and [A, B, icon] listIndex stays 1, so the third pick overwrites the icon
                // at 2, giving [A, B, C].
                if (bitmapList.size() < 3) {
                    bitmapList.add(listIndex, bm);

                } else if (bitmapList.size() == 3) {

                    bitmapList.set(listIndex + 1, bm);
                }
            }
            IsClick = false;

            adapter.setmList(bitmapList);
            adapter.notifyDataSetChanged();

            // listIndex grows only while there is still room, so it keeps pointing at the icon's
            // slot.
            if (bitmapList.size() < 3) {
                listIndex++;
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt here because onDestroy sets mHandler to null.
        initHandle();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any pending create message so toCreateTopic cannot run after the activity is
            // gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
