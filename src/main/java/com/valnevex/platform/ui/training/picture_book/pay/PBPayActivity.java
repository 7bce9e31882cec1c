/*
 * Payment screen that turns a confirm tap into a WeChat payment. onCreate reads price, order id
 * and type from the start intent, injects the presenter through DaggerPBPayComponent, and
 * registers the WeChat API and a non-exported receiver for result broadcasts. A tap asks the
 * presenter for a prepay order, and the reply arrives in onsetPrepayOrder, which builds a PayReq
 * and sends it to the WeChat app. The payment outcome comes back as a WX_PAY_RESULT_ACTION
 * broadcast, which the inner receiver turns into a toast, a finish, or both.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.Status;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.click.OnMultiClickListener;

import javax.inject.Inject;

public class PBPayActivity extends BaseActivity implements PBPayContract.View {
    private IWXAPI wxApi;
    /**
     * Extra keys written by getStartIntent and read in onCreate; the two must stay in step.
     */
    private static String PRICE = "price";
    private static String ORDERID = "orderId";
    private static String TYPE = "type";
    private int orderId;
    private String mType;
    /**
     * Action and extra key that a payment-result broadcast must carry to be handled by
     * WXPayResultBroadcastReceiver.
     */
    public static final String WX_PAY_RESULT_ACTION = "ACTION";
    public static final String WX_PAY_RESULT_CODE = "CODE";
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_wechat_logo)
    ImageView ivWechatLogo;
    @BindView(R.id.tv_wechat_tip)
    TextView tvWechatTip;
    @BindView(R.id.rl_wxpay)
    RelativeLayout rlWxpay;
    @BindView(R.id.iv_alipay_logo)
    ImageView ivAlipayLogo;
    @BindView(R.id.tv_alipay_tip)
    TextView tvAlipayTip;
    @BindView(R.id.iv_alipay_check)
    ImageView ivAlipayCheck;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.btn_confirm_pay)
    Button btnConfirmPay;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @Inject
    PBPayPresenter mPresenter;
    private ProgressDialog mProgressDialog;
    private WXPayResultBroadcastReceiver mWXPayResultBroadcastReceiver;
    private boolean mIsWxPay;

    /**
     * Empty: the presenter reaches this activity through the injected mPresenter field, so the
     * presenter constructor's call here has no effect.
     */
    @Override
    public void setPresenter(PBPayContract.Presenter presenter) {

    }

    /**
     * Type "course_center" makes the confirm tap create an AI book center order; any other value
     * creates a picture book order.
     */
    public static Intent getStartIntent(Context context, String price, int orderId, String type) {
        Intent intent = new Intent(context, PBPayActivity.class);
        intent.putExtra(PRICE, price);
        intent.putExtra(ORDERID, orderId);
        intent.putExtra(TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pb);
        ButterKnife.bind(this);

        // Must finish before any tap, since the confirm listener calls mPresenter.
        DaggerPBPayComponent.builder().pBPayModule(new PBPayModule(this))
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .build().inject(this);

        String price = getIntent().getStringExtra(PRICE);
        // A missing order id reads as -1. The presenter blanks only 0, so -1 is sent as "-1".
        orderId = getIntent().getIntExtra(ORDERID, -1);
        mType = getIntent().getStringExtra(TYPE);
        tvPrice.setText("¥" + price);
        wxApi = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, true);
        wxApi.registerApp(Constant.WX_APP_ID);


        mWXPayResultBroadcastReceiver = new WXPayResultBroadcastReceiver();
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, mWXPayResultBroadcastReceiver,
                new IntentFilter(WX_PAY_RESULT_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);

        btnConfirmPay.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Checked before any order request, so no prepay order is asked for when WeChat
                // cannot be opened.
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(PBPayActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
                    dismissLoadingDialog();
                    return;
                }
                if (mType.equals("course_center")) {
                    mPresenter.createAiBookCenterOrder(orderId);
                } else {
                    mPresenter.createPictureBooksOrder(orderId);
                }
            }
        });


        ivBack.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });


    }

    @Override
    public void onsetPrepayOrder(Status result) {
        // Only the exact status "Success" goes on to payment. The presenter has already closed the
        // loading dialog, so a failure leaves just the toast.
        if (result.getStatus().equals("Success")) {
            wechatPay(result);
        } else {
            Toast.makeText(this, "获取预付款单失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog opened here stays up until the result broadcast, a false sendReq, or onDestroy
     * closes it.
     */
    private void wechatPay(Status result) {
        showLoadingDialog("正在打开微信");
        PayReq payReq = new PayReq();
        payReq.appId = result.getAppId();
        payReq.partnerId = result.getPartnerId();
        payReq.prepayId = result.getPrepayId();
        payReq.packageValue = result.getPackageX();
        payReq.nonceStr = result.getNoncestr();
        payReq.timeStamp = String.valueOf(result.getTimestamp());
        payReq.sign = "MD5";

        // sendReq returning false means the request was not handed to WeChat, so the dialog is
        // closed here instead of waiting for a broadcast.
        if (!wxApi.sendReq(payReq)) {
            dismissLoadingDialog();
            Toast.makeText(this, "请求参数出错", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onError(String msg, int errorCode) {
        Toast.makeText(this, "Error:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void skipMain() {
        SPHelper.clear(MyApplication.application, "LOGIN_INFO");
        startActivity(MainActivity.getStartIntent(this));
    }

    /**
     * One dialog is reused for the activity's lifetime; a second call only swaps the message.
     */
    @Override
    public void showLoadingDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }


    @Override
    protected void onDestroy() {
        // Closing the dialog keeps it from outliving the window. The receiver registered in
        // onCreate must be unregistered from the same context.
        super.onDestroy();
        dismissLoadingDialog();
        if (mWXPayResultBroadcastReceiver != null) {
            unregisterReceiver(mWXPayResultBroadcastReceiver);
        }
    }

    /**
     * Codes: -2 shows a cancel toast and keeps the screen open; 0 finishes it; -1 shows a failure
     * toast, sets Constant.Api.PAY_STATE to "Failed" and finishes. Any other code only closes the
     * dialog.
     */
    public class WXPayResultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.equals(intent.getAction(), WX_PAY_RESULT_ACTION)) {
                return;
            }
            dismissLoadingDialog();
            // If reading the extra throws, code stays 0 and the screen finishes as on success. An
            // absent extra reads as -1, the failure branch.
            int code = 0;
            try {
                code = intent.getIntExtra(WX_PAY_RESULT_CODE, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (code) {
                case -2:
                    Toast.makeText(context, getString(R.string.pay_cancel), Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    finish();
                    break;
                case -1:
                    // 支付失败
                    Toast.makeText(context, getString(R.string.pay_failed), Toast.LENGTH_SHORT).show();
                    Constant.Api.PAY_STATE = "Failed";
                    finish();
                    break;
            }
        }
    }
}
