/*
 * Dagger component that injects BookInfoFragment's fields from BookInfoModule and the shared
 * DataRepositoryComponent, at fragment scope.
 */
package com.valnevex.platform.ui.book_choose.book_info;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class,modules = BookInfoModule.class)
public interface BookInfoComponent {
    void inject(BookInfoFragment bookInfoFragment);
}
