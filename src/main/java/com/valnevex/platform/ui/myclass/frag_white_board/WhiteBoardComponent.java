/*
 * Dagger component that injects WhiteBoardDetailsActivity under FragmentScope. It takes shared
 * data from DataRepositoryComponent and screen bindings from WhiteBoardModule.
 */
package com.valnevex.platform.ui.myclass.frag_white_board;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class,
        modules = WhiteBoardModule.class)
public interface WhiteBoardComponent {

    void inject(WhiteBoardDetailsActivity activity);
}
