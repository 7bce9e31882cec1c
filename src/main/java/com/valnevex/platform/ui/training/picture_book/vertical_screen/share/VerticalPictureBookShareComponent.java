/*
 * Declares the graph for the share screen. It draws the repository from DataRepositoryComponent,
 * takes its other bindings from VerticalPictureBookShareModule, and has one entry point that fills
 * the activity.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen.share;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(
  dependencies = DataRepositoryComponent.class,
  modules = VerticalPictureBookShareModule.class
)
public interface VerticalPictureBookShareComponent {
    void inject (VerticalPictureBookShareActivity verticalPictureBookShareActivity);
}
