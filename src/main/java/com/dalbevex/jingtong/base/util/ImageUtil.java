/*
 * Loads images into ImageViews through Glide with the global context and compresses local files
 * for upload. It also reads, locates and downloads images under a JingTong folder on external
 * storage. Downloads write pictures to JingTong/picture as name.jpg and gifs to JingTong/gif as
 * name.gif, the same paths getGIFLocation and getImageFromSDCard check. Each download runs on its
 * own thread, writing a .tmp file first and renaming it when complete.
 */
package com.dalbevex.jingtong.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalbevex.jingtong.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 图片加载工具（Glide）
 */
public class ImageUtil {
    /**
     * 本地图片保存目录
     */
    private static final String IMAGE_DIR = "JingTong";

    /**
     * 加载网络图片
     */
    public static void onLoadPic(String url, ImageView imageView) {
        // Uses the application context, so the request is not tied to an Activity's lifecycle.
        Glide.with(CommonUtil.getContext())
                .load(url)
                .into(imageView);
    }

    /**
     * 加载网络图片，缓存到硬盘，加载中和失败时显示placeholder
     */
    public static void onLoadPicAndSave(String url, ImageView imageView, int placeholder) {
        // ALL caches both the original and the transformed image; the same placeholder covers
        // loading and failure.
        Glide.with(CommonUtil.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 加载头像，没有头像时显示默认头像
     */
    public static void onLoadHeadPic(String url, ImageView imageView) {
        Glide.with(CommonUtil.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.user_avatar_default)
                .error(R.drawable.user_avatar_default)
                .into(imageView);
    }

    /**
     * 以模糊的形式加载网络图片（背景图）
     */
    public static void onLoadPicWithTransform(String url, ImageView imageView) {
        Context context = CommonUtil.getContext();
        // Blur radius 25 with sampling 3: the image is downscaled by 3 before blurring.
        Glide.with(context)
                .load(url)
                .bitmapTransform(new BlurTransformation(context, 25, 3))
                .into(imageView);
    }

    /**
     * 释放图片内存
     */
    public static void releaseImage(Context context) {
        // Clears only the memory cache, which Glide requires on the main thread.
        Glide.get(context).clearMemory();
    }

    /**
     * 压缩本地图片（上传前），长边不超过800像素
     */
    public static Bitmap compressBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles the factor until the long side divided by it is at most 800. A 3000x2000 image
        // fails at 1 (3000) and 2 (1500), then stops at 4 (750), decoding about 750x500. An
        // unreadable file reports -1 sizes, keeps 1 and decodes to null.
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > 800) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Path is the external storage root, then JingTong, then dir, then name; no directory is
     * created here.
     */
    private static File getImageFile(String dir, String name) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + IMAGE_DIR + File.separator + dir, name);
    }

    /**
     * 读取保存在本地的图片
     */
    public static Bitmap getImageFromSDCard(String dir, String name) {
        File file = getImageFile(dir, name + ".jpg");
        // A missing file gives null; a file that exists but cannot be decoded also yields null
        // from decodeFile.
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * 保存在本地的gif图的路径，没有则返回null
     */
    public static String getGIFLocation(String name) {
        File file = getImageFile("gif", name + ".gif");
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /**
     * 下载图片保存到本地
     */
    public static void downLoadIMGAndSaveToLocation(String url, String name) {
        downLoadAndSave(url, getImageFile("picture", name + ".jpg"));
    }

    /**
     * 下载gif图保存到本地
     */
    public static void downLoadGIFSaveToLocation(String url, String name) {
        downLoadAndSave(url, getImageFile("gif", name + ".gif"));
    }

    private static void downLoadAndSave(final String url, final File file) {
        // Returns at once; the download runs on a new thread with no callback to signal
        // completion.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Writing to a .tmp file first means a partial download never appears under the
                // final name that readers check.
                File tmp = new File(file.getAbsolutePath() + ".tmp");
                try {
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    // Any status other than 200 ends the download without writing a file.
                    if (connection.getResponseCode() != 200) {
                        connection.disconnect();
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(tmp);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.close();
                    in.close();
                    connection.disconnect();
                    // The rename happens only after the whole body is written; its boolean result
                    // is not checked.
                    tmp.renameTo(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure the partial temp file is deleted.
                    tmp.delete();
                }
            }
        }).start();
    }
}
