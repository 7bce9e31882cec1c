/*
 * Declares the Dagger component that injects NoticeActivity, using NoticeModule and the repository
 * component's exposed dependencies.
 */
package com.valnevex.platform.ui.main_notice;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = NoticeModule.class)
public interface NoticeComponent {
    void inject(NoticeActivity NoticeActivity);
}
