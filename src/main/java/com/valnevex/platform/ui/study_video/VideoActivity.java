/*
 * Hosts the video screen: it unpacks a lesson list and a position from its launch intent, places a
 * VideoFragment in the frag_container slot, and injects its presenter through DaggerVideoComponent
 * bound to that fragment. Callers should launch it with getStartIntent so the extra keys match
 * what onCreate reads. onResume and onPause forward to the AtyModule singleton.
 */
package com.valnevex.platform.ui.study_video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoActivity extends BaseActivity {
    private static final String CLASS_POS="CLASS_POS";


    @Inject
    VideoPresenter presenterC;

    /**
     * Puts the list in a nested Bundle under the extra "Bundle" and the position in its own int
     * extra. The cast needs mLessonList to be an ArrayList at runtime, or it throws
     * ClassCastException.
     */
    public static Intent getStartIntent(Context context , List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList, int mClassPos){
        Intent intent =new Intent(context,VideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Lesson_List",(ArrayList<? extends Parcelable>) mLessonList);
        intent.putExtra("Bundle",bundle);
        intent.putExtra(CLASS_POS,mClassPos);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_c);
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList=bundle.getParcelableArrayList("Lesson_List");
        // Falls back to position 0 when no position extra was supplied.
        int mClassPos = getIntent().getIntExtra(CLASS_POS,0);
        // After a configuration change the fragment manager restores the earlier fragment, so a
        // new one is created and added only when none is found. The presenter is still rebuilt on
        // every onCreate against whichever fragment is present.
        VideoFragment videoFragment = (VideoFragment)getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (videoFragment==null){
            videoFragment = VideoFragment.newInstance(mLessonList,mClassPos);
            ActivityUtils.addToActivity(videoFragment,getSupportFragmentManager(),R.id.frag_container);
        }
        DaggerVideoComponent.builder().dataRepositoryComponent(MyApplication.application.
                getDataRespositoryComponent()).videoModule(new VideoModule(videoFragment))
                .build().inject(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }
}
