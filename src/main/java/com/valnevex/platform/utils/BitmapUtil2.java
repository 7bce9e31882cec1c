/*
 * Applies the same decode-at-quarter-scale-and-save-as-PNG routine as BitmapUtil, but only to
 * photos of 10240 KB or more, replacing their entries in the given list with the new cache paths.
 * Smaller files are left untouched.
 */
package com.valnevex.platform.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class BitmapUtil2 {

    /**
     * The tag value is identical to BitmapUtil's, so log lines from the two classes cannot be told
     * apart by tag.
     */
    static String TAG = "BitmapUtil";

    // 限制10M大小
    private static final long LIMIT_KB = 1024 * 10;

    /**
     * 对照片做一些处理
     *
     * @param photos log photos
     */
    public static void checkPhoto(List<String> photos) {
        for (int i = 0; i < photos.size(); i++) {
            String path = photos.get(i);
            File file = new File(path);
            Log.d(TAG, "原照片的大小:--->" + file.length() / 1024 + "KB");
            if (BitmapUtil2.isFileTooLarge(path)) {
                String compressPhotoPath = BitmapUtil2.compressPhoto(path, 4);
                Log.d(TAG, "压缩了一个Photo: --->" + compressPhotoPath);
                // A missing file throws from isFileTooLarge before any compression; a failed
                // decode puts null into the list.
                photos.set(i, compressPhotoPath);
            }
            Log.d(TAG, "   ");
        }
    }

    /**
     * 判断图片文件是否超过10M
     *
     * @param photoPath 图片地址
     * @return 是否过大
     */
    private static boolean isFileTooLarge(String photoPath) {
        File file = new File(photoPath);
        if (!file.exists()) {
            throw new RuntimeException("Photo 不存在");
        }
        long fileSize = file.length();
        return fileSize / 1024 >= LIMIT_KB;
    }

    /**
     * 大图片的压缩
     *
     * @param photoPath 照片路径
     * @return 返回值
     */
    public static String compressPhoto(String photoPath, int sampleSize) {
        //第一步：采样
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Each dimension is divided by the sample size, so 4 keeps one pixel in sixteen.
        opt.inSampleSize = sampleSize; //取样的基础

        opt.inPreferredConfig = Bitmap.Config.RGB_565;

        opt.inJustDecodeBounds = false;

        File photoFile = new File(photoPath);
        if (!photoFile.exists()) {
            throw new RuntimeException("Photo not exist!");
        }

        Bitmap pic = BitmapFactory.decodeFile(photoPath, opt);
        if (null == pic) {
            return null;
        }

        //第二步：质量压缩
        //创建一个file，用来存储压缩后的图片  /storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/picsCache/Temp/拍照时间.png
        File dirFile = new File("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/picsCache/Temp/");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File outputFile = null;
        FileOutputStream fout = null;
        try {
            // Names with one-second resolution mean calls within the same second write to the same
            // file, overwriting the earlier output.
            outputFile = new File(dirFile, System.currentTimeMillis() / 1000 + ".png");
            if (!outputFile.exists()) {
                if (!outputFile.createNewFile()) {
                    throw new RuntimeException("Compress文件创建失败");
                }
            }
            fout = new FileOutputStream(outputFile);
            // The quality argument is ignored for lossless PNG, so the size drops only through the
            // sampling and the 565 format above.
            pic.compress(Bitmap.CompressFormat.PNG, 80, fout);//将压缩好的位图写进此文件
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != fout) {
                    fout.flush();
                    fout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // This runs in finally so the bitmap's memory is released even when writing fails.
            pic.recycle();
        }
        Log.d(TAG, "压缩后照片的大小: --->" + outputFile.length() / 1024 + "KB");
        //返回新的文件的路径
        return outputFile.getAbsolutePath();
    }
}
