/*
 * Glide bitmap transformation that redraws the incoming bitmap into an ARGB_8888 bitmap as a
 * rounded rectangle, at the bitmap's own size and without cropping. The radius comes from the
 * R.dimen.x7 resource. It is read when an instance is built and used by every later transform.
 */
package com.valnevex.platform.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.valnevex.platform.R;

import java.security.MessageDigest;

public class GlideRoundTransformation extends BitmapTransformation {

    private static float radius = 0f;

    public GlideRoundTransformation(Context context) {
        this(context, 8);
    }

    public GlideRoundTransformation(Context context, int dp) {
        // getDimension returns the resource already converted to pixels for the current display,
        // so no density scaling follows.
        radius = context.getResources().getDimension(R.dimen.x7);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not applied, so the result keeps the source bitmap's
        // dimensions.
        return roundCrop(pool, toTransform);
    }

    private static Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // A pooled bitmap of the source size is reused when available; otherwise a new one is
        // allocated.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills the rounded rectangle with the source pixels at matching coordinates,
        // leaving the cut-off corners unpainted.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        //不是正圆 所有没有 source.getWidth() 跟Height
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
