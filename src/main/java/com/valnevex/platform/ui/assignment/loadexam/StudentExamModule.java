/*
 * Supplies the view passed in at construction, which the activity sets to itself, wherever the
 * component needs a StudentExamContract.View.
 */
package com.valnevex.platform.ui.assignment.loadexam;

import dagger.Module;
import dagger.Provides;

@Module
public class StudentExamModule {
  private StudentExamContract.View mView;

  public StudentExamModule(StudentExamContract.View view) {
    mView = view;
  }

  @Provides
  public StudentExamContract.View provideView() {
    return mView;
  }
}
