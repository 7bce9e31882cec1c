/*
 * Hosts the course study fragment and connects it to its presenter. It reads the unit, part, book
 * and display extras from the launching Intent, then reuses a fragment already in the container or
 * adds a new one built from those extras. It then builds the Dagger component with that fragment
 * so the presenter is injected. Resume and pause events are forwarded to AtyModule.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.course_study;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class CourseStudyActivity extends AppCompatActivity {
    @Inject
    CourseStudyPresenter mPresenter;

    CourseStudyFragment mCourseStudyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_study);

        // Missing int extras default to 0; missing string extras come back null.
        int unitIndex = getIntent().getIntExtra("unitIndex", 0);
        int partIndex = getIntent().getIntExtra("partIndex", 0);
        int bookId = getIntent().getIntExtra("bookId", 0);
        String partIcon = getIntent().getStringExtra("partIcon");
        String title = getIntent().getStringExtra("title");
        String remark = getIntent().getStringExtra("remark");

        // After a configuration change the fragment manager restores the earlier fragment, so
        // looking it up first avoids adding a second copy.
        mCourseStudyFragment = (CourseStudyFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);

        if (mCourseStudyFragment == null) {
            mCourseStudyFragment = CourseStudyFragment.newInstance(unitIndex, partIndex, bookId, partIcon, title, remark);
            ActivityUtils.addToActivity(mCourseStudyFragment, getSupportFragmentManager(), R.id.frag_container);
        }

        // Injection runs only after the fragment is resolved because the module is constructed
        // with it, so the presenter receives the fragment actually shown.
        DaggerCourseStudyComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .courseStudyModule(new CourseStudyModule(mCourseStudyFragment))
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
        // onPause hands this activity to the AtyModule instance, while onResume passes nothing.
        AtyModule.getinstance().onPause(this);
    }

}
