/*
 * Hosts the dubbing practice screen. It reads the chosen clip and its ranking data from the
 * launching intent and builds a StartDubbingFragment from them. It uses that fragment as the
 * contract view when injecting the presenter, then adds the fragment to the screen. It also starts
 * the speech scoring engine on a background thread. A finished recording goes to
 * DubbingReviewActivity under request code 101, and a confirmed review closes this screen too,
 * with RESULT_OK.
 */
package com.valnevex.platform.ui.training.dubbing.start_dubbing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.setting.EngineSetting;
import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.training.dubbing.DubbingJson;
import com.valnevex.platform.bean.training.dubbing.DubbingRankingJson;
import com.valnevex.platform.ui.training.dubbing.dubbing_review.DubbingReviewActivity;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;

import javax.inject.Inject;

public class StartDubbingActivity extends BaseActivity {
    public static final String DUBBINGDATA = "DubbingData";
    public static final String DUBBINGRANKINGDATA = "DubbingRankingData";
    private DubbingJson.DubbingListBean dubbingListBean;
    private DubbingRankingJson dubbingRankingJson;
    private EngineSetting setting;
    String TAG = "StartDubbingActivity";

    /**
     * Both objects are put into a nested Bundle stored under the extra key "Bundle", which
     * onCreate reads back with getBundleExtra. They must be Serializable for putSerializable.
     */
    public static Intent getStartIntent(Context context, DubbingJson.DubbingListBean dubbingListBean, DubbingRankingJson rankingJson) {
        Intent intent = new Intent(context, StartDubbingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DUBBINGDATA, dubbingListBean);
        bundle.putSerializable(DUBBINGRANKINGDATA,rankingJson);
        intent.putExtra("Bundle", bundle);
        return intent;
    }

    @Inject
    StartDubbingPresenter mPresenter;
    StartDubbingFragment startDubbingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_dubbing);
        ButterKnife.bind(this);
        // The null check on the clip only runs when the nested bundle is present. If the clip is
        // missing, the screen shows a toast, backs out and returns before any fragment or
        // injection work.
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        if (bundle != null) {
            dubbingListBean = (DubbingJson.DubbingListBean) bundle.getSerializable(DUBBINGDATA);
            dubbingRankingJson = (DubbingRankingJson) bundle.getSerializable(DUBBINGRANKINGDATA);
            if (dubbingListBean == null) {
                Toast.makeText(this, "未拿到数据", Toast.LENGTH_SHORT).show();
                onBackPressed();
                return;
            }
        }
        // The fragment has to exist before the component is built, because StartDubbingModule
        // wraps it as the contract view the presenter receives.
        startDubbingFragment = StartDubbingFragment.newInstance(dubbingListBean,dubbingRankingJson);
        DaggerStartDubbingComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .startDubbingModule(new StartDubbingModule(startDubbingFragment))
                .build()
                .inject(this);
        // Injection runs before the fragment is added. initSetting must run before
        // initKouYuEngine, because the engine initialisation reads the setting field.
        FragmentKit.addFragment(getSupportFragmentManager(), startDubbingFragment);
        initSetting();
        initKouYuEngine();
    }

    /**
     * The request code 101 here must match the check in onActivityResult. Otherwise a confirmed
     * review would not close this screen.
     */
    public void toStartDubbing(String filePath, DubbingRankingJson dubbingRankingJson) {
        startActivityForResult(DubbingReviewActivity.getStartIntent(StartDubbingActivity.this, dubbingListBean, dubbingRankingJson, filePath), 101);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any work the shared engine instance is still doing once this screen is gone.
        SkEgnManager.getInstance(this).cancel();
    }

    /**
     * Stores the shared EngineSetting in a field for initKouYuEngine. It enables voice activity
     * detection, SDK logging and online provisioning with updates, and sets a connect timeout of
     * 6000 and a server timeout of 3000.
     */
    private void initSetting() {
        setting = EngineSetting.getInstance(this);
        setting.setVADEnabled(true)
                .setSDKLogEnabled(true)
                .setUseOnlineProvision(true)
                .setNeedUpdateOnlineProvision(true)
                .setConnectTimeout(6000)
                .setServerTimeout(3000);

        // Start and success are only logged. An engine init failure shows a toast and closes the
        // screen, because scoring cannot work without the engine.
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
                Toast.makeText(StartDubbingActivity.this, "初始化引擎失败,打分功能不能使用", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Runs engine initialisation off the main thread. Only an exception thrown by initCloudEngine
     * is handled here. Failures the engine reports itself arrive through the listener set in
     * initSetting.
     */
    private void initKouYuEngine() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String appKey = Constant.APP_KEY;
                String secretKey = Constant.SECRET_KEY;
                try {
                    SkEgnManager.getInstance(StartDubbingActivity.this).initCloudEngine(appKey,secretKey,"",setting);
                } catch (Exception e) {
                    // Toasts need a Looper, so report the failure on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(StartDubbingActivity.this, "口语打分引擎出错，无法录音", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed review is passed up to this screen's caller and
        // this screen closes too. Any other result leaves the user here.
        if (resultCode == RESULT_OK && requestCode == 101) {
            setResult(RESULT_OK);
            finish();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause forward this screen's lifecycle to AtyModule's shared instance, and
        // onPause passes this activity along.
        AtyModule.getinstance().onResume();
    }




    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }
}
