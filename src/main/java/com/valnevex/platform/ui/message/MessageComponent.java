/*
 * Declares the fragment-scoped injector for MessageActivity, built from MessageModule and
 * DataRepositoryComponent.
 */
package com.valnevex.platform.ui.message;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class,modules = MessageModule.class )
public interface MessageComponent {
    void inject(MessageActivity messageActivity);
}
