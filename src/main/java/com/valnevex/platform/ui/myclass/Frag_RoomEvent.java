/*
 * Shows a paged list of room events. Requests are posted on EventBus as RequestTabsDataEvent for
 * the ROOM_EVENT tab, and replies arrive through acceptData. Page 1 is requested when the view is
 * created while visible, whenever the fragment is shown again, and on pull-to-refresh; its reply
 * replaces the list. Reaching the bottom requests the next page, and its reply is appended. Unlike
 * the assessment tab, only scroll-triggered loads set the busy flag, and a running refresh also
 * blocks them.
 */
package com.valnevex.platform.ui.myclass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.myclass_json.RoomActionListJson;
import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Frag_RoomEvent extends BaseFragment2 {
    RoomEventAdapter mActiveAdapter;

    RecyclerView rvClassActive;
    LinearLayout llEmptyTip;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The page most recently requested; acceptData uses it to choose between replacing and
     * appending.
     */
    private int mCurPage = 1;

    private boolean mIsHidden;

    /**
     * Set only by the scroll listener and cleared in acceptData. Page-1 loads do not set it;
     * instead the refresh spinner they start blocks scroll loading.
     */
    private boolean mLoadingMore;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_room_event, container, false);

        llEmptyTip = view.findViewById(R.id.ll_empty_tip);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(1);
            }
        });

        rvClassActive = view.findViewById(R.id.rv_room_active);
        // Receives the activity, not the fragment's context, as its context.
        mActiveAdapter = new RoomEventAdapter(getActivity());

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext());
        rvClassActive.setAdapter(mActiveAdapter);
        rvClassActive.setLayoutManager(layoutManager);
        rvClassActive.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));

        // Reaching the bottom requests the next page, one request at a time.
        rvClassActive.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, with page 2 shown and nothing pending, reaching the bottom requests
                // page 3, and further scroll callbacks are ignored until acceptData.
                if (!mLoadingMore && !swipeRefreshLayout.isRefreshing()
                        && !rvClassActive.canScrollVertically(1)) {
                    mLoadingMore = true;
                    requestData(mCurPage + 1);
                }
            }
        });

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A hidden fragment waits until onHiddenChanged reports it shown.
        if (!mIsHidden) {
            requestData(1);
        }
    }

    private void requestData(int page) {
        // Stored before posting so the reply is matched to this page.
        mCurPage = page;
        if (mCurPage == 1) {
            // Besides showing progress, the spinner stops the scroll listener from paging during a
            // reload.
            swipeRefreshLayout.setRefreshing(true);
        }
        // The receiver of this event is expected to answer through acceptData.
        EventBus.getDefault().post(new RequestTabsDataEvent(NewMyRoomActivity.Tab.ROOM_EVENT, mCurPage));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
        // Every show reloads from page 1, replacing the current rows when the reply arrives.
        if (!mIsHidden) {
            requestData(1);
        }
    }

    @Override
    protected void onChangeSkin(String currentSkin) {

    }

    @Override
    protected void onResetSkin() {

    }

    /**
     * Clears the load-more flag for any reply, so a first-page reply also re-enables paging.
     */
    public void acceptData(List<RoomActionListJson.EventListBean> list) {
        mLoadingMore = false;
        if (mCurPage == 1) {
            swipeRefreshLayout.setRefreshing(false);
            setRoomEventListData(list);
        } else {
            addRoomEventListData(list);
        }
    }

    /**
     * Public, so it can be called without acceptData; it therefore stops the spinner itself.
     * Clearing comes before the empty check so that an empty reply leaves only the empty tip.
     */
    public void setRoomEventListData(List<RoomActionListJson.EventListBean> data) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        clearOldData();
        if (data == null || data.size() == 0) {
            llEmptyTip.setVisibility(View.VISIBLE);
            return;
        }
        llEmptyTip.setVisibility(View.GONE);
        mActiveAdapter.addEventLists(data);
    }

    /**
     * An empty page adds nothing but leaves mCurPage at that number, so the next bottom scroll
     * asks for the following page.
     */
    public void addRoomEventListData(@NonNull List<RoomActionListJson.EventListBean> list) {
        if (list.size() == 0) {
            return;
        }
        mActiveAdapter.addEventLists(list);
    }

    /**
     * The adapter exists only after onCreateView.
     */
    private void clearOldData() {
        if (mActiveAdapter != null) {
            mActiveAdapter.clearEventList();
        }
    }

}
