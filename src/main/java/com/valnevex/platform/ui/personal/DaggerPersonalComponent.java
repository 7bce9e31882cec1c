/*
 * Wires the personal screen's five presenters into PersonalActivity. The Builder collects five
 * view modules and a DataRepositoryComponent, and build() throws unless every one of the six has
 * been set. On each inject call, the component builds new Certificate, Report, Info, Setting and
 * OrderList presenters and stores them in the activity's fields. Each presenter takes its view
 * from its own module and its repository from dataRepositoryComponent.excute(). Nothing is scoped
 * or cached here, so injecting twice creates a second set of presenters.
 */
package com.valnevex.platform.ui.personal;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.ui.personal.order_list.OrderListModule;
import com.valnevex.platform.ui.personal.order_list.OrderListModule_ProvideViewFactory;
import com.valnevex.platform.ui.personal.order_list.OrderListPresenter;
import com.valnevex.platform.ui.personal.personal_certificate.CertificateModule;
import com.valnevex.platform.ui.personal.personal_certificate.CertificateModule_ProvideViewFactory;
import com.valnevex.platform.ui.personal.personal_certificate.CertificatePresenter;
import com.valnevex.platform.ui.personal.personal_info.InfoModule;
import com.valnevex.platform.ui.personal.personal_info.InfoModule_ProvideViewPFactory;
import com.valnevex.platform.ui.personal.personal_info.InfoPresenter;
import com.valnevex.platform.ui.personal.personal_report.ReportModule;
import com.valnevex.platform.ui.personal.personal_report.ReportModule_ProvideViewFactory;
import com.valnevex.platform.ui.personal.personal_report.ReportPresenter;
import com.valnevex.platform.ui.personal.personal_setting.SettingModule;
import com.valnevex.platform.ui.personal.personal_setting.SettingModule_ProvideViewFactory;
import com.valnevex.platform.ui.personal.personal_setting.SettingPresenter;

import dagger.internal.Preconditions;

public final class DaggerPersonalComponent implements PersonalComponent {
    /**
     * The modules are kept after build so that each inject call can ask them again for views.
     */
    private final CertificateModule certificateModule;
    private final DataRepositoryComponent dataRepositoryComponent;
    private final InfoModule infoModule;
    private final OrderListModule orderListModule;
    private final ReportModule reportModule;
    private final SettingModule settingModule;

    /**
     * Each setter rejects null at once via checkNotNull, so a null argument fails at the setter
     * call rather than later in build().
     */
    public static final class Builder {
        private CertificateModule certificateModule;
        private DataRepositoryComponent dataRepositoryComponent;
        private InfoModule infoModule;
        private OrderListModule orderListModule;
        private ReportModule reportModule;
        private SettingModule settingModule;

        private Builder() {
        }

        public Builder certificateModule(CertificateModule certificateModule) {
            this.certificateModule = Preconditions.checkNotNull(certificateModule);
            return this;
        }

        public Builder reportModule(ReportModule reportModule) {
            this.reportModule = Preconditions.checkNotNull(reportModule);
            return this;
        }

        public Builder infoModule(InfoModule infoModule) {
            this.infoModule = Preconditions.checkNotNull(infoModule);
            return this;
        }

        public Builder settingModule(SettingModule settingModule) {
            this.settingModule = Preconditions.checkNotNull(settingModule);
            return this;
        }

        public Builder orderListModule(OrderListModule orderListModule) {
            this.orderListModule = Preconditions.checkNotNull(orderListModule);
            return this;
        }

        public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
            this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
            return this;
        }

        /**
         * checkBuilderRequirement throws for any dependency that was never set and no module has a
         * default, so leaving out orderListModule, for example, makes build() throw.
         */
        public PersonalComponent build() {
            Preconditions.checkBuilderRequirement(this.certificateModule, CertificateModule.class);
            Preconditions.checkBuilderRequirement(this.reportModule, ReportModule.class);
            Preconditions.checkBuilderRequirement(this.infoModule, InfoModule.class);
            Preconditions.checkBuilderRequirement(this.settingModule, SettingModule.class);
            Preconditions.checkBuilderRequirement(this.orderListModule, OrderListModule.class);
            Preconditions.checkBuilderRequirement(this.dataRepositoryComponent, DataRepositoryComponent.class);
            return new DaggerPersonalComponent(this.certificateModule, this.reportModule, this.infoModule, this.settingModule, this.orderListModule, this.dataRepositoryComponent);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The constructor is private, so instances come only from Builder.build() after all six
     * requirements have been checked.
     */
    private DaggerPersonalComponent(CertificateModule certificateModule, ReportModule reportModule, InfoModule infoModule, SettingModule settingModule, OrderListModule orderListModule, DataRepositoryComponent dataRepositoryComponent) {
        this.dataRepositoryComponent = dataRepositoryComponent;
        this.certificateModule = certificateModule;
        this.reportModule = reportModule;
        this.infoModule = infoModule;
        this.settingModule = settingModule;
        this.orderListModule = orderListModule;
    }

    @Override
    public void inject(PersonalActivity activity) {
        injectPersonalActivity(activity);
    }

    private CertificatePresenter getCertificatePresenter() {
        // excute() is called once per presenter and its result is checked for null each time, so
        // whether the presenters share one repository depends on that component.
        return new CertificatePresenter(Preconditions.checkNotNull(this.dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"), CertificateModule_ProvideViewFactory.provideView(this.certificateModule));
    }

    private ReportPresenter getReportPresenter() {
        return new ReportPresenter(Preconditions.checkNotNull(this.dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"), ReportModule_ProvideViewFactory.provideView(this.reportModule));
    }

    private InfoPresenter getInfoPresenter() {
        // This module's view method is provideViewP, not provideView as in the other four modules.
        return new InfoPresenter(Preconditions.checkNotNull(this.dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"), InfoModule_ProvideViewPFactory.provideViewP(this.infoModule));
    }

    private SettingPresenter getSettingPresenter() {
        // SettingPresenter's constructor takes the view first and the repository second, the
        // reverse of the other four presenters.
        return new SettingPresenter(SettingModule_ProvideViewFactory.provideView(this.settingModule), Preconditions.checkNotNull(this.dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"));
    }

    private OrderListPresenter getOrderListPresenter() {
        return new OrderListPresenter(Preconditions.checkNotNull(this.dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"), OrderListModule_ProvideViewFactory.provideView(this.orderListModule));
    }

    /**
     * Sets the five presenter fields in a fixed order, each with a newly built presenter, and
     * returns the same activity instance.
     */
    private PersonalActivity injectPersonalActivity(PersonalActivity instance) {
        PersonalActivity_MembersInjector.injectMCertificatePresenter(instance, getCertificatePresenter());
        PersonalActivity_MembersInjector.injectMReportPresenter(instance, getReportPresenter());
        PersonalActivity_MembersInjector.injectMInfoPresenter(instance, getInfoPresenter());
        PersonalActivity_MembersInjector.injectMSettingPresenter(instance, getSettingPresenter());
        PersonalActivity_MembersInjector.injectMOrderListPresenter(instance, getOrderListPresenter());
        return instance;
    }
}
