/*
 * Shows finished tasks in a three-column grid and pages through them by asking the hosting
 * AssignmentActivity for data. Replies arrive through onLoadTaskList, which updates the adapter
 * and the empty-list image and decides which scroll listener is installed. mCurPage counts the
 * pages currently shown, and mLoadingMore blocks a second page request until a reply arrives.
 * mIsHidden stops onResume from reloading while the fragment is hidden.
 */
package com.valnevex.platform.ui.assignment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.assignment_json.TaskListJson;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.RecyclerViewUtil;

import java.util.List;

public class FinishedFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * This is 0 until the view is created, then starts at 1 and counts the pages loaded.
     */
    private int mCurPage;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_finished_tasks)
    RecyclerView rvFinishedTasks;
    @BindView(R.id.iv_no_task_tip)
    ImageView ivNoTaskTip;


    private FinishedAdapter mFinishedAdapter;
    private boolean mIsHidden;
    private boolean mLoadingMore;

    public FinishedFragment() {
        // Required empty public constructor
        mCurPage = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_finished, container, false);
        ButterKnife.bind(this, rootView);

        // The activity serves as the adapter's context for the string lookups it makes while
        // binding rows.
        mFinishedAdapter = new FinishedAdapter(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvFinishedTasks.setLayoutManager(gridLayoutManager);
        rvFinishedTasks.setAdapter(mFinishedAdapter);

        mCurPage = 1;
        swipeRefreshLayout.setOnRefreshListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsHidden) return;
        // Reloads from page 1 with a size that covers every page seen so far, so returning to the
        // screen refreshes all loaded rows in one request. For example, at page 3 with a segment
        // of 10 it asks for 30 items, and that larger reply then replaces the list.
        requestData(1, mCurPage * AssignmentActivity.SEGMENT);
    }

    @Override
    protected void onResetSkin() {

    }

    @Override
    protected void onChangeSkin(String skinName) {

    }

    @Override
    public void onRefresh() {
        // Pull to refresh restarts at page 1 through the overload that passes no size.
        mCurPage = 1;
        requestData();
    }

    private void requestData(int page, int size) {
        // Does nothing when FragmentKit finds no AssignmentActivity hosting this fragment.
        AssignmentActivity activity = FragmentKit.getActivity(this, AssignmentActivity.class);
        if (activity == null) return;
        activity.getTaskList("finished", page, size);
    }

    private void requestData(int page) {
        AssignmentActivity activity = FragmentKit.getActivity(this, AssignmentActivity.class);
        if (activity == null) return;
        activity.getTaskList("finished", page);
    }

    private void requestData() {
        requestData(mCurPage);
    }

    private void setScrollListener() {
        // setOnScrollListener replaces the previous listener, so only one paging listener is
        // active. Reaching the bottom requests the next page once until its reply arrives.
        rvFinishedTasks.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!mLoadingMore && RecyclerViewUtil.isSlideToBottom(rvFinishedTasks)) {
                    mLoadingMore = true;
                    // The page counter advances before the request, and onLoadTaskList steps it
                    // back if that page comes back empty.
                    mCurPage++;
                    requestData();
                }
            }
        });
    }

    private void removeScrollListener() {
        // Installed after the last page arrives. It replaces the paging listener and only shows a
        // toast at the bottom, so no more pages are requested.
        rvFinishedTasks.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (RecyclerViewUtil.isSlideToBottom(rvFinishedTasks)) {
                    Toast.makeText(getContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void onLoadTaskList(TaskListJson taskListJson) {
        List<TaskListJson.TaskListBean> taskList = taskListJson.getTaskList();
        int totalItemCount = taskList.size();
        // Every reply, even an empty one, stops the refresh spinner and lets the next page be
        // requested.
        swipeRefreshLayout.setRefreshing(false);
        mLoadingMore = false;

        int size = taskList.size();
        Log.d("TAG", "拿到了 已完成作业 的条目: ---> " + size);

        // An empty first page means there are no tasks, so the image shows and old rows are
        // cleared. An empty later page means the list has ended, so the counter steps back to the
        // last page that had items.
        if (size == 0) {
            if (mCurPage == 1) {
                ivNoTaskTip.setVisibility(View.VISIBLE);
                mFinishedAdapter.clearOldData();
            } else {
                ivNoTaskTip.setVisibility(View.GONE);
                mCurPage--;
            }
        } else {
            ivNoTaskTip.setVisibility(View.GONE);
            // A reply larger than one segment, such as the multi-page reload from onResume,
            // replaces the list rather than appending to it. For example, with a segment of 10, a
            // 30-item reply replaces while a 10-item page 2 appends.
            if (mCurPage == 1 || totalItemCount > AssignmentActivity.SEGMENT) {
                mFinishedAdapter.setTaskList(taskList);
            } else {
                mFinishedAdapter.addTaskList(taskList);
            }

            // A page shorter than one segment is taken as the last one. A full page reinstalls the
            // paging listener.
            if (totalItemCount < AssignmentActivity.SEGMENT) {
                removeScrollListener();
            } else {
                setScrollListener();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only recorded here; onResume reads it to skip reloading while the fragment is hidden.
        mIsHidden = hidden;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
