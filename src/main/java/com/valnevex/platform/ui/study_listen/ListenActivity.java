/*
 * Hosts the listening screen. It is started with a lesson list and a selected position, and it
 * places a ListenFragment in the frame container. It then builds the presenter through
 * DaggerListenComponent, with that fragment as the view, and injects it into mPresenter. Resume
 * and pause events are passed on to AtyModule.
 */
package com.valnevex.platform.ui.study_listen;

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

public class ListenActivity extends BaseActivity {
    private static final String LESSON_LIST = "LESSON_LIST";
    private static final String CLASS_POS = "CLASS_POS";

    @Inject
    ListenPresenter mPresenter;

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList of Parcelable lessons. It
     * travels in a nested Bundle stored under the same LESSON_LIST key as the extra.
     */
    public static Intent getStartIntent(Context context, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mTimesBeans, int pos) {
        Intent intent = new Intent(context, ListenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(LESSON_LIST, (ArrayList<? extends Parcelable>) mTimesBeans);
        intent.putExtra(LESSON_LIST, bundle);
        intent.putExtra(CLASS_POS, pos);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sing);
        // With no position passed, the first lesson (0) is used. The nested Bundle must still be
        // present, as written by getStartIntent.
        int lessonPosition = getIntent().getIntExtra(CLASS_POS, 0);
        List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessons =
                getIntent().getBundleExtra(LESSON_LIST).getParcelableArrayList(LESSON_LIST);

        ListenFragment listenFragment =
                (ListenFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        // After the activity is recreated, the fragment manager has already restored the fragment,
        // so only a missing one is created and added. In both cases that fragment becomes the view
        // for the component below.
        if (listenFragment == null) {
            listenFragment = ListenFragment.newInstance(lessons, lessonPosition);
            ActivityUtils.addToActivity(listenFragment, getSupportFragmentManager(), R.id.frag_container);

        }
        // Create the presenter
        DaggerListenComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .listenModule(new ListenModule(listenFragment))
                .build()
                .inject(this);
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
