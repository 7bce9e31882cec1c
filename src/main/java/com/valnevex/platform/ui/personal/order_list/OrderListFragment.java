/*
 * Screen that lists the user's orders and runs payment and deletion from them. Each onResume first
 * reacts to the shared PAY_STATE flag and then asks the presenter for the list; the reply arrives
 * in onGetUserOrderList, which builds a new adapter and wires pay and delete taps. A delete is
 * confirmed in a dialog, sent to the presenter, and its result in onDeleteUserOrder removes the
 * row locally.
 */
package com.valnevex.platform.ui.personal.order_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.Constant;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.books.GetUserOrderListJson;
import com.valnevex.platform.ui.book_choose.VerifyDialog;
import com.valnevex.platform.ui.study.StudyDialog;

public class OrderListFragment extends BaseFragment2 implements OrderListContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty_tip)
    LinearLayout llEmptyTip;

    /**
     * Supplied through setPresenter and used from onResume onward, so it must be set before the
     * fragment resumes.
     */
    OrderListContract.Presenter mPresenter;
    private OrderListAdapter adapter;

    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // PAY_STATE is a shared static flag; resetting it to an empty string means the failure
        // toast appears only once, and a success is cleared without a message.
        if (Constant.Api.PAY_STATE.equals("Success")) {
            Constant.Api.PAY_STATE = "";
        } else if (Constant.Api.PAY_STATE.equals("Failed")) {
            Constant.Api.PAY_STATE = "";
            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
        }
        // Reloads the list on every resume, so an order paid elsewhere shows its new status on
        // return.
        mPresenter.getUserOrderList();
    }

    @Override
    public void onGetUserOrderList(GetUserOrderListJson getUserOrderListJson) {
        // The && stops before getOrderList() when the status is not Success; a failed call or an
        // empty list both show the empty tip instead.
        if (getUserOrderListJson.getStatus().equals("Success") && getUserOrderListJson.getOrderList().size() != 0) {
            llEmptyTip.setVisibility(View.GONE);
            adapter = new OrderListAdapter(getActivity(), getUserOrderListJson.getOrderList());
            recyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
                @Override
                public void onPay(int type, String title, int book_id, float price,int id) {
                    // Type 0 opens the book payment dialog with a float price; type 1 and every
                    // other type open the second payment dialog with the price as text, labelled
                    // picture_book or course_center.
                    if (type == 0) {
                        VerifyDialog.newInstance(price, title, 0, book_id,id).show(getChildFragmentManager(), "Verify");
                    } else if (type == 1) {
                        com.valnevex.platform.ui.training.picture_book.pay.VerifyDialog.newInstance(String.valueOf(price),id,"picture_book").show(getChildFragmentManager(), "Verify");
                    } else {
                        com.valnevex.platform.ui.training.picture_book.pay.VerifyDialog.newInstance(String.valueOf(price),id,"course_center").show(getChildFragmentManager(), "Verify");
                    }
                }

                @Override
                public void onDelete(int id, int type) {
                    StudyDialog studyDialog = StudyDialog.newInstance("确定要删除此订单？");
                    // Not cancelable, so only the two buttons close the confirmation.
                    studyDialog.setCancelable(false);
                    studyDialog.show(getActivity().getSupportFragmentManager(), "StudyDialog");
                    studyDialog.setOnBtnClickListener(new StudyDialog.onBtnClickListener() {
                        @Override
                        public void onBtnCancel() {
                            studyDialog.dismiss();
                        }

                        @Override
                        public void onBtnDetermine() {
                            // The result comes back through onDeleteUserOrder with this id.
                            mPresenter.deleteUserOrder(id,type);
                            studyDialog.dismiss();
                        }
                    });
                }
            });
        } else {
            llEmptyTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeleteUserOrder(StatusJson statusJson, int id) {
        // On success the row is removed from the local list rather than reloading from the server;
        // otherwise the server's message is shown.
        if (statusJson.status.equals("Success")){
            adapter.deleteOrderList(id);
        }else {
            Toast.makeText(getActivity(), statusJson.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onChangeSkin(String path) {

    }

    @Override
    protected void onResetSkin() {

    }

    @Override
    public void setPresenter(OrderListContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
