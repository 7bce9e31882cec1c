/*
 * Hosts the answering fragment, injects its presenter through Dagger and starts the spoken scoring
 * engine. onCreate first finds or adds the fragment. It then builds the component with that
 * fragment in the module and injects the presenter. Last, it fills EngineSetting and its init
 * callbacks before starting the engine on a background thread. An engine failure, whether reported
 * by callback or thrown, shows a toast and finishes the activity.
 */
package com.valnevex.platform.ui.training.picture_book.test.answering_question;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.setting.EngineSetting;
import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class AnsweringQuestionActivity extends BaseActivity {
    String TAG = "AnsweringQuestionActivity";
    @Inject
    AnsweringQuestionPresenter mAnsweringQuestionPresenter;
    private AnsweringQuestionFragment mAnsweringQuestionFragment;

    private EngineSetting setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answering_question);
        // After recreation the fragment manager restores the fragment, so it is looked up first
        // and only created and added when absent; this avoids a second copy in frag_container.
        mAnsweringQuestionFragment = (AnsweringQuestionFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);

        if (mAnsweringQuestionFragment == null) {
            mAnsweringQuestionFragment = AnsweringQuestionFragment.newInstance();
            ActivityUtils.addToActivity(mAnsweringQuestionFragment, getSupportFragmentManager(), R.id.frag_container);
        }

        // Runs after the fragment is known because AnsweringQuestionModule is built around it, so
        // the presenter works with the fragment actually on screen.
        DaggerAnsweringQuestionComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .answeringQuestionModule(new AnsweringQuestionModule(mAnsweringQuestionFragment))
                .build()
                //Inject方法
                .inject(this);

        initSetting();
        initKouYuEngine();

    }

    private void initSetting() {

        // setting must be filled here before initKouYuEngine reads it on the worker thread; here
        // the connect timeout is 6000 and the server timeout 3000.
        setting = EngineSetting.getInstance(this);
        setting.setVADEnabled(true)
                .setSDKLogEnabled(true)
                .setUseOnlineProvision(true)
                .setNeedUpdateOnlineProvision(true)
                .setConnectTimeout(6 * 1000)//连接超时
                .setServerTimeout(3 * 1000);
        // The listener is set before the engine starts so its callbacks reach this activity; the
        // start and success callbacks only log.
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
            public void onInitEngineFailed(String error) {

                Toast.makeText(AnsweringQuestionActivity.this, "初始化引擎失败,打分功能不能使用", Toast.LENGTH_SHORT).show();
                // Scoring cannot work without the engine, so the screen is closed.
                finish();
            }
        });
    }

    private void initKouYuEngine() {
        // Engine init runs off the main thread and reads the setting object filled by initSetting,
        // so onCreate must call the two in that order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String appKey = Constant.APP_KEY;
                String secretKey = Constant.SECRET_KEY;

                try {
                    // Replaces the server timeout of 3000 set in initSetting with 10 before the
                    // engine receives the setting.
                    setting.setServerTimeout(10);

                    SkEgnManager.getInstance(AnsweringQuestionActivity.this)
                            .initCloudEngine(appKey, secretKey, "", setting);

                } catch (Exception e) {

                    // Toast and finish must run on the main thread, so a thrown init error is
                    // posted back with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AnsweringQuestionActivity.this, "口语打分引擎出错，无法录音", Toast.LENGTH_SHORT).show();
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

}
