/*
 * Hosts the vertical point-reading screen: it reads a lesson list and a start position from its
 * launch intent and places a single VerticalPointReadingFragment in the frag_container slot. It
 * then builds the injector with the application's data repository component and a
 * PointReadingModule wrapping that fragment, which fills mPointReadingPresenter. The fragment must
 * exist before the injector is built, because the module is created around it. Resume and pause
 * events are also passed on to AtyModule.
 */
package com.valnevex.platform.ui.english_point_reading.vertical_screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.ui.english_point_reading.PointReadingModule;
import com.valnevex.platform.ui.english_point_reading.PointReadingPresenter;
import com.valnevex.platform.utils.AtyModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VerticalPointReadingActivity extends BaseActivity {

    @Inject
    PointReadingPresenter mPointReadingPresenter;

    /**
     * Extra keys shared by getStartIntent and onCreate; the list travels inside a nested bundle
     * stored under "Bundle", while the position is a top-level int extra.
     */
    private static final String LESSON_LIST = "LESSON_LIST";
    private static final String CLASS_POS = "CLASS_POS";


    /**
     * Callers must pass an ArrayList, because the list is cast to ArrayList before it is stored as
     * a parcelable list; any other List implementation fails with a ClassCastException.
     */
    public static Intent getStartIntent(Context context, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList, int clickPosition) {
        Intent intent = new Intent(context, VerticalPointReadingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(LESSON_LIST, (ArrayList<? extends Parcelable>) lessonList);
        intent.putExtra("Bundle", bundle);
        intent.putExtra(CLASS_POS, clickPosition);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_reading);
        ButterKnife.bind(this);
        // The activity expects to be started through getStartIntent; without the nested "Bundle"
        // extra, bundle is null and the next line throws. A missing position falls back to 0.
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList = bundle.getParcelableArrayList(LESSON_LIST);
        int position = getIntent().getIntExtra(CLASS_POS, 0);
        // After recreation the fragment manager brings back the earlier fragment, so a new one is
        // added only when none is found; this avoids stacking two fragments in the same container.
        VerticalPointReadingFragment fragment = (VerticalPointReadingFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (fragment == null) {
            // Create the fragment
            fragment = VerticalPointReadingFragment.newInstance(lessonList, position);
            getSupportFragmentManager().beginTransaction().add(R.id.frag_container, fragment, "VerticalPointReadingFragment").commit();
        }
        // Create the presenter
        DaggerVerticalPointReadingComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .pointReadingModule(new PointReadingModule(fragment))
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
