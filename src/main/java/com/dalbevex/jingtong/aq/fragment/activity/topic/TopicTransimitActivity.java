/*
 * Lets a logged-in user forward the topic passed in the launching Intent, with text of their own,
 * a comment flag and up to three pictures picked from the gallery, and uploads it all in one
 * multipart request. initView reads the TopicInfo extra before filling the views that show it, and
 * builds a picture grid backed by bitmapList, which the adapter and the picture-result handlers
 * share. The send button shows a progress dialog and posts message 101 to mHandler, which onResume
 * recreates each time. The handler runs toSendComment, which turns the bitmaps into files and
 * starts the upload task. On success an EventBus event is posted and the screen closes.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.dalbevex.jingtong.base.event.EventStatuTag;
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

public class TopicTransimitActivity extends BaseActivity {
    private static final String TAG = TopicTransimitActivity.class.getSimpleName();
    @BindView(R.id.user_info_tv_title)
    TextView toolbar_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.ed_study)
    EditText ed_study;
    @BindView(R.id.img_headpic)
    ImageView img_headpic;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.cb_comment)
    CheckBox cb_comment;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.img_a)
    ImageView img_a;
    @BindView(R.id.img_emotion)
    ImageView img_emotion;
    @BindView(R.id.gd_photo)
    GridView gd_photo;

    /**
     * Created in loadView, shown by the send button, and dismissed in both upload callbacks, which
     * also restore full background alpha.
     */
    private ProgressDialog pd;//等待加载框

    String files = "";
    /**
     * Chosen pictures in grid order; the adapter holds this same list, so each change is followed
     * by notifyDataSetChanged to redraw the grid. The placement rules keep it at three entries or
     * fewer.
     */
    List<Bitmap> bitmapList;
    /**
     * Where the next picked picture goes: set to the tapped grid cell, otherwise moved on by one
     * after each insert while the list holds fewer than three.
     */
    int listIndex;
    private static final int IMAGE = 1;
    /**
     * True only while a pick started from a grid cell is pending; every result, cancelled ones
     * too, clears it.
     */
    boolean IsClick;
    /**
     * Sent as the "sfpl" form field; the checkbox listener keeps it "1" when checked and "0" when
     * not.
     */
    String IsCheck = "0";

    Handler mHandler;
    /**
     * Read by loadView and toSendComment, so getBundleData must run before loadView.
     */
    TopicInfo info;

    CreateTopicGridViewAdapter adapter;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_topic_transimit;
    }

    @Override
    protected void initView() {
        initFindBar();
        // Must come before loadView, which reads info.
        getBundleData();
        loadView();
        initGridView();
    }

    private void loadView() {
        pd = new ProgressDialog(this);
        toolbar_title.setText(CommonUtil.getString(R.string.topic));
        btn_right.setText(CommonUtil.getString(R.string.send));

        // Title and content are shown inside '#' marks, so a title "abc" reads "#abc#".
        ImageUtil.onLoadPic(info.getBanner(), img_headpic);
        tv_title.setText("#" + info.getTitle() + "#");
        tv_content.setText("#" + info.getContent() + "#");

    }

    private void getBundleData() {
        info = (TopicInfo) getIntent().getSerializableExtra("TopicInfo");
    }

    /**
     * 调整状态栏占位高度
     */
    private void initFindBar() {
        //4.4以上修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast needs emptyHead to sit in a LinearLayout; the placeholder gets the status
            // bar's height and is shown only on API 19 and above.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化所执行的操作
     */
    private void initGridView() {
        // 初始化数据
        bitmapList = new ArrayList<>();
        // 初始化适配器
        adapter = new CreateTopicGridViewAdapter(this, bitmapList);
        gd_photo.setAdapter(adapter);
        gd_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The tapped cell becomes the insert or replace position, and IsClick tells the
                // result handlers that the pick came from the grid.
                listIndex = position;
                IsClick = true;
                Intent i = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, IMAGE);
            }
        });
    }

    private void initHandle() {
        // With no Looper argument the Handler binds to the creating thread; onResume runs on the
        // main thread, so handleMessage runs on the UI thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    //发表点评
                    case 101:
                        toSendComment();
                        break;
                }
            }
        };
    }

    private void toSendComment() {
        if (!JingTongApplication.instance.isLogin) {
            new LoginTipUtil(this);
        } else {
            String str_study = ed_study.getText().toString();

            // Form fields: user and session from the application object, the two topic ids from
            // info, the typed text and the comment flag.
            Map<String, String> map = new HashMap<>();
            map.put("userfid", JingTongApplication.instance.userFid);
            map.put("sessionid", JingTongApplication.instance.sessonId);
            map.put("dxfid", info.getFid());
            map.put("content", str_study);
            map.put("htfid", info.getHtfid());
            map.put("sfpl", IsCheck);
            try {
                // One timestamp serves every file, so names differ only by the index suffix: time
                // 5000 and i = 2 give "50002.jpg".
                Date date = new Date();
                File[] files = null;
                if (!StringUtil.isEmptyList(bitmapList)) {
                    files = new File[bitmapList.size()];
                    for (int i = 0; i < bitmapList.size(); i++) {
                        File file = Bitmap2File.bimapToFile(bitmapList.get(i), "" + date.getTime() + i + ".jpg");
                        // One failed conversion ends the whole send before any upload starts.
                        if (file == null) {
                            LogUtil.e("TAG", "第" + (i + 1) + "个文件为空！");
                            return;
                        }
                        files[i] = file;
                    }
                }
                // This only logs; the upload still runs, with files left null when no pictures
                // were chosen.
                if (files == null || files.length == 0) {
                    LogUtil.e(TAG, "文件为空！");
                }

                // The form fields and the files go to "/API/Htb/htzf" in one request, the files
                // under the part name "file[]".
                new UpLoadMultiplyFileTask(this, "/API/Htb/htzf",
                        new UpLoadMultiplyFileTask.OnRequestListener() {
                            @Override
                            public void onSuccess(UpLoadPicResult result) {
                                LogUtil.e(TAG, "--->>文件上传：" + result);
                                // The toast appears only for status 1, but the event is posted and
                                // the screen closes whatever the status.
                                if (result.getStatus() == 1) {
                                    showToast(result.getMsg());
                                }
                                if (pd.isShowing()) {
                                    pd.dismiss();
                                    CommonUtil.setBgAlpha(1.0f,TopicTransimitActivity.this);
                                }
                                EventBus.getDefault().post(EventStatuTag.TRANSIMITESUC);
                                finish();
                            }

                            @Override
                            public void onFailed(UpLoadPicResult result) {
                                // On failure the screen stays open, with its text and pictures
                                // kept, so the user can send again.
                                if (pd.isShowing()) {
                                    pd.dismiss();
                                    CommonUtil.setBgAlpha(1.0f,TopicTransimitActivity.this);
                                }
                                showToast("网络请求异常");
                            }
                        }).execute(map, "file[]", files);

            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.e(TAG, "文件异常！");
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        //点评切换
        cb_comment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    IsCheck = "1";
                } else {
                    IsCheck = "0";
                }
            }
        });
    }

    @OnClick({R.id.user_info_img_return, R.id.user_info_btn_right, R.id.img_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_img_return:
                //返回
                finish();
                break;
            case R.id.user_info_btn_right:
                // The dialog opens only when it is not already up, but every tap posts message 101
                // again.
                if (pd != null && !pd.isShowing()) {
                    showDialog();
                    // Dims the background to half while the dialog shows; the upload callbacks set
                    // it back to 1.0.
                    CommonUtil.setBgAlpha(0.5f,TopicTransimitActivity.this);
                }
                // Handled on a later pass of the main looper, after the dialog has been shown.
                mHandler.sendEmptyMessage(101);
                break;
            case R.id.img_pic:
                // This pick sets neither IsClick nor listIndex, so the picture goes to the current
                // listIndex under the non-grid rules.
                Intent i_1 = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i_1, IMAGE);
                break;
            default:
                break;
        }

    }

    private void showDialog() {
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setTitle("话题转发");
        pd.setMessage("正在转发..");
        pd.show();
    }

    /**
     * Only the crop request is started in this class; its result and a camera result are both
     * handled in onActivityResult.
     */
    private static final int CAMERA_WITH_DATA = 3023;
    private static final int PHOTO_PICKED_WITH_DATA = 3021;

    /**
     * 图片选择后操作
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick clears IsClick, so a later pick from the picture icon does not reuse
        // the tapped cell.
        if (resultCode != this.RESULT_OK) {
            IsClick = false;
            return;
        }
        switch (requestCode) {
            case IMAGE:
                if (data != null) {
                    Uri selectedImage = data.getData();
                    // Looks up the DATA column of the picked content URI to get a file path for
                    // showImage to decode.
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = this.getContentResolver().query(
                            selectedImage, filePathColumns, null, null,
                            null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String imagePath = c.getString(columnIndex);
                    showImage(imagePath);
                    c.close();
                }
                break;

            case CAMERA_WITH_DATA:

                // 照相机程序返回的再次调用图片剪辑程序,进行图片剪切
                Bitmap photo = data.getParcelableExtra("data");
                if (photo != null) {
                    doCropPhoto(photo);
                }
                break;

            case PHOTO_PICKED_WITH_DATA: // 调用图片剪辑程序后返回的数据

                // A cropped bitmap is placed by the same rules as in showImage.
                Bitmap photo1 = data.getParcelableExtra("data");
                if (photo1 != null && bitmapList != null) {
                    if (IsClick) {
                        if (bitmapList.size() < 3) {
                            bitmapList.add(listIndex, photo1);
                        } else {
                            bitmapList.set(listIndex, photo1);
                        }
                    } else {
                        if (bitmapList.size() < 3) {
                            bitmapList.add(listIndex, photo1);
                        } else if (bitmapList.size() == 3) {
                            bitmapList.set(listIndex, photo1);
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
        }

    }

    protected void doCropPhoto(Bitmap data) {
        Intent intent = getCropImageIntent(data);
        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    public static Intent getCropImageIntent(Bitmap data) {
        // Requests a square 1:1 crop scaled to 128 by 128; with return-data set, the result comes
        // back as a bitmap in the "data" extra.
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
     * 根据路径对图片进行处理，显示剪辑后的图片
     *
     * @param imagePath
     */
    private void showImage(String imagePath) {
        // Decodes the file at full size, with no scaling.
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        // Placement trace: three picks from the picture icon into an empty list go to 0, 1 and 2;
        // listIndex ends at 2, since it stops once the list is full. A fourth such pick replaces
        // position 2, and a tap on cell 0 with three pictures replaces position 0.
        if (bitmapList != null) {
            if (IsClick) {
                if (bitmapList.size() < 3) {
                    bitmapList.add(listIndex, bm);
                } else {
                    bitmapList.set(listIndex, bm);
                }
            } else {
                if (bitmapList.size() < 3) {
                    bitmapList.add(listIndex, bm);
                } else if (bitmapList.size() == 3) {
                    bitmapList.set(listIndex, bm);
                }
            }
            IsClick = false;
            adapter.setmList(bitmapList);
            adapter.notifyDataSetChanged();
            if (bitmapList.size() < 3) {
                listIndex++;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created here, not in initView, so the send button depends on onResume having run; each
        // resume replaces the previous instance.
        initHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any queued 101 so that toSendComment cannot run after the activity is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
