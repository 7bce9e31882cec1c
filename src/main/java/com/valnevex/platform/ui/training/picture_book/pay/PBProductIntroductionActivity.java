/*
 * Hosts the product introduction screen. It reads the "type" extra and places a
 * PBProductIntroductionFragment in the frag_container slot. It then builds the Dagger component
 * with that fragment as the view, so the presenter is created and injected. Resume and pause
 * events are passed on to AtyModule.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

/**
 * ClassName: PBProductIntroductionActivity <br>
 * Description: 产品介绍 <br>
 */
public class PBProductIntroductionActivity extends BaseActivity {

    @Inject
    PBProductIntroductionPresenter mPBProductIntroductionPresenter;

    PBProductIntroductionFragment mPBProductIntroductionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pbproduct_introduction);

        // Null when the launching intent carries no "type" extra; the value is handed to the
        // fragment unchanged.
        String type = getIntent().getStringExtra("type");


        // After a configuration change the fragment manager restores the earlier fragment, so
        // reusing it keeps a second copy from being added to the container.
        mPBProductIntroductionFragment = (PBProductIntroductionFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);

        if (mPBProductIntroductionFragment == null) {
            mPBProductIntroductionFragment = PBProductIntroductionFragment.newInstance(type);
            ActivityUtils.addToActivity(mPBProductIntroductionFragment, getSupportFragmentManager(),
                    R.id.frag_container);
        }


        // Must run after the fragment is known, because the module hands the fragment to the
        // presenter's constructor. That constructor calls setPresenter on the fragment, and this
        // is the only place the fragment gets its presenter.
        DaggerPBProductIntroductionComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .pBProductIntroductionModule(new PBProductIntroductionModule(mPBProductIntroductionFragment))
                .build()
                .inject(this);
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
