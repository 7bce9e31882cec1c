package com.valnevex.platform.ui.training.picture_book.everyday_read;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

/**
 * Dagger component for the record screen, scoped by FragmentScope, that takes its repository from
 * DataRepositoryComponent and has one entry point that injects the activity.
 */
@FragmentScope
@Component(modules = PictureBookRecordModule.class, dependencies = DataRepositoryComponent.class)
public interface PictureBookRecordComponent {
    void inject(PictureBookRecordActivity pictureBookRecordActivity);
}
