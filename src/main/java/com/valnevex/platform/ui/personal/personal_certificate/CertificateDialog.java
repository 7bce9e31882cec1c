/*
 * Dialog fragment that shows one certificate image and lets the user download the full image into
 * the gallery. newInstance stores a preview path and a download path in the arguments, and
 * onCreate reads them back. onCreateDialog shows a gallery copy if one is found for the download
 * path, otherwise the preview. The download button loads the full image through Glide on a
 * separate thread, puts it into the ImageView on the main thread and saves it to the gallery under
 * the download path, which is what a later onCreateDialog looks up.
 */
package com.valnevex.platform.ui.personal.personal_certificate;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.message.dialog.BaseDialog;
import com.valnevex.platform.utils.bitmap_utils.CommonBitmapUtil;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * 证书Dialog
 */
public class CertificateDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Both paths are read from the arguments in onCreate; downloadPath is also the key used to
     * find and save the gallery copy.
     */
    String previewPath;
    String downloadPath;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_download)
    Button btnDownload;
    private onBtnClickListener mBtnClickListener;
    /**
     * Built in onCreateDialog and reused by the download in onClick, so onClick relies on
     * onCreateDialog having run first.
     */
    private RequestOptions mRequestOptions;

    public CertificateDialog() {
    }

    /**
     * The paths go through the arguments Bundle rather than plain fields, so they are restored
     * when the system recreates the fragment.
     */
    public static CertificateDialog newInstance(String previewPath, String downloadPath) {
        Bundle bundle = new Bundle();
        bundle.putString("previewPath", previewPath);
        bundle.putString("downloadPath", downloadPath);
        CertificateDialog dialog = new CertificateDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only non-null when the dialog came from newInstance; a dialog made
        // with the bare constructor fails here.
        previewPath = getArguments().getString("previewPath");
        downloadPath = getArguments().getString("downloadPath");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        View view = inflater.inflate(R.layout.personal_info_certificate_dialog, null);
        ButterKnife.bind(this, view);

        ivClose.setOnClickListener(this);
        btnDownload.setOnClickListener(this);

        // Keeps the memory cache, caches the decoded resource on disk and shows img_load_error
        // when a load fails.
        mRequestOptions = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.img_load_error);

        //判断相册里是否已经存在
        File bitmapFromGallery = CommonBitmapUtil.getBitmapFromGallery(downloadPath);

        //已存在则加载本地文件，否则加载预览图
        Glide.with(MyApplication.application)
                .load(bitmapFromGallery == null ? previewPath : bitmapFromGallery)
                .into(iv);

        // 图片点击事件
        if (bitmapFromGallery == null) {
            // No gallery copy yet, so the preview gets a listener that carries no large image.
            iv.setOnClickListener(new NoLargeImgClickListener());
        } else {
            iv.setOnClickListener(new HasLargeImgClickListener(bitmapFromGallery));
            //去加载原图
            Log.d("TAG", "loadLarge: ---> 从相册里拿到了Bitmap");
            // Starts a second load of the same file, this time with mRequestOptions; Glide
            // replaces the earlier request on the same view, so the error drawable applies to this
            // load.
            Glide.with(MyApplication.application)
                    .load(bitmapFromGallery)
                    .apply(mRequestOptions)
                    .into(iv);
        }

        // The bound view becomes the dialog content; iv_close and btn_download live inside it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close: {
                dismiss();
                break;
            }
            case R.id.btn_download: {
                //下载期间禁用下载按钮
                btnDownload.setEnabled(false);

                //2、下载原始图片
                final FutureTarget<Bitmap> target = Glide.with(MyApplication.application)
                        .asBitmap()
                        .apply(mRequestOptions)
                        .load(downloadPath)
                        .submit();

                // target.get() blocks until Glide finishes, so the waiting happens on a new thread
                // instead of the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //3、获得下载好的Bitmap
                        Bitmap bitmap = null;
                        try {
                            bitmap = target.get();
                            // iv is checked because the bound fields become null once the bindings
                            // are cleared.
                            if (bitmap != null && iv != null) {
                                ///3.1回到主线程更改Bitmap
                                final Bitmap finalBitmap = bitmap;
                                // v is the clicked button; posting to it runs the UI changes on
                                // the main thread.
                                v.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //恢复下载按钮
                                        btnDownload.setEnabled(true);

                                        iv.setImageBitmap(finalBitmap);
                                        // Swapping in the bitmap listener matches what
                                        // onCreateDialog sets up when a gallery copy already
                                        // exists.
                                        iv.setOnClickListener(new HasLargeImgClickListener(finalBitmap));

                                        Toast.makeText(getContext(), iv.getContext().getString(R.string.download_success), Toast.LENGTH_SHORT).show();
                                    }
                                });

                                // 3.2 保存图片
                                CommonBitmapUtil.saveBitmapToGallery(bitmap, downloadPath);
                            } else {
                                // A null bitmap or an unbound iv leads here: the button is turned
                                // back on and a failure toast is shown.
                                v.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //恢复下载按钮
                                        btnDownload.setEnabled(true);

                                        Toast.makeText(MyApplication.application, "未下载成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } catch (InterruptedException e) {
                            // An interrupted wait or a failed load only prints the stack trace.
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
            default:
                break;
        }
    }

    public void setOnBtnClickListener(onBtnClickListener listener) {
        this.mBtnClickListener = listener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Callback with a confirm action that takes a position and a cancel action;
     * setOnBtnClickListener stores it in mBtnClickListener.
     */
    public interface onBtnClickListener {
        /**
         * 点击确认按钮
         */
        void onBtnDetermine(int position);

        /**
         * 点击取消按钮
         */
        void onBtnCancel();
    }

    private class NoLargeImgClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Holds either the downloaded bitmap or the gallery file, depending on which constructor is
     * used; the other field stays null.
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
        }
    }
}
