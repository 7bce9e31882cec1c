/*
 * Wraps the module so injection can get the contract view on demand; each get delegates to the
 * module and rejects a null result.
 */
package com.valnevex.platform.ui.training.ai;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AILiveClassListModule_ProvideViewFactory implements Factory<AILiveClassListContract.View> {
    private final AILiveClassListModule module;

    public AILiveClassListModule_ProvideViewFactory(AILiveClassListModule module) {
        this.module = module;
    }

    @Override
    public AILiveClassListContract.View get() {
        return provideView(module);
    }

    public static AILiveClassListModule_ProvideViewFactory create(AILiveClassListModule module) {
        return new AILiveClassListModule_ProvideViewFactory(module);
    }

    public static AILiveClassListContract.View provideView(AILiveClassListModule module) {
        // A null view from the module throws NullPointerException with this message instead of
        // reaching the presenter.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
