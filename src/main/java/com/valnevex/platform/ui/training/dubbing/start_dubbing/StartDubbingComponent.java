/*
 * Declares the injector for StartDubbingActivity, marked @FragmentScope. The
 * DataRepositoryComponent dependency supplies the repository and StartDubbingModule supplies the
 * view.
 */
package com.valnevex.platform.ui.training.dubbing.start_dubbing;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class ,modules = StartDubbingModule.class)
public interface StartDubbingComponent {
    void inject(StartDubbingActivity startDubbingActivity);
}
