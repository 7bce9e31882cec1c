/*
 * Declares the pay screen's injector, fed by PBPayModule and the DataRepositoryComponent
 * dependency; its one job is filling PBPayActivity.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = PBPayModule.class)
public interface PBPayComponent {
    void inject(PBPayActivity activity);
}
