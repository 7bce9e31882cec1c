/*
 * Gets the view from a BiGTVModule, either on each get() call or through the static provideView,
 * and fails with a message when the module returns null.
 */
package com.valnevex.platform.ui.training.big_tv;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BiGTVModule_ProvideViewFactory implements Factory<BiGTVContract.View> {
    private final BiGTVModule module;

    public BiGTVModule_ProvideViewFactory(BiGTVModule module) {
        this.module = module;
    }

    @Override
    public BiGTVContract.View get() {
        return provideView(module);
    }

    public static BiGTVModule_ProvideViewFactory create(BiGTVModule module) {
        return new BiGTVModule_ProvideViewFactory(module);
    }

    /**
     * The static form lets a caller such as DaggerBiGTVComponent get the view without creating a
     * factory.
     */
    public static BiGTVContract.View provideView(BiGTVModule instance) {
        return Preconditions.checkNotNull(
                instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
