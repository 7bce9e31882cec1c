/*
 * Adapts a StudentWorkModule to Dagger's Factory interface so the graph can obtain the view; each
 * get() asks the module again instead of caching the result.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudentWorkModule_ProvideViewFactory
        implements Factory<StudentWorkContract.View> {
    private final StudentWorkModule module;

    public StudentWorkModule_ProvideViewFactory(StudentWorkModule module) {
        this.module = module;
    }

    @Override
    public StudentWorkContract.View get() {
        return provideView(module);
    }

    public static StudentWorkModule_ProvideViewFactory create(StudentWorkModule module) {
        return new StudentWorkModule_ProvideViewFactory(module);
    }

    public static StudentWorkContract.View provideView(StudentWorkModule instance) {
        // checkNotNull throws a NullPointerException with this message when the module holds a
        // null view, so a missing view fails at injection time instead of later in the presenter.
        return Preconditions.checkNotNull(
                instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
