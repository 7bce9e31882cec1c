/*
 * Hosts the portrait picture-book screen. It reads the book resource, title, activity id, level
 * and speaking-type extras from the launching Intent, attaches one VerticalPictureBookFragment,
 * injects the presenter through the Dagger component, and starts the speech-scoring engine on a
 * background thread. Static lists and maps hold per-session data that other classes can reach:
 * onCreate replaces the two maps and onDestroy clears the two lists. A broadcast with the close
 * action, an engine init failure or an init exception each finish the activity.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.baselibrary.util.SoundManager;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.setting.EngineSetting;
import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class VerticalPictureBookActivity extends BaseActivity {
    String TAG = "PictureBookActivity";
    @Inject
    VerticalPictureBookPresenter mPictureBookPresenter;
    private VerticalPictureBookFragment mPictureBookFragment;
    private EngineSetting setting;
    private CloseActivityReceiver closeReceiver;

    /**
     * Static and shared by every instance; they are emptied in onDestroy, not recreated in
     * onCreate.
     */
    public static List<Integer> listPosition = new ArrayList<>();
    public static List<String> listAudio = new ArrayList<>();
    public static HashMap<Integer,Integer> starCountTotal;
    public static HashMap<Integer,Integer> speakCount;//跟读

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_book);
        // Both maps are replaced on every creation, so counts from an earlier session do not carry
        // over.
        starCountTotal = new HashMap<>();
        speakCount = new HashMap<>();
        String currentPictureBookRes = getIntent().getStringExtra("currentPictureBookRes");
        String currentPictureTitle = getIntent().getStringExtra("currentPictureTitle");
        // Missing int extras default to 0; missing string extras come back null.
        int currentPictureActivityId = getIntent().getIntExtra("currentPictureActivityId", 0);
        int isHighLevel = getIntent().getIntExtra("is_high_level", 0);
        int currentPictureTypeOpenSpeaking = getIntent().getIntExtra("currentPictureTypeOpenSpeaking", 0);

        // After a recreation the fragment manager has already restored the fragment, so it is
        // reused instead of adding a second one into the same container.
        mPictureBookFragment = (VerticalPictureBookFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (mPictureBookFragment == null) {
            mPictureBookFragment = VerticalPictureBookFragment.newInstance(currentPictureBookRes,
                    currentPictureActivityId, currentPictureTitle, isHighLevel, currentPictureTypeOpenSpeaking);
            ActivityUtils.addToActivity(mPictureBookFragment,
                    getSupportFragmentManager(), R.id.frag_container);
        }
        // Must run after the fragment is resolved, because the module is built around that
        // fragment and the presenter injected here is made from the module.
        DaggerVerticalPictureBookComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .verticalPictureBookModule(new VerticalPictureBookModule(mPictureBookFragment))
                .build().inject(this);
        // initSetting must come before initKouYuEngine, since the engine is initialised with the
        // setting object configured here.
        initSetting();//控制口语引擎
        initKouYuEngine();
        //注册CloseActivityReceiver
        closeReceiver = new CloseActivityReceiver();
        IntentFilter it = new IntentFilter("com.big.close.activity");
        registerReceiver(closeReceiver, it);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(VerticalPictureBookActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any scoring session on the engine singleton before the static lists and playback
        // are reset.
        SkEgnManager.getInstance(this).cancel();
        listPosition.clear();
        listAudio.clear();

        if (SoundManager.getInstance().isPlaying()) {
            SoundManager.getInstance().stopSoundWithCompletion();
        }

        // Unregistering pairs with the registerReceiver call in onCreate; without it the receiver
        // would outlive the activity.
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
        }

    }

    private void initSetting() {
        setting = EngineSetting.getInstance(this); //获取EngineSetting对象
        setting.setLogLevel(Log.DEBUG); //设置LogLevel

        // Each setter returns the setting, so the calls chain on the same object.
        setting.setVADEnabled(true)
                .setSDKLogEnabled(true)
                .setUseOnlineProvision(true)
                .setNeedUpdateOnlineProvision(true)
                .setConnectTimeout(6000)
                .setServerTimeout(3000);

        //设置引擎初始化Listener OnInitEngineListener
        setting.setOnInitEngineListener(new OnInitEngineListener() {
            @Override
            public void onStartInitEngine() {
                Log.d(TAG, "onStartInitEngine: --->");
            }
            @Override
            public void onInitEngineSuccess() {
                Log.d(TAG, "onInitEngineSuccess: --->");
            }

            // Closes the screen because scoring cannot work without the engine; msg itself is not
            // shown.
            @Override
            public void onInitEngineFailed(String msg) {
                Toast.makeText(VerticalPictureBookActivity.this, "初始化引擎失败,打分功能不能使用", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Runs initCloudEngine off the main thread so the engine setup does not block the UI. Any
     * exception is caught on that thread and handed to runOnUiThread, because a Toast must be
     * shown on the main thread, after which the activity finishes.
     */
    private void initKouYuEngine() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String appKey = Constant.APP_KEY;
                String secretKey = Constant.SECRET_KEY;
                String usrid = "";
                try {
                    setting.setServerTimeout(10);
                    //获取SkEgnManager单例对象
                    SkEgnManager.getInstance(VerticalPictureBookActivity.this)//传入this
                            //调用.initCloudEngine（...）初始化引擎
                            .initCloudEngine(appKey, secretKey, usrid, setting);

                } catch (Exception e) {
                    // Toast 只能在主线程显示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(VerticalPictureBookActivity.this, "口语打分引擎出错，无法录音", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }

            }
        });
        thread.start();
    }

    /**
     * Inner, non-static receiver, so it can call finish() on the enclosing activity when the close
     * broadcast arrives.
     */
    public class CloseActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
