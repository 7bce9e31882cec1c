package com.valnevex.platform.camera;

/**
 * 为了更好的管理生命周期，这个是生命周期接口
 * <p>
 * 主要是onResume 和 onPause 方法的监听
 */

public interface LifeCycleObserver {

    /**
     * Called when the host's configuration changes, apart from the resume and pause callbacks.
     */
    void onConfigurationChanged();

    void onResume();

    void onPause();

    void onDestroy();
}
