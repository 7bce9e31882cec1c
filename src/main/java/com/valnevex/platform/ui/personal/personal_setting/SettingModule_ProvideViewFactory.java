/*
 * Dagger factory that hands out the module's view: get and the static provideView both call
 * SettingModule.provideView, and a null result throws because that method is not marked nullable.
 */
package com.valnevex.platform.ui.personal.personal_setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideViewFactory implements Factory<SettingContract.View> {
  private final SettingModule module;

  public SettingModule_ProvideViewFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public SettingContract.View get() {
    return provideView(module);
  }

  /**
   * Only wraps the module; nothing is cached between calls.
   */
  public static SettingModule_ProvideViewFactory create(SettingModule module) {
    return new SettingModule_ProvideViewFactory(module);
  }

  public static SettingContract.View provideView(SettingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
