package com.valnevex.platform.ui.personal.personal_setting;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;

/**
 * Contract between the settings screen and its presenter. Each View callback delivers the result
 * of the Presenter call with the matching name.
 */
public interface SettingContract {

    interface View extends BaseView<Presenter> {

        void onSendCode(StatusJson statusJson);

        void onPasswordReset(StatusJson statusJson);

        void onBindAccount(StatusJson statusJson);

        void onLanguageChanged();
    }

    interface Presenter extends BasePresenter {

        void sendCode(String phone, String type);

        void resetPassword(String phone, String code, String password);

        void bindAccount(String newPhone, String code);

        void notifyLanguageChanged(String lang);
    }
}
