/*
 * Loads images into ImageViews through Glide, in blurred, circular, plain and GIF forms built from
 * one request recipe. A single shared instance comes from getRequestManager. Each method first
 * clears the view's pending request, then builds a request on the application context. Each
 * request gets a fresh random signature and turns off disk caching, so a result is never read back
 * from an earlier call. Each also loads a 10% thumbnail first and cross-fades to the full image.
 */
package com.dalbevex.jingtong.base.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.signature.StringSignature;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.transform.GlideCircleTransform;

import java.util.UUID;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * @Description Glide
 */
public class GlideTool {

    /**
     * Shared instance, null until the first getRequestManager call.
     */
    private static GlideTool glideTool;

    /**
     * The first call creates the instance; later calls return that same one.
     */
    public static GlideTool getRequestManager() {
        if (glideTool == null)
            glideTool = new GlideTool();
        return glideTool;
    }

    /**
     * 以模糊的模式加载本地图片
     *
     * @param context
     * @param url
     * @param imagView
     */
    public void LoadPicture(Context context, int url, ImageView imagView) {
        // Cancels any request still bound to this view, so an earlier, slower load cannot
        // overwrite this one.
        Glide.clear(imagView);
        // url is a drawable resource id. The memory cache is skipped, and with no disk cache and a
        // random signature every call decodes afresh. The blur uses radius 4 on a bitmap
        // downsampled by 3. The launcher icon shows while loading and on error.
        Glide.with(context.getApplicationContext())
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(new StringSignature(UUID.randomUUID().toString()))
                .thumbnail(0.1f)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .bitmapTransform(new BlurTransformation(context, 4, 3))
                .crossFade(100)
                .into(imagView);
    }

    /**
     * 以圆形的形式加载本地图片
     *
     * @param context
     * @param url
     * @param imagView
     */
    public void LoadCirclePicture(Context context, int url, ImageView imagView) {
        Glide.clear(imagView);
        // Same fresh-load setup as the blurred variant, but the bitmap passes through
        // GlideCircleTransform and fades in over 500 ms instead of 100 ms.
        Glide.with(context.getApplicationContext())
                .load(url)
                .signature(new StringSignature(UUID.randomUUID().toString()))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .thumbnail(0.1f)
                .crossFade(500)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .into(imagView);
    }

    /**
     * 以普通的形式加载本地图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void LoadCommonPicture(Context context, int url, ImageView imageView, boolean AddMemory) {
        Glide.clear(imageView);
        // skipMemoryCache gets AddMemory as is, so true skips the memory cache and false allows
        // it. This overload sets no placeholder or error image.
        Glide.with(context.getApplicationContext())
                .load(url)
                .signature(new StringSignature(UUID.randomUUID().toString()))
                .skipMemoryCache(AddMemory)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .thumbnail(0.1f)
                .crossFade(500)
                .into(imageView);
    }

    /**
     * 以普通的形式加载网络图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void LoadCommonPicture(Context context, String url, ImageView imageView, boolean AddMemory) {
        Glide.clear(imageView);
        // Takes a URL string instead of a resource id. Unlike the resource overload, it shows the
        // launcher icon on error, but it has no placeholder.
        Glide.with(context.getApplicationContext())
                .load(url)
                .signature(new StringSignature(UUID.randomUUID().toString()))
                .skipMemoryCache(AddMemory)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .thumbnail(0.1f)
                .error(R.mipmap.ic_launcher)
                .crossFade(500)
                .into(imageView);
    }

    /**
     * 以普通的形式加载本地gif图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void LoadGifPicture(Context context, int url, ImageView imageView, boolean AddMemory) {
        Glide.clear(imageView);
        // asGif decodes the resource as an animated GIF; a resource that cannot be decoded that
        // way fails the load and shows the error image.
        Glide.with(context.getApplicationContext())
                .load(url)
                .asGif()
                .signature(new StringSignature(UUID.randomUUID().toString()))
                .skipMemoryCache(AddMemory)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .thumbnail(0.1f)
                .error(R.mipmap.ic_launcher)
                .crossFade(500)
                .into(imageView);
    }
}
