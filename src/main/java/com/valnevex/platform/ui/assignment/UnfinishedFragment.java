/*
 * Hosts the unfinished-task grid and drives its paging. Requests go through
 * AssignmentActivity.getTaskList with the "unfinished" key, and onLoadTaskList takes a loaded list
 * and puts it into the adapter. mCurPage counts loaded pages: pull-to-refresh resets it to 1,
 * reaching the bottom advances it, and onResume fetches every loaded page at once with a limit of
 * mCurPage times SEGMENT. mIsReloading marks that refetch so its result replaces the list instead
 * of being appended.
 */
package com.valnevex.platform.ui.assignment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

/**
 * 未完成的
 */
public class UnfinishedFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_unfinished_tasks)
    RecyclerView rvUnfinishedTasks;
    @BindView(R.id.iv_no_task_tip)
    ImageView ivNoTaskTip;

    private UnfinishedAdapter mUnfinishedAdapter;
    /**
     * Number of pages loaded so far; it also sets the size of the onResume refetch.
     */
    public int mCurPage = 0;
    /**
     * Kept in step by onHiddenChanged so a hidden fragment skips the reload in onResume.
     */
    public boolean mIsHidden;
    /**
     * Set just before the onResume request and read once by the next onLoadTaskList.
     */
    private boolean mIsReloading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_unfinished, container, false);
        ButterKnife.bind(this, view);

        mUnfinishedAdapter = new UnfinishedAdapter(getActivity());
        rvUnfinishedTasks.setAdapter(mUnfinishedAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvUnfinishedTasks.setLayoutManager(gridLayoutManager);

        // Starts at page 1 so the first onResume asks for exactly one SEGMENT of items.
        mCurPage = 1;

        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsHidden) {
            mIsReloading = true;
            // Example: with mCurPage 3 the limit is three segments, so the items paged in so far
            // are fetched again in one call.
            requestData(1, mCurPage * AssignmentActivity.SEGMENT);
        }
    }

    @Override
    protected void onChangeSkin(String toSkin) {

    }

    @Override
    protected void onResetSkin() {

    }

    @Override
    public void onRefresh() {
        // Resetting the page makes the next result replace the list in onLoadTaskList.
        mCurPage = 1;
        requestData();
    }

    private void requestData(int curType, int limit) {
        AssignmentActivity activity = FragmentKit.getActivity(this, AssignmentActivity.class);
        // Without an AssignmentActivity host nothing is requested, and the refresh spinner is not
        // stopped here.
        if (activity == null) {
            return;
        }

        activity.getTaskList("unfinished", curType, limit);
    }

    private void requestData(int curType) {
        AssignmentActivity activity = FragmentKit.getActivity(this, AssignmentActivity.class);
        if (activity == null) {
            return;
        }

        activity.getTaskList("unfinished", curType);
    }

    private void requestData() {
        requestData(mCurPage);
    }

    /**
     * 设置处理滑动监听
     */
    private void setScrollListener() {
        rvUnfinishedTasks.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                boolean isSlideBottom = RecyclerViewUtil.isSlideToBottom(rvUnfinishedTasks);
                if (isSlideBottom) {
                    // The listener replaces itself before requesting, so further scroll events at
                    // the bottom do not send more requests; onLoadTaskList installs a paging
                    // listener again only when a full page arrives.
                    removeScrollListener();
                    mCurPage += 1;
                    requestData();
                }
            }
        });
    }


    /**
     * 永远不加载更多
     */
    private void removeScrollListener() {
        rvUnfinishedTasks.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSlideBottom = RecyclerViewUtil.isSlideToBottom(rvUnfinishedTasks);
            }
        });
    }

    public void onLoadTaskList(TaskListJson taskListJson) {
        // The flag is read and cleared first, so only the result that directly follows an onResume
        // request counts as a reload.
        boolean isReload = mIsReloading;
        mIsReloading = false;
        List<TaskListJson.TaskListBean> taskList = taskListJson.getTaskList();
        int num = taskList.size();
        Log.d("TAG", "onLoadUnfinTaskList: --->" + taskList.size());
        swipeRefreshLayout.setRefreshing(false);
        int size = taskList.size();
        Log.d("TAG", "拿到了 已完成作业 的条目: ---> " + size);
        if (size == 0) {
            // An empty first page shows the empty-state image and clears old items; an empty later
            // page keeps the items already shown.
            if (mCurPage == 1) {
                ivNoTaskTip.setVisibility(View.VISIBLE);
                //清除数据
                mUnfinishedAdapter.clearOldData();
            } else {
                ivNoTaskTip.setVisibility(View.GONE);
            }
            return;
        } else {
            ivNoTaskTip.setVisibility(View.GONE);
        }
        // The first page, or a reload from onResume, replaces the list.
        // Otherwise the page is appended.
        if (mCurPage == 1 || isReload || num > AssignmentActivity.SEGMENT) {
            mUnfinishedAdapter.setTaskList(taskList);
        } else {
            mUnfinishedAdapter.addTaskList(taskList);
        }
        // A short page means the end of the data, so paging on scroll stops; a full page
        // re-enables it.
        if (num < AssignmentActivity.SEGMENT) {
            removeScrollListener();
        } else {
            setScrollListener();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
    }
}
