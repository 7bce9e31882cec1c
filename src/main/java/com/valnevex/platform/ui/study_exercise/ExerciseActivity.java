/*
 * Hosts the exercise screen. It takes a lesson list and a selected position from its start intent,
 * shows them in an ExerciseFragment placed in frag_container, and injects an ExercisePresenter
 * that uses that fragment as its view. The activity must be started with getStartIntent, since
 * onCreate reads the list from the nested bundle that method writes. recreate() removes all
 * fragments first, so the rebuilt screen creates a new fragment from the intent.
 */
package com.valnevex.platform.ui.study_exercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExerciseActivity extends BaseActivity {

    private static final String LESSON_LIST = "LESSON_LIST";
    private static final String CLASS_POS = "CLASS_POS";

    @Inject
    ExercisePresenter mPresenter;
    String TAG = getClass().getSimpleName();

    /**
     * The list must really be an ArrayList of Parcelable items, or the cast fails with
     * ClassCastException. It travels inside a Bundle stored under LESSON_LIST, with the position
     * stored beside it under CLASS_POS.
     */
    public static Intent getStartIntent(Context context, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> list, int pos) {
        Intent intent = new Intent(context, ExerciseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(LESSON_LIST, (ArrayList<? extends Parcelable>) list);
        intent.putExtra(LESSON_LIST, bundle);
        intent.putExtra(CLASS_POS, pos);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);

        // A missing position falls back to 0. A missing bundle would leave bundle null and fail on
        // the next line.
        int classPos = getIntent().getIntExtra(CLASS_POS, 0);
        Bundle bundle = getIntent().getBundleExtra(LESSON_LIST);
        ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList = bundle.getParcelableArrayList(LESSON_LIST);

        // When the system restores the activity, the FragmentManager already holds the old
        // fragment, so that fragment is reused rather than added a second time.
        ExerciseFragment fragment = (ExerciseFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (fragment == null) {
            fragment = ExerciseFragment.newInstance(lessonList, classPos);
            ActivityUtils.addToActivity(fragment, getSupportFragmentManager(), R.id.frag_container);
        }

        // Injection runs after the fragment is chosen, so the presenter is bound to whichever
        // fragment is on screen, new or restored.
        DaggerExerciseComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .exerciseModule(new ExerciseModule(fragment))
                .build().inject(this);

        Log.d(TAG, "onCreate: --->");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: --->");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded to AtyModule, and onPause also passes this activity.
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: --->");
    }

    @Override
    public void recreate() {
        // Removes every fragment before recreating, so the new instance finds frag_container empty
        // and builds a fresh fragment from the intent. commitAllowingStateLoss lets this commit go
        // through even after the state has been saved.
        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment:
                    getSupportFragmentManager().getFragments()) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // Any failure here is only printed, and recreate still proceeds.
            e.printStackTrace();
        }
        super.recreate();
    }
}
