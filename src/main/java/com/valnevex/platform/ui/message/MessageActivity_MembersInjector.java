/*
 * Sets MessageActivity's messagePresenter field, either from a held Provider via injectMembers or
 * directly through the static injectMessagePresenter, which DaggerMessageComponent calls with a
 * newly built presenter. The field is assigned from another class, so it must stay non-private.
 */
package com.valnevex.platform.ui.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final Provider<MessagePresenter> messagePresenterProvider;

  public MessageActivity_MembersInjector(Provider<MessagePresenter> messagePresenterProvider) {
    this.messagePresenterProvider = messagePresenterProvider;
  }

  public static MembersInjector<MessageActivity> create(
      Provider<MessagePresenter> messagePresenterProvider) {
    return new MessageActivity_MembersInjector(messagePresenterProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    injectMessagePresenter(instance, messagePresenterProvider.get());
  }

  public static void injectMessagePresenter(
      MessageActivity instance, MessagePresenter messagePresenter) {
    instance.messagePresenter = messagePresenter;
  }
}
