/*
 * Lets the user set a new avatar from a camera shot or from the image gallery, shows it in
 * UserInformationActivity's img_avatar, then uploads it. Each source is started with
 * startActivityForResult and handled in onActivityResult by request code: a camera bitmap goes to
 * a square crop step whose result returns as PHOTO_PICKED_WITH_DATA, while a gallery pick is
 * resolved to a file path that is shown and then compressed in pushPic. Both routes end in
 * upLoadFile, which writes the bitmap to a file and sends it to the head picture API with the
 * user's fid and session id while pd is shown. On success the activity closes; on failure it stays
 * open with a toast.
 */
package com.dalbevex.jingtong.user.activity.userinfo;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.task.UpLoadSingleFileTask;
import com.dalbevex.jingtong.base.util.Bitmap2File;
import com.dalbevex.jingtong.base.util.DynamicPermissionUtile;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.user.domain.UpLoadPicResult;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择头像的界面（Activity）
 */
public class ChoiceAvatarActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = ChoiceAvatarActivity.class.getSimpleName();

    @BindView(R.id.choice_avatar_img_return)
    ImageView img_return;
    @BindView(R.id.choice_avatar_btn_take_photo)
    Button btn_take_photo;
    @BindView(R.id.choice_avatar_btn_from_picture)
    Button btn_from_picture;

    /**
     * 图片
     */
    private static final int IMAGE = 1;

    /**
     * Created once in initView and reused for every upload; showDialog sets its style and text
     * each time it is shown.
     */
    private ProgressDialog pd;

    /**
     * These codes differ from IMAGE (1), so onActivityResult can tell the three returns apart.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;// 拍摄的照片被选择后

    private static final int CAMERA_WITH_DATA = 3023;// 用相机拍摄


    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_choice_avatar;
    }

    @Override
    protected void initView() {
        pd = new ProgressDialog(this);
    }

    @Override
    protected void initEvent() {
        // All three views share onClick, which switches on the view id.
        img_return.setOnClickListener(this);
        btn_take_photo.setOnClickListener(this);
        btn_from_picture.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    private void showDialog() {
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setTitle(R.string.updown_pic);
        pd.setMessage(getResources().getString(R.string.is_updown));
        pd.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choice_avatar_img_return:
                finish();
                break;
            case R.id.choice_avatar_btn_take_photo:
                DynamicPermissionUtile.takePhoto(ChoiceAvatarActivity.this);
                // 触发相机画面的intent
                Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera returns its bitmap in the "data" extra, handled under
                // CAMERA_WITH_DATA.
                startActivityForResult(it, CAMERA_WITH_DATA);
                break;
            case R.id.choice_avatar_btn_from_picture:
                // Asks for one image from external media; the chosen content URI returns under
                // IMAGE.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, IMAGE);
                break;
        }
    }

    /**
     * 压缩上传图片
     */
    private void pushPic(String path) {
        // The gallery image is compressed for upload, while the preview in showImage decodes the
        // file as is.
        Bitmap bm = ImageUtil.compressBitmap(path);
        upLoadFile(bm);

    }

    private void upLoadFile(Bitmap bm) {
        // Shows the dialog only if it is not already up, so a second upload does not show it
        // again.
        if (pd != null && !pd.isShowing()) {
            showDialog();
        }

        try {
            // The file name is the nickname plus ".jpg", so uploads by the same user reuse one
            // name.
            File file = Bitmap2File.bimapToFile(bm, JingTongApplication.instance.nickName + ".jpg");

            // A null file is reported with a toast and nothing is sent.
            if (file == null) {
                showToast("文件为空！");
            } else {
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("fid", JingTongApplication.instance.userFid);
                paramMap.put("sessionid", JingTongApplication.instance.sessonId);
                // 把要上传的文件放在参数file上
                UpLoadSingleFileTask task = new UpLoadSingleFileTask(this, "/API/User/headpic", new UpLoadSingleFileTask.OnRequestListener() {
                    @Override
                    public void onSuccess(UpLoadPicResult upLoadPicResult) {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        // Closing returns to the previous screen, whose avatar was already set
                        // from the local bitmap.
                        finish();
                    }

                    @Override
                    public void onFailed(UpLoadPicResult upLoadPicResult) {
                        showToast("上传失败！");
                        // Dismissed after the toast; the activity stays open so the user can try
                        // again.
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                });

                task.execute(paramMap, "file", file);
            }
        } catch (IOException e) {
            // A failure to write the file is only printed, with no toast.
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA: {
                    // The crop app returns its 128 x 128 bitmap in the "data" extra because
                    // getCropImageIntent sets return-data to true.
                    Bitmap photo = data.getParcelableExtra("data");
                    if (photo != null) {
                        UserInformationActivity.activity.img_avatar.setImageBitmap(photo);
                        upLoadFile(photo);
                    }
                    break;
                }

                case IMAGE:
                    if (data != null) {
                        // 得到图片的全路径
                        Uri uri = data.getData();

                        String[] projection = {MediaStore.Images.Media.DATA};
                        // Resolves the content URI to a file path through the MediaStore DATA
                        // column; imgPath stays null if the cursor is null, empty or lacks that
                        // column, and then nothing is shown or uploaded.
                        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                        String imgPath = null;
                        if (cursor != null) {
                            try {
                                int column_index = cursor.getColumnIndex(projection[0]);
                                if (cursor.moveToFirst() && column_index >= 0) {
                                    imgPath = cursor.getString(column_index);
                                    showImage(imgPath);
                                }
                            } finally {
                                // Closed in finally so the cursor is released even if reading
                                // throws.
                                cursor.close();
                            }
                        }
                        if (imgPath != null) {
                            pushPic(imgPath);
                        }
                    }
                    break;
                case CAMERA_WITH_DATA:
                    Bitmap photos = data.getParcelableExtra("data");
                    if (photos != null) {
                        // The camera bitmap is not uploaded directly; it goes through the crop
                        // step first.
                        doCropPhoto(photos);
                    }
                    break;

            }
        }
    }

    /**
     * 裁剪拍摄的照片
     */
    protected void doCropPhoto(Bitmap data) {

        Intent intent = getCropImageIntent(data);
        try {
            // The cropped result returns under PHOTO_PICKED_WITH_DATA and is shown and uploaded
            // from onActivityResult.
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            // 没有裁剪程序时直接使用拍摄的照片
            UserInformationActivity.activity.img_avatar.setImageBitmap(data);
            upLoadFile(data);
        }

    }

    /**
     * Constructs an intent for image cropping. 调用图片剪辑程序
     * @param data bmp
     */
    public static Intent getCropImageIntent(Bitmap data) {
        // Uses the camera app's crop action; when no app handles it, startActivityForResult in
        // doCropPhoto throws ActivityNotFoundException and the uncropped bitmap is used.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        intent.putExtra("data", data);
        intent.putExtra("crop", "true");
        // A 1:1 aspect with a 128 x 128 output gives a small square avatar.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 128);
        intent.putExtra("outputY", 128);
        intent.putExtra("return-data", true);
        return intent;
    }

    private void showImage(String imgPath) {
        // Decodes the file at full size for the preview only; upload compression happens
        // separately in pushPic.
        Bitmap bm = BitmapFactory.decodeFile(imgPath);
        UserInformationActivity.activity.img_avatar.setImageBitmap(bm);
    }

}
