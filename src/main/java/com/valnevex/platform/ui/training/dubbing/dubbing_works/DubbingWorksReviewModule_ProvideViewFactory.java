/*
 * Adapts DubbingWorksReviewModule.provideView to Dagger's Factory interface, where get delegates
 * to the static provideView, which asks the module for its view and rejects a null one.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_works;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DubbingWorksReviewModule_ProvideViewFactory
        implements Factory<DubbingWorksReviewContract.View> {
    private final DubbingWorksReviewModule module;

    public DubbingWorksReviewModule_ProvideViewFactory(DubbingWorksReviewModule module) {
        this.module = module;
    }

    @Override
    public DubbingWorksReviewContract.View get() {
        return provideView(module);
    }

    public static DubbingWorksReviewModule_ProvideViewFactory create(
            DubbingWorksReviewModule module) {
        return new DubbingWorksReviewModule_ProvideViewFactory(module);
    }

    public static DubbingWorksReviewContract.View provideView(DubbingWorksReviewModule instance) {
        // A module built with a null view fails here with a NullPointerException carrying this
        // message, instead of handing null to the presenter.
        return Preconditions.checkNotNull(
                instance.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
