/*
 * Dagger factory for SpeakContract.View that delegates to SpeakModule.provideSpeakViewS. Both get
 * and the static method run Preconditions.checkNotNull, so a module built with a null view fails
 * at injection with a NullPointerException.
 */
package com.valnevex.platform.ui.study_speak;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpeakModule_ProvideSpeakViewSFactory implements Factory<SpeakContract.View> {
  private final SpeakModule module;

  public SpeakModule_ProvideSpeakViewSFactory(SpeakModule module) {
    this.module = module;
  }

  @Override
  public SpeakContract.View get() {
    return provideSpeakViewS(module);
  }

  public static SpeakModule_ProvideSpeakViewSFactory create(SpeakModule module) {
    return new SpeakModule_ProvideSpeakViewSFactory(module);
  }

  public static SpeakContract.View provideSpeakViewS(SpeakModule module) {
    return Preconditions.checkNotNull(
        module.provideSpeakViewS(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
