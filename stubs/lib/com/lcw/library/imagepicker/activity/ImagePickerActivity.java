/* Stand-in for ImagePicker (com.lcw.library.imagepicker, not served by any registry): the picking
 * screen, with no UI of its own. It asks the host's picker (ACTION_GET_CONTENT for image/* and/or
 * video/*, several files when more than one may be chosen; with the camera on, photo and video
 * capture are offered in the same chooser), copies each chosen item into the app's cache dir
 * ("imagepicker/", keeping a video's ".mp4"-style extension) and returns RESULT_OK with the paths
 * under ImagePicker.EXTRA_SELECT_IMAGES; a cancelled pick returns RESULT_CANCELED.
 * It has to be declared in the manifest. */
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {
    public static final String EXTRA_TITLE = "imagepicker.title";
    public static final String EXTRA_SHOW_CAMERA = "imagepicker.showCamera";
    public static final String EXTRA_SHOW_IMAGE = "imagepicker.showImage";
    public static final String EXTRA_SHOW_VIDEO = "imagepicker.showVideo";
    public static final String EXTRA_MAX_COUNT = "imagepicker.maxCount";
    public static final String EXTRA_SINGLE_TYPE = "imagepicker.singleType";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent in = getIntent();
        boolean image = in.getBooleanExtra(EXTRA_SHOW_IMAGE, true);
        boolean video = in.getBooleanExtra(EXTRA_SHOW_VIDEO, true);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (image && video) {
            pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pick.setType(video ? "video/*" : "image/*");
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, in.getIntExtra(EXTRA_MAX_COUNT, 1) > 1);
        Intent chooser = Intent.createChooser(pick, in.getStringExtra(EXTRA_TITLE));
        if (in.getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
            List<Intent> capture = new ArrayList<>();
            if (image) capture.add(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
            if (video) capture.add(new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, capture.toArray(new Intent[0]));
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            try {
                collect(data, paths);
            } catch (IOException e) {
                paths.clear();
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, paths));
        }
        finish();
    }

    private void collect(Intent data, ArrayList<String> paths) throws IOException {
        int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        String firstType = null;
        for (Uri uri : uris) {
            if (paths.size() >= max) break;
            String type = getContentResolver().getType(uri);
            String kind = type == null ? "" : type.substring(0, Math.max(0, type.indexOf('/')));
            if (firstType == null) firstType = kind;
            if (getIntent().getBooleanExtra(EXTRA_SINGLE_TYPE, false) && !kind.equals(firstType)) continue;
            paths.add(copy(uri, type));
        }
        Object thumb = data.getExtras() != null ? data.getExtras().get("data") : null;
        // A camera photo arrives here only as the small thumbnail that ACTION_IMAGE_CAPTURE
        // returns without EXTRA_OUTPUT, so the saved JPEG is low resolution; the library's own
        // camera capture writes the full photo to a file.
        if (uris.isEmpty() && thumb instanceof Bitmap) {
            File out = newFile("jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                ((Bitmap) thumb).compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            paths.add(out.getAbsolutePath());
        }
    }

    private String copy(Uri uri, String type) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File out = newFile(ext != null ? ext : "bin");
        try (InputStream is = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (is == null) throw new IOException("cannot read " + uri);
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = is.read(buf)) > 0) os.write(buf, 0, n);
        }
        return out.getAbsolutePath();
    }

    private File newFile(String ext) throws IOException {
        File dir = new File(getCacheDir(), "imagepicker");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        return new File(dir, "pick_" + System.nanoTime() + "." + ext);
    }
}
