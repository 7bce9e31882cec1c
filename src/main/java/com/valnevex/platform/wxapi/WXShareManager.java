package com.valnevex.platform.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnevex.platform.Constant;
import com.valnevex.platform.bean.training.ShareInfoJson;

/**
 * Shares a work's web page to WeChat with the app id from getBaseInfo. Scene 0 sends it to a
 * chat, 1 to Moments. Without WeChat installed it only says so.
 */
public class WXShareManager {

    public static void shareWebPage(Context context, ShareInfoJson shareInfoJson, int scene) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, Constant.WX_APP_ID, true);
        wxApi.registerApp(Constant.WX_APP_ID);
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        ShareInfoJson.ShareInfoBean shareInfo = shareInfoJson.getShareInfo();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareInfo.getTitle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * The same web page share; the dubbing, picture book and words screens call it by this name.
     */
    public static void shareWebPage2(Context context, ShareInfoJson shareInfoJson, int scene) {
        shareWebPage(context, shareInfoJson, scene);
    }
}
