/*
 * Hosts StudyAIFragment for a lesson list, injects the presenter bound to that fragment, then
 * configures the spoken-language scoring engine and starts it on a background thread. The lesson
 * list, class position and video time come from the intent built by getStartIntent. If engine
 * start-up fails or throws, the activity shows a toast and finishes.
 */
package com.valnevex.platform.ui.study_ai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.setting.EngineSetting;
import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.utils.AtyModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StudyAIActivity extends BaseActivity {
    /**
     * The lesson list travels inside a nested Bundle stored under "Bundle", while the two ints are
     * put straight on the intent; onCreate reads them back the same way.
     */
    private static final String LESSON_LIST = "LESSON_LIST";
    private static final String CLASS_POS = "CLASS_POS";
    private static final String VIDEO_TIME = "VIDEO_TIME";

    @Inject
    StudyAIPresenter mStudyAIPresenter;

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList of Parcelable items. The
     * video time is stored under the VIDEO_TIME key.
     */
    public static Intent getStartIntent(Context context, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList, int classPos
            , int videoTime) {
        Intent intent = new Intent(context, StudyAIActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(LESSON_LIST, (ArrayList<? extends Parcelable>) lessonList);
        intent.putExtra("Bundle", bundle);
        intent.putExtra(CLASS_POS, classPos);
        intent.putExtra(VIDEO_TIME, videoTime);
        return intent;
    }

    private EngineSetting setting;
    private String TAG = "AILiveClassActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_ai);
        // The Bundle extra is required: without it bundle is null and the next line throws, so the
        // activity must be started with getStartIntent.
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList = bundle.getParcelableArrayList(LESSON_LIST);
        // Both ints fall back to 0 when absent.
        int classPos = getIntent().getIntExtra(CLASS_POS, 0);
        int videoTime = getIntent().getIntExtra(VIDEO_TIME, 0);
        // After recreation the fragment manager restores the fragment, so it is reused rather than
        // a second one being added.
        StudyAIFragment studyAIFragment = (StudyAIFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (studyAIFragment == null) {
            studyAIFragment = StudyAIFragment.newInstance(lessonList, classPos, videoTime);
            getSupportFragmentManager().beginTransaction().add(R.id.frag_container, studyAIFragment, "StudyAIFragment").commit();
        }
        // The module receives the fragment as the contract view, so injection must follow the
        // lookup above to bind the presenter to the instance actually on screen.
        DaggerStudyAIComponent.builder().dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .studyAIModule(new StudyAIModule(studyAIFragment)).build().inject(this);
        // initSetting runs first and synchronously, because the worker thread started by
        // initKouYuEngine reads setting.
        initSetting();
        initKouYuEngine();
    }

    private void initSetting() {
        setting = EngineSetting.getInstance(this);
        setting.setLogLevel(Log.DEBUG);

        // The 3000 server timeout set here is replaced with 10 in initKouYuEngine before the
        // engine is started.
        setting.setVADEnabled(true)
                .setSDKLogEnabled(true)
                .setUseOnlineProvision(true)
                .setNeedUpdateOnlineProvision(true)
                /**
                 分别设置初始化引擎连接超时时间与服务时间
                 */
                .setConnectTimeout(6000).setServerTimeout(3000);
        /**
         初始化引擎监听
         */
        setting.setOnInitEngineListener(new OnInitEngineListener() {
            @Override
            public void onStartInitEngine() {
                Log.d(TAG, "onStartInitEngine: --->");
            }

            @Override
            public void onInitEngineSuccess() {
                Log.d(TAG, "onInitEngineSuccess: --->");
            }

            @Override
            public void onInitEngineFailed(String message) {
                // Scoring cannot work without the engine, so the screen closes instead of staying
                // without grading.
                Toast.makeText(StudyAIActivity.this, "初始化引擎失败,打分功能不能使用", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    private void initKouYuEngine() {
        // Engine start-up runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String appKey = Constant.APP_KEY;
                String secretKey = Constant.SECRET_KEY;
                try {
                    // Overrides the server timeout from initSetting just before start-up.
                    setting.setServerTimeout(10);
                    SkEgnManager.getInstance(StudyAIActivity.this).initCloudEngine(appKey, secretKey
                            , "", setting);
                } catch (Exception e) {
                    // Toast needs the main thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(StudyAIActivity.this, "口语打分引擎出错，无法录音", Toast.LENGTH_SHORT).show();
                            // The screen closes because recording is impossible without the
                            // engine.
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
        // Cancels engine work through the same SkEgnManager used for start-up.
        SkEgnManager.getInstance(this).cancel();
    }
}
