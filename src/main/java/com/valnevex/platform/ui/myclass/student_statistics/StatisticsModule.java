/*
 * Supplies the view passed to the constructor to Dagger wherever a StatisticsContract.View is
 * needed.
 */
package com.valnevex.platform.ui.myclass.student_statistics;

import dagger.Module;
import dagger.Provides;

@Module
public class StatisticsModule {


    private StatisticsContract.View mView;

    public StatisticsModule(StatisticsContract.View view){
        mView = view;
    }

    @Provides
    public StatisticsContract.View provide(){
        return mView;
    }
}
