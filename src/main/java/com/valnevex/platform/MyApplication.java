package com.valnevex.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.tencent.mmkv.MMKV;
import com.valnevex.platform.data.DaggerDataRepositoryComponent;
import com.valnevex.platform.data.DataRepositoryComponent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The application: holds the data repository component, the video cache proxy, the open
 * activities keyed by their simple class name, and the signed-in user's skin, school and role.
 */
public class MyApplication extends Application {
    public static MyApplication application;
    private static final Map<String, Activity> activityStack = new LinkedHashMap<>();

    private DataRepositoryComponent mDataRepositoryComponent;
    private HttpProxyCacheServer proxy;
    private String skinRes;
    private int schoolId;
    private boolean isTeacher;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        MMKV.initialize(this);
        mDataRepositoryComponent = DaggerDataRepositoryComponent.builder().build();
    }

    public static MyApplication getContext() {
        return application;
    }

    public DataRepositoryComponent getDataRespositoryComponent() {
        return mDataRepositoryComponent;
    }

    /**
     * One cache proxy per process, made on first use.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    /**
     * A tag already present is replaced by the newer activity.
     */
    public static void addActivityToStack(String tag, Activity activity) {
        activityStack.put(tag, activity);
    }

    public static void cleanActivity(String tag) {
        activityStack.remove(tag);
    }

    /**
     * Finishes the open activity with this tag, if any.
     */
    public static void finishActivity(String tag) {
        Activity activity = activityStack.remove(tag);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public String getSkinRes() {
        return skinRes;
    }

    public void setSkinRes(String skinRes) {
        this.skinRes = skinRes;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }
}
