/*
 * Abstract base for fragments that run Rx requests, with an optional ProgressDialog, and that
 * apply a skin on each resume. addObservable shows the dialog before subscribing and dismisses it
 * on a result or an error. Both add methods share one lazily created CompositeDisposable, which
 * onDestroyView clears and onDestroy drops. Subclasses supply onChangeSkin and onResetSkin.
 */
package com.valnevex.platform.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.SPHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseFragment extends Fragment {
    private CompositeDisposable mCompositeDisposable;
    /**
     * Recreated on every onCreateView and bound to the current activity; may be null before the
     * first view exists, which showLoadingDialog handles.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        initProgress();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called with an empty type string on every resume; subclasses decide what that means.
        onChangeSkin("");
    }

    /**
     * 换肤
     *
     * @param type 皮肤类型
     */
    protected abstract void onChangeSkin(String type);

    /**
     * 重置皮肤
     */
    protected abstract void onResetSkin();

    public void initProgress() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void onError(String msg, int code) {
        // Only code 0 shows the re-login toast; msg is never displayed and other codes do nothing.
        if (code == 0) {
            Toast.makeText(getContext(), getString(R.string.login_again), Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoadingDialog(String msg) {
        if (progressDialog == null)
            initProgress();

        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void showLoadingDialog() {
        // Fixed loading text, not taken from string resources.
        showLoadingDialog("正在加载...");
    }

    public void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissed on pause so a pending request does not leave the dialog showing over another
        // screen.
        dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCompositeDisposable != null) {
            // clear, unlike dispose, keeps the container usable when a new view is created later.
            mCompositeDisposable.clear();
        }
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // Dropping the reference makes the next add call create a fresh container.
            mCompositeDisposable = null;
        }
    }

    public void skipMain() {
        // Wipes the LOGIN_INFO preferences before opening the main screen.
        SPHelper.clear(MyApplication.application, "LOGIN_INFO");
        startActivity(MainActivity.getStartIntent(getActivity()));
    }

    /**
     * A result is delivered only while the fragment is added, attached and has a view; an error
     * always calls onResult(null) after dismissing the dialog, even when there is no view.
     */
    public <T> void addObservable(Observable<T> observable, ResultListener<T> resultListener) {
        if (null == mCompositeDisposable) {
            mCompositeDisposable = new CompositeDisposable();
        }
        showLoadingDialog();
        mCompositeDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    dismissLoadingDialog();
                    if (isAdded() && !isDetached() && getView() != null) {
                        resultListener.onResult(t);
                    }
                }, throwable -> {
                    dismissLoadingDialog();
                    resultListener.onResult(null);
                }));
    }

    /**
     * Same as addObservable without the dialog; errors still reach the listener as null regardless
     * of fragment state.
     */
    public <T> void addObservableNoLoading(Observable<T> observable, ResultListener<T> resultListener) {
        if (null == mCompositeDisposable) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    if (isAdded() && !isDetached() && getView() != null) {
                        resultListener.onResult(t);
                    }
                }, throwable -> resultListener.onResult(null)));
    }

    /**
     * 解析成功code
     */
    public boolean isSuccess(String code) {
        // Exact, case-sensitive match on "Success"; a null code throws.
        return !code.isEmpty() && code.equals("Success");
    }
}
