/*
 * Shows the training home screen as a three-column grid of feature tiles. onCreate injects the
 * presenter, fills a list of seven tile keys, shows a loading dialog and asks the presenter for
 * the user's enabled features. When that answer arrives, onsetUserExtendFunction removes the
 * disabled keys and attaches the adapter. A tapped tile either opens a screen directly or asks the
 * presenter for an activity list, whose result onsetActivityList turns into a screen launch. Skin
 * images are reapplied on every resume.
 */
package com.valnevex.platform.ui.training;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.training.ActivityListJson;
import com.valnevex.platform.bean.training.UserExtendFunctionBean;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.training.ai.AILiveClassListActivity;
import com.valnevex.platform.ui.training.ai_class.appointment.AiAppointmentActivity;
import com.valnevex.platform.ui.training.audio_video.AudioVideoActivity;
import com.valnevex.platform.ui.training.big_tv.BiGTVActivity;
import com.valnevex.platform.ui.training.cover_version.SongListActivity;
import com.valnevex.platform.ui.training.dubbing.DubbingActivity;
import com.valnevex.platform.ui.training.word.WordBankActivity2;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 训练主页
 */
public class TrainingActivity extends BaseActivity implements TrainingContract.View{

    @Inject
    TrainingPresenter mTrainingPresenter;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.iv_mask_bg)
    ImageView ivMaskBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private List<String> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);
        ButterKnife.bind(this);

        // Injection must come after ButterKnife.bind and before the presenter call at the end of
        // onCreate, because mTrainingPresenter is null until inject runs. The module hands this
        // activity to the presenter as its view.
        DaggerTrainingComponent.builder()
                .trainingModule(new TrainingModule(this))
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .build()
                .inject(this);

        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                finish();
            }
        });

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerview.setLayoutManager(manager);
        // These keys are the strings matched by TrainingAdapter and by the click switch below, and
        // the list order is the tile order. An unknown key would get no image from the adapter and
        // would do nothing when tapped.
        list = new ArrayList<>();
        list.add("cover_songs");//翻唱版
        list.add("big_tv");
        list.add("dubbing");
        list.add("online_live_teaching");
        list.add("audio_video");
        list.add("ai");
        list.add("word");

        // The presenter dismisses this dialog when the feature request fails, and onDestroy
        // dismisses it too.
        showLoadingDialog("");
        mTrainingPresenter.getUserExtendFunction();
    }

    public static int serverTime = 0;

    /**
     * Converts milliseconds to whole seconds, rounding half up. For example, 1499 becomes 1.499f
     * and rounds to 1, while 1500 becomes 1.5f and rounds to 2.
     */
    public static long timeParse(long duration) {
        return Math.round(duration / 1000.0f);
    }

    @Override
    public void onsetActivityList(ActivityListJson json) {
        // A status of exactly "Failed" only shows a toast. Any other status is routed by the
        // activity type in the response, and types other than "cover" and "dubbing" start nothing.
        if (json.getStatus().equals("Failed")) {
            Toast.makeText(this, "请求失败，稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            String activityType = json.getActivityType();
            switch (activityType) {
                case "cover"://翻唱版
                    startActivity(SongListActivity.getStartIntent(this, json));
                    break;
                case "dubbing"://配音活动
                    startActivity(DubbingActivity.getStartIntent(this, json));
                    break;
            }
        }
    }

    @Override
    public void onsetUserExtendFunction(UserExtendFunctionBean bean) {
        // Features are removed only when the status is "Success"; for any other status no adapter
        // is set and the grid stays empty. "cover_songs" and "big_tv" have no flag and always
        // remain. remove(Object) leaves the list unchanged if the key is absent.
        if (bean.getStatus().equals("Success")) {
            if (!bean.isFunc_dubbing())
                list.remove("dubbing");
            if (!bean.isFunc_live_broadcast())
                list.remove("online_live_teaching");
            if (!bean.isFunc_media_warehouse())
                list.remove("audio_video");
            if (!bean.isFunc_ai_appointment())
                list.remove("ai");
            if (!bean.isFunc_word())
                list.remove("word");

            TrainingAdapter adapter = new TrainingAdapter(this, list);
            recyclerview.setAdapter(adapter);
            // The listener looks the key up in the same list the adapter displays, so a tapped
            // position maps to the key drawn on that tile.
            adapter.setOnItemClickListener(new TrainingAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    switch (list.get(position)) {
                        //翻唱版
                        case "cover_songs":
                            mTrainingPresenter.getActivityList("cover");
                            break;
                        case "big_tv":
                            startActivity(BiGTVActivity.getStartIntent(TrainingActivity.this));
                            break;
                        //配音活动
                        case "dubbing":
                            mTrainingPresenter.getActivityList("dubbing");
                            break;
                        case "online_live_teaching":
                            // The live-class list opens only when applyPermission returns true;
                            // otherwise the tap does nothing here.
                            if (MainActivity.applyPermission(TrainingActivity.this,
                                    MainActivity.PUI_TITLE_STORAGE, MainActivity.PUI_CONTENT_STORAGE,
                                    MainActivity.mNeedPerms)) {
                                startActivity(new Intent(TrainingActivity.this, AILiveClassListActivity.class));
                            }
                            break;
                        case "audio_video":
                            startActivity(new Intent(TrainingActivity.this, AudioVideoActivity.class));
                            break;
                        case "ai":
                            startActivity(new Intent(TrainingActivity.this, AiAppointmentActivity.class));
                            break;
                        case "word":
                            startActivity(new Intent(TrainingActivity.this, WordBankActivity2.class));
                            break;
                    }
                }
            });
        }
    }

    /**
     * Left empty: the presenter calls this from its constructor, but this activity gets the
     * presenter through injection instead.
     */
    @Override
    public void setPresenter(TrainingContract.Presenter presenter) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the presenter's disposables disposes pending requests, so their results are no
        // longer delivered to this finished activity.
        mTrainingPresenter.unsubscribe();
        dismissLoadingDialog();
    }

    @Override
    public void skipMain() {
        Toast.makeText(this, getString(R.string.login_again), Toast.LENGTH_SHORT).show();
        SPHelper.clear(MyApplication.application, "LOGIN_INFO");
        startActivity(MainActivity.getStartIntent(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume means a skin map that changed while this screen was hidden is
        // applied when the user returns.
        onChangeSkin();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }

    /**
     * With no skin map, the bundled drawables are restored. Otherwise each view is given its skin
     * image together with the same default drawable that onResetSkin uses.
     */
    private void onChangeSkin() {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }

        //通用
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);

        //训练
        SkinManager.loadTailToIv(skinMapJson.getTraining().getImage().getMaskBg(), ivMaskBg, R.drawable.white30);

        //主页
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
    }

    private void onResetSkin() {
        //通用
        ivBack.setImageResource(R.drawable.common_return_selector);

        //训练
        ivMaskBg.setImageResource(R.drawable.white30);

        //主页
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }


    ProgressDialog mProgressDialog;

    /**
     * One dialog is reused for the whole life of the activity. While it is showing, a new call
     * neither reshows it nor changes its message.
     */
    @Override
    public void showLoadingDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing when no dialog was ever created or it is already hidden, so onDestroy can
        // call it unconditionally.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onError(String msg, int code) {

    }
}
