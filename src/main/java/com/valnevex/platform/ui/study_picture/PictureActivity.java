/*
 * Hosts the picture lesson screen. It reads the lesson list and class position that getStartIntent
 * packs, adds a PictureFragment built from them unless the container already holds one, and then
 * injects the presenter through a component whose module wraps that fragment. Resume and pause are
 * forwarded to the shared AtyModule instance.
 */
package com.valnevex.platform.ui.study_picture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.utils.AtyModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PictureActivity extends BaseActivity {

    private static final String CLASS_POS = "CLASS_POS";
    @Inject
    PicturePresenter picturePresenter;

    public static Intent getStartIntent(
            Context context, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList, int classPos) {
        Intent intent = new Intent(context, PictureActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs the caller's list to really be an ArrayList; the list travels in a nested
        // Bundle stored under "Bundle", and the position travels as a separate int extra.
        bundle.putParcelableArrayList("Lesson_List", (ArrayList) lessonList);
        intent.putExtra("Bundle", bundle);
        intent.putExtra(CLASS_POS,classPos);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_c);

        ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList =
                getIntent().getBundleExtra("Bundle").getParcelableArrayList("Lesson_List");
        // A missing position defaults to 0.
        int classPos = getIntent().getIntExtra(CLASS_POS, 0);
        PictureFragment pictureFragment = (PictureFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only on first creation; either way the module wraps the fragment actually shown.
        if (pictureFragment == null) {
            pictureFragment = PictureFragment.newInstance(lessonList, classPos);
            getSupportFragmentManager().beginTransaction().add(R.id.frag_container, pictureFragment, "PictureFragment").commit();
        }

        DaggerPictureComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .pictureModule(new PictureModule(pictureFragment))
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
