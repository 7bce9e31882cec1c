/*
 * Hosts the live AI class screen. It reads the lesson values from the launching Intent, attaches a
 * LiveFragment built from them (or reuses one already in the container), then injects a
 * LivePresenter whose view is that fragment. It configures and starts the speech scoring engine on
 * a background thread and closes the screen with a toast if initialisation fails. The back key is
 * intercepted so that leaving mid-lesson needs confirmation in a dialog, while leaving once the
 * result panel shows finishes at once.
 */
package com.valnevex.platform.ui.training.ai_class.live;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.setting.EngineSetting;
import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.ui.study.StudyDialog;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class LiveActivity extends BaseActivity  {
    private LiveFragment liveFragment;
    @Inject
    LivePresenter mPresenter;
    private String TAG = "AILiveClassActivity";
    private EngineSetting setting;
    private String appointmentType;
    private String type;
    private String title;
    private int scheduleId;
    private int startTime;
    private int endTime;
    private String res;
    private String resJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ailive_class);
        Intent intent = getIntent();
        appointmentType = intent.getStringExtra("appointment_type");
        type = intent.getStringExtra("type");
        title = intent.getStringExtra("title");
        // Missing int extras fall back to 0, and missing string extras come back as null.
        scheduleId = intent.getIntExtra("scheduleId", 0);
        startTime = intent.getIntExtra("startTime", 0);
        endTime = intent.getIntExtra("endTime", 0);
        res = intent.getStringExtra("res");
        resJson = intent.getStringExtra("res_json");
        // After a configuration change the fragment manager restores the fragment into the
        // container, so it is looked up first to avoid adding a second copy.
        liveFragment = (LiveFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (liveFragment == null) {
            // The new fragment receives all eight lesson values read above.
            liveFragment = liveFragment.newInstance(appointmentType, type, title, res, resJson, scheduleId, startTime
                    , endTime);
            getSupportFragmentManager().beginTransaction().add(R.id.frag_container, liveFragment, "aiLiveClassFragment").commit();
        }
        // Injection runs after the fragment exists because the module hands that fragment to the
        // presenter as its view; mPresenter is only set once this chain completes.
        DaggerLiveComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .liveModule(new LiveModule(liveFragment))
                .build()
                .inject(this);
        // initSetting must run before initKouYuEngine, since the worker thread reads the setting
        // field it assigns.
        initSetting();
        initKouYuEngine();
    }

    private void initSetting() {
        setting = EngineSetting.getInstance(this);
        setting.setLogLevel(Log.DEBUG);
        // The server timeout set here is replaced by 10 in initKouYuEngine just before the engine
        // starts.
        setting.setVADEnabled(true).setSDKLogEnabled(true).setUseOnlineProvision(true)
                .setNeedUpdateOnlineProvision(true).setConnectTimeout(6000).
                setServerTimeout(3000);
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
                // A failure reported by the engine tells the user that scoring cannot be used and
                // closes the screen.
                Toast.makeText(LiveActivity.this, "初始化引擎失败,打分功能不能使用", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void initKouYuEngine() {
        // Engine initialisation runs on a new thread so onCreate is not blocked; any exception
        // from it is caught and reported below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String appKey = Constant.APP_KEY;
                String secretKey = Constant.SECRET_KEY;
                try {
                    // Overrides the server timeout from initSetting on the shared setting object
                    // before it is handed to the engine.
                    setting.setServerTimeout(10);
                    SkEgnManager.getInstance(LiveActivity.this).initCloudEngine(appKey, secretKey, ""
                            , setting);

                } catch (Exception e) {
                    // Toasts need the main thread; this runs on a worker thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(LiveActivity.this, "口语打分引擎出错，无法录音", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            }
        }).start();

    }


    @Override
    public void onResume() {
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
        // Cancels engine work on the way out; the engine is fetched by context each time rather
        // than held in a field.
        SkEgnManager.getInstance(this).cancel();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's press is handled here; returning true consumes it so the default
        // back behaviour does not also finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Until the fragment's result panel is visible, the lesson counts as in progress and
            // leaving needs confirmation.
            if (liveFragment.rlResult.getVisibility() != View.VISIBLE) {
                final StudyDialog studyDialog = StudyDialog.newInstance("课程正在进行中，确定要退出？");
                // Not cancelable, so the dialog closes only through its two buttons.
                studyDialog.setCancelable(false);
                studyDialog.show(getSupportFragmentManager(), "StudyDialog");
                studyDialog.setOnBtnClickListener(new StudyDialog.onBtnClickListener() {
                    @Override
                    public void onBtnCancel() {
                        studyDialog.dismiss();
                    }

                    @Override
                    public void onBtnDetermine() {
                        finish();
                        studyDialog.dismiss();
                    }
                });

            } else {
                finish();
            }
            return true;
        }
        // Other keys, and the back key's release, fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
