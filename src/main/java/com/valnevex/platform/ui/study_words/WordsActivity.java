/*
 * Hosts the words screen. It unpacks a lesson list and start position from its Intent, adds a
 * WordsFragment if none is present, injects a WordsPresenter bound to that fragment, and then
 * prepares the speech-scoring engine. The engine settings are built on the main thread and the
 * cloud engine is started on a background thread. If engine start-up fails, the user sees a
 * message and the screen closes. When the activity is destroyed, the shared static listWords is
 * cleared and the engine is cancelled.
 */
package com.valnevex.platform.ui.study_words;

import android.content.Context;
import android.content.Intent;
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
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Main UI for the words screen.
 */
public class WordsActivity extends BaseActivity {

    WordsFragment wordsFragment;

    @Inject
    WordsPresenter wordsPresenter;

    /**
     * Static, so it outlives any single instance; onDestroy empties it.
     */
    public static List<String> listWords = new ArrayList<>();

    private static final String CLASS_POS = "CLASS_POS";

    String TAG = "WordsActivity";
    private EngineSetting setting;

    /**
     * The cast needs the caller to pass an ArrayList; any other List type throws
     * ClassCastException. The lessons travel in a nested Bundle under "Lesson_List" and wordsPos
     * under CLASS_POS, which onCreate reads back.
     */
    public static Intent getStartIntent(Context context, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonListBeans, int wordsPos) {
        Intent intent = new Intent(context, WordsActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonListBeans1 = (ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean>) lessonListBeans;
        bundle.putParcelableArrayList("Lesson_List", lessonListBeans1);
        intent.putExtra("Bundle", bundle);
        intent.putExtra(CLASS_POS, wordsPos);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words);
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonListBeans = bundle.getParcelableArrayList("Lesson_List");
        // Falls back to 0 when the extra is missing.
        int classPos = getIntent().getIntExtra(CLASS_POS, 0);

        // After the activity is recreated, the fragment manager restores the old fragment. A new
        // one is made only when none is found, so the fragment is never added twice.
        wordsFragment = (WordsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frag_container);

        if (wordsFragment == null) {
            // Create the fragment
            wordsFragment = WordsFragment.newInstance(lessonListBeans, classPos);
            ActivityUtils.addToActivity(wordsFragment, getSupportFragmentManager(), R.id.frag_container);
        }
        // Injection runs after wordsFragment is set because WordsModule is built from it.
        DaggerWordsComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .wordsModule(new WordsModule(wordsFragment))
                .build()
                .inject(this);
        // initSetting must run first, because the background thread in initKouYuEngine reads the
        // setting field it fills.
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
        // Emptying the static list keeps this screen's words out of the next instance.
        listWords.clear();
        SkEgnManager.getInstance(this).cancel();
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

        // A failed engine start shows a message and closes the activity.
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
            public void onInitEngineFailed(String msg) {
                Toast.makeText(WordsActivity.this, "初始化引擎失败,打分功能不能使用", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void initKouYuEngine() {
        new Thread(new Runnable() {
            public void run() {
                String appKey = Constant.APP_KEY;
                String secretKey = Constant.SECRET_KEY;
                try {
                    // Replaces the 3000 set in initSetting just before the engine starts.
                    setting.setServerTimeout(10);//服务器连接超时
                    SkEgnManager.getInstance(WordsActivity.this).initCloudEngine(appKey, secretKey, "", setting);
                } catch (Exception e) {
                    //Toast需要在主线程中显示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(WordsActivity.this, "口语打分引擎出错，无法录音", Toast.LENGTH_SHORT).show();
                            // Runs on the UI thread together with the Toast, so the screen closes
                            // after the message is queued.
                            finish();
                        }
                    });
                }
            }
        }).start();
    }
}
