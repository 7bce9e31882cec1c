/*
 * Wires an AudioVideoActivity to a new AudioVideoPresenter. The Builder collects an
 * AudioVideoModule and a DataRepositoryComponent, and build() checks that both were supplied.
 * inject() then builds the presenter from the repository returned by excute() and the view from
 * the module, and stores it in the activity. Each inject call creates a fresh presenter; none is
 * cached in the component.
 */
package com.valnevex.platform.ui.training.audio_video;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerAudioVideoComponent implements AudioVideoComponent {

    private final DataRepositoryComponent dataRepositoryComponent;

    private final AudioVideoModule audioVideoModule;

    private DaggerAudioVideoComponent(AudioVideoModule audioVideoModuleParam,
                                      DataRepositoryComponent dataRepositoryComponentParam) {
        this.dataRepositoryComponent = dataRepositoryComponentParam;
        this.audioVideoModule = audioVideoModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The repository from excute() is null-checked here, so a null value fails with this message
     * at injection time rather than later inside the presenter.
     */
    private AudioVideoPresenter getAudioVideoPresenter() {
        return new AudioVideoPresenter(
                Preconditions.checkNotNull(
                        dataRepositoryComponent.excute(),
                        "Cannot return null from a non-@Nullable component method"),
                AudioVideoModule_ProvideViewFactory.provideView(audioVideoModule));
    }

    @Override
    public void inject(AudioVideoActivity audioVideoActivity) {
        injectAudioVideoActivity(audioVideoActivity);
    }

    private AudioVideoActivity injectAudioVideoActivity(AudioVideoActivity instance) {
        AudioVideoActivity_MembersInjector.injectMAudioVideoPresenter(
                instance, getAudioVideoPresenter());
        return instance;
    }

    public static final class Builder {
        private AudioVideoModule audioVideoModule;

        private DataRepositoryComponent dataRepositoryComponent;

        private Builder() {
        }

        /**
         * Each setter rejects null at once, so a caller cannot clear a dependency that was set
         * earlier.
         */
        public Builder audioVideoModule(AudioVideoModule audioVideoModule) {
            this.audioVideoModule = Preconditions.checkNotNull(audioVideoModule);
            return this;
        }

        public Builder dataRepositoryComponent(
                DataRepositoryComponent dataRepositoryComponent) {
            this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
            return this;
        }

        /**
         * Both dependencies are required; build() fails, naming the missing class, if either
         * setter was never called.
         */
        public AudioVideoComponent build() {
            Preconditions.checkBuilderRequirement(audioVideoModule, AudioVideoModule.class);
            Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
            return new DaggerAudioVideoComponent(audioVideoModule, dataRepositoryComponent);
        }
    }
}
