/*
 * Dagger component that injects WordsActivity within FragmentScope; WordsModule supplies the view,
 * and the other bindings come from DataRepositoryComponent.
 */
package com.valnevex.platform.ui.study_words;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = WordsModule.class)
public interface WordsComponent {
    void inject(WordsActivity wordsActivity);
}
