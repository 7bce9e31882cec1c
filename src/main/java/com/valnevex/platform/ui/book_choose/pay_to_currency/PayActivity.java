/*
 * Hosts the coin purchase screen. It reads the price, product, book and order from the launching
 * intent and injects its presenter through Dagger. It then shows a ChooseFragment built from those
 * values and sets up the WeChat API, with a broadcast receiver for payment results. A payment
 * starts in createPrepayOrder, which asks the presenter for a prepay order; the answer comes back
 * through onsetPrepayOrder, which turns a successful Status into a WeChat PayReq. The WeChat
 * result arrives as a broadcast whose code decides whether PAY_STATE is set and the screen closes,
 * while one shared loading dialog covers each wait.
 */
package com.valnevex.platform.ui.book_choose.pay_to_currency;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.Status;
import com.valnevex.platform.ui.book_choose.pay_to_currency.choose_pay.ChooseFragment;
import com.valnevex.platform.ui.book_choose.pay_to_currency.choose_pay.PayResult;
import com.valnevex.platform.ui.book_choose.pay_to_currency.consume_record.ConsumeRecordFragment;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.SPHelper;

import java.util.Map;

import javax.inject.Inject;

/**
 * @describe 支付页面
 */
public class PayActivity extends BaseActivity implements PayContract.View {
    /**
     * Intent extra keys that onCreate reads back; getStartIntent writes all five of them.
     */
    public static final String COINS_COUNT = "COINS";
    public static final String MPRODUCTID = "MPRODUCTID";
    public static final String BOOKID = "BOOKID";
    private PayFragment mPayFragment;
    private ConsumeRecordFragment mConsumeRecordFragment;
    private IWXAPI wxApi;
    private ProgressDialog mProgressDialog;
    private float mCoinsCount;
    private int currOrderId = -1;
    private int mProductId = -1;
    private boolean mIsWxPay;
    private boolean mIsPaying;
    private int bookId;
    private int productId;
    private String payName;
    /**
     * Order id from the intent, or -1 when absent. createPrepayOrder passes it unchanged to the
     * presenter, which blanks only 0, so a missing extra is sent as "-1".
     */
    private int orderId;
    public static final String PNAME = "PNAME";
    public static final String ORDERID = "MORDERID";

    private static final int ALI_PAY_FLAG = 1;
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private WXPayResultBroadcastReceiver mWXPayResultBroadcastReceiver;

    /**
     * Package-private so PayActivity_MembersInjector can assign it directly. It stays null until
     * the inject call in onCreate runs.
     */
    @Inject
    PayPresenter mPresenter;
    private int bookId1;

    /**
     * Packs the purchase parameters into extras. On the reading side the numbers default to -1 and
     * the name to null.
     */
    public static Intent getStartIntent(Context context, float coins, String PayName, int productId, int bookId, int orderId) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(COINS_COUNT, coins);
        intent.putExtra(MPRODUCTID, productId);
        intent.putExtra(BOOKID, bookId);
        // This literal equals PNAME, which onCreate reads; if one changes without the other,
        // payName arrives as null.
        intent.putExtra("PNAME", PayName);
        intent.putExtra(ORDERID, orderId);
        return intent;
    }

    public void hideOrShowCoinsTip(boolean isGone) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        // Missing extras fall back to -1 for coins, product, book and order, or null for the name,
        // and these values go straight into the ChooseFragment.
        mCoinsCount = getIntent().getFloatExtra(COINS_COUNT, -1);
        productId = getIntent().getIntExtra(MPRODUCTID, -1);
        bookId = getIntent().getIntExtra(BOOKID, -1);
        payName = getIntent().getStringExtra(PNAME);
        orderId = getIntent().getIntExtra(ORDERID, -1);


        // PayModule passes this activity in as PayContract.View, and PayPresenter's constructor
        // calls setPresenter back on it, so the activity is already partly in use while injection
        // runs.
        DaggerPayComponent.builder().dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .payModule(new PayModule(this))
                .build()
                .inject(this);
        ChooseFragment chooseFragment = ChooseFragment.newInstance(mCoinsCount, payName, productId, bookId);
        FragmentKit.addFragment(getSupportFragmentManager(), chooseFragment);

        // The API is created and registered with the app id so that sendReq in wechatPay can open
        // WeChat. The receiver registered next is how the result gets back here.
        wxApi = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, true);
        wxApi.registerApp(Constant.WX_APP_ID);
        mWXPayResultBroadcastReceiver = new WXPayResultBroadcastReceiver();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app, and the filter
        // matches only WX_PAY_RESULT_ACTION.
        ContextCompat.registerReceiver(this, mWXPayResultBroadcastReceiver,
                new IntentFilter(WX_PAY_RESULT_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Shows the loading dialog before anything else. If WeChat is missing the dialog closes at
     * once; otherwise the request goes to the presenter with mBookId and the orderId from the
     * launching intent, and its answer arrives in onsetPrepayOrder.
     */
    public void createPrepayOrder(int productId, boolean isWxPay, int mBookId) {
        mIsPaying = true;
        mIsWxPay = isWxPay;
        showLoadingDialog("创建订单..");
        // WeChat payment needs the WeChat app installed; without it no order is requested.
        if (isWxPay && !wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
            dismissLoadingDialog();
        } else {
            mProductId = productId;
            bookId1 = mBookId;
            mPresenter.createPrepayOrder(mBookId, isWxPay,orderId);
        }
    }

    public void queryExpenseRecord(int bookRechargeId) {
    }

    /**
     * Called when the expense link in PayFragment is tapped; each call creates a new
     * ConsumeRecordFragment.
     */
    public void intoExpenseRecord() {
        mConsumeRecordFragment = new ConsumeRecordFragment();
        FragmentKit.addFragmentWithHide(mConsumeRecordFragment, mPayFragment);
    }

    @Override
    public void setPresenter(PayContract.Presenter presenter) {

    }

    /**
     * Presenter callback, delivered on the main thread. Only a status of exactly "Success" (the
     * match is case-sensitive) goes on to WeChat; any other value shows a toast.
     */
    @Override
    public void onsetPrepayOrder(Status prepayOrder) {
        if (prepayOrder.getStatus().equals("Success")) {
            wechatPay(prepayOrder);
        } else {
            Toast.makeText(PayActivity.this, "获取预付款单失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void alipay(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the prepay order's fields into a PayReq one to one, turning the timestamp into the
     * text form PayReq holds. If sendReq returns false, WeChat was not opened, so the dialog is
     * closed here; on true it stays up until the result broadcast arrives.
     */
    private void wechatPay(Status prepayOrder) {
        showLoadingDialog("正在打开微信");
        PayReq payReq = new PayReq();
        payReq.appId = prepayOrder.getAppId();
        payReq.partnerId = prepayOrder.getPartnerId();
        payReq.prepayId = prepayOrder.getPrepayId();
        payReq.packageValue = prepayOrder.getPackageX();
        payReq.nonceStr = prepayOrder.getNoncestr();
        payReq.timeStamp = String.valueOf(prepayOrder.getTimestamp());
        payReq.sign = prepayOrder.getSign();
        boolean b = wxApi.sendReq(payReq);
        if (!b) {
            dismissLoadingDialog();
            Toast.makeText(this, "请求参数出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The tag argument is not used; only the message is shown.
     */
    @Override
    public void onError(String errorMsg, int tag) {
        Toast.makeText(this, "Error:" + errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the preferences stored under LOGIN_INFO before starting MainActivity. This activity
     * is not finished here.
     */
    @Override
    public void skipMain() {
        SPHelper.clear(MyApplication.application, "LOGIN_INFO");
        startActivity(MainActivity.getStartIntent(this));
    }

    /**
     * The sender of the result broadcast must use these same action and extra strings, or
     * onReceive never sees the result.
     */
    public static final String WX_PAY_RESULT_ACTION = "ACTION";
    public static final String WX_PAY_RESULT_CODE = "CODE";
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();//同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (currOrderId != -1) {
                            Toast.makeText(PayActivity.this, "currOrderId:" + currOrderId, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(PayActivity.this, "CurrOrderId==-1", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * One ProgressDialog is created lazily and then reused, so later calls only change its
     * message. When createPrepayOrder and then wechatPay both call this, one dialog stays on
     * screen with new text.
     */
    @Override
    public void showLoadingDialog(String msg) {
        if (null == mProgressDialog) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded to AtyModule's singleton in matching pairs; onPause
        // passes this activity, onResume passes nothing.
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog here keeps its window from outliving the activity.
        dismissLoadingDialog();
        // Resetting PAY_TYPE to empty makes the next PayPresenter request leave out type, unitId,
        // price and duration.
        Constant.PAY_TYPE = "";
        if (mWXPayResultBroadcastReceiver != null)
            unregisterReceiver(mWXPayResultBroadcastReceiver);
    }

    /**
     * 监听微信的回调
     */
    public class WXPayResultBroadcastReceiver extends BroadcastReceiver {
        /**
         * Every result first closes the loading dialog. Codes 0 and -1 set Constant.Api.PAY_STATE
         * to "Success" or "Failed" and finish the screen. -2 only shows a toast, leaving the
         * screen open for another try. Any other code does nothing more.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again even though the registered filter already matches only this
            // action.
            if (!TextUtils.equals(intent.getAction(), WX_PAY_RESULT_ACTION)) return;
            dismissLoadingDialog();
            int code = 0;
            try {
                // A missing extra yields -1 here, which takes the failure branch below.
                code = intent.getIntExtra(WX_PAY_RESULT_CODE, -1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // 微信支付结果码：0 成功，-1 失败，-2 用户取消
            switch (code) {
                case 0:
                    Constant.Api.PAY_STATE = "Success";
                    finish();
                    break;
                case -1:
                    Toast.makeText(context, getString(R.string.pay_failed), Toast.LENGTH_SHORT).show();
                    Constant.Api.PAY_STATE = "Failed";
                    finish();
                    break;
                case -2:
                    Toast.makeText(context, getString(R.string.pay_cancel), Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    }
}
