/*
 * Dagger's members injector for AppointmentCourseActivity: it keeps a presenter provider, and each
 * injectMembers call fetches one presenter from it and writes it into the activity's
 * package-visible mPresenter field. The static injectMPresenter performs that same assignment for
 * a presenter supplied directly.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_course;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentCourseActivity_MembersInjector implements
        MembersInjector<AppointmentCourseActivity> {
    private final Provider<AppointmentCoursePresenter> mPresenterProvider;

    public AppointmentCourseActivity_MembersInjector(Provider<AppointmentCoursePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AppointmentCourseActivity> create(
            Provider<AppointmentCoursePresenter> mPresenterProvider) {
        return new AppointmentCourseActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AppointmentCourseActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(AppointmentCourseActivity instance,
                                        AppointmentCoursePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
