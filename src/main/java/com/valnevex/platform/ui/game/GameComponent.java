/*
 * Declares the fragment-scoped injector that gives GameActivity a presenter built from
 * DataRepositoryComponent and GameModule.
 */
package com.valnevex.platform.ui.game;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = GameModule.class)
public interface GameComponent {
    void inject(GameActivity gameActivity);
}
