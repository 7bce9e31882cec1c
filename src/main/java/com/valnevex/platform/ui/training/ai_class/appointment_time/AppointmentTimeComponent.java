/*
 * Declares the injector for the activity. It takes the data repository from a parent component and
 * the view from the module, under the fragment scope annotation.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_time;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = {DataRepositoryComponent.class},
        modules = {AppointmentTimeModule.class})
public interface AppointmentTimeComponent {
    void inject(AppointmentTimeActivity appointmentTimeActivity);

}
