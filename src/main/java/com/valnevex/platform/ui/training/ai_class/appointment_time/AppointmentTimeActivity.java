/*
 * Hosts the appointment-time screen. onCreate inflates the layout, finds or creates the fragment
 * in the container, then builds the component that constructs the presenter around that fragment
 * and stores it in mPresenter. The fragment must exist before the component is built, because the
 * module hands it to the presenter as its view.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_time;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class AppointmentTimeActivity extends BaseActivity {
    @Inject
    AppointmentTimePresenter mPresenter;

    private AppointmentTimeFragment mAppointmentTimeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_appointment_time);

        mAppointmentTimeFragment = (AppointmentTimeFragment)
                getSupportFragmentManager().findFragmentById(R.id.frag_container);
        // A fragment the fragment manager restored after recreation is reused, so a new one is
        // added only when none exists yet.
        if (mAppointmentTimeFragment == null) {
            mAppointmentTimeFragment = AppointmentTimeFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.frag_container,
                    mAppointmentTimeFragment, "mAiAppointmentFragment").commit();
        }

        // Building the presenter makes it call setPresenter on the fragment, which is how the
        // fragment gets the presenter it calls in onResume.
        DaggerAppointmentTimeComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .appointmentTimeModule(new AppointmentTimeModule(mAppointmentTimeFragment))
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
        // onPause passes this activity to AtyModule, while onResume passes nothing.
        AtyModule.getinstance().onPause(this);
    }
}
