/*
 * Hosts the report fragment and wires up its presenter. It reuses a fragment already in the
 * container, as after recreation, or adds a new one. It then injects a presenter whose constructor
 * registers itself on that fragment. Resume and pause are passed on to AtyModule.
 */
package com.valnevex.platform.ui.training.picture_book.report;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

/**
 * 坐课报告
 */
public class StudyReportActivity extends BaseActivity {
    private StudyReportFragment mStudyReportFragment;

    @Inject
    StudyReportPresenter mStudyReportPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_report);
        mStudyReportFragment = (StudyReportFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (mStudyReportFragment == null) {
            mStudyReportFragment = StudyReportFragment.newInstance();
            ActivityUtils.addToActivity(mStudyReportFragment, getSupportFragmentManager(), R.id.frag_container);
        }
        // Injection must come after the fragment lookup because the module is built around that
        // fragment. The fragment's onCreateView calls its presenter, which is set only through
        // this step.
        DaggerStudyReportComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .studyReportModule(new StudyReportModule(mStudyReportFragment))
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
        AtyModule.getinstance().onPause(this);
    }
}
