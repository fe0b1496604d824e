/*
 * Glide bitmap transformation that draws the source image into a rounded-corner bitmap. The
 * constructors convert the dp radius and optional target size to pixels once. transform then
 * centre-crops the source through a shader matrix into that size, or into the source's own size.
 * getId folds radius and size into the cache key, so instances with different settings do not
 * share cached results.
 */
package com.dalbevex.jingtong.base.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide圆角图片变换：圆角半径以dp计；给出宽高（dp）时先居中裁剪到该比例
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final float radius;
    private final int width;
    private final int height;

    public GlideRoundTransform(Context context, int dp) {
        this(context, dp, 0, 0);
    }

    public GlideRoundTransform(Context context, int dp, int widthDp, int heightDp) {
        super(context);
        // Uses the system display density rather than the passed Context's; at density 3, 8dp
        // becomes a 24px radius and 100dp becomes 300px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.radius = dp * density;
        this.width = (int) (widthDp * density);
        this.height = (int) (heightDp * density);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A zero target size, which the two-argument constructor sets, keeps the source dimension;
        // Glide's outWidth and outHeight are not used.
        int w = width > 0 ? width : toTransform.getWidth();
        int h = height > 0 ? height : toTransform.getHeight();
        // Reuses a pooled bitmap of the exact size and config when one is available, otherwise
        // allocates a new one.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        //居中裁剪缩放到目标大小
        float scale = Math.max(w / (float) toTransform.getWidth(), h / (float) toTransform.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - toTransform.getWidth() * scale) / 2f, (h - toTransform.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Canvas canvas = new Canvas(result);
        // Only the rounded rectangle is painted, so the four corners outside the arc are left
        // undrawn.
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // A radius of 8dp at density 3 with no size gives the class name followed by "24x0x0".
        return getClass().getName() + Math.round(radius) + "x" + width + "x" + height;
    }
}
