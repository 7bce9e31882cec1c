/*
 * Holds the View given to its constructor and provides it wherever StudentWorkContract.View is
 * required.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import dagger.Module;
import dagger.Provides;

@Module
public class StudentWorkModule {

    private StudentWorkContract.View view;

    public StudentWorkModule(StudentWorkContract.View view) {
        this.view = view;
    }

    @Provides
    public StudentWorkContract.View provideView() {
        return view;
    }
}
