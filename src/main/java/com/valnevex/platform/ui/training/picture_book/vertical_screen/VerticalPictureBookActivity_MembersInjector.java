/*
 * Dagger members injector that writes a VerticalPictureBookPresenter into the activity's
 * package-visible field. Either injectMembers pulls one instance from the stored Provider, or the
 * static injectMPictureBookPresenter assigns a ready instance directly, which is the path the
 * generated component uses.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerticalPictureBookActivity_MembersInjector
        implements MembersInjector<VerticalPictureBookActivity> {
    private final Provider<VerticalPictureBookPresenter> mPictureBookPresenterProvider;

    public VerticalPictureBookActivity_MembersInjector(
            Provider<VerticalPictureBookPresenter> mPictureBookPresenterProvider) {

        this.mPictureBookPresenterProvider = mPictureBookPresenterProvider;
    }

    public static MembersInjector<VerticalPictureBookActivity> create(
            Provider<VerticalPictureBookPresenter> mPictureBookPresenterProvider) {

        return new VerticalPictureBookActivity_MembersInjector(mPictureBookPresenterProvider);
    }

    @Override
    public void injectMembers(VerticalPictureBookActivity instance) {

        injectMPictureBookPresenter(instance, mPictureBookPresenterProvider.get());
    }

    public static void injectMPictureBookPresenter(
            VerticalPictureBookActivity instance, VerticalPictureBookPresenter mPictureBookPresenter) {

        // Direct field write; it works only because the field is package-private and this class
        // shares the activity's package.
        instance.mPictureBookPresenter = mPictureBookPresenter;
    }
}
