/*
 * Dagger factory for the module's provide method: both get and the static create lead to
 * provide(instance), which returns the module's view.
 */
package com.valnevex.platform.ui.training.picture_book.test.answering_question;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnsweringQuestionModule_ProvideFactory implements Factory<AnsweringQuestionContract.View> {
    private final AnsweringQuestionModule module;

    public AnsweringQuestionModule_ProvideFactory(AnsweringQuestionModule module) {
        this.module = module;
    }

    @Override
    public AnsweringQuestionContract.View get() {
        return provide(module);
    }

    public static AnsweringQuestionModule_ProvideFactory create(AnsweringQuestionModule module) {
        return new AnsweringQuestionModule_ProvideFactory(module);
    }

    public static AnsweringQuestionContract.View provide(AnsweringQuestionModule instance) {
        return Preconditions.checkNotNull(instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
