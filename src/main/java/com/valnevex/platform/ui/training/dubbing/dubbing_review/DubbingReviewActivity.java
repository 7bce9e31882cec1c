/*
 * Hosts the dubbing review screen. getStartIntent packs the dubbing details, the ranking data and
 * a path into a nested Bundle. onCreate reads them back and builds a DubbingReviewFragment from
 * them. It then builds the component, with that fragment as the module's view, and injects
 * mPresenter before the fragment is added. The fragment must exist before the module, because the
 * module is constructed around it.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.training.dubbing.DubbingJson;
import com.valnevex.platform.bean.training.dubbing.DubbingRankingJson;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;

import javax.inject.Inject;

public class DubbingReviewActivity extends BaseActivity {

    /**
     * 获得配音课的详情数据
     */
    public static final String DUBBINGDATA = "DubbingData";

    private DubbingJson.DubbingListBean dubbingListBean;


    /**
     * 获得配音课的排行数据
     */
    public static final String DUBBINGRANKINGDATA = "DubbingRankingData";
    private DubbingRankingJson dubbingRankingJson;

    private String path;

    DubbingReviewFragment dubbingReviewFragment;


    /**
     * Stores everything under the "Bundle" extra with the keys DUBBINGDATA, DUBBINGRANKINGDATA and
     * "path". onCreate reads the same keys, so a renamed key must change in both places.
     */
    public static Intent getStartIntent(Context context, DubbingJson.DubbingListBean dubbingListBean, DubbingRankingJson dubbingRankingJson, String path) {
        Intent intent = new Intent(context, DubbingReviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DUBBINGDATA, dubbingListBean);
        bundle.putSerializable(DUBBINGRANKINGDATA, dubbingRankingJson);
        bundle.putString("path", path);
        intent.putExtra("Bundle", bundle);
        return intent;
    }


    @Inject
    DubbingReviewPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start_dubbing);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getBundleExtra("Bundle");
        // Without the "Bundle" extra, all three fields stay null and the fragment is still created
        // with null arguments. Only a bundle that lacks the dubbing details leads to the toast and
        // early exit.
        if (bundle != null) {
            dubbingListBean = (DubbingJson.DubbingListBean) bundle.getSerializable(DUBBINGDATA);

            dubbingRankingJson = (DubbingRankingJson) bundle.getSerializable(DUBBINGRANKINGDATA);

            path = bundle.getString("path");


            if (dubbingListBean == null) {
                Toast.makeText(this, "未拿到数据", Toast.LENGTH_SHORT).show();
                onBackPressed();
                // Returning here skips the fragment, the injection and the fragment transaction,
                // so mPresenter stays null.
                return;
            }
        }

        dubbingReviewFragment = DubbingReviewFragment.newInstance(path,
                dubbingListBean, dubbingRankingJson);

        // The repository component comes from the application singleton. inject assigns mPresenter
        // through the component.
        DaggerDubbingReviewComponent.builder().dataRepositoryComponent(
                MyApplication.application.getDataRespositoryComponent()).
                dubbingReviewModule(new DubbingReviewModule(dubbingReviewFragment)).build().inject(this);

        FragmentKit.addFragment(getSupportFragmentManager(), dubbingReviewFragment);


    }

    @Override
    protected void onResume() {
        super.onResume();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unlike onResume, the pause call passes this activity to AtyModule.
        AtyModule.getinstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
