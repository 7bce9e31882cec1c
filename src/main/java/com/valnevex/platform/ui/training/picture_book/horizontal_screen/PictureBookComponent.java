/*
 * Declares the injector for PictureBookActivity under FragmentScope, needing a
 * DataRepositoryComponent and PictureBookModule; DaggerPictureBookComponent implements it.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = PictureBookModule.class)
public interface PictureBookComponent {

    void inject(PictureBookActivity pictureBookActivity);
}
