/*
 * Dagger component that injects UpdateMessageActivity, taking the contract view from
 * UpdateMessageModule and other bindings from DataRepositoryComponent.
 */
package com.valnevex.platform.ui.update_share_message;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = UpdateMessageModule.class)
public interface UpdateMessageComponent {
    void inject(UpdateMessageActivity activity);
}
