/*
 * Exposes WorkInfoModule's view binding both as a Factory instance and as a static provide call
 * used by the component.
 */
package com.valnevex.platform.ui.myclass_homework_report.into_homework_info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkInfoModule_ProvideFactory implements Factory<WorkInfoContract.View> {
  private final WorkInfoModule module;

  public WorkInfoModule_ProvideFactory(WorkInfoModule module) {
    this.module = module;
  }

  @Override
  public WorkInfoContract.View get() {
    return provide(module);
  }

  public static WorkInfoModule_ProvideFactory create(WorkInfoModule module) {
    return new WorkInfoModule_ProvideFactory(module);
  }

  public static WorkInfoContract.View provide(WorkInfoModule instance) {
    // A null view from the module fails here with a NullPointerException and the quoted message,
    // instead of reaching the presenter.
    return Preconditions.checkNotNull(instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
