/*
 * Declares the FragmentScope Dagger graph for the answering screen. It draws dependencies from
 * DataRepositoryComponent, uses AnsweringQuestionModule, and injects an AnsweringQuestionActivity.
 */
package com.valnevex.platform.ui.training.picture_book.test.answering_question;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = AnsweringQuestionModule.class)
public interface AnsweringQuestionComponent {
    void inject(AnsweringQuestionActivity answeringQuestionActivity);
}
