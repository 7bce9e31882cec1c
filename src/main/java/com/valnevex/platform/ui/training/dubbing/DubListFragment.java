/*
 * Shows a three-column grid of dubbing items and leaves loading and navigation to its host
 * DubbingActivity. On resume, unless the fragment is hidden, it asks the activity to fetch the
 * list. loadDubbingList fills the grid. Tapping an item checks storage-write and audio-recording
 * permission before asking the activity to open that item.
 */
package com.valnevex.platform.ui.training.dubbing;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.training.dubbing.DubbingJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.FragmentKit;

import java.util.List;

public class DubListFragment extends BaseFragment2 {

    /**
     * Set only by onHiddenChanged, so it stays false until a transaction first hides or shows this
     * fragment.
     */
    public boolean mIsHidden;

    @BindView(R.id.iv_no_lesson_tip)
    ImageView ivNoLessonTip;
    @BindView(R.id.rv_showreel)
    RecyclerView rvShowreel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The result of the super call is discarded; this fragment returns its own inflated
        // fragment_dubbing layout instead.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_dubbing, container, false);
        // Must follow inflation so that the @BindView fields point at views inside root.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the request while the fragment is hidden, because onResume also runs for hidden
        // fragments when their activity resumes.
        if(!mIsHidden){
            requestData();
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        //从activity中发起请求
        DubbingActivity activity = FragmentKit.getActivity(this,
                DubbingActivity.class);
        // When FragmentKit returns no DubbingActivity, nothing is requested.
        if (activity == null) {
            return;
        }
        activity.getDubbingList();
    }

    /**
     * 加载配音列表
     * @param dubbingList   配音列表
     */
    public void loadDubbingList(List<DubbingJson.DubbingListBean> dubbingList) {
        // A null list leaves the grid as it was. A non-null list, even an empty one, replaces both
        // the layout manager and the adapter on every call.
        if(dubbingList!=null){
            //设置GridLayoutManager
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            //实例化适配器
            DubbingListAdapter adapter = new DubbingListAdapter(getActivity(), dubbingList);
            adapter.setOnDubbingItemClickListenerr(new DubbingListAdapter.OnDubbingItemClickListener() {
                @Override
                public void onDubbingItemClick(int position, DubbingJson.DubbingListBean bean) {
                        // The item position is ignored; only the bean is passed on.
                        toDubbingDisplay(bean);
                }
            });
            //绑定适配器
            rvShowreel.setLayoutManager(gridLayoutManager);
            rvShowreel.setAdapter(adapter);
        }
    }

    @Override
    protected void onChangeSkin(String changeSkin) {

    }

    @Override
    protected void onResetSkin() {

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

    /**
     * 跳转到配音展示页面
     * @param bean  配音bean
     */
    private void toDubbingDisplay(DubbingJson.DubbingListBean bean) {
        //没有sd卡写权限和录音权限不能进入“配音”页面
       String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        // If applyPermission reports the permissions as not granted, this tap ends here and does
        // not navigate.
        boolean hasPermission = MainActivity.applyPermission(getActivity(),
                MainActivity.PUI_TITLE_STORAGE,
                MainActivity.PUI_CONTENT_STORAGE, permissions);
        if (!hasPermission) {
            return;
        }
        //跳转配音展示页面
        DubbingActivity activity = FragmentKit.getActivity(this,
                DubbingActivity.class);
        if (activity == null) {
            return;
        }
        // The navigation itself is left entirely to the activity.
        activity.toDubbingDisplay(bean);
    }
}
