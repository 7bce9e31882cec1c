/*
 * Holds the view given at construction and supplies it to Dagger as ListenContract.View.
 */
package com.valnevex.platform.ui.study_listen;

import dagger.Module;
import dagger.Provides;

@Module
public class ListenModule {
  private ListenContract.View mView;

  public ListenModule(ListenContract.View view) {
    this.mView = view;
  }

  @Provides
  public ListenContract.View provideView() {
    return mView;
  }
}
