/*
 * Dagger component that builds WordsActivity's presenter from WordsModule and the shared data
 * repository component, then injects it.
 */
package com.valnevex.platform.ui.training.word.word_test;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = WordsModule.class)
public interface WordsComponent {
    void inject(WordsActivity activity);
}
