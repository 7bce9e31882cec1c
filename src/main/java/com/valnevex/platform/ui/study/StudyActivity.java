package com.valnevex.platform.ui.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

/**
 * Hosts StudyFragment, the course map of the book whose id it is started with.
 */
public class StudyActivity extends BaseActivity {

    private static final String BOOK_ID = "BOOK_ID";

    @Inject
    StudyPresenter mStudyPresenter;

    public static Intent getStartIntent(Context context, int bookId) {
        Intent intent = new Intent(context, StudyActivity.class);
        intent.putExtra(BOOK_ID, bookId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        int bookId = getIntent().getIntExtra(BOOK_ID, -1);

        // A fragment restored by the fragment manager is reused, so only one is ever added.
        StudyFragment fragment = (StudyFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (fragment == null) {
            fragment = StudyFragment.newInstance(bookId);
            ActivityUtils.addToActivity(fragment, getSupportFragmentManager(), R.id.frag_container);
        }

        // The module takes the fragment as the view, so injection follows the lookup.
        DaggerStudyComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .studyModule(new StudyModule(fragment))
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
