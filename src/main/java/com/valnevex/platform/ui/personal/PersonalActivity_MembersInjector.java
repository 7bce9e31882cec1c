/*
 * Fills PersonalActivity's five presenter fields. The component passes one Provider per presenter
 * to create. injectMembers calls get on each provider once and writes the result through the
 * static inject methods, which assign the package-private fields directly. For that reason this
 * class must stay in the same package as the activity.
 */
package com.valnevex.platform.ui.personal;

import com.valnevex.platform.ui.personal.order_list.OrderListPresenter;
import com.valnevex.platform.ui.personal.personal_certificate.CertificatePresenter;
import com.valnevex.platform.ui.personal.personal_info.InfoPresenter;
import com.valnevex.platform.ui.personal.personal_report.ReportPresenter;
import com.valnevex.platform.ui.personal.personal_setting.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalActivity_MembersInjector implements MembersInjector<PersonalActivity> {
  private final Provider<CertificatePresenter> mCertificatePresenterProvider;

  private final Provider<ReportPresenter> mReportPresenterProvider;

  private final Provider<InfoPresenter> mInfoPresenterProvider;

  private final Provider<SettingPresenter> mSettingPresenterProvider;

  private final Provider<OrderListPresenter> mOrderListPresenterProvider;

  public PersonalActivity_MembersInjector(
      Provider<CertificatePresenter> mCertificatePresenterProvider,
      Provider<ReportPresenter> mReportPresenterProvider,
      Provider<InfoPresenter> mInfoPresenterProvider,
      Provider<SettingPresenter> mSettingPresenterProvider,
      Provider<OrderListPresenter> mOrderListPresenterProvider) {
    this.mCertificatePresenterProvider = mCertificatePresenterProvider;
    this.mReportPresenterProvider = mReportPresenterProvider;
    this.mInfoPresenterProvider = mInfoPresenterProvider;
    this.mSettingPresenterProvider = mSettingPresenterProvider;
    this.mOrderListPresenterProvider = mOrderListPresenterProvider;
  }

  public static MembersInjector<PersonalActivity> create(
      Provider<CertificatePresenter> mCertificatePresenterProvider,
      Provider<ReportPresenter> mReportPresenterProvider,
      Provider<InfoPresenter> mInfoPresenterProvider,
      Provider<SettingPresenter> mSettingPresenterProvider,
      Provider<OrderListPresenter> mOrderListPresenterProvider) {
    return new PersonalActivity_MembersInjector(
        mCertificatePresenterProvider,
        mReportPresenterProvider,
        mInfoPresenterProvider,
        mSettingPresenterProvider,
        mOrderListPresenterProvider);
  }

  /**
   * Fields are filled in the order certificate, report, info, setting, order list. Whether a
   * presenter instance is shared depends on how its provider is scoped, not on this method.
   */
  @Override
  public void injectMembers(PersonalActivity instance) {
    injectMCertificatePresenter(instance, mCertificatePresenterProvider.get());
    injectMReportPresenter(instance, mReportPresenterProvider.get());
    injectMInfoPresenter(instance, mInfoPresenterProvider.get());
    injectMSettingPresenter(instance, mSettingPresenterProvider.get());
    injectMOrderListPresenter(instance, mOrderListPresenterProvider.get());
  }

  /**
   * Static, so a single field can be set without a provider; it assigns whatever value it is
   * given, null included.
   */
  public static void injectMCertificatePresenter(PersonalActivity instance,
      CertificatePresenter mCertificatePresenter) {
    instance.mCertificatePresenter = mCertificatePresenter;
  }

  public static void injectMReportPresenter(PersonalActivity instance,
      ReportPresenter mReportPresenter) {
    instance.mReportPresenter = mReportPresenter;
  }

  public static void injectMInfoPresenter(PersonalActivity instance,
      InfoPresenter mInfoPresenter) {
    instance.mInfoPresenter = mInfoPresenter;
  }

  public static void injectMSettingPresenter(PersonalActivity instance,
      SettingPresenter mSettingPresenter) {
    instance.mSettingPresenter = mSettingPresenter;
  }

  public static void injectMOrderListPresenter(PersonalActivity instance,
      OrderListPresenter mOrderListPresenter) {
    instance.mOrderListPresenter = mOrderListPresenter;
  }
}
