/*
 * Dagger component in FragmentScope that joins the app's DataRepositoryComponent with
 * WordMemoryModule to inject WordMemoryActivity.
 */
package com.valnevex.platform.ui.training.word;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = WordMemoryModule.class)
public interface WordMemoryComponent {

    void inject(WordMemoryActivity activity);

}
