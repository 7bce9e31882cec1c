/*
 * Builds SchoolExclusivePresenter instances for dependency injection from two providers, one for
 * the data repository and one for the view. get asks both providers on each call and constructs a
 * fresh presenter. Because of that, the presenter's constructor, including its setPresenter call
 * on the view, runs every time.
 */
package com.valnevex.platform.ui.training.picture_book.school_exclusive;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SchoolExclusivePresenter_Factory implements Factory<SchoolExclusivePresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<SchoolExclusiveContract.View> mSchoolExclusiveViewProvider;

  public SchoolExclusivePresenter_Factory(Provider<DataRepository> mDataRepositoryProvider,
      Provider<SchoolExclusiveContract.View> mSchoolExclusiveViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mSchoolExclusiveViewProvider = mSchoolExclusiveViewProvider;
  }

  @Override
  public SchoolExclusivePresenter get() {
    return new SchoolExclusivePresenter(mDataRepositoryProvider.get(), mSchoolExclusiveViewProvider.get());
  }

  public static SchoolExclusivePresenter_Factory create(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<SchoolExclusiveContract.View> mSchoolExclusiveViewProvider) {
    return new SchoolExclusivePresenter_Factory(mDataRepositoryProvider, mSchoolExclusiveViewProvider);
  }

  // The view arrives as Object and is cast, so an argument that is not a
  // SchoolExclusiveContract.View fails with ClassCastException.
  public static SchoolExclusivePresenter newInstance(DataRepository dataRepository, Object view) {
    return new SchoolExclusivePresenter(dataRepository, (SchoolExclusiveContract.View) view);
  }
}
