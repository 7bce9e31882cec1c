/*
 * Supplies a PersonalSkinContract.View by calling the given module's provide method. Both get and
 * the static provide go through the same null check.
 */
package com.valnevex.platform.ui.personal.personal_skin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalSkinModule_ProvideFactory implements Factory<PersonalSkinContract.View> {
  private final PersonalSkinModule module;

  public PersonalSkinModule_ProvideFactory(PersonalSkinModule module) {
    this.module = module;
  }

  @Override
  public PersonalSkinContract.View get() {
    return provide(module);
  }

  public static PersonalSkinModule_ProvideFactory create(PersonalSkinModule module) {
    return new PersonalSkinModule_ProvideFactory(module);
  }

  public static PersonalSkinContract.View provide(PersonalSkinModule instance) {
    // A null view from the module fails here with the quoted message, so it never reaches the
    // presenter.
    return Preconditions.checkNotNull(instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
