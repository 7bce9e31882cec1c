/*
 * Glide bitmap transformation that center-crops the image to the requested size, then redraws it
 * into an ARGB_8888 bitmap through a BitmapShader. Depending on type, the result is either a
 * rounded rectangle or a plain rectangle. The constructors set radius and type, and transform
 * reads them through roundCrop.
 */
package com.valnevex.platform.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static float radius = 0f;
    //圆角类型， 默认是四周圆角
    private static int type = 0;


    public GlideRoundTransform() {
        this(4);
    }

    public GlideRoundTransform(int dp) {
        type = 0;
        // Converts dp to pixels with the system display density; for example, 4 dp on a density of
        // 3 gives a radius of 12 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }


    public GlideRoundTransform(int dp, int type) {
        GlideRoundTransform.type = type;
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the source exactly outWidth by outHeight, so the rounded corners
        // land on the visible edges.
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private static Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a pooled bitmap of the same size when one is available and otherwise allocates
        // one; ARGB_8888 keeps an alpha channel for the parts left undrawn.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shape never extends past the source size, so the shader draws the source at its own
        // coordinates and CLAMP edge repetition does not show.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        //不是正圆 所有没有 source.getWidth() 跟Height
        if (type == 0) {
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }
        // Type 1 draws an unrounded rectangle whose top edge starts below the bitmap's top; any
        // type other than 0 or 1 draws nothing onto the result.
        if (type == 1) {
            RectF rectF = new RectF(0, 100, source.getWidth(), source.getHeight());
            canvas.drawRect(rectF, paint);
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
