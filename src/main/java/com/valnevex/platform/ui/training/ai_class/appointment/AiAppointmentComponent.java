/*
 * Dagger component for the AI schedule screen. It combines AiAppointmentModule with what
 * DataRepositoryComponent exposes, and fills AiAppointmentActivity's injected fields through
 * inject.
 */
package com.valnevex.platform.ui.training.ai_class.appointment;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

/**
 * @description 将AiAppointmentModule依赖注入到AiAppointmentActivity中去
 */
@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = AiAppointmentModule.class)
public interface AiAppointmentComponent {
    void inject(AiAppointmentActivity aiAppointmentActivity);
}
