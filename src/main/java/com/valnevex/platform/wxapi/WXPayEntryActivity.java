package com.valnevex.platform.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnevex.platform.Constant;
import com.valnevex.platform.ui.book_choose.pay_to_currency.PayActivity;

/**
 * WeChat opens this activity with the pay result. It passes the result code (0 paid, -1 failed,
 * -2 cancelled) on as the broadcast that PayActivity and PBPayActivity wait for, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Both pay screens register a not-exported receiver, so the broadcast stays in this app.
            Intent intent = new Intent(PayActivity.WX_PAY_RESULT_ACTION);
            intent.setPackage(getPackageName());
            intent.putExtra(PayActivity.WX_PAY_RESULT_CODE, resp.errCode);
            sendBroadcast(intent);
        }
        finish();
    }
}
