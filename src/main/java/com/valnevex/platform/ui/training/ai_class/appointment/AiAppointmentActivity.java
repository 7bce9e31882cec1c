/*
 * Hosts the AI schedule screen. It places the schedule fragment in frag_container, then builds the
 * Dagger component with that fragment handed to AiAppointmentModule, and the component fills
 * mPresenter. Resume and pause events are passed on to AtyModule.
 */
package com.valnevex.platform.ui.training.ai_class.appointment;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

/**
 * @description AI课表页面
 */
public class AiAppointmentActivity extends BaseActivity {
    @Inject
    AiAppointmentPresenter mPresenter;
    private AiAppointmentFragment mAiAppointmentFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_appointment);
        // After a configuration change, the fragment manager has already restored the fragment, so
        // it is reused instead of adding a second copy. The injection step further on needs this
        // reference, so it must be resolved before the component is built.
        mAiAppointmentFragment = (AiAppointmentFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frag_container);
        if (mAiAppointmentFragment == null) {
            mAiAppointmentFragment = AiAppointmentFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.frag_container,
                    mAiAppointmentFragment, "mAiAppointmentFragment").commit();
        }

        //依赖注入，告诉 mPresenter  V 层Fragment
        DaggerAiAppointmentComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .aiAppointmentModule(new AiAppointmentModule(mAiAppointmentFragment))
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
