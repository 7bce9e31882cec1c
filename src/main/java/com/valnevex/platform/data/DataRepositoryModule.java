/*
 * Supplies the RetrofitService needed by DataRepository; @Singleton lets the component keep one
 * service for its whole lifetime.
 */
package com.valnevex.platform.data;

import com.valnevex.platform.data.remote.RetrofitService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class DataRepositoryModule {
    @Provides
    @Singleton
    RetrofitService provideBigService() {
        return RetrofitService.BigApiCreator.newBigService();
    }
}
