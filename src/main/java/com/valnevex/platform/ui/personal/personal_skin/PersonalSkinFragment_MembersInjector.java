/*
 * Fills the presenter field of a PersonalSkinFragment. injectMembers pulls one
 * PersonalSkinPresenter from the provider and hands it to the static injectMPresenter, which
 * assigns it straight to the field.
 */
package com.valnevex.platform.ui.personal.personal_skin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalSkinFragment_MembersInjector implements MembersInjector<PersonalSkinFragment> {
  private final Provider<PersonalSkinPresenter> mPresenterProvider;

  public PersonalSkinFragment_MembersInjector(Provider<PersonalSkinPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonalSkinFragment> create(
      Provider<PersonalSkinPresenter> mPresenterProvider) {
    return new PersonalSkinFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalSkinFragment instance) {
    // Each call asks the provider again, so whether fragments share one presenter depends on the
    // provider passed to the constructor.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PersonalSkinFragment instance,
      PersonalSkinPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
