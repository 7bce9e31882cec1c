/*
 * Performs Dagger's method injection on ShankaPresenter, which here is only a call to
 * setupListener; the static helper lets factories do this without an injector instance.
 */
package com.valnevex.platform.ui.shanka;

import dagger.MembersInjector;

public final class ShankaPresenter_MembersInjector implements MembersInjector<ShankaPresenter> {
    public ShankaPresenter_MembersInjector() {
    }

    public static MembersInjector<ShankaPresenter> create() {
        return new ShankaPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(ShankaPresenter instance) {
        injectSetupListener(instance);
    }

    public static void injectSetupListener(ShankaPresenter instance) {
        instance.setupListener();
    }
}
