/*
 * Dagger module that hands the view given to its constructor to whatever in the graph asks for
 * AnsweringQuestionContract.View.
 */
package com.valnevex.platform.ui.training.picture_book.test.answering_question;

import dagger.Module;
import dagger.Provides;

@Module
public class AnsweringQuestionModule {
    private AnsweringQuestionContract.View mView;

    public AnsweringQuestionModule(AnsweringQuestionContract.View view) {
        mView = view;
    }

    @Provides
    public AnsweringQuestionContract.View provide() {
        return mView;
    }
}
