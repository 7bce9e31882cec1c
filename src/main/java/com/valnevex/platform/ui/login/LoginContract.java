/*
 * Defines the login screen's two sides. The View receives server results for login, code sending,
 * location lookup, registration and password reset, and the Presenter exposes the matching
 * requests.
 */
package com.valnevex.platform.ui.login;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.GetLocationInfoJson;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;

public interface LoginContract {
    interface View extends BaseView<Presenter> {
        void onLoginStatus(LoginJson loginJson);

        void onSentCode(StatusJson status);

        void onGetLocationInfo(GetLocationInfoJson location);

        void onRegisterStatus(LoginJson login);

        void onsetPassword(StatusJson status);

        void loginSuccess();
    }

    interface Presenter extends BasePresenter {

        void login(String phoneNumber, String pw, int type);

        /**
         * LoginActivity.onSentCode recognises "reg" and "pw" as codeType values when it decides
         * which timer to start.
         */
        void sendCode(String phoneNumber, String codeType);

        /**
         * 获取国家ID列表
         */
        void getLocationInfo();

        void register(String phone, String verificationCode, String password, String address, String region);

        void resetPassword(String phoneNumber, String verificationCode, String password);

    }


}
