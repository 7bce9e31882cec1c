/*
 * Declares the injection graph for RoomLetterActivity: the presenter's parts come from
 * RoomLetterModule and data access comes from the DataRepositoryComponent it depends on.
 */
package com.valnevex.platform.ui.myclass_parent_letter;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = RoomLetterModule.class)
public interface RoomLetterComponent {
    void inject(RoomLetterActivity activity);
}
