/*
 * Shows a paged list of work items with pull-to-refresh and load-more at the bottom of the list.
 * It never fetches data itself: requestData posts a RequestTabsDataEvent for the ROOM_WORK tab and
 * a page number on EventBus, and the results must come back through acceptData. The two share
 * mCurPage and mIsLoading, so each request should be answered by one acceptData call. Page 1
 * replaces the adapter contents and later pages append to them. The static sCurrentTime saved with
 * each non-empty page is what HomeworkAdapter compares against item end times.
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
import com.valnevex.platform.bean.myclass_json.RoomWorkListJson;
import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Frag_RoomWork extends BaseFragment2 {

    RecyclerView rvHomeworkList;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout llEmptyTip;
    HomeworkAdapter homeworkAdapter;
    /**
     * Page of the latest request; set by requestData and read by acceptData to choose between
     * replacing the list (page 1) and appending (any later page).
     */
    private int mCurPage = 1;
    /**
     * True from requestData until acceptData; the scroll listener checks it, so hitting the bottom
     * sends one next-page request per response instead of one per scroll event.
     */
    private boolean mIsLoading;
    /**
     * Mirrors onHiddenChanged so onViewCreated skips the first load while the fragment is hidden.
     */
    boolean mIsHidden;
    /**
     * Static, so every instance and HomeworkAdapter read the value from the most recently accepted
     * page.
     */
    public static int sCurrentTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_frag_homework, container, false);

        llEmptyTip = view.findViewById(R.id.ll_empty_tip);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, which makes acceptData clear the old items.
                requestData(1);
            }
        });

        rvHomeworkList = view.findViewById(R.id.rv_homeworkList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvHomeworkList.setLayoutManager(manager);
        rvHomeworkList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        homeworkAdapter = new HomeworkAdapter(getContext());
        rvHomeworkList.setAdapter(homeworkAdapter);

        rvHomeworkList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // canScrollVertically(1) is false at the bottom edge; for example, with mCurPage
                // at 2 and no load pending, page 3 is requested.
                if(!mIsLoading && !rvHomeworkList.canScrollVertically(1)){
                   requestData(mCurPage + 1);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!mIsHidden) {
            requestData(1);
        }
    }

    private void requestData(int page) {
        mCurPage = page;
        mIsLoading = true;
        // Only a first-page load shows the refresh spinner, so load-more shows no spinner.
        if(mCurPage == 1){
            swipeRefreshLayout.setRefreshing(true);
        }
        EventBus.getDefault().post(new RequestTabsDataEvent(NewMyRoomActivity.Tab.ROOM_WORK, mCurPage));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
        // Every switch back to visible reloads from page 1.
        if (!mIsHidden) {
            requestData(1);
        }
    }

    /**
     * 加载作业列表数据
     *
     * @param list
     */
    public void acceptData(List<RoomWorkListJson.WorkListBean> list, int currentTime) {
        mIsLoading = false;
        if(mCurPage == 1){
            swipeRefreshLayout.setRefreshing(false);
            setHomeworkListData(list, currentTime);
        }else {
            addHomeworkListData(list,currentTime);
        }
    }

    public void setHomeworkListData(List<RoomWorkListJson.WorkListBean> list, int currentTime) {
        // Clearing before the empty check means an empty first page leaves the list empty with
        // only the tip showing.
        clearOldData();
        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        // The early return also skips updating sCurrentTime.
        if(list.size() == 0){
            llEmptyTip.setVisibility(View.VISIBLE);
            return;
        }
        llEmptyTip.setVisibility(View.GONE);
        addHomeworkListData(list, currentTime);
    }

    public void addHomeworkListData(List<RoomWorkListJson.WorkListBean> list,int currentTime){
        // Set before the adapter notifies, so rows rebound by that notify compare against the new
        // time.
        sCurrentTime = currentTime;
        homeworkAdapter.addHomeworkList(list);
    }

    public void clearOldData() {
        // The adapter exists only after onCreateView has run.
        if(homeworkAdapter != null) {
            homeworkAdapter.clearHomeworkList();
        }
    }

    @Override
    protected void onChangeSkin(String skinId) {

    }

    @Override
    protected void onResetSkin() {

    }
}
