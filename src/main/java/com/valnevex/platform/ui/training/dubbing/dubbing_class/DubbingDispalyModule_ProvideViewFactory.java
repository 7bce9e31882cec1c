/*
 * Wraps DubbingDispalyModule as a Dagger Factory. The view can be obtained through an instance's
 * get(), or through the static provideView, which is the path the component calls directly.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_class;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DubbingDispalyModule_ProvideViewFactory implements Factory<DubbingDisplayContract.View> {
    private final DubbingDispalyModule module;

    public DubbingDispalyModule_ProvideViewFactory(DubbingDispalyModule module){
        this.module = module;
    }

    @Override
    public DubbingDisplayContract.View get() {
        return provideView(module);
    }

    /**
     * 创建工厂类
     */
    public static DubbingDispalyModule_ProvideViewFactory create(DubbingDispalyModule module){
        return new DubbingDispalyModule_ProvideViewFactory(module);
    }

    /**
     * 提供视图
     */
    public static DubbingDisplayContract.View provideView(DubbingDispalyModule module){
        // Throws NullPointerException with this message if the module was built with a null view,
        // so callers never receive a null view.
        return Preconditions.checkNotNull(module.provideView(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
