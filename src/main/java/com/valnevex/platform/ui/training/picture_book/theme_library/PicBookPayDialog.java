/*
 * Shows a purchase dialog for picture books. The description text from the pay info is shown with
 * every run of digits highlighted, and the price options appear in a horizontal list where one
 * option is selected at a time. newInstance stores the pay info in the arguments, onCreate reads
 * it back, and onCreateDialog builds the view from it. The price beans are shared by reference
 * with PicPayAdapter, so the selection the adapter writes with setCheck is what the buy button
 * later scans. The buy button closes the dialog and passes the first checked bean to the
 * registered listener.
 */
package com.valnevex.platform.ui.training.picture_book.theme_library;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.picture_book.PictureBookPayDialogInfo;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PicBookPayDialog extends BaseDialog {
    @BindView(R.id.iv_close)
    ImageView btnCancel;
    @BindView(R.id.rv_h)
    RecyclerView rvH;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    /**
     * Set through setOnBtnClickListener and not stored in the arguments; the buy click checks it
     * for null before calling it.
     */
    private onBtnClickListener mBtnClickListener;

    public interface onBtnClickListener{
        void onPaySelect(PictureBookPayDialogInfo.InfoBean.PriceListBean bean);
    }

    /**
     * The pay info travels in the arguments bundle under "key_bean", so it must be Serializable;
     * onCreate reads it back under the same key.
     */
    public static PicBookPayDialog newInstance(PictureBookPayDialogInfo payInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_bean",payInfo);
        PicBookPayDialog dialog = new PicBookPayDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
    private PictureBookPayDialogInfo payInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog built without newInstance has no arguments, so getArguments() returns null and
        // this line throws.
        payInfo = (PictureBookPayDialogInfo) getArguments().getSerializable("key_bean");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View rootView = inflater.inflate(R.layout.picture_pay_dialog, null);
        ButterKnife.bind(this, rootView);
        // With null pay info or null info, the text and list stay unfilled, but the close and buy
        // listeners below are still attached.
        if(payInfo != null) {
            if(payInfo.getInfo() != null) {
                String description = payInfo.getInfo().getDescription();
                SpannableString ss = new SpannableString(description);
                // 设置正则表达式匹配数字
                String regex = "\\d+";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(description);
                // Each match is a maximal run of digits; for "Unlock 30 books for 12 months" the
                // spans cover "30" and "12", and each gets the colour, bold and 1.5x size spans.
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();

                    // 设置字体颜色为红色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F92F1B"));
                    ss.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // 设置字体加粗
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    ss.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // 设置字体大小增大1.5倍
                    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
                    ss.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                tvInfo.setText(ss);

                // tvBuy is made visible only here, when there is at least one price; the first
                // price is preselected so a buy click always finds a checked bean.
                if (payInfo.getInfo().getPriceList().size()>0) {
                    tvBuy.setVisibility(View.VISIBLE);
                    payInfo.getInfo().getPriceList().get(0).setCheck(true);
                    // The adapter gets the same list object, so the selection changes it makes are
                    // seen by the buy listener below.
                    PicPayAdapter adapter = new PicPayAdapter(getContext(), payInfo.getInfo().getPriceList());
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                            getContext(), LinearLayoutManager.HORIZONTAL, false);
                    rvH.setLayoutManager(mLayoutManager);
                    rvH.setAdapter(adapter);
                }
            }
        }

        btnCancel.setOnClickListener(v -> {
            dismiss();
        });

        tvBuy.setOnClickListener(v -> {
            // Only the first checked bean is sent, and the dialog is dismissed before the listener
            // runs.
            for (PictureBookPayDialogInfo.InfoBean.PriceListBean bean : payInfo.getInfo().getPriceList()) {
                if (bean.isCheck()) {
                    dismiss();
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onPaySelect(bean);
                    }
                    break;
                }
            }
        });

        // The inflated view is wrapped in a plain AlertDialog with no buttons of its own; close
        // and buy are views in the layout.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setView(rootView);
        AlertDialog alertDialog = alertDialogBuilder.create();
        return alertDialog;

    }

    public void  setOnBtnClickListener(onBtnClickListener listener){
        mBtnClickListener=listener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }



    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}
