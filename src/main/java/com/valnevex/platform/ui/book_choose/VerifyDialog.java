/*
 * Shows a small arithmetic check before a purchase. A random problem from RandomUtil fills four
 * text views, and six candidate answers appear in a three-column grid. Tapping the correct one
 * dismisses the dialog and opens PayActivity with the coins, name, product, book and order ids
 * passed in as arguments. A wrong tap shows the picked value, then after 200 ms a Handler message
 * builds a new problem and resets the answer field to "?". The two factory methods differ only in
 * the ISBOOK flag; with it, a correct answer sets Constant.PAY_TYPE before payment opens.
 */
package com.valnevex.platform.ui.book_choose;

import android.annotation.SuppressLint;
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

import com.valnevex.platform.Constant;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.book_choose.pay_to_currency.PayActivity;
import com.valnevex.platform.ui.message.dialog.BaseDialog;
import com.valnevex.platform.utils.RandomUtil;
import com.valnevex.platform.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerifyDialog extends BaseDialog {

    /**
     * Argument keys: the factory methods store values under them and onCreate reads them back.
     */
    public static final String COINS = "COINS";
    public static final String PRODUCRID = "PRODUCRID";
    public static final String BOOKID="BOOKID";
    public static final String ISBOOK="ISBOOK";
    public static final String PAYTHINGNAME="PAYTHINGNAME";
    public static final String ORDERID="ORDERID";

    /**
     * Assigned by findViewById in onCreateDialog, so initData and the Handler may only run after
     * that.
     */
    TextView tvQuestion1;
    TextView tvQuestion2;
    TextView tvQuestion3;
    TextView tvAddSubtract;
    TextView tvAnswer;
    RecyclerView recyclerView;

    public static final String PURCHASE_INSTRUCTIONS="PURCHASE_INSTRUCTIONS";
    private float mCoinsCount;
    private String name;
    private int productId;
    private int mBookId;
    private boolean isBook;
    private int mOrderId;
    /**
     * Correct result as a string (element 4 of the generated problem), compared by string equality
     * with the tapped item.
     */
    private String answer;
    /**
     * Message 1 is the only one handled: it builds a fresh problem and puts "?" back in the answer
     * field.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                initData();
                tvAnswer.setText("?");
            }
        }
    };

    /**
     * Does not store ISBOOK, so onCreate reads the default false.
     */
    public static VerifyDialog newInstance(float coins, String PAYTHINGNAME,int productId,int bookId,int orderId) {
        Bundle bundle = new Bundle();
        bundle.putFloat(COINS, coins);
        bundle.putInt(PRODUCRID,productId);
        bundle.putInt(BOOKID,bookId);
        bundle.putString(VerifyDialog.PAYTHINGNAME,PAYTHINGNAME);
        bundle.putInt(ORDERID,orderId);

        VerifyDialog dialog = new VerifyDialog();
        dialog.setArguments(bundle);
        return dialog;

    }

    public static VerifyDialog newBookInstance(float coins, String PAYTHINGNAME,int productId,int bookId,int orderId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ISBOOK,true);
        bundle.putFloat(COINS, coins);
        bundle.putInt(PRODUCRID,productId);
        bundle.putInt(BOOKID,bookId);
        bundle.putString(VerifyDialog.PAYTHINGNAME,PAYTHINGNAME);
        bundle.putInt(ORDERID,orderId);
        VerifyDialog dialog = new VerifyDialog();
        dialog.setArguments(bundle);
        return dialog;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what the factory stored; Bundle returns 0 for a missing int or float key and
        // the given false for ISBOOK.
        mCoinsCount = getArguments().getFloat(COINS);
        mBookId = getArguments().getInt(BOOKID);
        isBook = getArguments().getBoolean(ISBOOK,false);
        name = getArguments().getString(VerifyDialog.PAYTHINGNAME);
        productId = getArguments().getInt(VerifyDialog.PRODUCRID);
        mOrderId=getArguments().getInt(ORDERID);


    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams") FrameLayout rootView = (FrameLayout) getActivity().getLayoutInflater().inflate(R.layout.verify_dialog, null);
        // Any touch on the root hides the soft keyboard; returning false leaves the event
        // unconsumed so normal touch handling continues.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
        ImageView ivClose = rootView.findViewById(R.id.iv_close);
        tvQuestion1 = rootView.findViewById(R.id.tv_question1);
        tvQuestion2 = rootView.findViewById(R.id.tv_question2);
        tvQuestion3 = rootView.findViewById(R.id.tv_question3);
        tvAddSubtract = rootView.findViewById(R.id.tv_add_subtract);
        tvAnswer = rootView.findViewById(R.id.tv_answer);
        recyclerView = rootView.findViewById(R.id.recyclerview);

        // Three columns with six candidates give two rows of three.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // Runs after the text views and recycler view are found and the layout manager is set,
        // since it fills them.
        initData();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(rootView);
        return builder.create();
    }

    /**
     * Element 0, 1, 2 and 3 of the array go to question1, question2, the add/subtract view and
     * question3, and element 4 is the answer. Each call builds a new adapter, replacing the
     * previous candidates.
     */
    private void initData() {
         String[] arithmetic = RandomUtil.createArithmetic();
         tvQuestion1.setText(arithmetic[0]);
         tvQuestion2.setText(arithmetic[1]);
         tvAddSubtract.setText(arithmetic[2]);
         tvQuestion3.setText(arithmetic[3]);
         answer = arithmetic[4];
        // Five random distractors plus the correct answer, shuffled
        List list = new ArrayList<>();
        for (int i = 0; i < 5; i++)
            list.add((int) (Math.random() * 100));
        list.add(arithmetic[4]);
        Collections.shuffle(list);
        VerifyDialogAdapter adapter = new VerifyDialogAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);

       // The tapped text is shown first; non-numeric text returns early and leaves the current
       // problem in place.
       adapter.setOnClickItem(new VerifyDialogAdapter.ItemInterface() {
           @Override
           public void answer(String s) {
               tvAnswer.setText(s);
               if (!StringUtil.isNumber(s))
                   return;
               if(s.equals(answer)){
                   // Dismissed before PayActivity is started, using the hosting activity as
                   // context.
                   dismiss();
                   if(isBook){
                       // Only book instances set the global PAY_TYPE; other instances leave
                       // whatever value it already held.
                       Constant.PAY_TYPE="pbl";
                   }
                   startActivity(PayActivity.getStartIntent(getActivity(),mCoinsCount,name,productId,mBookId,mOrderId));
               }else{
                   // The 200 ms delay keeps the wrong choice visible briefly before message 1
                   // replaces the problem.
                   mHandler.sendEmptyMessageDelayed(1,200);
               }
           }
       });

    }
}
