/*
 * Dagger component declaration, under FragmentScope, that depends on DataRepositoryComponent and
 * uses VerticalPictureBookModule to inject the activity.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

/**
 * 绘本
 * 竖屏
 */

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = VerticalPictureBookModule.class)
public interface VerticalPictureBookComponent {
    void inject(VerticalPictureBookActivity activity);
}
