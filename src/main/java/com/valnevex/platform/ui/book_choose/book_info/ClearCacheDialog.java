/*
 * Confirmation dialog that shows how much disk space a cache folder uses and deletes it when the
 * user agrees. The paths arrive through the fragment arguments: a main cache path and, optionally,
 * a dubbing cache path. onCreateDialog picks which folder to measure and writes its size into the
 * first tip from a background task. If neither folder exists, it switches to a no-cache message
 * with a single button. The size task is disposed in onDestroyView, and the confirm button deletes
 * the folders and reports the result with a toast.
 */
package com.valnevex.platform.ui.book_choose.book_info;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseDialogFragment;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ClearCacheDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Bundle keys shared by both newInstance methods and onCreateDialog.
     */
    public static String CACHE_PATH = "CachePath";
    public static String DUBBING_CACHE_PATH = "DubbingCachePath";

    ImageView ivClose;
    RTextView rtvSure;
    RTextView rtvCancel;
    TextView tvTip01;
    TextView tvTip02;
    /**
     * mCachePath starts empty and is replaced from the arguments. A missing key makes getString
     * return null, which is why the one-argument newInstance leaves mCurrDubbingBookCache null.
     */
    private String mCachePath = "", mCurrDubbingBookCache;
    private Disposable mSizeDisposable;

    public ClearCacheDialog() {
    }

    public static ClearCacheDialog newInstance(String cachePath, String path) {
        Bundle args = new Bundle();
        args.putString(CACHE_PATH, cachePath);
        args.putString(DUBBING_CACHE_PATH, path);
        ClearCacheDialog dialog = new ClearCacheDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Single-path variant. The dubbing key is absent, so only the main folder is checked and
     * deleted.
     */
    public static ClearCacheDialog newInstance(String cachePath) {
        Bundle args = new Bundle();
        args.putString(CACHE_PATH, cachePath);
        ClearCacheDialog dialog = new ClearCacheDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the view is given to an AlertDialog rather than
        // attached to a container.
        View view = getActivity().getLayoutInflater().inflate(R.layout.clear_cache_dialog, null);

        ivClose = view.findViewById(R.id.iv_close);
        rtvSure = view.findViewById(R.id.rtv_sure);
        rtvCancel = view.findViewById(R.id.rtv_cancel);
        tvTip01 = view.findViewById(R.id.tv_tip01);
        tvTip02 = view.findViewById(R.id.tv_tip02);
        if (getArguments() != null) {
            mCachePath = getArguments().getString(CACHE_PATH);  // 默认书籍资源缓存与配音资源缓存路径
            mCurrDubbingBookCache = getArguments().getString(DUBBING_CACHE_PATH);  // 默认书籍资源缓存与配音资源缓存路径
            Log.d("TAG", "获取此路径下的缓存: --->" + mCachePath);
            Log.d("TAG", "获取此路径下的缓存: --->" + mCurrDubbingBookCache);
        }
        // The main cache takes priority. The dubbing folder is measured only when the main one is
        // missing and a dubbing path was given. Main missing, dubbing present: its size is shown.
        // Main missing and no dubbing path, or the dubbing folder missing: the no-cache message is
        // shown.
        if (!FileUtil.isExist(mCachePath)) {
            if (!TextUtils.isEmpty(mCurrDubbingBookCache)) {
                if (!FileUtil.isExist(mCurrDubbingBookCache)) {
                    String tip01 = getString(R.string.no_cache);
                    tvTip01.setText(tip01);
                    // The no-cache state hides the second tip while keeping its space, removes the
                    // confirm button and relabels cancel with the confirm text. One button is
                    // left, and it only closes the dialog.
                    tvTip02.setVisibility(View.INVISIBLE);
                    rtvSure.setVisibility(View.GONE);
                    String str = getString(R.string.sure);
                    rtvCancel.setText(str);
                } else {
                    showCacheSize(mCurrDubbingBookCache, tvTip01);
                }
            } else {
                String tip01 = getString(R.string.no_cache);
                tvTip01.setText(tip01);
                tvTip02.setVisibility(View.INVISIBLE);
                rtvSure.setVisibility(View.GONE);
                String str = getString(R.string.sure);
                rtvCancel.setText(str);
            }
        } else {
            // When the main cache exists, only its size is shown, even if a dubbing folder also
            // exists; clearCache still deletes both.
            showCacheSize(mCachePath, tvTip01);
        }
        ivClose.setOnClickListener(this);
        rtvSure.setOnClickListener(this);
        rtvCancel.setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        AlertDialog dialog = builder.create();
        return dialog;
    }

    /**
     * 显示clear_cache_dialog  缓存占用多少 M 内存
     *
     * @param filePath
     */
    private void showCacheSize(String filePath, TextView tvTip01) {
        // The disposable is kept so onDestroyView can cancel a scan still running when the view
        // goes away. This stops the callback from writing into a destroyed text view.
        mSizeDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String memory = FileUtil.getMemorySize(filePath);
                emitter.onNext(memory);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                String str = getString(R.string.book_resource_memory_reaches);
                // The size text from FileUtil is appended as is to the localized prefix.
                tvTip01.setText(str + s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the tip keeps its layout text, and the error is only logged.
                Log.e("TAG", "获取缓存大小失败", throwable);
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mSizeDisposable != null) {
            mSizeDisposable.dispose();
            mSizeDisposable = null;
        }
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rtv_sure:
                clearCache();
                dismiss();
                break;
            case R.id.rtv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 清除缓存
     * <p>
     * mCachePath 获取对比在指定此路径下是否存在文件
     */
    private void clearCache() {
        // The main folder is deleted even if it was absent. The dubbing folder is deleted only
        // when a non-empty path was given.
        FileUtil.delete(mCachePath);
        if (!TextUtils.isEmpty(mCurrDubbingBookCache)) {
            FileUtil.delete(mCurrDubbingBookCache);
        }
        // Success is judged by the main folder alone; the dubbing folder's deletion is not
        // checked.
        if (!FileUtil.isExist(mCachePath)) {
            Toast.makeText(getContext(), "清除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "未清除成功", Toast.LENGTH_SHORT).show();
        }
        dismiss();
    }
}
