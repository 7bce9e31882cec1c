/*
 * Sets UpdateMessageActivity's presenter field from a Provider. injectMembers asks the provider
 * for an instance on each call and passes it to the static setter, which writes the
 * package-private field directly. create is a factory that does the same as the constructor.
 */
package com.valnevex.platform.ui.update_share_message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateMessageActivity_MembersInjector implements MembersInjector<UpdateMessageActivity> {
    private final Provider<UpdateMessagePresenter> mUpdateMessagePresenterProvider;

    public UpdateMessageActivity_MembersInjector(Provider<UpdateMessagePresenter> mUpdateMessagePresenterProvider) {
        this.mUpdateMessagePresenterProvider = mUpdateMessagePresenterProvider;
    }

    public static MembersInjector<UpdateMessageActivity> create(Provider<UpdateMessagePresenter> mUpdateMessagePresenterProvider) {
        return new UpdateMessageActivity_MembersInjector(mUpdateMessagePresenterProvider);
    }

    @Override
    public void injectMembers(UpdateMessageActivity instance) {
        injectMUpdateMessagePresenter(instance, mUpdateMessagePresenterProvider.get());
    }

    /**
     * Assigns the value without checks, so whatever the provider returns, including null, is
     * stored.
     */
    public static void injectMUpdateMessagePresenter(UpdateMessageActivity instance, UpdateMessagePresenter mUpdateMessagePresenter) {
        instance.mUpdateMessagePresenter = mUpdateMessagePresenter;
    }
}
