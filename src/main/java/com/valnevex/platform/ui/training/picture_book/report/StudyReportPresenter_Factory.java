/*
 * Builds StudyReportPresenter objects from two providers: one supplies a data repository and the
 * other a study-report view. get() asks both providers on every call. create() only wraps the
 * providers for later use. newInstance() builds a presenter from values that are already resolved,
 * with no providers involved.
 */
package com.valnevex.platform.ui.training.picture_book.report;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyReportPresenter_Factory implements Factory<StudyReportPresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<StudyReportContract.View> mPictureBookViewProvider;

  public StudyReportPresenter_Factory(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<StudyReportContract.View> mPictureBookViewProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mPictureBookViewProvider = mPictureBookViewProvider;
  }

  @Override
  public StudyReportPresenter get() {
    // Each call builds a separate presenter and nothing is cached here, so whether two presenters
    // share a repository or view depends only on what the providers hand back.
    return new StudyReportPresenter(mDataRepositoryProvider.get(), mPictureBookViewProvider.get());
  }

  public static StudyReportPresenter_Factory create(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<StudyReportContract.View> mPictureBookViewProvider) {
    return new StudyReportPresenter_Factory(mDataRepositoryProvider, mPictureBookViewProvider);
  }

  public static StudyReportPresenter newInstance(
      DataRepository mDataRepository, Object mPictureBookView) {
    // The view arrives typed as Object and is cast here, so passing anything that is not a
    // StudyReportContract.View throws ClassCastException.
    return new StudyReportPresenter(
        mDataRepository, (StudyReportContract.View) mPictureBookView);
  }
}
