/*
 * Shows the product introduction: remark text, current and original price, a back button and a buy
 * button. The type argument decides which presenter request loads the data once the views are
 * bound. The result arrives in onGetUserPictureBookRecord, which fills the texts and stores the
 * formatted prices that the buy button reads later. The presenter reaches this fragment through
 * setPresenter when the presenter is constructed.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksRemarkJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.book_choose.buy_book.BuyBookFragment;
import com.valnevex.platform.utils.skin.SkinManager;

/**
 * ClassName: PBProductIntroductionFragment <br>
 * Description: Fragment for PBProductIntroduction <br>
 */
public class PBProductIntroductionFragment extends BaseFragment implements PBProductIntroductionContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rt_buy)
    RTextView rtBuy;

    /**
     * Set by setPresenter from the presenter's constructor; initData relies on it being set before
     * onCreateView runs.
     */
    private PBProductIntroductionContract.Presenter mPresenter;

    /**
     * Values of the type argument. Only COURSE_CENTER is tested, so any other value, PICTURE_BOOK
     * included, loads the picture book remark.
     */
    public static final String COURSE_CENTER = "course_center";

    public static final String PICTURE_BOOK = "picture_book";
    public static final String TYPE = "type";
    private String mType;
    /**
     * Formatted price from the last successful response; the buy button compares it with "0".
     */
    private String mPrice;
    private String mOriginalPrice;

    public static PBProductIntroductionFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(PBProductIntroductionFragment.TYPE, type);
        PBProductIntroductionFragment fragment = new PBProductIntroductionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments bundle, which is restored with the fragment, so the type
        // survives recreation.
        mType = getArguments().getString(TYPE);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View rootView = inflater.inflate(R.layout.fragment_pb_product_introduction, container, false);
        ButterKnife.bind(this, rootView);
        // Views must be bound before initView attaches listeners and before initData starts a
        // request whose result writes into them.
        initView();
        initData();
        return rootView;
    }

    private void initData() {
        if (mType.equals(COURSE_CENTER)) {
            mPresenter.getAiBookCenterRemark();
        } else {
            mPresenter.getPictureBooksRemark();
        }
    }

    private void initView() {
        // Lets a long remark scroll inside its TextView.
        tvRemark.setMovementMethod(ScrollingMovementMethod.getInstance());

        ivBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                getActivity().finish();
            }
        });

        rtBuy.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // A price that formats to exactly "0" shows a toast saying the picture book is not
                // yet open for purchase, instead of the verify dialog.
                if (mPrice.equals("0")) {
                    Toast.makeText(getActivity(), "绘本暂未开放购买", Toast.LENGTH_SHORT).show();
                } else {
                    // Opened as a child fragment with the stored price, 0 and the type.
                    VerifyDialog.newInstance(mPrice, 0,mType).show(getChildFragmentManager(), "Verify");
                }

            }
        });
    }

    @Override
    public void onGetUserPictureBookRecord(GetPictureBooksRemarkJson getPictureBooksRemarkJson) {
        // Any other status leaves the screen unchanged.
        if (getPictureBooksRemarkJson.getStatus().equals("Success")) {
            tvRemark.setText(getPictureBooksRemarkJson.getRemark());
            // ORs the strike-through flag into the existing paint flags, so repeated responses
            // leave the flag set just once.
            tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // INVISIBLE keeps the space the original price and the neighbouring tv view took, so
            // the layout does not shift.
            if (getPictureBooksRemarkJson.getOriginal_price() == 0) {
                tvOriginalPrice.setVisibility(android.view.View.INVISIBLE);
                tv.setVisibility(android.view.View.INVISIBLE);
            }

            // Both prices pass through BuyBookFragment.feeToYuan as strings of the numeric
            // response fields. The stored values feed the buy button and the dialog.
            mPrice = BuyBookFragment.feeToYuan(String.valueOf(getPictureBooksRemarkJson.getPrice()));
            mOriginalPrice = BuyBookFragment.feeToYuan(String.valueOf(getPictureBooksRemarkJson.getOriginal_price()));

            // The labels read original price and current price, each prefixed with a yuan sign.
            tvOriginalPrice.setText("原价：￥" + BuyBookFragment.feeToYuan(String.valueOf(getPictureBooksRemarkJson.getOriginal_price())));
            tvPrice.setText("现价：￥" + BuyBookFragment.feeToYuan(String.valueOf(getPictureBooksRemarkJson.getPrice())));
        }
    }

    @Override
    public void setPresenter(PBProductIntroductionContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onChangeSkin(String skinName) {
        // Without a skin map, the back icon falls back to the bundled drawable.
        SkinMapJson skinMapJson = SkinManager.getSkinMap();

        if (null == skinMapJson) {
            onResetSkin();
            return;
        }
        // Loads the skin's return-up image into the back button, passing common_return as well.
        String baseUrl = skinMapJson.getCommon().getImage().getReturnX().getUp();
        SkinManager.loadTailToIv(baseUrl, ivBack, R.drawable.common_return);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
    }

}
