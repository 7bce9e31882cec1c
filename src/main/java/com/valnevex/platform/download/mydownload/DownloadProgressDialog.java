/*
 * Shows a full-screen download screen whose bar, head image and colours come from the current
 * skin, or from bundled resources when no skin map exists. onCreateView binds the views, and
 * onActivityCreated then applies the skin. Glide loads the bar bitmap asynchronously, so
 * clipDrawable stays null until that load finishes. setProgress reveals the bar by clip level,
 * slides the head image along it and prints a percentage. Back, the exit icon and showExitIcon all
 * finish the host activity, and tearing down the view notifies the dismiss listener.
 */
package com.valnevex.platform.download.mydownload;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseDialogFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.List;

public class DownloadProgressDialog extends BaseDialogFragment {
    private long mTotalProgress;
    /**
     * Left-anchored horizontal clip over the bar bitmap; it is null until a Glide load in
     * onChangeSkin or onResetSkin completes.
     */
    private ClipDrawable clipDrawable;
    /**
     * Rounded background of the progress track, created in onCreateView and coloured by
     * onChangeSkin or onResetSkin.
     */
    private GradientDrawable gradientDrawable;
    private ImageView ivHoney;
    private TextView tvProgress;
    private FrameLayout flProgress;
    /**
     * Rounded-corner transform built in onCreate and applied to each of the three bar bitmap
     * loads.
     */
    private RequestOptions options;
    private View viewProcess;
    private String bgColor;
    private String processBgColor;
    private String processBar;
    private String processHead;
    private String processTextColor;
    private PercentRelativeLayout prlRoot;
    private ImageView ivExit;
    /**
     * onDestroyView dereferences this without a null check, so setOnDownloadDismissListener must
     * be called before the view is torn down.
     */
    private OnDownloadDialogDismissListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme with no title bar, so the dialog covers the whole host screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Rounds the bar bitmap's corners by 10 pixels.
        options = RequestOptions.bitmapTransform(new RoundedCorners(10));
    }

    public void setMax(long mTotalProgress) {
        this.mTotalProgress = mTotalProgress;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download_dialog_fragment, container, false);
        ivExit = view.findViewById(R.id.iv_exit);
        flProgress = view.findViewById(R.id.fl_progress);
        prlRoot = view.findViewById(R.id.prl_root);
        ivHoney = view.findViewById(R.id.iv_honey);
        viewProcess = view.findViewById(R.id.view_process);
        tvProgress = view.findViewById(R.id.tv_progress);
        gradientDrawable = new GradientDrawable();
        // The eight values are the x and y radii of the four corners, which gives a uniform
        // 14-pixel rounding.
        gradientDrawable.setCornerRadii(new float[]{14, 14, 14, 14, 14, 14, 14, 14});
        // Back finishes the host activity rather than only closing the dialog. Menu is consumed
        // and ignored. All other keys fall through to default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    return true;
                } else {
                    return keyCode == KeyEvent.KEYCODE_MENU;
                }
            }
        });
        // The exit icon is visible from the start, so the user can always leave the host activity.
        ivExit.setVisibility(View.VISIBLE);
        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    @SuppressWarnings("deprecation")
    private String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        return runningTaskInfos.get(0).topActivity.getClassName();
    }

    /**
     * Callers pass bytes loaded and total bytes, and the total must be positive because all three
     * divisions use it. Example: with a total of 1000 and 250 loaded, the clip level is 2500 of
     * ClipDrawable's 0 to 10000 range, which shows the left quarter of the bar. A 400-pixel bar
     * moves the head 100 pixels past its layout left, and the label reads 25%.
     */
    public void setProgress(long dLoaded, long dTotalProgress) {
        // The clip level update is skipped until the bar bitmap has loaded.
        if (clipDrawable != null) {
            clipDrawable.setLevel((int) (dLoaded * 10000 / dTotalProgress));
        }
        // X is computed from the layout position, not the current X, so repeated calls place the
        // head absolutely instead of adding up offsets.
        int left = ivHoney.getLeft();
        ivHoney.setX(left + viewProcess.getWidth() * dLoaded / dTotalProgress);
        // Integer division truncates, so 999 of 1000 shows 99%.
        tvProgress.setText(String.valueOf(dLoaded * 100 / dTotalProgress) + "%");
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The skin is applied here because the views from onCreateView are bound by now.
        onChangeSkin();
    }

    /**
     * Applies each skin entry with a bundled fallback: head image, bar bitmap, page background,
     * track colour and text colour.
     */
    private void onChangeSkin() {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        SkinMapJson.DownloadBean download = skinMapJson.getDownload();

        processHead = download.getImage().getProcessHead();
        SkinManager.loadGifToIv(processHead, ivHoney, R.drawable.process_head);

        processBar = download.getImage().getProcessBar();
        String realPath = SkinManager.getRealPath(processBar);
        // The bundled bar is used when the skin names no bar or when its file is not on disk.
        if (TextUtils.isEmpty(processBar) || !FileUtil.isExist(realPath)) {
            Glide.with(getActivity()).asBitmap().load(R.drawable.process_bar).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                    // A new ClipDrawable starts at level 0, so the bar shows nothing until the
                    // next setProgress call.
                    clipDrawable = new ClipDrawable(bitmapDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                    viewProcess.setBackground(clipDrawable);
                }
            });
        } else {
            Glide.with(getContext()).asBitmap().load(realPath).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                    clipDrawable = new ClipDrawable(bitmapDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                    viewProcess.setBackground(clipDrawable);
                }
            });
        }

        SkinMapJson.DownloadBean.ColorBean color = skinMapJson.getDownload().getColor();
        bgColor = color.getBg();
        SkinManager.loadColorToBg(bgColor, prlRoot, R.color.download_bg_color);

        processBgColor = color.getProcessBg();
        // Color.parseColor throws IllegalArgumentException if the skin's colour string cannot be
        // parsed; as for the other colours, the bundled track colour is used when the skin gives
        // none.
        gradientDrawable.setColor(TextUtils.isEmpty(processBgColor)
                ? getResources().getColor(R.color.progressBgColor) : Color.parseColor(processBgColor));
        flProgress.setBackground(gradientDrawable);

        processTextColor = color.getProcessText();
        SkinManager.loadColorToTV(processTextColor, tvProgress, R.color.white);
    }

    /**
     * Applies the bundled background, bar, track colour and white text when there is no skin map.
     */
    private void onResetSkin() {
        int download_bg_color = getResources().getColor(R.color.download_bg_color);
        prlRoot.setBackgroundColor(download_bg_color);
        Glide.with(getContext()).asBitmap().load(R.drawable.process_bar).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                clipDrawable = new ClipDrawable(bitmapDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                viewProcess.setBackground(clipDrawable);
            }
        });
        SkinManager.loadGifToIv(processHead, ivHoney, R.drawable.process_head);
        int white = getResources().getColor(R.color.white);
        tvProgress.setTextColor(white);
        gradientDrawable.setColor(getResources().getColor(R.color.progressBgColor));
        flProgress.setBackground(gradientDrawable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs on any view teardown, including the downloader's dismiss() calls. The listener
        // set there cancels the download for that URL.
        mListener.onDownloadDialogDismiss();
    }

    /**
     * Called after a failed download so the user still has a way out; a click finishes the host
     * activity.
     */
    public void showExitIcon() {
        ivExit.setVisibility(View.VISIBLE);
        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    public void setOnDownloadDismissListener(OnDownloadDialogDismissListener mListener) {
        this.mListener = mListener;
    }

    public interface OnDownloadDialogDismissListener {
        void onDownloadDialogDismiss();
    }
}
