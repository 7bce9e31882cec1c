/*
 * Dagger component in fragment scope that takes the repository from DataRepositoryComponent and
 * bindings from PersonalSkinModule in order to inject PersonalSkinFragment.
 */
package com.valnevex.platform.ui.personal.personal_skin;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = PersonalSkinModule.class)
public interface PersonalSkinComponent {

    void inject(PersonalSkinFragment personalSkinFragment);

}
