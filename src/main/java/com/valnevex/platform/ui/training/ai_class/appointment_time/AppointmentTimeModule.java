/*
 * Carries the view instance chosen by the caller, here the activity's fragment, into the graph so
 * the presenter's constructor can receive it.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_time;

import dagger.Module;
import dagger.Provides;

@Module
public class AppointmentTimeModule {
    private AppointmentTimeContract.View mView;

    public AppointmentTimeModule(AppointmentTimeContract.View view) {
        mView = view;
    }

    @Provides
    public AppointmentTimeContract.View provideView() {
        return mView;
    }

}
