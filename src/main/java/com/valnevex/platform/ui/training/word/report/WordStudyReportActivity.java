/*
 * Hosts the word study report fragment and injects its presenter on creation. The fragment is
 * reused from the container if one already exists, and is then handed to the module as the view.
 * The presenter is therefore built around the same fragment that is on screen.
 */
package com.valnevex.platform.ui.training.word.report;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class WordStudyReportActivity extends BaseActivity {

    private WordStudyReportFragment mWordStudyReportFragment;
    @Inject WordStudyReportPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_study_report);

        mWordStudyReportFragment = (WordStudyReportFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frag_container);
        // After recreation the fragment manager still holds the old fragment, so a new one is
        // added only when none is found, which avoids a duplicate.
        if (mWordStudyReportFragment == null) {
            mWordStudyReportFragment = WordStudyReportFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.frag_container,
                    mWordStudyReportFragment, "mWordStudyReportFragment").commit();
        }
        // Injection runs after the fragment is chosen because the module needs that exact
        // instance.
        DaggerWordStudyReportComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .wordStudyReportModule(new WordStudyReportModule(mWordStudyReportFragment)).build().inject(this);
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
