/*
 * Dagger module that stores the View passed at construction and provides it wherever the graph
 * needs a CompletionCertificateContract.View.
 */
package com.valnevex.platform.ui.certificate;

import dagger.Module;
import dagger.Provides;

@Module
public class CompletionCertificateModule {

    private CompletionCertificateContract.View mView;
    public CompletionCertificateModule(CompletionCertificateContract.View view) {
        mView=view;
    }

    @Provides
    public CompletionCertificateContract.View provideView(){
        return mView;
    }

}
