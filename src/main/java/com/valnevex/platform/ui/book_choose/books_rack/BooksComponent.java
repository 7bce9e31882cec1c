/*
 * Screen-scoped Dagger component that takes repository bindings from DataRepositoryComponent and
 * the view from BooksModule, and injects BooksActivity.
 */
package com.valnevex.platform.ui.book_choose.books_rack;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = BooksModule.class)
public interface BooksComponent {

    void inject(BooksActivity booksActivity);

 }
