/*
 * Wraps SeriesBookListModule.provide so the view can be obtained either through a Factory instance
 * or through the static provide, which DaggerSeriesBookListComponent calls directly.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.series_book_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SeriesBookListModule_ProvideFactory implements Factory<SeriesBookListContract.View> {
  private final SeriesBookListModule module;

  public SeriesBookListModule_ProvideFactory(SeriesBookListModule module) {
    this.module = module;
  }

  @Override
  public SeriesBookListContract.View get() {
    return provide(module);
  }

  public static SeriesBookListModule_ProvideFactory create(SeriesBookListModule module) {
    return new SeriesBookListModule_ProvideFactory(module);
  }

  public static SeriesBookListContract.View provide(SeriesBookListModule module) {
    // A null view from the module throws a NullPointerException here, so the module must be given
    // a non-null view.
    return Preconditions.checkNotNull(module.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
