/*
 * Fragment showing the user's dubbing works in a three-column grid inside a DubbingActivity. It
 * does not fetch data itself: onResume asks the activity to load the works list while the fragment
 * is visible, and loadDubbingWorksList builds a new adapter from whatever list it is given.
 * Deleting takes two calls in order: onItemDelete records the row position and asks the activity
 * to delete the work, and deleteWork later removes that recorded row from the adapter. A tap on a
 * work first needs storage and audio permissions and then hands the work to the activity.
 */
package com.valnevex.platform.ui.training.dubbing;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.training.dubbing.DubbingWoksJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.FragmentKit;

import java.util.List;

public class ShowReelListFragment extends BaseFragment2 {

    @BindView(R.id.rv_showreel)
    RecyclerView rv_showreel;

    /**
     * Row position of the latest delete request, read by deleteWork; a second onItemDelete before
     * deleteWork replaces it, so only the last position is removed.
     */
    private int mCurrRemovingItemPos;
    DubbingWorksListAdapter dubbingListAdapter;

    /**
     * Kept in step by onHiddenChanged; while true, onResume skips the reload.
     */
    public boolean mIsHidden;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);


        View rootView = inflater.inflate(R.layout.fragment_showreel, container, false);

        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

        if (!mIsHidden) {
            // With no DubbingActivity found, no reload is requested.
            DubbingActivity activity = FragmentKit.getActivity(this, DubbingActivity.class);
            if (activity == null) {
                return;
            }
            activity.getDubbingWorksList();
        }

    }


    private void toDubbingWorksReview(DubbingWoksJson.WorksBean bean) {

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        // Storage-write and audio-record permissions are both required; when applyPermission
        // returns false the tap is dropped and the work is not opened.
        if (!MainActivity.applyPermission(getActivity(), MainActivity.PUI_TITLE_STORAGE, MainActivity.PUI_CONTENT_STORAGE, permissions)) {
            return;
        }

        DubbingActivity activity = FragmentKit.getActivity(this, DubbingActivity.class);
        if (activity == null) {
            return;
        }
        activity.toDubbingWorksReview(bean);
    }

    public void loadDubbingWorksList(List<DubbingWoksJson.WorksBean> worksBeans) {
        // A null list leaves the current grid and adapter as they were.
        if (worksBeans == null) {
           return;
        }
        // Each call replaces both the layout manager and the adapter, so deleteWork always acts on
        // the adapter of the most recent list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        dubbingListAdapter = new DubbingWorksListAdapter(getActivity(), worksBeans);
        dubbingListAdapter.setOnDubbingItemClickListenerr(new DubbingWorksListAdapter.OnDubbingItemClickListener() {
            @Override
            public void onDubbingItemClick(int position, DubbingWoksJson.WorksBean bean) {
                toDubbingWorksReview(bean);
            }

            @Override
            public void onDeleteWorkClick(int position, DubbingWoksJson.WorksBean bean) {
                onItemDelete(position, bean.getWork_id());
            }
        });
        rv_showreel.setLayoutManager(gridLayoutManager);
        rv_showreel.setAdapter(dubbingListAdapter);
    }

    public void onItemDelete(final int position, String workid) {
        // The position is recorded before the activity lookup, so it changes even when no activity
        // is found and no delete is sent.
        mCurrRemovingItemPos = position;

        DubbingActivity activity = FragmentKit.getActivity(this, DubbingActivity.class);
        if (activity == null) {
            return;
        }
        activity.deleteActivityWork(workid);
    }

    public void deleteWork() {
        // Before any list has loaded there is no adapter and the call does nothing.
        if (dubbingListAdapter != null) {
            dubbingListAdapter.removeItem(mCurrRemovingItemPos);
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


    @Override
    protected void onChangeSkin(String currentSkin) {

    }

    @Override
    protected void onResetSkin() {

    }


}
