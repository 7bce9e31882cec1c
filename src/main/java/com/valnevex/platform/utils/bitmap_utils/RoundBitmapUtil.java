/*
 * Produces rounded-corner images with a white border, either as a new bitmap or as a Drawable that
 * paints through a shader. generateRoundCornerBitmap draws an opaque rounded rectangle, then draws
 * the source with SRC_IN so that only the pixels inside that shape remain, then strokes a border.
 * generateRoundBitmapDraw sizes the image for one of three columns and wraps it in a local
 * Drawable. That Drawable fills a rounded rectangle from a scaled copy of the bitmap and then
 * outlines it.
 */
package com.valnevex.platform.utils.bitmap_utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundBitmapUtil {
    /**
     * 圆角处理
     *
     * @param bitmap     原始Bitmap
     * @param roundPixel 圆角大小
     * @return 圆角处理后的resBitmap
     */
    public static Bitmap generateRoundCornerBitmap(Bitmap bitmap, float roundPixel) {
        if (bitmap == null) {
            throw new IllegalArgumentException("原始Bitmap为空");
        }

        final int W = bitmap.getWidth();
        final int H = bitmap.getHeight();
        //  Bitmap.Config.ARGB_8888 每个像素4字节   共32位     内容质量最高
        //  Bitmap.Config.ARGB_4444 每个像素2字节   共16位
        //  Bitmap.Config.RGB_565  共16位    只有颜色值  其中r = 5位 、 g = 6位  、b = 5位  无透明  内容质量次之
        //  Bitmap.Config.ALPHA_8   每个像素1字节   只有透明度
        Bitmap resultBitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();

        // 抗锯齿
        paint.setAntiAlias(true);

        // 在画布上绘制一个圆角矩形
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        // Clears the new bitmap to fully transparent before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundPixel, roundPixel, paint);

        // 再把原来的bitmap画到现在的bitmap
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // With SRC_IN the source is kept only where the rounded rectangle was already painted. For
        // example, a radius of 10 trims each corner of the image to a quarter circle of radius 10.
        canvas.drawBitmap(bitmap, rect, rect, paint);

        paint.setStrokeWidth(20f); // 设置画笔的宽度
        paint.setColor(Color.WHITE); // 设置画笔的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置画笔的样式

        canvas.drawRoundRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), roundPixel, roundPixel, paint); // 画圆角矩形边框
        return resultBitmap;
    }


    public static Drawable generateRoundBitmapDraw(Bitmap bitmap, int width) {
        class MyDraw extends Drawable {
            int round = 20;
            int strokePadding = 5;// 边框 像素
            Shader shader;
            Paint mPaint;
            int width;
            int height;
            float scale;
            Matrix mMatrix;

            public MyDraw(Bitmap bitmap, int w) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                mMatrix = new Matrix();
                // The scale maps the bitmap width onto the target width: a 680 px bitmap drawn
                // into 340 gives 0.5. The width and height fields keep the unscaled size.
                scale = (float) w / width;
                mMatrix.postScale(scale, scale);
                mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

                Bitmap bitmapScale = Bitmap.createBitmap(bitmap, 0, 0, width, height, mMatrix, false);
                // MIRROR tiling fills any part of the drawn rectangle that lies beyond the scaled
                // copy with mirrored repeats of it.
                shader = new BitmapShader(bitmapScale, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
            }

            @Override
            public int getIntrinsicWidth() {
                // Divides the unscaled size by the scale, so at scale 0.5 a 680 px bitmap reports
                // 1360.
                return (int) (width / scale);
            }

            @Override
            public int getIntrinsicHeight() {
                return (int) (height / scale);
            }

            @Override
            public void draw(@NonNull Canvas canvas) {
                mPaint.setShader(shader);
                RectF rectF = new RectF(0, 0, width, height);
                canvas.drawRoundRect(rectF, round, round, mPaint);


                // The shader is removed so that the border drawn next is solid white rather than
                // image pixels.
                mPaint.setShader(null);
                // 绘制圆边
                mPaint.setColor(Color.WHITE);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(strokePadding);

                RectF rectF1 = new RectF(0, 0, width, height);
                canvas.drawRoundRect(rectF1, round, round, mPaint);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(@Nullable ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return PixelFormat.OPAQUE;
            }
        }

        // With integer division, a width of 1080 gives (1080 - 60) / 3 = 340.
        width = (width - 20 * 3) / 3;// 宽度减去 60 后三等分
        return new MyDraw(bitmap, width);
    }


}
