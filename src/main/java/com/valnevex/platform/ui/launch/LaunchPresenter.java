/*
 * Drives the launch screen's timeout. subscribe posts a message to a Handler tied to the
 * constructing thread's looper, and when that message arrives, launch asks the view to skip to the
 * main screen. unsubscribe clears disposables and cancels pending messages.
 */
package com.valnevex.platform.ui.launch;

import android.os.Handler;
import android.os.Message;

import com.valnevex.platform.data.DataRepository;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Presenter responsible for the launch flow.
 */

public class LaunchPresenter implements LaunchContract.Presenter {
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            launch();
        }
    };

    private final DataRepository mDataRepository;

    private final CompositeDisposable mCompositeDisposable;

    private final LaunchContract.View mLaunchView;


    @Inject
    public LaunchPresenter(DataRepository dataRepository, LaunchContract.View launchView) {
        mDataRepository = dataRepository;
        mLaunchView = launchView;
        mCompositeDisposable = new CompositeDisposable();
        // Registers itself with the view during construction, so the view holds this presenter as
        // soon as injection finishes.
        mLaunchView.setPresenter(this);
    }


    @Override
    public void subscribe() {
        Message message = Message.obtain();
        message.what = 1000;
        // Example: if this is called from onResume, skipMain runs about 4000 ms later unless the
        // animation end got there first. Each call queues one more message.
        mHandler.sendMessageDelayed(message, 4000);
    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
        mHandler.removeMessages(1000);
        mHandler = null;
    }

    @Override
    public void launch() {
        mLaunchView.skipMain();
    }

}
