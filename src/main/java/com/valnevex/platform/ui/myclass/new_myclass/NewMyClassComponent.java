/*
 * Declares the injector for NewMyRoomActivity under the fragment scope. The repository comes from
 * DataRepositoryComponent and the view from NewMyClassModule.
 */
package com.valnevex.platform.ui.myclass.new_myclass;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@Component(
  dependencies = {DataRepositoryComponent.class},
  modules = {NewMyClassModule.class}
)
@FragmentScope
public interface NewMyClassComponent {
    void  inject(NewMyRoomActivity newMyRoomActivity);
}
