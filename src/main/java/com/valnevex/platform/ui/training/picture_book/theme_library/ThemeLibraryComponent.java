/*
 * Declares the injector that supplies ThemeLibraryActivity's presenter from ThemeLibraryModule and
 * the objects exported by DataRepositoryComponent, under FragmentScope.
 */
package com.valnevex.platform.ui.training.picture_book.theme_library;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class,
        modules = ThemeLibraryModule.class)
public interface ThemeLibraryComponent {

    void inject(ThemeLibraryActivity activity);

}
