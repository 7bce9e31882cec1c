/*
 * Saves a bitmap as a full-quality JPEG in a subfolder of the shared Pictures directory and finds
 * that file again later. Both methods build the file name the same way, from the six characters
 * that end four before the end of the given name. After saving, a media-scan broadcast sent
 * through the application object asks the system to index the new image.
 */
package com.valnevex.platform.utils.bitmap_utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.utils.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CommonBitmapUtil {
    private static final String CERTIFICATIONS = "证书";

    public static void saveBitmapToGallery(Bitmap b, String photoNmae) {
        // Keeps the six characters that end four before the end: "cert_ABCDEF.pdf" (length 15)
        // gives substring(5, 11) = "ABCDEF". Names shorter than ten characters throw
        // StringIndexOutOfBoundsException.
        photoNmae = photoNmae.substring(photoNmae.length() - 10, photoNmae.length() - 4).trim();

        Log.d("TAG", "saveBitmapToGallery: ---> 证书后缀:" + photoNmae);
        Log.d("TAG", "saveBitmapToGallery: ---> w:" + b.getWidth() + " h:" + b.getHeight());
        File pictures =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        File file = new File(pictures, CERTIFICATIONS);
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            Log.d("TAG", "证书目录是否建立成功: --->" + mkdirs);
        } else {
            Log.d("TAG", "证书目录存在: --->");
        }
        FileOutputStream fos = null;
        photoNmae = photoNmae + ".jpg";
        file = new File(file, photoNmae);
        // An existing file with the same name is removed first, so saving again replaces the
        // earlier image.
        if (file.exists()) {
            FileUtil.delete(file);
            Log.d("TAG", "在，删除了一下: --->");
        }
        // Errors from opening or writing are only printed, the method still returns normally, and
        // the stream is closed in finally.
        try {
            fos = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // This runs whatever the outcome of the write, and asks the media scanner to index the
        // file path.
        MyApplication.application.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(file.getPath()))));
    }

    public static File getBitmapFromGallery(String photoNmae) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        File file = new File(pictures, CERTIFICATIONS);
        photoNmae = photoNmae.substring(photoNmae.length() - 10, photoNmae.length() - 4) + ".jpg";

        file = new File(file, photoNmae);
        // Returns null when nothing is stored under the derived name.
        if (file.exists()) {
            return file;
        } else {
            return null;
        }
    }
}
