/*
 * Shows a full-screen dialog of certificate thumbnails taken from the CertListJson in its
 * arguments, with a large view of the selected certificate and a button to download it. Thumbnails
 * load one after another through Glide. Each success callback appends a view and requests the next
 * one, and the last callback clicks the first thumbnail so a large image appears. Selecting a
 * thumbnail runs loadLarge, which uses a gallery file from CommonBitmapUtil when it exists and the
 * preview URL otherwise, and rebinds the download button to the current download path. A download
 * blocks on a Glide FutureTarget in a worker thread, then posts view updates back through the
 * clicked button and saves the bitmap to the gallery.
 */
package com.valnevex.platform.ui.personal.personal_report;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.personal.CertListJson;
import com.valnevex.platform.custom.CertificateThumb;
import com.valnevex.platform.utils.bitmap_utils.CommonBitmapUtil;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class CertificateDialog extends DialogFragment {
    /**
     * Argument key for the parcelled certificate list; newInstance writes it and onCreate reads it
     * back.
     */
    public static final String CERT_LIST = "CERT_LIST";

    /**
     * Index of the certificate whose large image is showing. It starts at -1 so the automatic
     * click on index 0 after loading passes the repeat-click guard.
     */
    private int mLastClick = -1;

    private FrameLayout flRoot;

    private Button btnDownload;

    private ImageView ivLarge, ivFull;

    /**
     * Stays null when the dialog has no arguments. The loading methods read it without a check, so
     * the dialog expects to be built through newInstance.
     */
    private CertListJson mCertListJson;
    private LinearLayout llContainer;
    /**
     * One set of options, built in onCreate, shared by the thumbnail, gallery-file and download
     * requests.
     */
    private RequestOptions requestOptions;

    /**
     * Passes the list through the arguments Bundle instead of a field, so the fragment framework
     * restores it when it re-creates the dialog.
     */
    public static CertificateDialog newInstance(CertListJson certListJson) {

        Bundle bundle = new Bundle();
        bundle.putParcelable(CERT_LIST, certListJson);
        CertificateDialog certificateDialog = new CertificateDialog();
        certificateDialog.setArguments(bundle);
        return certificateDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCertListJson = getArguments().getParcelable(CERT_LIST);
        }
        // Keeps the memory cache on, stores decoded results in the disk cache, and shows
        // img_load_error when a load fails.
        requestOptions = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.img_load_error);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.certificate_dialog, container, false);
        flRoot = root.findViewById(R.id.fl_root);
        ivLarge = root.findViewById(R.id.iv_large);
        btnDownload = root.findViewById(R.id.btn_download);
        ivFull = root.findViewById(R.id.iv_full);
        llContainer = root.findViewById(R.id.ll_thumb_container);

        // Starts the thumbnail chain at index 0. The list must hold at least one certificate, or
        // get(0) throws IndexOutOfBoundsException.
        loadThumbToLL(0, llContainer);

        // A tap on the root frame is the way the dialog closes, because onStart makes it
        // non-cancelable.
        flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }


    /**
     * Loads thumbnail i and appends it only once its bitmap is ready, then recurses with i + 1.
     * Requesting one at a time keeps the child order the same as the list order. i is captured so
     * each thumbnail's listener knows its own index.
     */
    private void loadThumbToLL(final int i, final LinearLayout llContainer) {
        String thumbUrl = mCertListJson.getCertList().get(i).getPreviewPath();
        Glide.with(MyApplication.application).asBitmap().apply(requestOptions).load(thumbUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // 将图片加载成功的Bitmap设置给ImageView
                CertificateThumb imageView = new CertificateThumb(getContext());
                // The padding of 6 pixels on each side leaves room for the background drawable
                // around the bitmap.
                imageView.setPadding(6, 6, 6, 6);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each thumbnail takes the container's full width, and its height follows the
                // bitmap.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setImageBitmap(resource);
                imageView.setBackgroundResource(R.drawable.certificate_thumb_bg);
                llContainer.addView(imageView, layoutParams);

                //  thumb的监听
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click on the thumbnail already shown does nothing, so the large image
                        // and the download listener are not rebuilt.
                        if (mLastClick == i) return;
                        resetThumbFrame(v);
                        v.setSelected(true);
                        loadLarge(i, thumbUrl);
                    }
                });

                // 加载下一个
                if (i < mCertListJson.getCertList().size() - 1)
                    loadThumbToLL(i + 1, llContainer);
                else {
                    // Reached only after the last thumbnail is added. For three certificates,
                    // indices 0 and 1 recurse, and at i == 2 (size - 1) this clicks child 0, which
                    // selects it and loads its large image.
                    llContainer.getChildAt(0).performClick();
                }
            }
        });
    }

    /**
     * Clears the selected state on every child and then selects v, so exactly one thumbnail stays
     * selected.
     */
    private void resetThumbFrame(View v) {
        for (int i = 0, count = llContainer.getChildCount(); i < count; i++) {
            llContainer.getChildAt(i).setSelected(false);
        }
        v.setSelected(true);
    }

    /**
     * Download path of the selected certificate. The download listener and the worker thread read
     * this field when they run, not when they are created.
     */
    private String mCurrLargeUrl;
    /**
     * Shows certificate i in ivLarge and rebinds the large-image and download listeners for it. It
     * records i in mLastClick at the end.
     */
    private void loadLarge(int i, String thumbUrl) {
        mCurrLargeUrl = mCertListJson.getCertList().get(i).getDownloadPath();
        File file = null;
        // A non-null File is treated as a copy already saved to the gallery under this download
        // path.
        file = CommonBitmapUtil.getBitmapFromGallery(mCurrLargeUrl);
        // Shows the saved file when there is one, and falls back to the thumbnail URL otherwise.
        Glide.with(MyApplication.application).load(file != null ? file : thumbUrl).into(ivLarge);

        // With no saved file, a tap on the large image opens nothing. With a file, the tap opens
        // it in ivFull.
        if (file == null) {
            ivLarge.setOnClickListener(new NoLargeImgClickListener());
        } else {
            ivLarge.setOnClickListener(new HasLargeImgClickListener(file));
            Log.d("TAG", "loadLarge: ---> 从相册里拿到了Bitmap");
            Glide.with(MyApplication.application).load(file).apply(requestOptions).into(ivLarge);
        }

        // The download button gets a new listener on every selection.
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Log.d("TAG", "loadLarge: ---> 相册没有Bitmap，要去下载");
                // Disabled while a download runs, so repeated taps do not start parallel requests.
                // It is re-enabled after success, after a null bitmap, and after an
                // ExecutionException.
                btnDownload.setEnabled(false);
                // submit() returns a FutureTarget whose get() blocks, so the wait happens on a new
                // thread and not on the main thread.
                final FutureTarget<Bitmap> target = Glide.with(MyApplication.application)
                        .asBitmap().apply(requestOptions).load(mCurrLargeUrl).submit();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final Bitmap bitmap = target.get();
                            if (bitmap != null && ivLarge != null) {
                                // View changes must run on the main thread, so they are posted
                                // through the clicked view.
                                v.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        btnDownload.setEnabled(true);
                                        ivLarge.setImageBitmap(bitmap);
                                        ivLarge.setOnClickListener(new HasLargeImgClickListener(bitmap));
                                        Toast.makeText(getContext(), ivLarge.getContext().getString(R.string.download_success), Toast.LENGTH_SHORT).show();
                                    }
                                });
                                // Runs on the worker thread after the UI update is queued. A later
                                // loadLarge for this path can then find the file in the gallery.
                                CommonBitmapUtil.saveBitmapToGallery(bitmap, mCurrLargeUrl);
                            } else {
                                v.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        btnDownload.setEnabled(true);
                                        Toast.makeText(MyApplication.application, "未下载成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                            // 下载失败时恢复按钮
                            v.post(new Runnable() {
                                @Override
                                public void run() {
                                    btnDownload.setEnabled(true);
                                }
                            });
                        }
                    }
                }).start();
            }

        });
        mLastClick = i;
    }

    /**
     * Hides the navigation bar. Whenever the system UI visibility changes, for example when the
     * bar is swiped back in, it reapplies immersive fullscreen flags. The dialog is made
     * non-cancelable, its window background fully transparent, and its window as large as the
     * screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getDialog().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                getDialog().getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        });
        getDialog().setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getResources().getDimension(R.dimen.y256);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Clears any pending Glide request on ivLarge so it does not deliver into a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Glide.with(MyApplication.application).clear(ivLarge);
    }

    /**
     * Each constructor sets one source and leaves the other null: the downloaded bitmap or the
     * gallery file. A click loads whichever is set into ivFull and shows it, and a tap on ivFull
     * hides it again with GONE.
     */
    private class HasLargeImgClickListener implements View.OnClickListener {
        Bitmap largeBitmap;
        File bitmapFile;

        public HasLargeImgClickListener(Bitmap largeBitmap) {
            this.largeBitmap = largeBitmap;
        }

        public HasLargeImgClickListener(File bitmapFile) {
            this.bitmapFile = bitmapFile;
        }

        @Override
        public void onClick(View v) {
            ivFull.setVisibility(View.VISIBLE);
            Glide.with(MyApplication.application)
                    .load(largeBitmap != null ? largeBitmap : bitmapFile).into(ivFull);
            ivFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                }
            });
        }
    }

    private class NoLargeImgClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }
    }
}
