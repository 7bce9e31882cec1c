/*
 * Common base for the app's activities. Before super.onCreate it applies an API 26 orientation
 * workaround, registers the activity in the application's stack, forces immersive fullscreen and
 * ends the process if a debugger is attached. The chosen language is applied earlier still, in
 * attachBaseContext. Rx work started through addObservableNoLoading is kept in one
 * CompositeDisposable that onDestroy disposes, together with removing the activity from the stack.
 */
package com.valnevex.platform.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.utils.LogUtils;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.language_utils.LanguageUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created lazily on the first addObservableNoLoading call; stays null for activities that
     * never subscribe.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // API 26 rejects a fixed orientation for translucent or floating activities, so the
        // orientation in the activity's info is cleared first; the log records whether the
        // reflection succeeded.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            Log.i("TAG", "onCreate:--->" + "fixOrientation when Oreo, result = " + fixOrientation());
        }
        addActivityToStack(); //初始化时添加到Activity栈
        final View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏导航栏
                | View.SYSTEM_UI_FLAG_FULLSCREEN //隐藏状态栏
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Re-applies the flags whenever the reported visibility has the fullscreen bit cleared,
        // i.e. the status bar has come back.
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.setSystemUiVisibility(uiOptions);
            }
        });

        //隐藏导航栏
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().setAttributes(lp);
        // Runs before super.onCreate, so with a debugger attached the process ends before any
        // saved state or content is restored.
        detectedDynamicDebug();
        super.onCreate(savedInstanceState);
        LogUtils.e(getClass().getSimpleName());
    }

    /**
     * 8.0系统bug
     * Only fullscreen activities can request orientation
     */
    private boolean fixOrientation() {
        // Writes -1 (SCREEN_ORIENTATION_UNSPECIFIED) into the hidden mActivityInfo field; returns
        // false and prints the trace if the field is missing or not accessible.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the hidden Window styleable through reflection and passes the themed attributes to the
     * hidden static ActivityInfo.isTranslucentOrFloating; any reflection failure yields false, and
     * the TypedArray is recycled even if the call throws.
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                result = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * On API 26 with a translucent or floating theme the request is dropped without error,
     * matching the workaround applied in onCreate.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            Log.i("TAG", "---> avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Unlike the set in onCreate, this one also includes LAYOUT_STABLE, and it is re-applied
        // on every focus change, gained or lost.
        int iUFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        getWindow().getDecorView().setSystemUiVisibility(iUFlag);
    }

    private String getActivityTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * 添加Activity
     */
    private void addActivityToStack() {
        MyApplication.addActivityToStack(getActivityTag(), this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language code comes from the CONFIG_INFO preferences under LANGUAGE, defaulting to
        // zh, and wraps the context before super so resources load in that locale.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, (String) SPHelper.get(newBase, "CONFIG_INFO", "LANGUAGE", "zh")));
    }

    //检测到动态调试
    public void detectedDynamicDebug() {
        // Ends the process outright; System.exit is reached only if killProcess has not already
        // stopped it.
        if (Debug.isDebuggerConnected()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 解析成功code
     */
    public boolean isSuccess(String code) {
        // True only for exactly "Success", case-sensitive; a null code throws because isEmpty is
        // called first.
        return !code.isEmpty() && code.equals("Success");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry under the same simple class name that addActivityToStack used.
        MyApplication.cleanActivity(getActivityTag());
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread; an error is reported as
     * onResult(null), so callers must treat null as failure, and nothing is delivered once the
     * activity is finishing or destroyed.
     */
    public <T> void addObservableNoLoading(Observable<T> observable, ResultListener<T> resultListener) {
        if (null == mCompositeDisposable) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    if (!isFinishing() && !isDestroyed()) {
                        resultListener.onResult(t);
                    }
                }, throwable -> {
                    if (!isFinishing() && !isDestroyed()) {
                        resultListener.onResult(null);
                    }
                }));
    }
}
