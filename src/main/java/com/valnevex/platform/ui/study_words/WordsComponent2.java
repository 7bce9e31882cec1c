/*
 * Dagger component that injects WordsActivity2 within FragmentScope; WordsModule2 supplies the
 * view, and the other bindings come from DataRepositoryComponent.
 */
package com.valnevex.platform.ui.study_words;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = WordsModule2.class)
public interface WordsComponent2 {
    void inject(WordsActivity2 wordsActivity);
}
