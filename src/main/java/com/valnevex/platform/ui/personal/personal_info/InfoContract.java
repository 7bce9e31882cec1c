/*
 * Defines the two sides of the personal-info screen: the Presenter takes user actions and starts
 * requests, and the View receives each result through one callback per request. InfoPresenter
 * implements the Presenter and reports back to the View Dagger gives it, handing itself to that
 * View through setPresenter.
 */
package com.valnevex.platform.ui.personal.personal_info;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.GetLocationInfoJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.personal.PortraitUploadedJson;
import com.valnevex.platform.bean.personal.UserInfoJson;

import java.io.File;

public interface InfoContract {

    interface View extends BaseView<Presenter> {

        void onGetLocationInfo(GetLocationInfoJson json);

        void onsetUserInfo(UserInfoJson infoJson);

        /**
         * value carries the changed field as text, chosen by type; InfoPresenter passes null when
         * type is none of the four field kinds it checks.
         */
        void onUpdatedUserInfo(StatusJson statusJson, String value, String type);

        void onUpdatePortrait(PortraitUploadedJson json);

        void onLogoutSuccess(StatusJson json);

        void onSendCode(StatusJson json);

        void onPasswordReset(StatusJson json);
    }

    interface Presenter extends BasePresenter {

        void getLocationInfo();

        void getUserInfo();

        /**
         * changeType only picks which argument is echoed back in onUpdatedUserInfo; every field is
         * still sent to the server.
         */
        void updateUserInfo(String nameZh, String nameEn, long birthday, int gender, String email, String nation,
                            String province, String city, String country, String address, String fatherName,
                            String fatherPhone, String motherName, String motherPhone, String changeType);

        void updatePortrait(File cropPhoto);

        void logout();

        void sendCode(String phone, String type);

        void resetPassword(String phone, String code, String password);
    }
}
