/*
 * Shows one book for purchase from values passed in its argument bundle, then hands the purchase
 * to a verification dialog. newInstance packs the cover path, name, id, prices in cents and a day
 * count into the arguments, and onCreate copies them into fields. onCreateView binds the views,
 * formats the cent prices as yuan with feeToYuan, and wires the back button, the buy button and
 * the checkbox. The checkbox alone decides whether the buy button is enabled. On each resume the
 * fragment reads the process-wide Constant.Api.PAY_STATE: it closes itself after "Success" or
 * shows a toast after "Failed", and clears the value so each result is handled once.
 */
package com.valnevex.platform.ui.book_choose.buy_book;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.ui.book_choose.VerifyDialog;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.math.BigDecimal;

public class BuyBookFragment extends BaseFragment2 {


    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_book)
    ImageView ivBook;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.rv_product_list)
    RecyclerView rvProductList;
    @BindView(R.id.tv_assessment_title)
    TextView tvDesc;
    @BindView(R.id.btn_action)
    Button btnAction;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.tv_nominal_price)
    TextView tvNominalPrice;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.tv_modou_product)
    TextView tvModouProduct;
    @BindView(R.id.ll_item_root)
    LinearLayout llItemRoot;
    /**
     * Relative image path that is appended to the storage base address. When it is null or empty,
     * no image is loaded.
     */
    private String mCurrBookImgRes;

    public static String BOOK_IMG = "BOOK_IMG";
    public static String BOOK_NAME = "BOOK_NAME";
    public static String BOOK_ID = "BOOK_ID";
    public static String NOMINAL_PRICE = "NOMINAL_PRICE";
    public static String ACTUAL_PRICE = "ACTUAL_PRICE";
    public static String PURCHASE_INSTRUCTIONS = "PURCHASE_INSTRUCTIONS";
    public static String DURATION_APP = "DURATION_APP";

    private String mCurrBookName;

    /**
     * Stays -1 only when there are no arguments; Bundle.getInt returns 0 for a missing key.
     */
    private int mCurrBookId = -1;

    /**
     * Prices are whole cents, which is why feeToYuan divides them by 100 before display.
     */
    private int mNominalPrice;
    private int mActualPrice;
    private int mDurationApp;


    private int mCurrProductId = -1;
    private int mModouCount = -1;
    /**
     * Actual price in yuan as a float, handed to VerifyDialog; for example 1990 cents gives 19.9f.
     */
    private float mCurrSelectedProductConsume = -1;

    /**
     * Values travel in the arguments bundle rather than through a constructor, so they are
     * restored when the system recreates the fragment.
     */
    public static BuyBookFragment newInstance(String bookImg,String  bookName ,int bookId, int nominalPrice,int actualPrice, int durationApp){
        Bundle bundle = new Bundle();
        bundle.putString(BOOK_IMG, bookImg);
        bundle.putString(BOOK_NAME, bookName);
        bundle.putInt(BOOK_ID,bookId);
        bundle.putInt(NOMINAL_PRICE,nominalPrice);
        bundle.putInt(ACTUAL_PRICE, actualPrice);
        bundle.putInt(DURATION_APP, durationApp);
        BuyBookFragment fragment = new BuyBookFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: id -1, prices and days 0, and null
        // strings.
        if (bundle != null) {
            mCurrBookImgRes = bundle.getString(BOOK_IMG);
            mCurrBookName = bundle.getString(BOOK_NAME);
            mCurrBookId = bundle.getInt(BOOK_ID);

            mNominalPrice = bundle.getInt(NOMINAL_PRICE);
            mActualPrice = bundle.getInt(ACTUAL_PRICE);
            mDurationApp = bundle.getInt(DURATION_APP);


            Log.d("TAG", "mCurrBookId: --->" + mCurrBookId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_buy_book, container, false);
        // Binding has to happen before any bound field is touched below, or those fields are still
        // null.
        ButterKnife.bind(this, rootView);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentKit.removeFragmentWithShow(BuyBookFragment.this);
            }
        });

        // Skips Glide when there is no path, so ivBook keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(mCurrBookImgRes)){
            Glide.with(MyApplication.application).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/")+mCurrBookImgRes)
                    .into(ivBook);
        }

        tvBookName.setText(mCurrBookName);

        btnAction.setText(getString(R.string.buy_now));

         //原价
        tvNominalPrice.setText("￥" + feeToYuan(String.valueOf(mNominalPrice)));
        // ORs the strike-through flag into the existing paint flags, so the nominal price is
        // crossed out and the other flags are kept.
        tvNominalPrice.getPaint().setFlags(tvNominalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // 现价
        tvActualPrice.setText("￥" + feeToYuan( String.valueOf(mActualPrice)));

        tvModouProduct.setText(mDurationApp+"天");


        // Re-parses the formatted yuan string. feeToYuan of an int always yields a plain decimal,
        // for example "19.9" or "20", so the parse cannot fail here.
        mCurrSelectedProductConsume = Float.parseFloat(feeToYuan( String.valueOf(mActualPrice)));
        checkbox.setChecked(true);

        btnAction.setSelected(true);
        btnAction.setEnabled(true);
        llItemRoot.setSelected(true);

        btnAction.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A zero actual price blocks the purchase with a toast, and the dialog is never
                // shown.
                if (mActualPrice == 0){
                    Toast.makeText(getActivity(), "该书籍暂未开放购买",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The child fragment manager ties the dialog's lifetime to this fragment.
                VerifyDialog.newInstance(mCurrSelectedProductConsume,
                        mCurrBookName, mCurrProductId,mCurrBookId,0)
                        .show(getChildFragmentManager(), "Verify");
            }
        });


        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking disables the buy button and clears the row highlight; checking
                // restores both.
                if (isChecked) {
                    btnAction.setSelected(true);
                    btnAction.setEnabled(true);
                    llItemRoot.setSelected(true);

                } else {
                    btnAction.setSelected(false);
                    btnAction.setEnabled(false);
                    llItemRoot.setSelected(false);
                }
            }
        });


        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set elsewhere in the app as a shared static. It is cleared before acting so the same
        // result is not applied again on the next resume.
        if (Constant.Api.PAY_STATE.equals("Success")){
            Constant.Api.PAY_STATE = "";
            FragmentKit.removeFragmentWithShow(BuyBookFragment.this);

        }else if (Constant.Api.PAY_STATE.equals("Failed")){
            Constant.Api.PAY_STATE = "";
            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onChangeSkin(String skinName) {
       // A null map means no skin is loaded, so the bundled drawables are restored instead.
       SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        // Each load call is given a fallback drawable for the case where the skin resource is
        // unavailable.
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);
        SkinManager.loadTailToBg(skinMap.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }

    /**
     * 分 转 元
     */
    public static String feeToYuan(String fee) {
        // Accepts only an optional minus sign followed by digits. Input such as "12.5", "" or
        // "1,000" is logged and returns "0".
        if (!fee.matches("\\-?[0-9]+")) {
            Log.e("TAG", "FuYouFile 金额格式有误: ");
            return "0";
        }
        // Divides exactly by 100, giving for example 1990 to "19.9", 2000 to "20", 5 to "0.05" and
        // -150 to "-1.5". A digit string outside the long range passes the check above but throws
        // NumberFormatException here.
        return BigDecimal.valueOf(Long.valueOf(fee)).divide(new BigDecimal(100)).toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String getMyTag() {
        return getClass().getSimpleName();
    }


}
