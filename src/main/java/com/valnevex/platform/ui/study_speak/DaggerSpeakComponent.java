/*
 * Wires SpeakActivity's presenter by hand. The nested Builder collects a SpeakModule and a
 * DataRepositoryComponent, and build() turns them into a component. inject() then creates a
 * SpeakPresenter and stores it in the activity's mPresenter field. Both dependencies must be
 * supplied before build(), and no presenter is cached, so every inject call constructs a new one.
 */
package com.valnevex.platform.ui.study_speak;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerSpeakComponent implements SpeakComponent {
    private final DataRepositoryComponent dataRepositoryComponent;
    private final SpeakModule speakModule;

    private DaggerSpeakComponent(SpeakModule speakModule, DataRepositoryComponent dataRepositoryComponent) {
        this.dataRepositoryComponent = dataRepositoryComponent;
        this.speakModule = speakModule;
    }

    public static final class Builder {
        private SpeakModule speakModule;
        private DataRepositoryComponent dataRepositoryComponent;

        private Builder() {}

        public Builder speakModule(SpeakModule speakModule) {
            // Null is rejected here at the setter, so build() only has to check that each setter
            // was called at all.
            this.speakModule = Preconditions.checkNotNull(speakModule);
            return this;
        }

        public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
            this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
            return this;
        }

        public SpeakComponent build() {
            // A missing dependency makes build() fail here, before any component object exists.
            Preconditions.checkBuilderRequirement(speakModule, SpeakModule.class);
            Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
            return new DaggerSpeakComponent(speakModule, dataRepositoryComponent);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private SpeakPresenter getSpeakPresenter() {
        // A null from excute() becomes an immediate NullPointerException with this message instead
        // of reaching the presenter; the view comes from the module.
        return new SpeakPresenter(Preconditions.checkNotNull(dataRepositoryComponent.excute(),
                "Cannot return null from a non-@Nullable component method"), SpeakModule_ProvideSpeakViewSFactory.provideSpeakViewS(speakModule));
    }

    @Override
    public void inject(SpeakActivity speakActivity) {
        injectSpeakActivity(speakActivity);
    }

    private SpeakActivity injectSpeakActivity(SpeakActivity instance) {
        SpeakActivity_MembersInjector.injectMPresenter(instance, getSpeakPresenter());
        return instance;
    }
}
