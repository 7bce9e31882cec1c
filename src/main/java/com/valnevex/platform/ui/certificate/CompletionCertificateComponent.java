/*
 * Dagger component that combines the DataRepositoryComponent dependency with
 * CompletionCertificateModule and fills the activity's @Inject fields.
 */
package com.valnevex.platform.ui.certificate;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class,modules = CompletionCertificateModule.class)
public interface CompletionCertificateComponent {
    void inject(CompletionCertificateActivity completionCertificateActivity);
}
