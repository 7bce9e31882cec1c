package com.valnevex.platform.ui.training.online_teaching;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

/**
 * Built in OnLineTeachActivity.onCreate, which also supplies the data repository component.
 */
@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = {OnLineModle.class})
public interface OnLineComponent {
    void inject(OnLineTeachActivity activity);
}
