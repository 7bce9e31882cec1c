/*
 * Builds the object graph for the dubbing display screen. The Builder collects a view-supplying
 * module and a DataRepositoryComponent, and build() checks that both were set. Each inject call
 * then creates a new DubbingDisplayPresenter from the module's view and the result of excute(),
 * and stores it in the activity's mPresenter field. Nothing is cached between inject calls, so
 * injecting twice gives two separate presenters.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_class;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerDubbingDisplayComponent implements DubbingDisplayComponent {
    private final DataRepositoryComponent dataRepositoryComponent;
    private final DubbingDispalyModule dubbingDispalyModule;

    private DaggerDubbingDisplayComponent(final DubbingDispalyModule dubbingDispalyModule,
                                          final DataRepositoryComponent dataRepositoryComponent){
        this.dubbingDispalyModule = dubbingDispalyModule;
        this.dataRepositoryComponent = dataRepositoryComponent;
    }

    public static Builder builder(){
        return new Builder();
    }

    /**
     * Creates a new presenter on every call. The view goes through the factory's own null check,
     * and a null from excute() throws NullPointerException with the message below.
     */
    private DubbingDisplayPresenter getDubbingDisplayPresenter(){
        return new DubbingDisplayPresenter(DubbingDispalyModule_ProvideViewFactory.provideView(dubbingDispalyModule),
                Preconditions.checkNotNull(dataRepositoryComponent.excute(),"Cannot return null from a non-@Nullable component method"));
    }


    @Override
    public void inject(DubbingDisplayActivity activity) {
        injectDubbingDisplayActivity(activity);
    }

    /**
     * 注入
     */
    private DubbingDisplayActivity injectDubbingDisplayActivity(DubbingDisplayActivity activity) {
        DubbingDisplayActivity_MembersInjector.injectMPresenter(activity, getDubbingDisplayPresenter());
        return activity;
    }


    public static final class Builder{
        private DataRepositoryComponent dataRepositoryComponent;
        private DubbingDispalyModule dubbingDispalyModule;

        private Builder(){}

        public Builder dubbingDispalyModule(DubbingDispalyModule module){
            this.dubbingDispalyModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder dataRepositoryComponent(DataRepositoryComponent component){
            this.dataRepositoryComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Throws IllegalStateException if either setter was never called. The setters already
         * reject null arguments, so a built component always holds both dependencies.
         */
        public DubbingDisplayComponent build(){
            Preconditions.checkBuilderRequirement(dubbingDispalyModule,DubbingDispalyModule.class);
            Preconditions.checkBuilderRequirement(dataRepositoryComponent,DataRepositoryComponent.class);
            return new DaggerDubbingDisplayComponent(dubbingDispalyModule,dataRepositoryComponent);
        }
    }

}
