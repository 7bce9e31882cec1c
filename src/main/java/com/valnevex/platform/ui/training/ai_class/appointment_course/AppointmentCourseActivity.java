/*
 * Hosts the lesson-booking screen: it reads the "time" extra, places an AppointmentCourseFragment
 * in frag_container, then builds the Dagger component that injects mPresenter. The fragment is
 * created or found before the component is built because AppointmentCourseModule is constructed
 * with it. AtyModule is told of each resume and pause.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_course;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class AppointmentCourseActivity extends BaseActivity {

    @Inject
    AppointmentCoursePresenter mPresenter;

    private AppointmentCourseFragment mAppointmentCourseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_time);

        // Passed unchanged to the fragment, which sends it with each save request; it is null when
        // the intent has no such extra.
        String time = getIntent().getStringExtra("time");

        mAppointmentCourseFragment = (AppointmentCourseFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frag_container);
        // After recreation the fragment manager already holds the restored fragment, so a new one
        // is added only on first creation; this avoids stacking two fragments in the container.
        if (mAppointmentCourseFragment == null) {
            mAppointmentCourseFragment = AppointmentCourseFragment.newInstance(time);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frag_container, mAppointmentCourseFragment, "mAiAppointmentFragment").commit();
        }

        DaggerAppointmentCourseComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .appointmentCourseModule(new AppointmentCourseModule(mAppointmentCourseFragment))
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
