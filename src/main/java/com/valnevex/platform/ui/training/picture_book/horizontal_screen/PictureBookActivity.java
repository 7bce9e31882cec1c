/*
 * Hosts the picture book screen. It reads the details bean from the intent, adds or reuses a
 * PictureBookFragment, injects a presenter bound to that fragment, and starts the speech scoring
 * engine on a background thread. Public static lists and maps hold per-session state for other
 * classes. A broadcast with action com.big.close.activity finishes the activity, and so does a
 * failed engine start. Teardown stops recording for type 3, cancels the engine and stops any
 * playing sound.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen;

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
import com.valnevex.platform.bean.picture_book.PictureBookDetailsBean;
import com.valnevex.platform.ui.training.picture_book.everyday_read.PictureBookRecordFragment;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.AudioRecorderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PictureBookActivity extends BaseActivity {

    private PictureBookFragment mPictureBookFragment;

    @Inject
    PictureBookPresenter mPictureBookPresenter;

    /**
     * These lists are static, so they outlive the activity instance; onDestroy clears them so the
     * next session starts empty.
     */
    public static List<Integer> listPosition = new ArrayList<>();
    public static List<String> listAudio = new ArrayList<>();

    public static HashMap<Integer, Integer> starCountTotal;
    public static HashMap<Integer, Integer> speakCount;

    private EngineSetting setting;
    String TAG = "PictureBookActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_book);
        // The static maps get fresh instances on each creation rather than being cleared, so
        // counts from an earlier session are dropped.
        starCountTotal = new HashMap<>();
        speakCount = new HashMap<>();
        PictureBookDetailsBean pictureBookDetailsBean = (PictureBookDetailsBean) getIntent().getSerializableExtra("key_bean");
        PictureBookDetailsBean.LessonInfoBean.LessonsBean selectedChapter = null;
        // The intent must carry a PictureBookDetailsBean under key_bean; the loop keeps the first
        // lesson whose isCheck() is true and ignores any later checked ones.
        for (PictureBookDetailsBean.LessonInfoBean.LessonsBean lessonsBean : pictureBookDetailsBean.getLessonInfo().getLessons()) {
            if (lessonsBean.isCheck()) {
                selectedChapter = lessonsBean;
                break;
            }
        }
        // After recreation the FragmentManager restores the fragment in frag_container, so a new
        // one is added only when none is found, avoiding two copies.
        mPictureBookFragment = (PictureBookFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (mPictureBookFragment == null) {
            mPictureBookFragment = PictureBookFragment.newInstance(pictureBookDetailsBean);
            ActivityUtils.addToActivity(mPictureBookFragment, getSupportFragmentManager(), R.id.frag_container);
        }
        // This runs after the fragment is settled because PictureBookModule wraps it;
        // mPictureBookPresenter stays null until inject returns.
        DaggerPictureBookComponent
                .builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .pictureBookModule(new PictureBookModule(mPictureBookFragment))
                .build()
                .inject(PictureBookActivity.this);
        selectedChapter.getMode();

        // initSetting must run first because the engine thread reads the setting field, which is
        // null until initSetting assigns it.
        initSetting();
        initKouYuEngine();

        // The receiver is kept in a field so onDestroy can unregister it.
        closeReceiver = new CloseActivityReceiver();
        IntentFilter filter = new IntentFilter("com.big.close.activity");
        registerReceiver(closeReceiver, filter);
    }

    private CloseActivityReceiver closeReceiver;

    public class CloseActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PictureBookActivity.this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared recorder is touched only for type 3. An active or paused recording is stopped
        // before the reset; otherwise it is only reset.
        if (PictureBookRecordFragment.PICTURE_BOOK_TYPE == 3) {
            if (AudioRecorderUtil.getInstance().isRecording() || AudioRecorderUtil.getInstance().isPaused()) {
                AudioRecorderUtil.getInstance().stopRecording();
                AudioRecorderUtil.getInstance().reset();
            } else {
                AudioRecorderUtil.getInstance().reset();
            }
        }
        // 结束引擎并关闭。
        SkEgnManager.getInstance(this).cancel();
        listPosition.clear();
        listAudio.clear();
        if (SoundManager.getInstance().isPlaying()) {
            SoundManager.getInstance().stopSoundWithCompletion();
        }
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
        }
    }

    @Override
    protected void onStop() {
        // Sound is stopped before super.onStop so playback does not go on after the screen stops;
        // onDestroy repeats the same check.
        if (SoundManager.getInstance().isPlaying()) {
            SoundManager.getInstance().stopSoundWithCompletion();
        }
        super.onStop();
    }

    // 引擎初始化
    private void initSetting() {
        // 引擎设置
        setting = EngineSetting.getInstance(this);
        // The chained setters return the setting, so every option applies to the one EngineSetting
        // instance.
        setting.setLogLevel(Log.DEBUG);
        setting.setVADEnabled(true) // 设置VAD开关
                .setSDKLogEnabled(true) // 设置Log开关
                .setUseOnlineProvision(true) // 设置是否使用在线授权管理机制
                .setNeedUpdateOnlineProvision(true) // 设置是否查询在线授权信息更新
                .setConnectTimeout(6000).setServerTimeout(3000);

        setting.setOnInitEngineListener(new OnInitEngineListener() {
            @Override
            public void onStartInitEngine() {// 开始初始化引擎
                Log.d(TAG, "onStartInitEngine: --->");

            }

            @Override
            public void onInitEngineSuccess() {// 初始化引擎成功回调
                Log.d(TAG, "onInitEngineSuccess: --->");

            }

            @Override
            public void onInitEngineFailed(String error) {// 初始化失败，如果初始化失败，则无法使用打分功能；
                Toast.makeText(PictureBookActivity.this, "初始化引擎失败,打分功能不能使用", Toast.LENGTH_SHORT).show();

                // After the toast the screen closes rather than staying open without scoring.
                finish();
            }
        });
    }

    // 在线引擎初始化
    private void initKouYuEngine() {
        // The engine starts off the main thread; the thread is not kept, so nothing here can join
        // or stop it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String kouyuAppKey = Constant.APP_KEY;
                String kouyuSecretKey = Constant.SECRET_KEY;

                // Any exception from this block, including one from initCloudEngine, ends the
                // screen through the UI-thread runnable below.
                try {
                    // This overrides the 3000 set in initSetting, before initCloudEngine receives
                    // the setting.
                    setting.setServerTimeout(10);
                    SkEgnManager.getInstance(PictureBookActivity.this).initCloudEngine(kouyuAppKey, kouyuSecretKey, "", setting);
                } catch (Exception e) {
                    // Toast must be shown on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PictureBookActivity.this, "口语打分引擎出错，无法录音", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            }
        }).start();
    }

}
