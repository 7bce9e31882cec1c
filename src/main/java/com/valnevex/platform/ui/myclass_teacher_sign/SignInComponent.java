/*
 * A Dagger component that depends on DataRepositoryComponent and uses SignInModule to inject
 * SignInActivity's presenter. It is built in SignInActivity.onCreate.
 */
package com.valnevex.platform.ui.myclass_teacher_sign;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = {DataRepositoryComponent.class}, modules = SignInModule.class)
public interface SignInComponent {
    void inject(SignInActivity activity);
}
