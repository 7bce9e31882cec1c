/*
 * The fragment-scoped injector for search takes its repository from DataRepositoryComponent and
 * its view from SearchModule, and injects only SearchActivity.
 */
package com.valnevex.platform.ui.training.picture_book.search;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = SearchModule.class)
public interface SearchComponent {
    void inject(SearchActivity activity);
}
