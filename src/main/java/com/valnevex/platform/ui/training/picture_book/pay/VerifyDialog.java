/*
 * Shows an arithmetic puzzle that must be solved before payment. A three-column grid offers the
 * correct result among five random numbers. Tapping the right one closes the dialog, finishes the
 * host activity and opens PBPayActivity with the price, order id and type taken from the fragment
 * arguments. Arguments are read in onCreate, and the views are bound in onCreateDialog before the
 * first puzzle is built. A wrong pick schedules a message on mHandler that rebuilds the puzzle
 * after a short delay.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.book_choose.VerifyDialogAdapter;
import com.valnevex.platform.ui.message.dialog.BaseDialog;
import com.valnevex.platform.utils.RandomUtil;
import com.valnevex.platform.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerifyDialog extends BaseDialog {
    /**
     * Argument keys shared by newInstance and onCreate; the type key is written as a literal in
     * both places instead.
     */
    private static String PRICE = "price";
    private static String ORDERID = "orderId";
    RecyclerView recyclerView;//布局文件里对应的id
    TextView tvQuestion1;
    TextView tvQuestion2;
    TextView tvQuestion3;
    TextView tvAddSubtract;
    TextView tvAnswer;
    private String price;
    private int orderId;
    /**
     * Expected result of the current puzzle, compared as text against the tapped grid cell and
     * replaced each time initData runs.
     */
    private String answer;
    private String mType;
    /**
     * Message 1 means a wrong answer was picked; handling it builds a fresh puzzle and resets the
     * answer slot to a question mark.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                initData();
                tvAnswer.setText("?");
            }
        }
    };

    /**
     * onCreate reads all three values back from this argument bundle, so a dialog created any
     * other way has no arguments to read.
     */
    public static VerifyDialog newInstance(String price, int orderId, String type) {
        Bundle args = new Bundle();
        VerifyDialog fragment = new VerifyDialog();
        args.putString(PRICE, price);
        args.putInt(ORDERID, orderId);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        price = getArguments().getString(PRICE);
        orderId = getArguments().getInt(ORDERID);
        mType = getArguments().getString("type");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The touch listener on the root hides the soft keyboard and returns false, so the touch
        // event is not consumed.
        FrameLayout dialog = (FrameLayout) getActivity().getLayoutInflater().inflate(
                R.layout.verify_dialog, null);
        dialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });


        ImageView closeDialog = (ImageView) dialog.findViewById(R.id.iv_close);
        tvQuestion1 = (TextView) dialog.findViewById(R.id.tv_question1);
        tvQuestion2 = (TextView) dialog.findViewById(R.id.tv_question2);
        tvQuestion3 = (TextView) dialog.findViewById(R.id.tv_question3);
        tvAddSubtract = (TextView) dialog.findViewById(R.id.tv_add_subtract);
        tvAnswer = (TextView) dialog.findViewById(R.id.tv_answer);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerview);
        // Three columns, so the six answer choices lay out as two rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Must run after the text views and recyclerView are looked up above, because it writes
        // into all of them.
        initData();
        //叉叉的的点击关闭事件
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The inflated layout becomes the content of a plain AlertDialog with no buttons of its
        // own; it closes through the close icon or a correct answer.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialog);
        return builder.create();
    }

    private void initData() {
        // Indexes 0, 1 and 3 fill the question slots, index 2 fills the operator slot, and index 4
        // is the expected result; each call replaces the whole puzzle.
        String[] arithmeticSymbol = RandomUtil.createArithmetic();
        tvQuestion1.setText(arithmeticSymbol[0]);
        tvQuestion2.setText(arithmeticSymbol[1]);
        tvAddSubtract.setText(arithmeticSymbol[2]);
        tvQuestion3.setText(arithmeticSymbol[3]);
        answer = arithmeticSymbol[4];
        // Five decoys from 0 to 99 plus the real result make six cells, and shuffling moves the
        // result to a new position each round; a decoy can equal the result in value.
        List<Object> mList = new ArrayList<Object>();
        for (int i = 0; i < 5; i++) {
            mList.add((int) (Math.random() * 100));
        }
        mList.add(arithmeticSymbol[4]);
        Collections.shuffle(mList);
        VerifyDialogAdapter verifyDialogAdapter = new VerifyDialogAdapter(getActivity(), mList);
        // A new adapter replaces the old one on every call, so each retry after a wrong answer
        // rebuilds the whole grid.
        recyclerView.setAdapter(verifyDialogAdapter);

        verifyDialogAdapter.setOnClickItem(new VerifyDialogAdapter.ItemInterface() {

            @Override
            public void answer(String content) {
                // The tapped text is shown first; content that StringUtil.isNumber rejects stops
                // here, with neither a match nor a retry.
                tvAnswer.setText(content);
                if (!StringUtil.isNumber(content)) {
                    return;
                }
                // On a correct pick, the dialog and its host activity close before the payment
                // screen starts. On a wrong pick, the 200 ms delay leaves the wrong value visible
                // before message 1 resets the puzzle.
                if (content.equals(answer)) {
                    dismiss();
                    getActivity().finish();
                    startActivity(PBPayActivity.getStartIntent(getActivity(), price, orderId, mType));
                } else {
                    mHandler.sendEmptyMessageDelayed(1, 200);
                }
            }
        });
    }
}
