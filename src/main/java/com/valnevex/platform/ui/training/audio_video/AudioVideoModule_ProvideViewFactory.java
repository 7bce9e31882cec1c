/*
 * Dagger factory for the module's view binding. Both get() and the static provideView call
 * AudioVideoModule.provideView, and a null result throws a NullPointerException carrying the given
 * message.
 */
package com.valnevex.platform.ui.training.audio_video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioVideoModule_ProvideViewFactory implements Factory<AudioVideoContract.View> {
    private final AudioVideoModule module;

    public AudioVideoModule_ProvideViewFactory(AudioVideoModule module) {
        this.module = module;
    }

    @Override
    public AudioVideoContract.View get() {
        return provideView(module);
    }

    /**
     * Only wraps the module; the view is read when get() is called, not here.
     */
    public static AudioVideoModule_ProvideViewFactory create(AudioVideoModule module) {
        return new AudioVideoModule_ProvideViewFactory(module);
    }

    public static AudioVideoContract.View provideView(AudioVideoModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
