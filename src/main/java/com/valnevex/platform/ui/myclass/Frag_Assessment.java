/*
 * Shows a paged list of assessments that the fragment does not fetch itself. It posts a
 * RequestTabsDataEvent for the EXAM tab with a page number, and the reply comes back later through
 * acceptData. Page 1 is requested when the view is created while visible, whenever the fragment is
 * shown again, and on pull-to-refresh; a page-1 reply replaces the list. Higher pages are
 * requested when scrolling reaches the bottom and are appended. mCurPage and mIsLoading link each
 * request to its reply.
 */
package com.valnevex.platform.ui.myclass;

import android.os.Bundle;
import android.util.Log;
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
import com.valnevex.platform.bean.myclass_json.RoomAssessmentListJson;
import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Frag_Assessment extends BaseFragment2 {
    AssessmentAdapter mAssessmentAdapter;
    SwipeRefreshLayout mRefreshLayout;
    RecyclerView rvExamList;
    LinearLayout llEmptyTip;

    /**
     * Updated only by onHiddenChanged and false by default, so a fragment that is never hidden
     * requests data as soon as its view exists.
     */
    private boolean mIsHidden;
    /**
     * Set by every request and cleared only in acceptData. Until a reply arrives, bottom scrolls
     * request nothing, while refresh and show still go through requestData directly.
     */
    private boolean mIsLoading;

    /**
     * The page most recently requested. acceptData reads it to decide whether a reply replaces or
     * extends the list, so a reply is always interpreted against the latest request.
     */
    private int mCurPage = 1;
    public static int sCurrentTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frag_exam, container, false);

        llEmptyTip = view.findViewById(R.id.ll_empty_tip);

        mRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts paging from the first page; the reply will clear the current rows.
                requestData(1);
            }
        });

        rvExamList = (RecyclerView) view.findViewById(R.id.rv_homeworkList);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext());
        rvExamList.setLayoutManager(layoutManager);
        rvExamList.addItemDecoration(new DividerItemDecoration(getContext(), RecyclerView.VERTICAL));
        mAssessmentAdapter = new AssessmentAdapter(getContext());
        rvExamList.setAdapter(mAssessmentAdapter);

        // Loads the next page once the list cannot scroll further down. Each callback at the
        // bottom, with no request pending, advances mCurPage by one.
        rvExamList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!mIsLoading && !rvExamList.canScrollVertically(1)) {
                    // The pre-increment means requestData receives and stores the new page. For
                    // example, page 2 is shown, the list hits the bottom, and page 3 is requested.
                    requestData(++mCurPage);
                }
            }
        });
        return view;
    }

    private void requestData(int page) {
        // Stored before posting, because acceptData relies on it to decide replace versus append.
        mCurPage = page;
        mIsLoading = true;
        if (mCurPage == 1) {
            // Only first-page loads show the refresh spinner; appended pages show no indicator.
            mRefreshLayout.setRefreshing(true);
        }
        // Something subscribed to this event must eventually call acceptData, otherwise mIsLoading
        // stays set.
        EventBus.getDefault().post(new RequestTabsDataEvent(NewMyRoomActivity.Tab.EXAM, mCurPage));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A hidden fragment skips this and loads when onHiddenChanged(false) arrives instead.
        if (!mIsHidden) {
            requestData(1);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("TAG", "测评: ---> hidden:" + hidden);

        mIsHidden = hidden;
        // Each time the fragment is shown again it reloads from page 1, replacing whatever was
        // listed.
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
     * Reached once per request. The reply goes to the replace path or the append path depending on
     * the page last requested, and currTime becomes the reference for every row.
     */
    public void acceptData(List<RoomAssessmentListJson.AssessmentListBean> list,long currTime) {
        mIsLoading = false;
        if (mCurPage == 1) {
            mRefreshLayout.setRefreshing(false);
            setAssessmentData(list,currTime);
        } else {
            addAssessmentData(list,currTime);
        }
    }

    private void setAssessmentData(List<RoomAssessmentListJson.AssessmentListBean> list,long currTime) {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // Clearing comes before the empty check so that an empty first page leaves no stale rows
        // under the empty tip.
        clearOldData();
        if (list == null || list.size() == 0) {
            llEmptyTip.setVisibility(View.VISIBLE);
            return;
        }
        llEmptyTip.setVisibility(View.GONE);
        mAssessmentAdapter.addAssessmentList(list,currTime);
    }

    private void addAssessmentData(List<RoomAssessmentListJson.AssessmentListBean> list,long currTime) {
        // An empty later page adds nothing, but mCurPage keeps its number. For example, if page 3
        // comes back empty, the next bottom scroll asks for page 4.
        if (list.size() == 0) {
            return;
        }
        mAssessmentAdapter.addAssessmentList(list,currTime);
    }

    private void clearOldData() {
        // The adapter exists only after onCreateView has run.
        if (mAssessmentAdapter != null) {
            mAssessmentAdapter.clearAssessmentList();
        }
    }


}
