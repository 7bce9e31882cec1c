/*
 * Dagger component that injects PersonalActivity's presenters, taking data dependencies from
 * DataRepositoryComponent and screen bindings from five fragment-wrapping modules. Under
 * FragmentScope, scoped bindings are shared within one component instance, and the activity builds
 * a new instance in each onCreate.
 */
package com.valnevex.platform.ui.personal;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.ui.personal.order_list.OrderListModule;
import com.valnevex.platform.ui.personal.personal_certificate.CertificateModule;
import com.valnevex.platform.ui.personal.personal_info.InfoModule;
import com.valnevex.platform.ui.personal.personal_report.ReportModule;
import com.valnevex.platform.ui.personal.personal_setting.SettingModule;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = {
        CertificateModule.class,
        ReportModule.class,
        InfoModule.class,
        SettingModule.class,
        OrderListModule.class
})
public interface PersonalComponent {

    void inject(PersonalActivity activity);

}
