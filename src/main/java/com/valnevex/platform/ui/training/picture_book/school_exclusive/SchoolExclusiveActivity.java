/*
 * Hosts the school-exclusive picture book screen by putting a SchoolExclusiveFragment into
 * frag_container. Dagger then injects a presenter that uses that fragment as its view. Resume and
 * pause events are forwarded to AtyModule.
 */
package com.valnevex.platform.ui.training.picture_book.school_exclusive;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class SchoolExclusiveActivity extends BaseActivity {

    @Inject
    SchoolExclusivePresenter mPresenter;
    private SchoolExclusiveFragment mSchoolExclusiveFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_library);
        // A fragment already in the container, for example after the activity is recreated, is
        // reused so a second copy is not stacked on top.
        mSchoolExclusiveFragment = (SchoolExclusiveFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (mSchoolExclusiveFragment == null) {
            mSchoolExclusiveFragment = SchoolExclusiveFragment.newInstance();
            ActivityUtils.addToActivity(mSchoolExclusiveFragment, getSupportFragmentManager(), R.id.frag_container);
        }

        // This must run after the fragment lookup because the module is built around that
        // fragment; mPresenter stays null until inject(this) returns.
        DaggerSchoolExclusiveComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .schoolExclusiveModule(new SchoolExclusiveModule(mSchoolExclusiveFragment))
                .build().inject(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(SchoolExclusiveActivity.this);
    }
}
