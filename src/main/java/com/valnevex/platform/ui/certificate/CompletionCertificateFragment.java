/*
 * Fragment that displays the user's completion certificate. It reads the class position and lesson
 * list from its arguments. In onActivityCreated it asks the presenter for the certificate and
 * creates a loading dialog, which onsetCertificate or onError later closes. A "Success" result is
 * kept, animated, loaded into cerImg with disk and memory caching, and voiced by level; it also
 * reveals the save button. Saving downloads the thumbnail again as a Bitmap and writes it as a
 * JPEG under the public Pictures directory. It then broadcasts a media scan and shows a toast.
 */
package com.valnevex.platform.ui.certificate;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.completion_certificate.CertificateJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.ToastUtil;
import com.valnevex.platform.utils.dubbing.LoadDialogUtils;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * MVP View层
 * 完成证书
 */
public class CompletionCertificateFragment extends BaseFragment2 implements CompletionCertificateContract.View {

    private final static String CLASS_POS = "CLASS_POS";
    /**
     * Only has to match between newInstance and onCreate. It is separate from the activity's key
     * of the same name.
     */
    private final static String LESSON_LIST = "LESSION_LIST";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cert_img)
    ImageView cerImg;
    @BindView(R.id.lottie_cert)
    LottieAnimationView lottieCert;
    @BindView(R.id.save_cert)
    Button saveCert;

    /**
     * Set through setPresenter and used in onActivityCreated, so it must be set before then.
     */
    CompletionCertificateContract.Presenter mPresenter;

    private int mClassPos;
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;
    private RequestOptions mOptions;
    /**
     * Non-null only after a "Success" response. The save button checks it before doing anything.
     */
    private CertificateJson certificateJson;
    private Dialog dialog;

    /**
     * 创建带课程列表和班级位置参数的实例
     */
    public static CompletionCertificateFragment newInstance(List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList, int classPos) {
        Bundle args = new Bundle();
        args.putInt(CLASS_POS, classPos);
        // The cast needs an ArrayList of Parcelable elements.
        args.putParcelableArrayList(LESSON_LIST, (ArrayList<? extends Parcelable>) lessonList);
        CompletionCertificateFragment fragment = new CompletionCertificateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mClassPos stays 0 and mLessonList stays null.
        if (getArguments() != null) {
            this.mClassPos = getArguments().getInt(CLASS_POS);
            this.mLessonList = getArguments().getParcelableArrayList(LESSON_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_completion_certificate, container, false);
        ButterKnife.bind(this, view);
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the base listener's behaviour before the host activity is finished.
                super.onClick(v);
                tryCancelIfOnPlaying();
                CompletionCertificateActivity activity = FragmentKit.getActivity(CompletionCertificateFragment.this, CompletionCertificateActivity.class);
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        return view;
    }

    @Override
    protected void onChangeSkin(String skinName) {

    }

    @Override
    protected void onResetSkin() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Caches every variant on disk and keeps the memory cache on, for the certificate image
        // load.
        mOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).skipMemoryCache(false);

        // The request is sent before the loading dialog is created.
        mPresenter.getCertificate();
        dialog = LoadDialogUtils.createLoadingDialog(getActivity(), "证书生成中...");
        saveCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is ignored until a successful certificate has arrived.
                if (certificateJson != null){
                    // The bitmap is fetched from the same storage URL as the displayed image,
                    // storage base plus thumbnail path.
                    Glide.with(MyApplication.application)
                            .asBitmap()
                            .load(com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/")+certificateJson.getThumbnail_path())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Saving happens only once Glide delivers the decoded bitmap.
                                    saveImage(resource);
                                }
                            });
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the sound started by onsetCertificate when the view goes away.
        SoundPoolManager.getInstance().stopCertSound();
    }

    private void tryCancelIfOnPlaying(){
        //do nothing ...
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoadingDialog(String text) {

    }

    @Override
    public void setPresenter(CompletionCertificateContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onError(String msg, int code) {
        super.onError(msg,code);
        // Closes the loading dialog so it does not stay up after a failed request.
        LoadDialogUtils.closeDialog(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onsetCertificate(CertificateJson certificateJson) {
        LoadDialogUtils.closeDialog(dialog);
        // The status comparison is exact and case-sensitive, and a null status throws here.
        if (certificateJson.getStatus().equals("Success")) {
            this.certificateJson = certificateJson;
            lottieCert.playAnimation();
            Glide.with(MyApplication.application)
                    .load(com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/") + certificateJson.getThumbnail_path())
                    .apply(mOptions)
                    .into(cerImg);
            saveCert.setVisibility(View.VISIBLE);
            // The certificate level selects which sound SoundPoolManager plays.
            SoundPoolManager.getInstance().playCertSound(certificateJson.getLevel());
        } else if (certificateJson.getMessage().equals("Not_Certificate_Standard")) {
            // A result that misses the standard shows the placeholder icon plus a toast. Any other
            // failure shows only the toast.
            cerImg.setImageResource(R.drawable.no_cert_icon);
            ToastUtil.showToast(certificateJson.getMessage());
        } else
            ToastUtil.showToast(certificateJson.getMessage());
    }

    /**
     * 保存本地图片
     * @param bmp
     */
    private void saveImage(Bitmap bmp) {
        //生成路径
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        // Files go into a "test" folder under the public Pictures directory.
        String dirName = "test";
        // nextInt(10) yields 0 to 9, so only ten names exist. Drawing 3 gives JPEG_down3.jpg, and
        // a later save that draws 3 again overwrites that file.
        String fileName = "JPEG_down" + new Random().nextInt(10) + ".jpg";
        //创建目录，失败则不保存
        File appDir = new File(root, dirName);
        // If the folder is missing and cannot be created, the method returns without saving or any
        // message.
        if (!appDir.exists() && !appDir.mkdirs()) {
            return;
        }
        //文件
        File file = new File(appDir, fileName);
        //将要保存图片的路径
        String filePath = file.getAbsolutePath();
        try {
            OutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // 最后通知图库更新
        galleryAddPic(filePath);
        // The toast uses the application context, so it does not depend on the fragment still
        // being attached.
        Toast.makeText(MyApplication.application, "保存成功", Toast.LENGTH_LONG).show();
    }

    private void galleryAddPic(String filePath) {
        // The media scanner broadcast lets the gallery index the new file.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(filePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        MyApplication.application.sendBroadcast(mediaScanIntent);
    }

}
