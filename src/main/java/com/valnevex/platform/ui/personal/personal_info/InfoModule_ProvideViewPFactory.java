/*
 * Lets Dagger obtain the View from an InfoModule on demand: get and the static provideViewP both
 * ask the module and return its View unchanged.
 */
package com.valnevex.platform.ui.personal.personal_info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InfoModule_ProvideViewPFactory implements Factory<InfoContract.View> {
    private final InfoModule module;

    public InfoModule_ProvideViewPFactory(InfoModule module) {
        this.module = module;
    }

    @Override
    public InfoContract.View get() {
        return provideViewP(module);
    }

    public static InfoModule_ProvideViewPFactory create(InfoModule module) {
        return new InfoModule_ProvideViewPFactory(module);
    }

    /**
     * Throws a NullPointerException with this message when the module returns null, as an
     * InfoModule built with a null view would.
     */
    public static InfoContract.View provideViewP(InfoModule instance) {
        return Preconditions
                .checkNotNull(instance.provideViewP(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
