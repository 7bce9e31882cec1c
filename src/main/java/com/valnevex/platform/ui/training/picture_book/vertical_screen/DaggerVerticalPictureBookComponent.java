/*
 * Dagger component that builds a VerticalPictureBookPresenter and places it into a
 * VerticalPictureBookActivity. The Builder collects a VerticalPictureBookModule and a
 * DataRepositoryComponent, and build() rejects either one if it is missing. inject() then makes
 * the presenter from the repository component's excute() result and the module's provided value,
 * and assigns it to the activity field.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

/**
 * 绘本
 * 竖屏
 */

public final class DaggerVerticalPictureBookComponent implements VerticalPictureBookComponent {
    private final DataRepositoryComponent dataRepositoryComponent;

    private final VerticalPictureBookModule verticalPictureBookModule;

    private DaggerVerticalPictureBookComponent(
            VerticalPictureBookModule verticalPictureBookModule,
            DataRepositoryComponent dataRepositoryComponent) {

        this.dataRepositoryComponent = dataRepositoryComponent;
        this.verticalPictureBookModule = verticalPictureBookModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new presenter on each call; nothing is cached here. A null from excute() makes
     * checkNotNull throw a NullPointerException with the given message, so null is never passed
     * into the presenter.
     */
    private VerticalPictureBookPresenter getVerticalPictureBookPresenter() {
        return new VerticalPictureBookPresenter(Preconditions.checkNotNull(dataRepositoryComponent.excute(),
                "Cannot return null from a non-@Nullable component method"),
                VerticalPictureBookModule_ProvideFactory.provide(verticalPictureBookModule));
    }

    @Override
    public void inject(VerticalPictureBookActivity verticalPictureBookActivity) {
        injectVerticalPictureBookActivity(verticalPictureBookActivity);
    }

    private VerticalPictureBookActivity injectVerticalPictureBookActivity(
            VerticalPictureBookActivity instance) {
        VerticalPictureBookActivity_MembersInjector.injectMPictureBookPresenter(instance, getVerticalPictureBookPresenter());
        return instance;
    }


    public static final class Builder {
        private VerticalPictureBookModule verticalPictureBookModule;

        private DataRepositoryComponent dataRepositoryComponent;
        private Builder() {
        }

        public Builder verticalPictureBookModule(VerticalPictureBookModule verticalPictureBookModule) {
            // Null is rejected at once, so build() later only has to check for a setter that was
            // never called.
            this.verticalPictureBookModule = Preconditions.checkNotNull(verticalPictureBookModule);
            return this;
        }


        public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
            this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
            return this;
        }

        public VerticalPictureBookComponent build() {
            // Each requirement check throws IllegalStateException if its setter was skipped, so
            // both setters must run before build().
            Preconditions.checkBuilderRequirement(verticalPictureBookModule, VerticalPictureBookModule.class);
            Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
            return new DaggerVerticalPictureBookComponent(verticalPictureBookModule, dataRepositoryComponent);
        }
    }
}
