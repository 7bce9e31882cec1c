/*
 * Writes a JPEG aimed at about 500 KB to toPath. It reads the bounds first, picks a target size
 * within 800×1200 that keeps the aspect ratio, decodes with a step from calculateInSampleSize, and
 * draws the result scaled into a bitmap of exactly that size. It then rotates by the EXIF
 * orientation and searches JPEG quality, guided by approachTo, before writing. It returns toPath,
 * or null when the source is missing, memory runs out, EXIF cannot be read or writing fails.
 */
package com.valnevex.platform.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressUtils {

    /**
     * 根据路径获得图片，压缩后写入目标路径
     **/
    public static String compressImage(String srcPath, final String toPath) {
        if (!new File(srcPath).exists()){
            return null;
        }
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in; both are -1 when
        // the file cannot be decoded, which the EXIF fallback below handles.
        BitmapFactory.decodeFile(srcPath, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        // This is computed before the fallback, so when the bounds are -1 the ratio stays -1/-1 =
        // 1 and the width-bound branch below is taken.
        float scale = (float) w / h;
        if (h == -1 || w == -1) {
            try {
                ExifInterface exif = new ExifInterface(srcPath);
                h = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1);
                w = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1);
                newOpts.outHeight = h;
                newOpts.outWidth = w;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        int height = h;
        int width = w;
        // Larger images are fitted inside 800×1200 with their ratio kept: 4000×3000 (ratio 1.33)
        // becomes 800×600, 3000×6000 (ratio 0.5) becomes 600×1200, and an exact 2:3 image becomes
        // 800×1200. Smaller images keep their size.
        if (height > 1200 || width > 800) {
            if (scale < 2.0f / 3.0f) {
                width = (int) (1200.0f / height * width);
                height = (int) 1200.0f;
            } else if (scale > 2.0f / 3.0f) {
                height = (int) (800.0f / width * height);
                width = (int) 800.0f;
            } else {
                height = (int) 1200.0f;
                width = (int) 800.0f;
            }
        }
        newOpts.inSampleSize = calculateInSampleSize(newOpts, width, height);
        // 关闭抖动效果
        newOpts.inDither = false;
        // 解码时使用的临时存储
        newOpts.inTempStorage = new byte[16 * 1024];
        Bitmap sizeBitmap;
        // 解码可能引起OutOfMemoryError(OOM)问题
        try {
            sizeBitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        // Create the fitted bitmap
        Bitmap fittedBitmap;
        try {
            fittedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        // After the full decode, outWidth and outHeight hold the sampled bitmap's size, so these
        // factors map it onto the target: 1000×750 mapped to 800×600 gives 0.8.
        float scaleX = ((float) width) / newOpts.outWidth;
        float scaleY = ((float) height) / newOpts.outHeight;
        float pivotX = width / 2.0f;
        float pivotY = height / 2.0f;
        // 构造Canvas调用drawBitmap方法，绘制图片。在Android中提供了Matrix，用于处理位图转换。使用它来，实现按比例缩放和旋转位图。
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY);
        Canvas canvas = new Canvas(fittedBitmap);
        canvas.setMatrix(scaleMatrix);
        // The bitmap is drawn centred on the pivot and then scaled about it, so it fills the
        // target exactly: a bitmap 1000 wide drawn at x = -100 spans 0 to 800 after scaling by
        // 0.8.
        canvas.drawBitmap(sizeBitmap, pivotX - sizeBitmap.getWidth() / 2, pivotY
                - sizeBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        // 矫正图片角度
        try {
            ExifInterface exif = new ExifInterface(srcPath);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            // 创建rotated，可看出bitmap本身没有变化
            fittedBitmap = Bitmap.createBitmap(fittedBitmap, 0, 0, fittedBitmap.getWidth(), fittedBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // 压缩图片质量，使大小接近500K（上下浮动15%）
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            baos = new ByteArrayOutputStream();
            fittedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;

            //判断当前图片是否超过500K的上限，超过就进入循环降低质量，否则直接输出图片
            while (approachTo(500, baos.toByteArray().length) > 0) {
                baos.reset();
                fittedBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options = options - 3;
            }
            if (options != 100) {
                // This undoes the last decrement, so options again names the quality of the bytes
                // in baos (94 in the example).
                options = options + 3;
            }

            //低于500K的下限时，略微提高质量重新压缩
            if (options != 100 && approachTo(500, baos.toByteArray().length) < 0) {
                baos.reset();
                options = options + 1;
                fittedBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            fos = new FileOutputStream(toPath);
            baos.writeTo(fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return toPath;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        float totalPixels = width * height;
        // 锁定解码后的view的最大像素（两倍于实际控件像素，留有图片展示质量的space）
        float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // The step is raised until the sampled pixel count fits under twice the target area:
        // 4000×3000 against 800×600 starts at 5, and 12,000,000 / 25 = 480,000 is under 960,000,
        // so 5 stands. The decoder may use a lower power of two than the value returned.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    // 比较当前大小与目标大小：超过上限返回1，低于下限返回-1，否则返回0
    private static int approachTo(int wantKBytes, long nowBytes) {
        // The thresholds are in bytes: 500 × 1024 = 512,000, giving a band of 435,200 to 588,800
        // bytes, with values on either edge counting as inside.
        double wantSize = wantKBytes * 1024;
        if (nowBytes > wantSize * 1.15) {
            return 1;
        } else if (nowBytes < wantSize * 0.85) {
            return -1;
        } else {
            return 0;
        }
    }
}
