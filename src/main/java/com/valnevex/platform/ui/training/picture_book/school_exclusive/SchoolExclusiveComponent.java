/*
 * Declares the Dagger graph for the school-exclusive screen. The repository comes from
 * DataRepositoryComponent and the view comes from SchoolExclusiveModule. Its single method fills
 * SchoolExclusiveActivity.
 */
package com.valnevex.platform.ui.training.picture_book.school_exclusive;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = SchoolExclusiveModule.class)
public interface SchoolExclusiveComponent {
    void inject(SchoolExclusiveActivity activity);
}
