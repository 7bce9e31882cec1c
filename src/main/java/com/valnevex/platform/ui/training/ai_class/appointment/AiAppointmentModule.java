/*
 * Holds the view given at construction and supplies it to the presenter as its
 * AiAppointmentContract.View dependency.
 */
package com.valnevex.platform.ui.training.ai_class.appointment;

import dagger.Module;
import dagger.Provides;

@Module
public class AiAppointmentModule {

    private AiAppointmentContract.View mView;

    public AiAppointmentModule(AiAppointmentContract.View view) {
        mView = view;
    }

    @Provides
    public AiAppointmentContract.View provideView() {
        return mView;
    }
}
