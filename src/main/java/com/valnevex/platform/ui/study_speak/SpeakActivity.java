/*
 * Hosts the speaking-practice screen. It unpacks the lesson list and the selected position from
 * its Intent, makes sure a SpeakFragment is in the container, injects a SpeakPresenter whose view
 * is that fragment, and prepares the scoring engine. Engine setup runs in order: the EngineSetting
 * is configured on the main thread, then the cloud engine is initialised on a background thread,
 * and a failure in either closes the activity. Lifecycle callbacks forward resume and pause to
 * AtyModule and cancel any running evaluation on destroy.
 */
package com.valnevex.platform.ui.study_speak;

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

public class SpeakActivity extends BaseActivity {

    String TAG = "SpeakActivity";
    @Inject
    SpeakPresenter mPresenter;
    private EngineSetting setting;
    private static final int REQUEST_CODE = 1001;

    private static final String CLASS_POS = "ClassPos";

    /**
     * Packs the lessons into a nested Bundle under "Bundle" and the position as a separate extra.
     * onCreate reads them back under the same keys, so both sides must change together. The list
     * must be an ArrayList for the cast to succeed.
     */
    public static Intent getStartIntent(
            Context ctx, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList, int classPos) {

        Intent intent = new Intent(ctx, SpeakActivity.class);
        Bundle classList = new Bundle();
        classList.putParcelableArrayList("Lesson_List", (ArrayList<? extends Parcelable>) lessonList);
        intent.putExtra("Bundle", classList);
        intent.putExtra(CLASS_POS, classPos);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak_s);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("Bundle");
        List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonBeans = bundle.getParcelableArrayList("Lesson_List");
        // A missing position falls back to 0.
        int classPos = intent.getIntExtra(CLASS_POS, 0);

        // After a configuration change the fragment manager restores the earlier SpeakFragment, so
        // a new one is created and added only when none is found; this keeps two fragments out of
        // the container.
        SpeakFragment speakFragment = (SpeakFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);

        if (speakFragment == null) {
            speakFragment = SpeakFragment.newInstance(lessonBeans, classPos);
            getSupportFragmentManager().beginTransaction().add(R.id.frag_container, speakFragment, "SpeakFragment").commit();
        }

        // Injection comes after the fragment lookup because the module is built from the fragment
        // that becomes the presenter's view.
        DaggerSpeakComponent.builder().dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .speakModule(new SpeakModule(speakFragment)).build().inject(this);

        // initSetting must run before initKouYuEngine, whose background thread reads the setting
        // field.
        initSetting();
        initKouYuEngine();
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
        //取消正在进行的评测
        SkEgnManager.getInstance(this).cancel();
    }

    /**
     * 配置参数
     */
    private void initSetting() {
        setting = EngineSetting.getInstance(this);
        // Turns on VAD, SDK logging and online provisioning with provision updates, and sets the
        // connect and server timeouts.
        setting.setVADEnabled(true)
                .setSDKLogEnabled(true)
                .setUseOnlineProvision(true)
                .setNeedUpdateOnlineProvision(true)
                .setConnectTimeout(6000)
                .setServerTimeout(3000);

        // A failed init shows a toast and closes the activity, because scoring cannot work without
        // the engine.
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
            public void onInitEngineFailed(String s) {
                Toast.makeText(SpeakActivity.this, "初始化引擎失败,打分功能不能使用", Toast.LENGTH_SHORT).show();
                SpeakActivity.this.finish();
            }
        });
    }

    /**
     * 口语打分引擎
     */
    private void initKouYuEngine() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                String appKey = Constant.APP_KEY;
                String secretKey = Constant.SECRET_KEY;

                try {
                    // This replaces the server timeout of 3000 from initSetting with 10 before the
                    // engine is initialised.
                    setting.setServerTimeout(10);
                    SkEgnManager manager = SkEgnManager.getInstance(SpeakActivity.this);
                    // Exceptions thrown by this call land in the catch below; init callbacks go to
                    // the listener attached in initSetting.
                    manager.initCloudEngine(appKey, secretKey, "", setting);

                } catch (Exception e) {
                    // Toasts need a Looper thread, so report the failure on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SpeakActivity.this,"口语打分引擎出错，无法录音",Toast.LENGTH_SHORT).show();
                            SpeakActivity.this.finish();
                        }
                    });
                }
            }
        }).start();
    }
}
