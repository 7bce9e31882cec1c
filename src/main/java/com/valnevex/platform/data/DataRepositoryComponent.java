/*
 * Declares excute as the single entry point, returning the singleton-scoped DataRepository built
 * from DataRepositoryModule.
 */
package com.valnevex.platform.data;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {DataRepositoryModule.class})
public interface DataRepositoryComponent {
    DataRepository excute();
}
