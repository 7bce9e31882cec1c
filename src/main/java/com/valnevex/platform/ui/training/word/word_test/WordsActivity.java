/*
 * Hosts the word test screen. onCreate reads the lesson content, resource path, lesson id and word
 * book id from the Intent, attaches a WordsFragment, injects the presenter through Dagger, then
 * sets up and starts the speech scoring engine on a background thread. If the engine fails to
 * start, whether through the listener or an exception, the screen shows a toast and finishes.
 * onDestroy clears the static listWords and cancels the engine.
 */
package com.valnevex.platform.ui.training.word.word_test;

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
import com.valnevex.platform.bean.training.word.GetWordBookListJson;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WordsActivity extends BaseActivity {
    /**
     * Static, so it outlives any one activity instance; onDestroy clears it.
     */
    public static List<String> listWords=new ArrayList<>();
    WordsFragment wordsFragment;
    @Inject
    WordsPresenter wordsPresenter;
    private static final String CLASS_POS = "CLASS_POS";

    private EngineSetting setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words);

        // Unchecked cast: the "contentBean" extra must have been put as a serializable List of
        // ContentBean.
        List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> contentBeans = (List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean>)
                getIntent().getSerializableExtra("contentBean");
        String resPath = getIntent().getStringExtra("res_path");
        String lessonId = getIntent().getStringExtra("lessonId");
        // Falls back to 0 when the Intent has no "wordId" extra.
        int wordBookId = getIntent().getIntExtra("wordId", 0);

        // After recreation the fragment manager restores the fragment, so a new one is only made
        // and added when frag_container holds none.
        wordsFragment = (WordsFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (wordsFragment == null) {
            wordsFragment = WordsFragment.newInstance(contentBeans,resPath,lessonId,wordBookId);
            ActivityUtils.addToActivity(wordsFragment, getSupportFragmentManager(), R.id.frag_container);
        }
        // WordsModule takes the fragment as its view, so the component is built after the fragment
        // lookup; inject fills wordsPresenter.
        DaggerWordsComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .wordsModule(new WordsModule(wordsFragment)).build().inject(this);
        // initSetting must run first because initKouYuEngine passes setting to the engine.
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
        // Clearing the static list keeps one session's words out of the next.
        listWords.clear();
        SkEgnManager.getInstance(this).cancel();

    }

    //打分配置对象
    private void initSetting() {
        setting = EngineSetting.getInstance(this);
        //日志打印级别
        setting.setLogLevel(Log.DEBUG);
        // Connect timeout is 6*1000 = 6000 ms and server timeout 3*1000 = 3000 ms.
        setting.setVADEnabled(true).setSDKLogEnabled(true)
                //设置是否使用在线配置
                .setUseOnlineProvision(true)
                //设置是否检查在线配置
                .setNeedUpdateOnlineProvision(true)
                //单位ms  设置连接超时
                .setConnectTimeout(6*1000)
                //单位ms  设置服务端超时
                .setServerTimeout(3*1000);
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
            public void onInitEngineFailed(String content) {
                // Scoring cannot work without the engine, so a failed init ends the screen.
                Toast.makeText(WordsActivity.this, "初始化引擎失败,打分功能不能使用", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * 初始化口语评测引擎
     */
    private void initKouYuEngine() {
        // Initialization runs off the main thread, and any exception it throws is caught here and
        // reported on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String appKey = Constant.APP_KEY;
                String secretKey = Constant.SECRET_KEY;
                try {
                    //初始化引擎
                    setting.setServerTimeout(10); //更改超时时间
                    SkEgnManager.getInstance(WordsActivity.this).initCloudEngine(appKey, secretKey, "", setting);
                } catch (Exception e) {
                    // Toast 只能在主线程显示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(WordsActivity.this, "口语打分引擎出错，无法录音", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            }
        }).start();
    }
    /**
     * An instance field, set when the object is built, so it already has its value when the init
     * listener logs.
     */
    String TAG="WordsActivity";
}
