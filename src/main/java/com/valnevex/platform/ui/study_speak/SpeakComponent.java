/*
 * Declares the component that injects SpeakActivity, drawing on DataRepositoryComponent and
 * SpeakModule under the FragmentScope annotation.
 */
package com.valnevex.platform.ui.study_speak;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = SpeakModule.class)
public interface SpeakComponent {
    void inject(SpeakActivity speakActivity);
}
