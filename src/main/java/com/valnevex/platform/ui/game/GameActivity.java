/*
 * Hosts the game screen. A lesson list and a selected index travel in the launching Intent, and a
 * GameFragment built from them is placed in frag_container. A GamePresenter wired to that fragment
 * as its view is then injected. A fragment the framework has already restored is reused, so the
 * presenter binds to the fragment actually shown. Resume and pause are reported to AtyModule.
 */
package com.valnevex.platform.ui.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GameActivity extends BaseActivity {

    private static final String LESSON_LIST = "LESSON_LIST";
    private static final String CLASS_POS = "CLASS_POS";


    @Inject
    GamePresenter gamePresenter;

    public static Intent getStartIntent(Context context, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lesson_list, int class_pos) {

        Intent intent = new Intent(context, GameActivity.class);

        Bundle bundle = new Bundle();
        // The cast requires the caller's list to be an ArrayList; any other List implementation
        // throws ClassCastException here.
        bundle.putParcelableArrayList(LESSON_LIST, (ArrayList<? extends Parcelable>) lesson_list);
        // The list is wrapped in a nested Bundle stored under the same key, so onCreate reads the
        // Bundle first and then the list inside it.
        intent.putExtra(LESSON_LIST, bundle);

        intent.putExtra(CLASS_POS, class_pos);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ButterKnife.bind(this);
        // A missing position defaults to 0, the first lesson.
        int class_pos = getIntent().getIntExtra(CLASS_POS,0);
        Bundle bundle = getIntent().getBundleExtra(LESSON_LIST);
        ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList = bundle.getParcelableArrayList(LESSON_LIST);

        // After recreation the fragment is already attached, and adding a new one would stack two
        // copies.
        GameFragment gameFragment = (GameFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);

        if (gameFragment == null) {
            gameFragment = GameFragment.newInstance(lessonList,class_pos);
            ActivityUtils.addToActivity(gameFragment, getSupportFragmentManager(), R.id.frag_container);
        }

        // Runs after the fragment is resolved because GameModule needs it as the presenter's view.
        DaggerGameComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .gameModule(new GameModule(gameFragment))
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
