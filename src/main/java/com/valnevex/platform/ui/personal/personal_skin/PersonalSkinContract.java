/*
 * Pairs the skin screen's view and presenter. The presenter fetches the skin list, changes the
 * user's skin, reads skin file info and unpacks a skin ZIP. The view receives each result through
 * its matching callback, and onFileInfoReady gives the path and JSON once the skin info can be
 * used.
 */
package com.valnevex.platform.ui.personal.personal_skin;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.personal.GetSkinListJson;
import com.valnevex.platform.bean.personal.UpdateUserInfoSkinJson;

public interface PersonalSkinContract {

    interface View extends BaseView<Presenter>{
        //请求皮肤列表
        void onGetSkinList(GetSkinListJson getSkinListJson);
        //响应更换皮肤结果
        void onUpdateUserInfo(UpdateUserInfoSkinJson updateUserInfoSkinJson);
        //皮肤信息加载完成，可使用
        void onFileInfoReady(String path,String json);
    }

    interface Presenter extends BasePresenter {
        //更换皮肤
        void updateUserInfoSkin(int skinId);
        //获取皮肤列表
        void getSkinList();
        //获取文件信息
        void getFileInfo(String infopath);
        //解压ZIP
        void uncompressedZIP(String zipPath,String infoPath);
    }

}
