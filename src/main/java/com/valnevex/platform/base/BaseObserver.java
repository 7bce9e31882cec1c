/*
 * Base Rx observer that ties a request to a BaseView: onNext and every terminal callback dismiss
 * the view's loading dialog, and onError turns failures into user messages. HTTP errors are sorted
 * by status code, with 401 sending the user to the main screen and wiping stored MMKV data and
 * notification state, while socket timeouts get their own toast. Subclasses that override onNext
 * keep the dialog dismissal only by calling super.
 */
package com.valnevex.platform.base;

import android.util.Log;
import android.widget.Toast;

import com.tencent.mmkv.MMKV;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.utils.NetworkUtil;
import com.valnevex.platform.utils.RedDotManager;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {

    //对应HTTP的状态码
    private static final int UNAUTHORIZED = 401;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int UNPROCESSABLE_ENTITY = 422;
    /**
     * Not null-checked; every callback below dereferences it.
     */
    private BaseView mView;

    public BaseObserver(BaseView view) {
        mView = view;
    }

    /**
     * Holds the code stored in each ResponseThrowable built for an HttpException.
     */
    class ERROR {
        //网络错误
        public static final int HTTP_ERROR = 1003;

    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // With no connection a toast is shown and onComplete is called directly, which dismisses
        // the dialog; the subscription itself is left running.
        if (!NetworkUtil.isNetworkConnected(MyApplication.application)) {
            Toast.makeText(MyApplication.application, "当前网络不可用，请检查网络情况", Toast.LENGTH_SHORT).show();
            onComplete();
        }
    }

    @Override
    public void onNext(@NonNull T t) {
        mView.dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        mView.dismissLoadingDialog();
        Log.d("TAG", "请求出错了： " + "onError: --->" + e.getMessage());
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ResponseThrowable responseThrowable = new ResponseThrowable(e, ERROR.HTTP_ERROR);
            // Status codes other than the five listed produce no toast and no message.
            switch (httpException.code()) {
                case UNPROCESSABLE_ENTITY: {
                    responseThrowable.message = "Validation_Error";
                    Toast.makeText(MyApplication.application, responseThrowable.message, Toast.LENGTH_SHORT).show();
                    break;
                }
                case INTERNAL_SERVER_ERROR:
                case REQUEST_TIMEOUT:
                case SERVICE_UNAVAILABLE:
                    responseThrowable.message = "网络错误";    //均视为网络错误
                    Toast.makeText(MyApplication.application, responseThrowable.message, Toast.LENGTH_SHORT).show();
                    break;
                case UNAUTHORIZED: {
                    //未授权，清除登录信息并返回主页
                    mView.skipMain();
                    // Code 0 is what BaseFragment's onError turns into the re-login toast; the
                    // message is still null here because this branch never sets it.
                    mView.onError(responseThrowable.message, 0);
                    MMKV.defaultMMKV().clearAll();
                    RedDotManager.clearNotificationToSP();
                    break;
                }
            }
        } else if (e instanceof SocketTimeoutException) {
            // Any other exception type is only logged above.
            Toast.makeText(MyApplication.application, "网络连接超时,请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
        mView.dismissLoadingDialog();
    }

    /**
     * The public message field is separate from Throwable's own message and stays null unless a
     * case sets it.
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
