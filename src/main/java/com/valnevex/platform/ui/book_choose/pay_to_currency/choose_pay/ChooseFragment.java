/*
 * newInstance packs the price, product name, product id and book id into the arguments, and
 * onCreate reads them back into fields that onCreateView binds to the views. mIsWxPay holds the
 * chosen method, the two option rows flip it, and updateCheck mirrors it onto the check images.
 * Confirm casts the host activity to PayActivity and passes the product id, the method flag and
 * the book id to createPrepayOrder.
 */
package com.valnevex.platform.ui.book_choose.pay_to_currency.choose_pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.ui.book_choose.pay_to_currency.PayActivity;

/**
 * Payment-method screen of PayActivity: shows the product and its price, lets the user pick
 * WeChat or Alipay, and asks PayActivity to create the prepay order for the book.
 */
public class ChooseFragment extends BaseFragment2 {

    private static final String COINS = "COINS";
    private static final String PAY_NAME = "PAY_NAME";
    private static final String PRODUCT_ID = "PRODUCT_ID";
    private static final String BOOK_ID = "BOOK_ID";

    private float mCoins;
    private String mPayName;
    private int mProductId;
    private int mBookId;
    /**
     * WeChat is preselected, so confirming without tapping either row pays by WeChat.
     */
    private boolean mIsWxPay = true;

    private ImageView ivWxpayCheck;
    private ImageView ivAlipayCheck;

    public static ChooseFragment newInstance(float coins, String payName, int productId, int bookId) {
        Bundle bundle = new Bundle();
        bundle.putFloat(COINS, coins);
        bundle.putString(PAY_NAME, payName);
        bundle.putInt(PRODUCT_ID, productId);
        bundle.putInt(BOOK_ID, bookId);
        ChooseFragment fragment = new ChooseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Each missing key falls back to -1, or to null for the name. getArguments() is
        // dereferenced, so the fragment must be created through newInstance.
        mCoins = args.getFloat(COINS, -1);
        mPayName = args.getString(PAY_NAME);
        mProductId = args.getInt(PRODUCT_ID, -1);
        mBookId = args.getInt(BOOK_ID, -1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_pay, container, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        RelativeLayout rlWxpay = view.findViewById(R.id.rl_wxpay);
        RelativeLayout rlAlipay = view.findViewById(R.id.rl_alipay);
        ivWxpayCheck = view.findViewById(R.id.iv_wxpay_check);
        ivAlipayCheck = view.findViewById(R.id.iv_alipay_check);
        Button btnConfirmPay = view.findViewById(R.id.btn_confirm_pay);
        ImageView ivBack = view.findViewById(R.id.iv_back);

        tvName.setText(mPayName);
        // The float is concatenated as is, so a price of 6 shows "¥6.0".
        tvPrice.setText("¥" + mCoins);
        // This needs the check images found just above, so it runs after they are bound and before
        // any click.
        updateCheck();
        rlWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsWxPay = true;
                updateCheck();
            }
        });
        rlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsWxPay = false;
                updateCheck();
            }
        });
        btnConfirmPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayActivity activity = (PayActivity) getActivity();
                if (activity != null) {
                    // A detached fragment has no activity, so no order is created then.
                    activity.createPrepayOrder(mProductId, mIsWxPay, mBookId);
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity rather than only leaving this screen.
                getActivity().finish();
            }
        });
        return view;
    }

    /**
     * Exactly one check image is selected, and which one follows mIsWxPay.
     */
    private void updateCheck() {
        ivWxpayCheck.setSelected(mIsWxPay);
        ivAlipayCheck.setSelected(!mIsWxPay);
    }

    /**
     * Neither skin hook changes anything on this screen.
     */
    @Override
    protected void onChangeSkin(String type) {

    }

    @Override
    protected void onResetSkin() {

    }
}
