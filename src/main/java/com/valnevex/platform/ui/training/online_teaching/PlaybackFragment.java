/*
 * Shows lessons in a two-column grid, with a no-lesson tip. On each resume while visible, it asks
 * the hosting OnLineTeachActivity to request the lesson list. loadLessonList orders a given list
 * and shows it through an OnLineTeachingAdapter.
 */
package com.valnevex.platform.ui.training.online_teaching;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.training.online.OnLineTeachJson;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.SortClass;

import java.util.Collections;
import java.util.List;

public class PlaybackFragment extends BaseFragment2 {
    @BindView(R.id.iv_no_lesson_tip)
    ImageView ivNoLessonTip;
    /**
     * Kept in step by onHiddenChanged, so onResume skips the request while the fragment is hidden.
     */
    public boolean mIsHidden;
    @BindView(R.id.rv_online_playback)
    RecyclerView rvOnlinePlayback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_on_line_playback,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsHidden){
            requestData();
        }
    }

    private void requestData() {
        // A null result ends the request without doing anything.
        OnLineTeachActivity onLineTeachActivity=FragmentKit.getActivity(this,OnLineTeachActivity.class);
        if (onLineTeachActivity==null){
            return;
        }
        onLineTeachActivity.getTeachingLessonList();
    }
    //加载课程列表
    public void loadLessonList(List<OnLineTeachJson.ListBean> list){
        // A null or empty list changes nothing, and any earlier adapter and the tip stay as they
        // were.
        if (list!=null&&list.size()>0){
            ivNoLessonTip.setVisibility(View.GONE);
            //按开始时间 自定义排序(顺序)
            Collections.sort(list,new SortClass());
            //按开始时间 自定义排序(逆序)
            Collections.reverse(list);
            //debug
            for(int i=0;i<list.size();i++){
                // The list was sorted and then reversed in place, so the caller's list is
                // reordered too; this loop only logs each start time.
                Log.d("排序后的课程---》","第"+i+"个课程的开始时间是："+list.get(i).getStartTime());
            }
            // A new adapter and a two-column grid manager are created on every load and replace
            // the previous ones.
            OnLineTeachingAdapter adapter=new OnLineTeachingAdapter(getActivity(),list);
            rvOnlinePlayback.setAdapter(adapter);
            GridLayoutManager manager=new GridLayoutManager(getContext(),2);
            rvOnlinePlayback.setLayoutManager(manager);
        }
    }

   @Override
    protected void onResetSkin() {

    }

    @Override
    protected void onChangeSkin(String skin) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recorded for onResume, which reads it to decide whether to request data.
        mIsHidden=hidden;
    }

}
