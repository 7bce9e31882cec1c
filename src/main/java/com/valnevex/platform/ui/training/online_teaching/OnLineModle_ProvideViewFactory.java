/*
 * Returns the module's View through provideView, refusing null so that the presenter is never
 * built without a view.
 */
package com.valnevex.platform.ui.training.online_teaching;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that hands out the View held by an OnLineModle.
 */
public final class OnLineModle_ProvideViewFactory implements Factory<OnLineContract.View> {
    private final OnLineModle module;

    public OnLineModle_ProvideViewFactory(OnLineModle module) {
        this.module = module;
    }

    @Override
    public OnLineContract.View get() {
        return provideView(module);
    }

    /**
     * Used where a Factory object is needed; the component calls the static provideView directly.
     */
    public static OnLineModle_ProvideViewFactory create(OnLineModle module) {
        return new OnLineModle_ProvideViewFactory(module);
    }

    public static OnLineContract.View provideView(OnLineModle module) {
        // A module built with a null view fails here with this message.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
