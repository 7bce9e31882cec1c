/*
 * Hosts the study point-reading screen. It unpacks a lesson list and class position from its
 * starting intent and attaches a StudyPointReadingFragment built from them. It then injects a
 * presenter tied to that fragment and starts the SkEgnManager cloud scoring engine on a background
 * thread. getStartIntent and onCreate must agree on the nested "Bundle" extra and the two keys
 * below. initSetting must run before initKouYuEngine, because the worker thread reads the shared
 * setting field. If engine initialization fails, the user is told and the activity closes.
 * onDestroy cancels the engine.
 */
package com.valnevex.platform.ui.english_point_reading_study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class StudyPointReadingActivity extends BaseActivity {

    /**
     * Extra keys written by getStartIntent and read back in onCreate.
     */
    private static final String LESSON_LIST = "LESSON_LIST";
    private static final String CLASS_POS = "CLASS_POS";

    @Inject
    PointReadingPresenter mPointReadingPresenter;

    /**
     * Filled by initSetting on the UI thread and later changed and used by the engine thread.
     */
    private EngineSetting setting;

    public static Intent getStartIntent(Context context, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList, int classPos) {
        Intent intent = new Intent(context, StudyPointReadingActivity.class);
        Bundle bundle = new Bundle();
        // The cast requires the caller's list to really be an ArrayList; any other List
        // implementation throws ClassCastException here.
        bundle.putParcelableArrayList(LESSON_LIST, (ArrayList) lessonList);
        intent.putExtra("Bundle", bundle);
        intent.putExtra(CLASS_POS, classPos);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_reading);
        ButterKnife.bind(this);
        // The nested bundle is read without a null check, so the activity must be started with an
        // intent from getStartIntent.
        Bundle bundle = this.getIntent().getBundleExtra("Bundle");

        List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList = bundle.getParcelableArrayList(LESSON_LIST);
        // Falls back to position 0 when the extra is absent.
        int classPos = getIntent().getIntExtra(CLASS_POS, 0);

        StudyPointReadingFragment pointReadingFragment = (StudyPointReadingFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frag_container);
        // After recreation the fragment manager restores the existing fragment, so a second one is
        // only added on first creation.
        if (pointReadingFragment == null) {
            // Create the fragment
            pointReadingFragment = StudyPointReadingFragment.newInstance(lessonList, classPos);
            getSupportFragmentManager().beginTransaction().add(R.id.frag_container, pointReadingFragment, "StudyAIFragment").commit();
        }
        // Injection runs after the fragment lookup because the module is built around that exact
        // fragment instance.
        DaggerStudyPointReadingComponent.builder().dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .pointReadingModule(new PointReadingModule(pointReadingFragment))
                .build().inject(this);
        initSetting();
        initKouYuEngine();
    }

    private void initSetting() {
        setting = EngineSetting.getInstance(this);
        setting.setLogLevel(Log.DEBUG);
        setting.setVADEnabled(true)
                .setSDKLogEnabled(true)
                .setUseOnlineProvision(true)
                .setNeedUpdateOnlineProvision(true)
                .setConnectTimeout(6000)
                .setServerTimeout(3000);
        // Only failure is acted on. It shows a toast and closes the screen, since scoring cannot
        // work without the engine.
        setting.setOnInitEngineListener(new OnInitEngineListener() {
            @Override
            public void onStartInitEngine() {

            }

            @Override
            public void onInitEngineSuccess() {

            }

            @Override
            public void onInitEngineFailed(String errorInfo) {
                Toast.makeText(StudyPointReadingActivity.this, "初始化引擎失败,打分功能不能使用", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void initKouYuEngine() {
        // Engine initialization runs off the UI thread. Any exception is reported through
        // runOnUiThread because the toast cannot be shown from this worker thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String apiKey = Constant.APP_KEY;
                String secretKey = Constant.SECRET_KEY;
                try {
                    // Replaces the server timeout of 3000 set in initSetting with 10 just before
                    // the engine is initialized.
                    setting.setServerTimeout(10);
                    SkEgnManager.getInstance(StudyPointReadingActivity.this).initCloudEngine(apiKey, secretKey, "", setting);
                } catch (Exception ex) {
                    // Toasts must be shown from the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(StudyPointReadingActivity.this, "口语打分引擎出错，无法录音", Toast.LENGTH_SHORT).show();
                        }
                    });
                    finish();
                }
            }
        });
        thread.start();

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
        // Stops any engine work still in progress when the screen is destroyed.
        SkEgnManager.getInstance(this).cancel();
    }
}
