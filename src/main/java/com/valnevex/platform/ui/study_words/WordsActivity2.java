/*
 * Hosts the word-study screen: it reads the lesson list, page, position, bank id and options from
 * its launch intent, hands them to a WordsFragment2 in frag_container, and then injects a
 * WordsPresenter through DaggerWordsComponent2, with that fragment as the view. After injection it
 * configures the shared EngineSetting and starts the SkEgnManager cloud engine on a worker thread.
 * An engine start failure shows a toast and finishes the activity. onDestroy empties the static
 * listWords and cancels the engine.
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
import com.valnevex.platform.bean.WordBankBeanJson;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class WordsActivity2 extends BaseActivity {
    @Inject
    WordsPresenter wordsPresenter;
    WordsFragment2 wordsFragment;

    /**
     * Extra key for the lesson position; getStartIntent writes it and onCreate reads it back,
     * defaulting to 0.
     */
    private static final String CLASS_POS = "CLASS_POS";
    //对应课程的单词列表
    public static List<String> listWords = new ArrayList<>();
    private EngineSetting setting;
    String TAG="WordsActivity";


    /**
     * Builds the intent that onCreate unpacks: the lesson list goes into a nested Bundle under
     * "Lesson_List", and the other values go straight onto the intent. The list and the map are
     * cast to Serializable, so the objects passed in must be serializable implementations such as
     * ArrayList and HashMap, or the cast throws ClassCastException.
     */
    public static Intent getStartIntent(Context context,
                                        List<WordBankBeanJson.WordListBean> mLessonList,
                                        int class_pos,
                                        int page,
                                        String fromBank,
                                        Map<String, String> options
    ) {
        Intent intent = new Intent(context, WordsActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Lesson_List", (Serializable) mLessonList);
        intent.putExtra("Bundle", bundle);
        intent.putExtra("page", page);
        intent.putExtra("fromBank", fromBank);
        intent.putExtra(CLASS_POS, class_pos);
        intent.putExtra("options_key", (Serializable) options);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words);

        // These keys must match getStartIntent; missing int extras fall back to 0.
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        List<WordBankBeanJson.WordListBean> mLessonList = (List<WordBankBeanJson.WordListBean>) bundle.getSerializable("Lesson_List");
        int position = getIntent().getIntExtra(CLASS_POS,0);
        int page = getIntent().getIntExtra("page", 0);
        String bankid = getIntent().getStringExtra("fromBank");
        Map<String, String> options = (Map<String, String>) getIntent().getSerializableExtra("options_key");
        // After the activity is recreated, the fragment manager already holds the restored
        // fragment, so a new one is built and added only when none is found, which keeps a single
        // WordsFragment2 in the container.
        wordsFragment = (WordsFragment2) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (wordsFragment == null) {
            wordsFragment = WordsFragment2.newInstance(mLessonList,page,position,bankid,options);
            ActivityUtils.addToActivity(wordsFragment,getSupportFragmentManager(),R.id.frag_container);
        }

        // Injection has to follow fragment creation, because WordsModule2 gives this fragment to
        // the presenter as its WordsContract.View.
        DaggerWordsComponent2.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .wordsModule2(new WordsModule2(wordsFragment))
                .build()
                .inject(this);
        // initSetting must run first: the worker thread in initKouYuEngine reads the setting field
        // and would find it null otherwise.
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

        // listWords is static, so clearing it empties the list for every holder of that reference,
        // not only for this instance.
        listWords.clear();
        SkEgnManager.getInstance(this).cancel();
    }

    private void initSetting() {
        // Configures the EngineSetting singleton in one chained call, and registers the listener
        // that reports engine start, success and failure.
        setting = EngineSetting.getInstance(this);
        setting.setLogLevel(Log.DEBUG);
        setting.setVADEnabled(true).setSDKLogEnabled(true)
                        .setUseOnlineProvision(true)
                        .setNeedUpdateOnlineProvision(true).setConnectTimeout(6000)
                        .setServerTimeout(3000);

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
                // Without the engine, scoring cannot work, so the user is told and the screen
                // closes.
                Toast.makeText(WordsActivity2.this, "初始化引擎失败,打分功能不能使用", Toast.LENGTH_SHORT).show();
                finish();
            }

        });
    }

    /**
     * 初始化引擎
     */
    private void initKouYuEngine() {
        // Engine start runs off the main thread; only the catch path switches back with
        // runOnUiThread to show the toast and finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String appKey = Constant.APP_KEY;
                String secretKey = Constant.SECRET_KEY;
                try {
                    setting.setServerTimeout(10);
                    SkEgnManager manager = SkEgnManager.getInstance(WordsActivity2.this);
                    // Apart from a thrown exception, results arrive through the
                    // OnInitEngineListener registered in initSetting.
                    manager.initCloudEngine(appKey, secretKey, "",
                            setting);

                } catch (Exception e) {
                    // Toast must be shown from the main thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(WordsActivity2.this, "口语打分引擎出错，无法录音", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            }
        }).start();
    }

}
