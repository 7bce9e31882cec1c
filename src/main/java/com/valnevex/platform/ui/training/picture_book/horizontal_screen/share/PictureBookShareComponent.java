/*
 * Declares the FragmentScope component that injects the share activity, backed by
 * DataRepositoryComponent and PictureBookShareModule.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen.share;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = PictureBookShareModule.class)
public interface PictureBookShareComponent {

    void inject(PictureBookShareActivity activity);

}
