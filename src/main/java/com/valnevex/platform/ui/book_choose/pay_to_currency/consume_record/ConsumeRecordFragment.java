/*
 * Fragment that shows the user's expense records as a paged, divided list. It does not load data
 * itself: each page request goes to the host PayActivity through queryExpenseRecord. The results
 * come back through onsetRecordData, which updates the empty tip and appends to the adapter.
 * mCurrPage starts at 1 and is bumped each time the list is scrolled to the bottom. The host's
 * coins tip is toggled with true when the view is created and false when it is destroyed.
 */
package com.valnevex.platform.ui.book_choose.pay_to_currency.consume_record;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.books.ExpenseRecordJson;
import com.valnevex.platform.ui.book_choose.pay_to_currency.PayActivity;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.RecyclerViewUtil;

import java.util.List;

public class ConsumeRecordFragment extends BaseFragment2 {
    RecyclerView rvRecord;
    ImageView ivEmptyTip;
    /**
     * Page last requested; it is also read by onsetRecordData to tell the first page from later
     * ones.
     */
    private int mCurrPage;
    ImageView ivBack;
    private ConsumeAdapter mConsumeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consume_record, container, false);
        rvRecord = view.findViewById(R.id.rv_consume_record);
        ivEmptyTip = view.findViewById(R.id.iv_empty_tip);
        ivBack = view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button removes this fragment rather than finishing the activity.
                FragmentKit.removeFragmentWithShow(ConsumeRecordFragment.this);
            }
        });
        initUI();
        PayActivity shopActivity = (PayActivity) getActivity();
        if (shopActivity != null) {
            shopActivity.hideOrShowCoinsTip(true);
        }
        return view;
    }

    private void initUI() {
        // The empty tip shows until the first page proves there is data.
        ivEmptyTip.setVisibility(View.VISIBLE);
        mConsumeAdapter = new ConsumeAdapter();
        rvRecord.setAdapter(mConsumeAdapter);
        rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecord.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        mCurrPage = 1;
        // Requests page 1 as soon as the list is wired up.
        queryExpenseRecord(mCurrPage);
        // View.setOnScrollChangeListener needs API 23, so on older devices only the first page is
        // ever requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            rvRecord.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    boolean slideToBottom = RecyclerViewUtil.isSlideToBottom(rvRecord);
                    if (slideToBottom){
                        // Pre-increment, so the first bottom hit asks for page 2, then 3. Each
                        // scroll event that reports the bottom sends another request.
                        queryExpenseRecord(++mCurrPage);
                    }
                }
            });
        }
    }

    private void queryExpenseRecord(int mCurrPage) {
        PayActivity activity = FragmentKit.getActivity(ConsumeRecordFragment.this, PayActivity.class);
        // Paging has no other route to data, so a missing host fails loudly here.
        if (activity == null) throw new NullPointerException("宿主Activity为NULL");
        activity.queryExpenseRecord(mCurrPage);
    }

    public void onsetRecordData(List<ExpenseRecordJson.RecordListBean> recordListBeans) {
       // Only page 1 decides whether the list is empty. A later page, even an empty one, hides the
       // tip.
       if (mCurrPage == 1){
           ivEmptyTip.setVisibility(recordListBeans == null || recordListBeans.size() == 0 ? View.VISIBLE : View.GONE);
       }else {
           ivEmptyTip.setVisibility(View.GONE);
       }
       // The adapter exists only after initUI has run from onCreateView.
       if (mConsumeAdapter != null){
           mConsumeAdapter.addRecordData(recordListBeans);
       }
    }

    @Override
    protected void onResetSkin() {

    }

    @Override
    protected void onChangeSkin(String skinName) {

    }

    @Override
    public String getMyTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((PayActivity)getActivity()).hideOrShowCoinsTip(false);
    }
}
