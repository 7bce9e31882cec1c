/*
 * Hosts the point-reading screen. A caller packs a lesson list and a class position into an
 * Intent, and onCreate unpacks them into a PointReadingFragment. That fragment is then handed to
 * PointReadingModule so the component can inject the presenter, which is why the component is
 * built only after the fragment exists.
 */
package com.valnevex.platform.ui.english_point_reading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.utils.AtyModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/*
 * 点读
 *
 * */

public class PointReadingActivity extends BaseActivity {
    private static final String LESSON_LIST = "LESSON_LIST";
    private static final String CLASS_POS = "CLASS_POS";

    @Inject
    PointReadingPresenter mPointReadingPresenter;

    /**
     * lessonListBeans is cast to ArrayList, so a List of another type fails here with
     * ClassCastException. The list travels inside a nested Bundle under the key "Bundle", which
     * onCreate reads back.
     */
    public static Intent getStartIntent(Context context, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonListBeans, int classPos) {
        Intent intent = new Intent(context, PointReadingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(LESSON_LIST, (ArrayList<? extends Parcelable>) lessonListBeans);
        intent.putExtra("Bundle", bundle);
        intent.putExtra(CLASS_POS, classPos);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_reading);
        ButterKnife.bind(this);
        ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonListBeans = getIntent().getBundleExtra("Bundle").getParcelableArrayList(LESSON_LIST);
        // A missing position falls back to 0.
        int classPos = getIntent().getIntExtra(CLASS_POS, 0);

        PointReadingFragment fragment = (PointReadingFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frag_container);
        // After a recreation the fragment manager already holds the old fragment. A new one is
        // added only when none is found, which avoids two fragments in the container, and a
        // restored fragment keeps its own arguments.
        if (fragment == null) {
            fragment = PointReadingFragment.newInstance(lessonListBeans, classPos);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frag_container, fragment, "PointReadingFragment")
                    .commit();
        }
        DaggerPointReadingComponent.builder().dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .pointReadingModule(new PointReadingModule(fragment)).build().inject(this);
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
