/*
 * Opens the evaluation screen for a list of lessons and a start position, and hosts an
 * `EvaluationFragment` that shows them. `getStartIntent` packs the list into a nested `Bundle` and
 * the position into an int extra, and `onCreate` unpacks both. `onCreate` then reuses or adds the
 * fragment and builds the Dagger component, with that fragment as the presenter's view. `onResume`
 * and `onPause` forward to `AtyModule`.
 */
package com.valnevex.platform.ui.study_evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EvaluationActivity extends BaseActivity {
    String TAG = getClass().getSimpleName();

    private static final String CLASS_POS = "CLASS_POS";
    private static final String LESSON_LIST = "LESSON_LIST";

    @Inject
    EvaluationPresenter mPresenter;

    /**
     * The cast requires `lessonList` to be an `ArrayList`; any other `List` type throws
     * `ClassCastException` here.
     */
    public static Intent getStartIntent(Context context, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList, int classPos) {
        Intent intent = new Intent(context, EvaluationActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> listData = (ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean>) lessonList;
        bundle.putParcelableArrayList(LESSON_LIST, listData);
        // The list sits under `LESSON_LIST` inside a bundle that is itself stored under
        // `LESSON_LIST`, so readers must unwrap both levels.
        intent.putExtra(LESSON_LIST, bundle);
        intent.putExtra(CLASS_POS, classPos);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);

        // An intent without the extra starts at position 0.
        int position = getIntent().getIntExtra(CLASS_POS, 0);

        // Only intents built by `getStartIntent` carry this bundle; with any other intent
        // `getBundleExtra` returns null and this line throws.
        ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> listData = getIntent().getBundleExtra(LESSON_LIST).getParcelableArrayList(LESSON_LIST);

        // After recreation the fragment manager already holds the fragment. Reusing it avoids
        // stacking a second copy, and it keeps the arguments it was first created with.
        EvaluationFragment fragment = (EvaluationFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (fragment == null) {
            fragment = EvaluationFragment.newInstance(listData, position);
            ActivityUtils.addToActivity(fragment, getSupportFragmentManager(), R.id.frag_container);
        }


        // Runs after the fragment is settled, so the presenter is wired to the fragment actually
        // on screen.
        DaggerEvaluationComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .evaluationModule(new EvaluationModule(fragment))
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
