/*
 * Dagger factory that asks a VideoModule for the view on every get, refusing a null result.
 */
package com.valnevex.platform.ui.study_video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoModule_ProvideFactory implements Factory<VideoContract.View> {

    private final VideoModule module;

    public VideoModule_ProvideFactory(VideoModule module) {
        this.module = module;
    }

    @Override
    public VideoContract.View get() {
        return provide(module);
    }

    public static VideoModule_ProvideFactory create(VideoModule module) {
        return new VideoModule_ProvideFactory(module);
    }

    public static VideoContract.View provide(VideoModule module) {
        // If the module was built with a null view, this throws NullPointerException with the
        // quoted message instead of handing null to the presenter.
        return Preconditions.checkNotNull(module.provide(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
