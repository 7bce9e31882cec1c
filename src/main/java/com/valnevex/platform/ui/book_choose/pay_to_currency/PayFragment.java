/*
 * Shows a grid of coin packages from a CoinPackageJson passed in the fragment arguments, plus
 * links to the expense record and to a payment info dialog. The pay button is enabled only while
 * the confirm box is ticked. Until a package is picked, tapping it shows a choose-one toast;
 * picking a package replaces that click listener. The expense link casts the host to PayActivity,
 * so this fragment must be added to that activity.
 */
package com.valnevex.platform.ui.book_choose.pay_to_currency;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.books.CoinPackageJson;

public class PayFragment extends BaseFragment2 implements BoothAdapter.OnCoinPackageClickListener {

    public static final String COIN_JSON = "COIN_JSON";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_expense)
    TextView tvExpense;
    @BindView(R.id.rv_modouBooth)
    RecyclerView rvModouBooth;
    @BindView(R.id.cb_confirm)
    CheckBox cbConfirm;
    @BindView(R.id.tv_pay_info)
    TextView tvPayInfo;
    @BindView(R.id.btn_confirm_pay)
    Button btnPay;
    @BindView(R.id.tv_chinese_important)
    TextView tvChImportant;
    private CoinPackageJson mCoinPackageJson;

    /**
     * The package data is stored as a Parcelable argument so it survives re-creation of the
     * fragment; onCreate reads it back.
     */
    public static PayFragment newInstance(CoinPackageJson coinPackageJson) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(COIN_JSON, coinPackageJson);
        PayFragment mPayFragment = new PayFragment();
        mPayFragment.setArguments(bundle);
        return mPayFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Assumes the fragment was made through newInstance; without arguments this line throws. A
        // null package object is allowed and only leaves the grid unfilled.
        mCoinPackageJson = arguments.getParcelable(COIN_JSON);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay, container, false);
        // ButterKnife fills the @BindView fields here, so every view access and listener below
        // must come after this call.
        ButterKnife.bind(this,view);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        if (mCoinPackageJson != null) {
            onsetCoinPackageJson(mCoinPackageJson);
        }
        tvExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a tap that arrives after the fragment has been detached
                // from its activity.
                PayActivity payActivity = (PayActivity) getActivity();
                if (payActivity != null) {
                    payActivity.intoExpenseRecord();
                }
            }
        });
        tvPayInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayInfoDialog payInfoDialog = new PayInfoDialog();
                payInfoDialog.show(getFragmentManager(), "PayInfo");
            }
        });

        // Syncs the button with the box's starting state first, since the listener below fires
        // only on later changes.
        updatePayBtnState(cbConfirm.isChecked());
        cbConfirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updatePayBtnState(isChecked);
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default action before any package is chosen; onCoinPackageClick installs a
                // different listener.
                Toast.makeText(getContext(), getString(R.string.please_choose_one), Toast.LENGTH_SHORT).show();
            }
        });
        // OR-ing the underline flag into the current flags keeps any paint flags already set.
        tvPayInfo.getPaint().setFlags(tvPayInfo.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvPayInfo.getPaint().setAntiAlias(true);
        return view;
    }

    /**
     * Enabled decides whether taps register; selected drives the button's selected-state look.
     */
    private void updatePayBtnState(boolean selected) {
        btnPay.setEnabled(selected);
        btnPay.setSelected(selected);
    }

    @Override
    public void onCoinPackageClick(CoinPackageJson.PackageListBean bean) {
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void onsetCoinPackageJson(CoinPackageJson infoJson) {
        BoothAdapter boothAdapter = new BoothAdapter(getContext(), infoJson.getPackageList());
        boothAdapter.setCoinPackageClickListener(this);
        // Three columns. The decoration gives each cell 12 px left and right and 6 px top and
        // bottom, so neighbouring cells sit 24 px apart across and 12 px apart down.
        rvModouBooth.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvModouBooth.setAdapter(boothAdapter);
        rvModouBooth.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(12, 6, 12, 6);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    protected void onChangeSkin(String color) {

    }

    @Override
    protected void onResetSkin() {

    }
}
