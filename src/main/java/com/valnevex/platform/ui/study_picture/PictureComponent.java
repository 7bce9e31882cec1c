/*
 * Declares the picture screen's injection graph under FragmentScope, taking repository objects
 * from DataRepositoryComponent and screen bindings from PictureModule.
 */
package com.valnevex.platform.ui.study_picture;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = PictureModule.class)
public interface PictureComponent {
    void inject(PictureActivity pictureActivity);
}
