/*
 * Hosts the vertical point-reading screen: it reads a lesson list and a starting position from the
 * launching intent, adds a VerticalStudyPointReadingFragment for them unless one is already in the
 * container, injects a PointReadingPresenter built around that fragment, and then configures the
 * speech-scoring engine and starts it on a background thread. The engine is cancelled in
 * onDestroy. Engine setup failures show a toast and close the activity.
 */
package com.valnevex.platform.ui.english_point_reading_study.vertical_screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.setting.EngineSetting;
import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.ui.english_point_reading.PointReadingModule;
import com.valnevex.platform.ui.english_point_reading.PointReadingPresenter;
import com.valnevex.platform.utils.AtyModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 竖屏点读学习
 *
 */
public class VerticalStudyPointReadingActivity extends BaseActivity {

    private static final String CLASS_POS = "CLASS_POS";

    private static final String LESSON_LIST = "LESSON_LIST";

    /**
     * Set by DaggerVerticalStudyPointReadingComponent during onCreate and null until then.
     */
    @Inject
    PointReadingPresenter mPointReadingPresenter;

    /**
     * Shared between initSetting, which creates and configures it, and the background thread in
     * initKouYuEngine, which passes it to the engine, so initSetting must run first.
     */
    private EngineSetting setting;

    /**
     * The list is cast to ArrayList for the bundle, so callers must pass an ArrayList or a
     * subclass; any other List implementation throws ClassCastException here. A missing position
     * reads back as 0 in onCreate.
     */
    public static Intent getStartIntent(Context context, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonListBeans, int pos) {
        Intent intent = new Intent(context, VerticalStudyPointReadingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(LESSON_LIST, (ArrayList<? extends Parcelable>) lessonListBeans);
        // The list travels inside a nested bundle under the key Bundle, which onCreate reads back
        // with getBundleExtra.
        intent.putExtra("Bundle", bundle);
        intent.putExtra(CLASS_POS, pos);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_reading);
        ButterKnife.bind(this);
        Bundle b = getIntent().getBundleExtra("Bundle");
        ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonInfoList = b.getParcelableArrayList(LESSON_LIST);
        int pointPosition = getIntent().getIntExtra(CLASS_POS, 0);

        // After a configuration change the fragment manager restores the fragment itself, so it is
        // looked up first to avoid adding a second copy; only when none exists is a new one
        // created from the intent extras.
        VerticalStudyPointReadingFragment englishStudyPointReadingFragment = (VerticalStudyPointReadingFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);

        if (englishStudyPointReadingFragment == null) {
            englishStudyPointReadingFragment = VerticalStudyPointReadingFragment.newInstance(lessonInfoList, pointPosition);
            getSupportFragmentManager().beginTransaction().add(R.id.frag_container, englishStudyPointReadingFragment, "VerticalStudyPointReadingFragment").commit();
        }
        // Injection has to follow the fragment lookup because PointReadingModule is constructed
        // with that exact fragment instance.
        DaggerVerticalStudyPointReadingComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .pointReadingModule(new PointReadingModule(englishStudyPointReadingFragment))
                .build().inject(this);

        // initSetting must come before initKouYuEngine, since the engine thread reads setting.
        initSetting();
        initKouYuEngine();

    }

    private void initSetting() {
        setting = EngineSetting.getInstance(this);
        setting.setLogLevel(Log.DEBUG);
        //录音
        setting.setVADEnabled(true).setSDKLogEnabled(true).setUseOnlineProvision(true).setNeedUpdateOnlineProvision(true).setConnectTimeout(1000 * 6).setServerTimeout(3000);
        setting.setOnInitEngineListener(new OnInitEngineListener() {
            @Override
            public void onStartInitEngine() {

            }

            @Override
            public void onInitEngineSuccess() {
            }



            @Override
            public void onInitEngineFailed(String s) {
                // Init failure is reported and the activity is closed rather than left running
                // without scoring.
                Toast.makeText(VerticalStudyPointReadingActivity.this, "初始化引擎失败,打分功能不能使用", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void initKouYuEngine() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String appKey = Constant.APP_KEY;
                String secretKey = Constant.SECRET_KEY;
                try {
                    setting.setServerTimeout(10);
                    // Runs off the main thread; any exception thrown while setting up the engine
                    // is caught below.
                    SkEgnManager.getInstance(VerticalStudyPointReadingActivity.this).initCloudEngine(appKey, secretKey, "", setting);
                } catch (Exception e) {
                    // Toast needs a Looper, so report the failure on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(VerticalStudyPointReadingActivity.this, "口语打分引擎出错，无法录音", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            }
        }).start();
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
        // Calls cancel on the engine instance when the screen is destroyed, matching the
        // initCloudEngine call made in onCreate.
        SkEgnManager.getInstance(this).cancel();
    }

}
